/*
 * Service contract for BillPay records, covering a maximum-timestamp query from a given date,
 * lookups by example and by table number, and adds and selective updates.
 */
package com.braveren.service.bill;

import com.braveren.entity.bill.BillPay;

import java.util.Date;
import java.util.List;

public interface BillPayService {

	public Date getMaxTimestamp(Date LastUpdateDateTime);
	
	public Integer updateSelected(BillPay  billPay);
	
	public Integer add(BillPay billPay);
	
	public BillPay findByTableNo(BillPay billPay);// 查找桌位
	
	public List<BillPay> findByExample(BillPay billPay);
}
