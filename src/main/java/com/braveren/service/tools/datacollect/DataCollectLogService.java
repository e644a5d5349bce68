/*
 * Declares DataCollectLog operations: list all entries, save or update one with an int result, and
 * return the logs as a HashMap from String keys to Long values.
 */
package com.braveren.service.tools.datacollect;

import com.braveren.entity.datacollect.DataCollectLog;

import java.util.HashMap;
import java.util.List;

public interface DataCollectLogService {
	 public List<DataCollectLog> getAllDataCollect();
	
	public int saveDataCollectLog(DataCollectLog dataCollectLog);
	
	public HashMap<String, Long> getHashMapDataCollectLog();

	public int updateDataCollectLog(DataCollectLog dataCollectLog);
}
