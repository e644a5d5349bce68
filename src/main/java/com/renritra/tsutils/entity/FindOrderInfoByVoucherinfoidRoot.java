/*
 * Carries one Voucherorderbaseinfo on top of JsonEntity. The field starts null, and toString then
 * prints "voucherorderbaseinfo=null" rather than failing.
 */
package com.renritra.tsutils.entity;

public class FindOrderInfoByVoucherinfoidRoot extends JsonEntity{

	private static final long serialVersionUID = 1L;
	
	private Voucherorderbaseinfo voucherorderbaseinfo;

	public Voucherorderbaseinfo getVoucherorderbaseinfo() {
		return voucherorderbaseinfo;
	}

	public void setVoucherorderbaseinfo(Voucherorderbaseinfo voucherorderbaseinfo) {
		this.voucherorderbaseinfo = voucherorderbaseinfo;
	}

	@Override
	public String toString() {
		return "FindOrderInfoByVoucherinfoidRoot [voucherorderbaseinfo="
				+ voucherorderbaseinfo + "]";
	}
	
 
}
