/*
 * Holds one bill as a serializable bean of plain fields, each reached through a getter and a
 * setter that read or assign it directly with no checks. Some fields carry PropertyValue names
 * that differ from their Java names, such as deskNo under tableId and payPrice under totalAmount.
 * A bill owns a list of detail rows. The _F and _T date fields sit beside createTime, requestTime
 * and cTimeStamp, but no method here relates them to those fields.
 */
package com.braveren.entity.bill;

import com.braveren.api.anotation.PropertyValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BillInfo implements Serializable {

	/**
	 * A fixed UID keeps serialized bills readable after fields are added, since Java serialization
	 * compares only this value, not the field set.
	 */
	private static final long serialVersionUID = 1L;

	private String billId;

	private String shopId;

	private String userId;

	private String lid;

	private String billNo;

	private String scardNo;

	private String billImg;

	private String coupon;

	private Integer isDel;

	private Integer isInvoiced;

	private String isPay;

	private Date createTime;
	
	/**
	 * Carries the same filedName, request_date, as requestTime below, so a lookup by that name
	 * matches both fields.
	 */
	@PropertyValue(filedName="request_date")
	private Date cTimeStamp;
	
	/**
	 * These range fields have no PropertyValue annotation, unlike requestTime.
	 */
	private Date requestTime_F;
	
	private Date requestTime_T;
	
	private Date createTime_F;
	
	private Date createTime_T;
	
	private Date cTimeStamp_F;
	
	private Date cTimeStamp_T;
	
	/**
	 * The external name tableId differs from the Java name, so code that maps by annotation must
	 * use tableId, not deskNo.
	 */
	@PropertyValue(filedName="tableId")
	private String deskNo;
	
	@PropertyValue(filedName="mac")
	private String mac;
	
	@PropertyValue(filedName="goodsNum")
	private Integer goodsTotalNum;
	
	/**
	 * The amount paid maps to totalAmount, while originalPrice just below maps to totalPrice.
	 */
	@PropertyValue(filedName="totalAmount")
	private Double payPrice;
	
	@PropertyValue(filedName="totalPrice")
	private Double originalPrice;
	
	/**
	 * The rate keeps its Double type, so null means no rate was set, not zero.
	 */
	@PropertyValue(filedName="rate")
	private Double discountRate;
	
	@PropertyValue(filedName="request_date")
	private Date requestTime;

	/**
	 * Starts as an empty list, so the getter returns a non-null list until setBillInfoDetail is
	 * given null.
	 */
	private List<BillInfoDetail> billInfoDetail = new ArrayList<BillInfoDetail>();

	/**
	 * JavaBeans introspection reads getcTimeStamp as property cTimeStamp; getCTimeStamp further
	 * down reads and writes the same field under property CTimeStamp.
	 */
	public Date getcTimeStamp() {
		return cTimeStamp;
	}

	public void setcTimeStamp(Date cTimeStamp) {
		this.cTimeStamp = cTimeStamp;
	}

	

	public List<BillInfoDetail> getBillInfoDetail() {
		return billInfoDetail;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show up in this bill.
	 */
	public void setBillInfoDetail(List<BillInfoDetail> billInfoDetail) {
		this.billInfoDetail = billInfoDetail;
	}

	public String getBillId() {
		return billId;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public Date getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(Date requestTime) {
		this.requestTime = requestTime;
	}

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getScardNo() {
		return scardNo;
	}

	public void setScardNo(String scardNo) {
		this.scardNo = scardNo;
	}

	public Integer getGoodsTotalNum() {
		return goodsTotalNum;
	}

	public void setGoodsTotalNum(Integer goodsTotalNum) {
		this.goodsTotalNum = goodsTotalNum;
	}

	public Double getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(Double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public Double getDiscountRate() {
		return discountRate;
	}

	public void setDiscountRate(Double discountRate) {
		this.discountRate = discountRate;
	}

	public Double getPayPrice() {
		return payPrice;
	}

	public void setPayPrice(Double payPrice) {
		this.payPrice = payPrice;
	}

	public String getBillImg() {
		return billImg;
	}

	public void setBillImg(String billImg) {
		this.billImg = billImg;
	}

	public String getCoupon() {
		return coupon;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public Integer getIsDel() {
		return isDel;
	}

	public void setIsDel(Integer isDel) {
		this.isDel = isDel;
	}

	public Integer getIsInvoiced() {
		return isInvoiced;
	}

	public void setIsInvoiced(Integer isInvoiced) {
		this.isInvoiced = isInvoiced;
	}

	public String getIsPay() {
		return isPay;
	}

	public void setIsPay(String isPay) {
		this.isPay = isPay;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * Second accessor pair on cTimeStamp; since the name after get starts with two capitals,
	 * JavaBeans keeps it as CTimeStamp.
	 */
	public Date getCTimeStamp() {
		return cTimeStamp;
	}

	public void setCTimeStamp(Date cTimeStamp) {
		this.cTimeStamp = cTimeStamp;
	}

	public Date getRequestTime_F() {
		return requestTime_F;
	}

	public void setRequestTime_F(Date requestTime_F) {
		this.requestTime_F = requestTime_F;
	}

	public Date getRequestTime_T() {
		return requestTime_T;
	}

	public void setRequestTime_T(Date requestTime_T) {
		this.requestTime_T = requestTime_T;
	}

	public Date getCreateTime_F() {
		return createTime_F;
	}

	public void setCreateTime_F(Date createTime_F) {
		this.createTime_F = createTime_F;
	}

	public Date getCreateTime_T() {
		return createTime_T;
	}

	public void setCreateTime_T(Date createTime_T) {
		this.createTime_T = createTime_T;
	}

	/**
	 * Bean property name is CTimeStamp_F, with its capital C kept as in getCTimeStamp.
	 */
	public Date getCTimeStamp_F() {
		return cTimeStamp_F;
	}

	public void setCTimeStamp_F(Date cTimeStamp_F) {
		this.cTimeStamp_F = cTimeStamp_F;
	}

	public Date getCTimeStamp_T() {
		return cTimeStamp_T;
	}

	public void setCTimeStamp_T(Date cTimeStamp_T) {
		this.cTimeStamp_T = cTimeStamp_T;
	}

	public String getDeskNo() {
		return deskNo;
	}

	public void setDeskNo(String deskNo) {
		this.deskNo = deskNo;
	}

	public String getMac() {
		return mac;
	}

	/**
	 * Sets the value mapped to the external name mac.
	 */
	public void setMac(String mac) {
		this.mac = mac;
	}
	
	
	
}
