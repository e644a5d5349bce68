package com.braveren.entity.call;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds one call record as a serializable bean with no annotations: identifiers, a count, a
 * message, a status and four timestamps. It also holds an _F and an _T date for each of the four
 * timestamps. Every field starts as null and is changed only by its setter, which assigns it
 * directly, and no method here compares the paired dates with each other or with the main
 * timestamps.
 */
public class UserCallList implements Serializable {
	
	/**
	 * A fixed UID keeps serialized records compatible across field changes, as Java serialization
	 * checks only this value.
	 */
	private static final long serialVersionUID = 1L;

	private String callId;
	
	private String shopId;
	
	private String userId;
	
	private String deskNo;
	
	private String roomName;
	
	/**
	 * Integer rather than int, so an unset count is null, not zero.
	 */
	private Integer callNum;
	
	private String callMsg;
	
	/**
	 * Integer status with no value range enforced here; any number or null is accepted.
	 */
	private Integer callStatus;
	
	/**
	 * Field names keep their spelling, reponseTime and callFirsetTime, and every accessor follows
	 * it, so bean property names carry the same spelling.
	 */
	private Date reponseTime;
	
	private Date callFirsetTime;
	
	private Date callLastTime;
	
	private Date cTimeStamp;
	
	/**
	 * These range dates have no link in code to reponseTime; callers fill them separately.
	 */
	private Date reponseTime_F;
	
	private Date reponseTime_T;
	
	private Date callFirsetTime_F;
	
	private Date callFirsetTime_T;
	
	private Date callLastTime_F;
	
	private Date callLastTime_T;
	
	/**
	 * The _F and _T pair for cTimeStamp, with the same null default as every other field.
	 */
	private Date cTimeStamp_F;
	
	private Date cTimeStamp_T;

	public String getCallId() {
		return callId;
	}

	public void setCallId(String callId) {
		this.callId = callId;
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

	public String getDeskNo() {
		return deskNo;
	}

	public void setDeskNo(String deskNo) {
		this.deskNo = deskNo;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public Integer getCallNum() {
		return callNum;
	}

	public void setCallNum(Integer callNum) {
		this.callNum = callNum;
	}

	public String getCallMsg() {
		return callMsg;
	}

	public void setCallMsg(String callMsg) {
		this.callMsg = callMsg;
	}

	public Integer getCallStatus() {
		return callStatus;
	}

	public void setCallStatus(Integer callStatus) {
		this.callStatus = callStatus;
	}

	public Date getReponseTime() {
		return reponseTime;
	}

	public void setReponseTime(Date reponseTime) {
		this.reponseTime = reponseTime;
	}

	public Date getCallFirsetTime() {
		return callFirsetTime;
	}

	public void setCallFirsetTime(Date callFirsetTime) {
		this.callFirsetTime = callFirsetTime;
	}

	public Date getCallLastTime() {
		return callLastTime;
	}

	public void setCallLastTime(Date callLastTime) {
		this.callLastTime = callLastTime;
	}

	/**
	 * JavaBeans keeps this property as CTimeStamp, with a capital C, since the first two letters
	 * after get are upper case.
	 */
	public Date getCTimeStamp() {
		return cTimeStamp;
	}

	public void setCTimeStamp(Date cTimeStamp) {
		this.cTimeStamp = cTimeStamp;
	}

	public Date getReponseTime_F() {
		return reponseTime_F;
	}

	public void setReponseTime_F(Date reponseTime_F) {
		this.reponseTime_F = reponseTime_F;
	}

	public Date getReponseTime_T() {
		return reponseTime_T;
	}

	public void setReponseTime_T(Date reponseTime_T) {
		this.reponseTime_T = reponseTime_T;
	}

	public Date getCallFirsetTime_F() {
		return callFirsetTime_F;
	}

	public void setCallFirsetTime_F(Date callFirsetTime_F) {
		this.callFirsetTime_F = callFirsetTime_F;
	}

	public Date getCallFirsetTime_T() {
		return callFirsetTime_T;
	}

	public void setCallFirsetTime_T(Date callFirsetTime_T) {
		this.callFirsetTime_T = callFirsetTime_T;
	}

	public Date getCallLastTime_F() {
		return callLastTime_F;
	}

	public void setCallLastTime_F(Date callLastTime_F) {
		this.callLastTime_F = callLastTime_F;
	}

	public Date getCallLastTime_T() {
		return callLastTime_T;
	}

	public void setCallLastTime_T(Date callLastTime_T) {
		this.callLastTime_T = callLastTime_T;
	}

	/**
	 * Bean property CTimeStamp_F, following the same capitalization rule as getCTimeStamp.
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
	
	

}
