/*
 * Generic paging contract: count gives the total matching a condition map, and getListForPage
 * returns one page of rows from a parameter map.
 */
package com.braveren.mapper;

import java.util.HashMap;
import java.util.List;

/**
* 通用分页
*/
public interface PageMapper<T> {
	
	public int count(HashMap<String,Object> searchConditions);
	
	public List<T> getListForPage(HashMap<String,Object> page);

}
