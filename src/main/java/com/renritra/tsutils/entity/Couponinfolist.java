/*
 * Carries one coupon record as a plain serializable bean with no database annotations: card, order
 * and coupon details as strings plus a creation time. Every accessor stores or returns its value
 * unchanged, with no checks or copies.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.Date;

public class Couponinfolist implements Serializable{

	private static final long serialVersionUID = 1L;

	private String tablename = ""; // 表名
	/**
	 * Unlike the fields around them, phyno, scardno and integralnumber have no initializer, so
	 * they are null until set.
	 */
	private String phyno ; //物理卡号
	private String scardno ; //储存卡号
	/**
	 * The point count is text, so callers must parse it themselves before any arithmetic.
	 */
	private String integralnumber ; //积分数量
	private String couponno = ""; //奖券号码
	
	private String orderid="";// 订单号
	private String couponuserid="";// 电子券使用者id
	private String couponcontent="";// 电子券内容
	private String coupontype="";// 电子券类型
	private String couponvalue="";// 电子券面值
	/**
	 * Date(0) is millisecond zero of the epoch and serves as a non-null default. The getter
	 * returns this same mutable Date, so calling setTime on the result changes the bean.
	 */
	private Date ctimestamp=new Date(0);// 创建时间,默认1970年1月1日0:00
	
	
	public String getPhyno() {
		return phyno;
	}
	public void setPhyno(String phyno) {
		this.phyno = phyno;
	}
	public String getScardno() {
		return scardno;
	}
	public void setScardno(String scardno) {
		this.scardno = scardno;
	}
	public String getIntegralnumber() {
		return integralnumber;
	}
	public void setIntegralnumber(String integralnumber) {
		this.integralnumber = integralnumber;
	}
	public String getCouponno() {
		return couponno;
	}
	public void setCouponno(String couponno) {
		this.couponno = couponno;
	}
	
	public String getTablename() {
		return tablename;
	}
	public void setTablename(String tablename) {
		this.tablename = tablename;
	}
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public String getCouponuserid() {
		return couponuserid;
	}
	public void setCouponuserid(String couponuserid) {
		this.couponuserid = couponuserid;
	}
	public String getCouponcontent() {
		return couponcontent;
	}
	public void setCouponcontent(String couponcontent) {
		this.couponcontent = couponcontent;
	}
	public String getCoupontype() {
		return coupontype;
	}
	public void setCoupontype(String coupontype) {
		this.coupontype = coupontype;
	}
	public String getCouponvalue() {
		return couponvalue;
	}
	public void setCouponvalue(String couponvalue) {
		this.couponvalue = couponvalue;
	}
	public Date getCtimestamp() {
		return ctimestamp;
	}
	/**
	 * Accepts null, which then replaces the non-null default.
	 */
	public void setCtimestamp(Date ctimestamp) {
		this.ctimestamp = ctimestamp;
	}
	
	

}
