/*
 * Service contract for BillInfo with the same example-based query, paging, update and delete shape
 * as the detail service.
 */
package com.braveren.service.bill;

import com.braveren.entity.bill.BillInfo;

import java.util.List;

public interface BillInfoService {
	
	public Integer add(BillInfo model);
	
	public Integer count(BillInfo billInfo);
	
	public List<BillInfo> findByExample(BillInfo billInfo);
	
	public List<BillInfo> pageByExample(BillInfo billInfo ,
			Integer pageSize, Integer page, List<String> orders);
	
	public Integer updateAll(BillInfo billInfo);
	
	public Integer updateSelected(BillInfo billInfo);
	
	public Integer deleteByExample(BillInfo billInfo);
	
	public Integer deleteById(String id);
	
	public BillInfo findById(String id);
	
	/**
	 * Takes a whole BillInfo as its lookup input rather than an ID string.
	 */
	public BillInfo findByBillId(BillInfo bill);
	
	/**
	 * Also receives its search values through a BillInfo model rather than separate parameters.
	 */
	public BillInfo getBillByShopIdAndMac(BillInfo model);
}
