/*
 * Holds one electronic coupon tied to an order as an ORMLite row keyed by the integer ids, with
 * every other value stored as text. The no-argument constructor, which ORMLite uses when reading
 * rows, sets the four strings to empty strings and leaves ids null. The four-argument constructor
 * stores its arguments as given, nulls included, and also leaves ids null.
 */
package com.renritra.tsutils.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 
 * 电子券信息
 * 
 */
public class Couponinfo implements Serializable {
	private static final long serialVersionUID = 1L;
	@DatabaseField(id = true)
	private Integer ids;
	@DatabaseField
	private String orderid;//订单流水号
	@DatabaseField
	private String couponid;//电子券id
	@DatabaseField
	private String couponname;//电子券名称
	/**
	 * The face value is text, so callers must parse it before any arithmetic.
	 */
	@DatabaseField
	private String couponvalue;//券面值
	
	public Couponinfo() {
		this.orderid = "";
		this.couponid = "";
		this.couponname = "";
		this.couponvalue = "";
	}
	
	public Couponinfo(String orderid, String couponid, String couponname,
			String couponvalue) {
		super();
		this.orderid = orderid;
		this.couponid = couponid;
		this.couponname = couponname;
		this.couponvalue = couponvalue;
	}

	
	/**
	 * Prints the four string fields but not ids.
	 */
	@Override
	public String toString() {
		return "Couponinfo [orderid="+orderid+"couponid=" + couponid + ", couponname="
				+ couponname + ",couponvalue=" + couponvalue + "]";
	}
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public String getCouponid() {
		return couponid;
	}
	public void setCouponid(String couponid) {
		this.couponid = couponid;
	}
	public String getCouponname() {
		return couponname;
	}
	public void setCouponname(String couponname) {
		this.couponname = couponname;
	}
	public String getCouponvalue() {
		return couponvalue;
	}
	public void setCouponvalue(String couponvalue) {
		this.couponvalue = couponvalue;
	}
	
}
