/*
 * Carries a list of Couponinfolist records on top of JsonEntity. The list starts as an empty
 * ArrayList, so reading it before any set gives no null.
 */
package com.renritra.tsutils.entity;

import java.util.ArrayList;
import java.util.List;

public class FindCouponInfoRoot extends JsonEntity {

	private static final long serialVersionUID = 1L;
	private List<Couponinfolist> couponinfolist =new ArrayList<Couponinfolist>();
	
	public List<Couponinfolist> getCouponinfolist() {
		return couponinfolist;
	}

	public void setCouponinfolist(List<Couponinfolist> couponinfolist) {
		this.couponinfolist = couponinfolist;
	}
	
}
