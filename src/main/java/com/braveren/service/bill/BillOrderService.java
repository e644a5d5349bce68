/*
 * Service contract for BillOrder records, with example-based queries, paging by size, page and
 * order list, whole or selective updates, and deletes by example or string ID.
 */
package com.braveren.service.bill;

import com.braveren.entity.bill.BillOrder;

import java.util.List;

public interface BillOrderService 	{
	public Integer add(BillOrder billOrder);
	
	public Integer count(BillOrder billOrder);
	
	public List<BillOrder> findByExample(BillOrder billOrder);
	
	public List<BillOrder> pageByExample(BillOrder billOrder ,
			Integer pageSize, Integer page, List<String> orders);
	
	public Integer updateAll(BillOrder billOrder);
	
	public Integer updateSelected(BillOrder billOrder);
	
	public Integer deleteByExample(BillOrder billOrder);
	
	public Integer deleteById(String id);
	
	public BillOrder findById(String id);
	
}
