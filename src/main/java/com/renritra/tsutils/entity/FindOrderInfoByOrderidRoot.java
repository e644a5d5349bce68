/*
 * Carries one Orderbaseinfo on top of JsonEntity; unlike the list wrappers, it is null until set.
 */
package com.renritra.tsutils.entity;

public class FindOrderInfoByOrderidRoot extends JsonEntity {
	private static final long serialVersionUID = 1L;
	
	private Orderbaseinfo orderbaseinfo;

	public Orderbaseinfo getOrderbaseinfo() {
		return orderbaseinfo;
	}

	public void setOrderbaseinfo(Orderbaseinfo orderbaseinfo) {
		this.orderbaseinfo = orderbaseinfo;
	}
	
}
