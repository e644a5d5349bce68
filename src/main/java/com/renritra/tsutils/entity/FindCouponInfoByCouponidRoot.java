/*
 * Carries a single Couponinfolist on top of JsonEntity; the field is null until set.
 */
package com.renritra.tsutils.entity;

public class FindCouponInfoByCouponidRoot extends JsonEntity {

	private static final long serialVersionUID = 1L;
	
	private Couponinfolist couponinfo;

	public Couponinfolist getCouponinfo() {
		return couponinfo;
	}

	public void setCouponinfo(Couponinfolist couponinfo) {
		this.couponinfo = couponinfo;
	}
}
