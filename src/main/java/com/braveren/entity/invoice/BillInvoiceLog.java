/*
 * Serializable record of an invoice tied to a bill, shop, user and desk, with title, price, waiter
 * and item text, the user's request time, invoicedTime and a timestamp. invoicedDetail is the only
 * field with custom access: it is stored boxed but read and written as int. The two accessor pairs
 * getcTimeStamp and getCTimeStamp both read and write the same cTimeStamp field.
 */
package com.braveren.entity.invoice;

import java.io.Serializable;
import java.util.Date;

public class BillInvoiceLog implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String invoicedId;
	/**
	 * Boxed so it can start as null, but setInvoicedDetail accepts only an int, so once set it is
	 * never null again.
	 */
	private Integer invoicedDetail ;
	private String userId;
	private String shopId;
	private Date invoicedTime;
	private String invoicedTile;
	/**
	 * Double, so an unset price reads null rather than 0.0.
	 */
	private Double invoicedPrice;
	private String invoicedWaiter;
	private String invoicedItem;
	private Date invoicedRequestTime;// 用户请求时间 
	private Date cTimeStamp;
	private String billId;
	private String deskNo;
	
	public String getDeskNo() {
		return deskNo;
	}
	public void setDeskNo(String deskNo) {
		this.deskNo = deskNo;
	}
	/**
	 * Under JavaBeans introspection this pair maps to the property cTimeStamp, while getCTimeStamp
	 * below maps to CTimeStamp; both reach one field, so a mapper using either name sees the same
	 * value.
	 */
	public Date getcTimeStamp() {
		return cTimeStamp;
	}
	public void setcTimeStamp(Date cTimeStamp) {
		this.cTimeStamp = cTimeStamp;
	}
	/**
	 * Unboxes the Integer field, returning 0 (the int default) until setInvoicedDetail has
	 * run.
	 */
	public int getInvoicedDetail() {
		return invoicedDetail == null ? 0 : invoicedDetail;
	}
	public void setInvoicedDetail(int invoicedDetail) {
		this.invoicedDetail = invoicedDetail;
	}
	public String getInvoicedId() {
		return invoicedId;
	}
	public void setInvoicedId(String invoicedId) {
		this.invoicedId = invoicedId;
	}
	public String getBillId() {
		return billId;
	}
	public void setBillId(String billId) {
		this.billId = billId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public Date getInvoicedTime() {
		return invoicedTime;
	}
	public void setInvoicedTime(Date invoicedTime) {
		this.invoicedTime = invoicedTime;
	}
	public String getInvoicedTile() {
		return invoicedTile;
	}
	public void setInvoicedTile(String invoicedTile) {
		this.invoicedTile = invoicedTile;
	}
	public Double getInvoicedPrice() {
		return invoicedPrice;
	}
	public void setInvoicedPrice(Double invoicedPrice) {
		this.invoicedPrice = invoicedPrice;
	}
	public String getInvoicedWaiter() {
		return invoicedWaiter;
	}
	public void setInvoicedWaiter(String invoicedWaiter) {
		this.invoicedWaiter = invoicedWaiter;
	}
	public String getInvoicedItem() {
		return invoicedItem;
	}
	public void setInvoicedItem(String invoicedItem) {
		this.invoicedItem = invoicedItem;
	}
	public Date getInvoicedRequestTime() {
		return invoicedRequestTime;
	}
	public void setInvoicedRequestTime(Date invoicedRequestTime) {
		this.invoicedRequestTime = invoicedRequestTime;
	}
	/**
	 * Same field as getcTimeStamp and setcTimeStamp, so writing through either pair replaces what
	 * the other reads.
	 */
	public Date getCTimeStamp() {
		return cTimeStamp;
	}
	public void setCTimeStamp(Date cTimeStamp) {
		this.cTimeStamp = cTimeStamp;
	}
	
	
}
