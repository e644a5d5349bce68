/*
 * Serializable coupon setting with four string fields. Each starts empty, so the getters give ""
 * rather than null until set. No toString or equals is defined, so instances print with the
 * default class name and hash and compare by identity.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 红包券设置
 * 
 * 
 */
public class Coupondetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id = "";
	private String couponfee = "";
	private String coupondes = "";
	private String cource = "";
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCouponfee() {
		return couponfee;
	}

	public void setCouponfee(String couponfee) {
		this.couponfee = couponfee;
	}

	public String getCoupondes() {
		return coupondes;
	}

	public void setCoupondes(String coupondes) {
		this.coupondes = coupondes;
	}

	public String getCource() {
		return cource;
	}

	public void setCource(String cource) {
		this.cource = cource;
	}
}
