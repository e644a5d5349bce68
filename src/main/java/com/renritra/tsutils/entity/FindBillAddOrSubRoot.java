/*
 * Wraps a list of order add-or-subtract records on top of JsonEntity. The list starts as an empty
 * ArrayList, and toString prints it through each element's toString.
 */
package com.renritra.tsutils.entity;

import java.util.ArrayList;
import java.util.List;

public class FindBillAddOrSubRoot extends JsonEntity {
	private static final long serialVersionUID = 1L;
	
	private List<OrderAddOrSubbaseinfo> orderAddOrSubbaseinfo = new ArrayList<OrderAddOrSubbaseinfo>();

	public List<OrderAddOrSubbaseinfo> getOrderAddOrSubbaseinfo() {
		return orderAddOrSubbaseinfo;
	}

	public void setOrderAddOrSubbaseinfo(
			List<OrderAddOrSubbaseinfo> orderAddOrSubbaseinfo) {
		this.orderAddOrSubbaseinfo = orderAddOrSubbaseinfo;
	}

	@Override
	public String toString() {
		return "FindBillAddOrSubRoot [orderAddOrSubbaseinfo="
				+ orderAddOrSubbaseinfo + "]";
	}

	
}
