/*
 * Serializable record of one card-number check, holding the check time, an outcome flag with a
 * message, a mobile-device check flag with its request time, and the user ID, all read and written
 * through plain accessors.
 */
package com.braveren.entity.card;

import java.io.Serializable;
import java.util.Date;

public class CardUseLog implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private String id;      
	private String scardno;  
	/**
	 * Set when the object is constructed, so a new log carries a time even if setCheckTime is
	 * never called.
	 */
	private Date checkTime = new Date();
	/**
	 * Starts at 0; nothing here sets another value, so callers decide what a non-zero outcome
	 * means.
	 */
	private int isok = 0;// 验证是否合法
	private String msg;
	/**
	 * Also starts at 0 until setMobileCheck runs, while mobileRequestTime below stays null until
	 * set.
	 */
	private int mobileCheck= 0;//移动设备验证
	private Date mobileRequestTime;//移动设备请求时间 
	private String userId;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getScardno() {
		return scardno;
	}
	public void setScardno(String scardno) {
		this.scardno = scardno;
	}
	public Date getCheckTime() {
		return checkTime;
	}
	public void setCheckTime(Date checkTime) {
		this.checkTime = checkTime;
	}
	public int getIsok() {
		return isok;
	}
	public void setIsok(int isok) {
		this.isok = isok;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public int getMobileCheck() {
		return mobileCheck;
	}
	public void setMobileCheck(int mobileCheck) {
		this.mobileCheck = mobileCheck;
	}
	public Date getMobileRequestTime() {
		return mobileRequestTime;
	}
	public void setMobileRequestTime(Date mobileRequestTime) {
		this.mobileRequestTime = mobileRequestTime;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	
}
