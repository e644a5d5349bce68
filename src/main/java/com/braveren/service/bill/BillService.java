/*
 * Bill-level service contract covering bill reports, which return a boolean or a ReturnJson, order
 * reports, and a combined bill-and-invoice update returning an Integer.
 */
package com.braveren.service.bill;

import com.braveren.entity.bill.BillInfo;
import com.braveren.entity.bill.BillOrder;
import com.braveren.entity.bill.ReturnJson;

public interface BillService {
	
	public boolean add(BillInfo billInfo);// 正常上报
	
	/**
	 * Shares its comment with add but returns a ReturnJson instead of a boolean.
	 */
	public ReturnJson addBillPares(BillInfo billInfo);// 正常上报
	
	public ReturnJson addQuickBillParse(BillInfo billInfo);// 自助快餐上报
	
	public boolean  addOrderPares(BillOrder billOrder);


	
	public Integer updateBillAndInvoiced(BillInfo billInfo);
}
