/*
 * Holds one dish line of a bill as text: id, name, unit price, line total, discount price and
 * quantity. Fields have no defaults and start as null, so an unset field prints as "null" in
 * toString.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

public class GDetail implements Serializable {

	private static final long	serialVersionUID	= 1L;
	// 菜品id
	private String						skuid;
	// 菜品名
	private String						skuname;
	// 菜品单价
	private String						skuprice;
	// 菜品总价（数量*单价）
	private String						skutotalprice;
	// 菜品优惠价格
	private String						skudiscountprice;
	// 菜品数量
	private String						skunum;

	
	
	
	public String getSkuid() {
		return skuid;
	}



	public void setSkuid(String skuid) {
		this.skuid = skuid;
	}



	public String getSkuname() {
		return skuname;
	}



	public void setSkuname(String skuname) {
		this.skuname = skuname;
	}



	public String getSkuprice() {
		return skuprice;
	}



	public void setSkuprice(String skuprice) {
		this.skuprice = skuprice;
	}



	public String getSkudiscountprice() {
		return skudiscountprice;
	}



	public void setSkudiscountprice(String skudiscountprice) {
		this.skudiscountprice = skudiscountprice;
	}



	public String getSkunum() {
		return skunum;
	}



	public void setSkunum(String skunum) {
		this.skunum = skunum;
	}



	/**
	 * Returns the total as last set; nothing here multiplies skuprice by skunum, so keeping the
	 * two consistent is up to the caller.
	 */
	public String getSkutotalprice() {
		return skutotalprice;
	}



	public void setSkutotalprice(String skutotalprice) {
		this.skutotalprice = skutotalprice;
	}



	/**
	 * All six fields are shown, in a different order from their declarations.
	 */
	@Override
	public String toString() {
		return "GDetail [skuid=" + skuid + ", skuname=" + skuname
				+ ", skuprice=" + skuprice + ", skudiscountprice="
				+ skudiscountprice + ", skunum=" + skunum + ", skutotalprice="
				+ skutotalprice + "]";
	}


}
