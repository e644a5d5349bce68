/*
 * Holds one bill payment as a serializable bean with plain getters and setters. Several fields
 * carry lower-case PropertyValue names, for example billId under billno and sCardNo under cardno.
 * Each payment starts with its own empty BillInfo, so getBillInfo returns an object until the
 * setter puts null there.
 */
package com.braveren.entity.bill;

import com.braveren.api.anotation.PropertyValue;

import java.io.Serializable;
import java.util.Date;

public class BillPay implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String id;
	
	/**
	 * Java name billId maps to the external name billno.
	 */
	@PropertyValue(filedName="billno")
	private String billId;
	
	@PropertyValue(filedName="userid")
	private String userId;
	
	@PropertyValue(filedName="shopid")
	private String shopId;
	
	/**
	 * No PropertyValue annotation here, unlike the other identifier fields above.
	 */
	private String deskNo;
	
	private String roomId;
	
	private Date applyTime;
	
	private Integer deskStatus;
	
	private Integer applyStatus;
	
	/**
	 * The _F and _T dates have no annotation, and no method here ties them to applyTime.
	 */
	private Date applyTime_F;
	
	private Date applyTime_T;
	
	@PropertyValue(filedName="totalprice")
	private Double totalPrice;
	
	
	/**
	 * Not annotated, unlike cTimeStamp in BillInfo, which maps to request_date.
	 */
	private Date cTimeStamp;
	
	/**
	 * Each payment gets its own new BillInfo, so callers can set fields on it without null checks.
	 */
	private BillInfo billInfo = new BillInfo();
	
	@PropertyValue(filedName="cardno")
	private String sCardNo;

	
	
	
	
	public Double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(Double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public BillInfo getBillInfo() {
		return billInfo;
	}

	public void setBillInfo(BillInfo billInfo) {
		this.billInfo = billInfo;
	}

	/**
	 * JavaBeans introspection names this property sCardNo, from the lower-case letter after get.
	 */
	public String getsCardNo() {
		return sCardNo;
	}

	public void setsCardNo(String sCardNo) {
		this.sCardNo = sCardNo;
	}

	public Date getcTimeStamp() {
		return cTimeStamp;
	}

	public void setcTimeStamp(Date cTimeStamp) {
		this.cTimeStamp = cTimeStamp;
	}

	
	/**
	 * The id field has no annotation, so only its accessors expose it.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getDeskNo() {
		return deskNo;
	}

	public void setDeskNo(String deskNo) {
		this.deskNo = deskNo;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public Date getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(Date applyTime) {
		this.applyTime = applyTime;
	}

	public Integer getDeskStatus() {
		return deskStatus;
	}

	public void setDeskStatus(Integer deskStatus) {
		this.deskStatus = deskStatus;
	}

	public Integer getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(Integer applyStatus) {
		this.applyStatus = applyStatus;
	}

	public Date getApplyTime_F() {
		return applyTime_F;
	}

	public void setApplyTime_F(Date applyTime_F) {
		this.applyTime_F = applyTime_F;
	}

	public Date getApplyTime_T() {
		return applyTime_T;
	}

	public void setApplyTime_T(Date applyTime_T) {
		this.applyTime_T = applyTime_T;
	}
	
	

	
}
