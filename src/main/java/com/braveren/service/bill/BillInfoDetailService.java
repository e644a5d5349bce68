/*
 * Service contract for BillInfoDetail records, queried either by an example object or by a string
 * ID. Counts and write operations return Integer values, and pageByExample adds a page size, a
 * page number and a list of order strings.
 */
package com.braveren.service.bill;

import com.braveren.entity.bill.BillInfoDetail;

import java.util.List;

public interface BillInfoDetailService {
	
	public Integer add(BillInfoDetail model);
	
	public Integer count(BillInfoDetail billInfoDetail);
	
	public List<BillInfoDetail> findByExample(BillInfoDetail billInfoDetail);
	
	public List<BillInfoDetail> pageByExample(BillInfoDetail billInfoDetail ,
			Integer pageSize, Integer page, List<String> orders);
	
	public Integer updateAll(BillInfoDetail billInfoDetail);
	
	/**
	 * updateSelected is declared beside updateAll, and the interface leaves the difference between
	 * them to the implementation.
	 */
	public Integer updateSelected(BillInfoDetail billInfoDetail);
	
	public Integer deleteByExample(BillInfoDetail billInfoDetail);
	
	public Integer deleteById(String id);
	
	public BillInfoDetail findById(String id);


}
