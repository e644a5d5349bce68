/*
 * Maps the ORMLite table invoiceprinted, one row per ticket number, with the print time as text
 * and how many times that ticket was printed.
 */
package com.renritra.tsutils.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 已打印小票表
 */
@DatabaseTable(tableName="invoiceprinted")
public class InvoicePrinted {
	
	//小票号
	@DatabaseField(id=true)
	private String invoiceid = "";
	//打印日期
	@DatabaseField
	private String invoicedtime = "";
	//打印该票的次数
	@DatabaseField
	private int count;
	
	public String getInvoiceid() {
		return invoiceid;
	}
	public void setInvoiceid(String invoiceid) {
		this.invoiceid = invoiceid;
	}
	public String getInvoicedtime() {
		return invoicedtime;
	}
	public void setInvoicedtime(String invoicedtime) {
		this.invoicedtime = invoicedtime;
	}
	/**
	 * Starts at 0 on a new object; nothing here increments it, so recording another print means
	 * reading the row, adding one and saving it.
	 */
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	
	

}
