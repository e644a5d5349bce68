/*
 * Carries one dish line for a printed order slip: id, name, unit price, line total, discount price
 * and quantity, all as text, plus int codes for the weight unit, the discount percentage and
 * whether the line adds or returns a dish. The codes start at 0, which by the field comments means
 * kilogram and an added dish.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

public class GCOLDetail implements Serializable {

	private static final long	serialVersionUID	= 1L;
	// 菜品id
	private String						colskuid;
	// 菜品名
	private String						colskuname;
	// 菜品单价
	private String						colskuprice;
	// 菜品总价（数量*单价）
	private String						colskutotalprice;
	// 菜品优惠价格
	private String						colskudiscountprice;
	// 菜品数量
	private String						colskunum;
	// 时价菜单位类型 0；千克 1，斤 2，毛，3两
	private int						 priceUnitType;
	// 打折百分比
	private int						 discountType;
	// 打印数据类型：0：加菜  1：退菜
	private int						 dataType;
	public int getPriceUnitType() {
		return priceUnitType;
	}
	public void setPriceUnitType(int priceUnitType) {
		this.priceUnitType = priceUnitType;
	}
	public int getDiscountType() {
		return discountType;
	}
	public void setDiscountType(int discountType) {
		this.discountType = discountType;
	}
	/**
	 * Holds 0 for an added dish and 1 for a returned one, per the field comment; the setter stores
	 * any other int unchanged.
	 */
	public int getDataType() {
		return dataType;
	}
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
	public String getColskuid() {
		return colskuid;
	}
	public void setColskuid(String colskuid) {
		this.colskuid = colskuid;
	}
	public String getColskuname() {
		return colskuname;
	}
	public void setColskuname(String colskuname) {
		this.colskuname = colskuname;
	}
	public String getColskuprice() {
		return colskuprice;
	}
	public void setColskuprice(String colskuprice) {
		this.colskuprice = colskuprice;
	}
	public String getColskudiscountprice() {
		return colskudiscountprice;
	}
	public void setColskudiscountprice(String colskudiscountprice) {
		this.colskudiscountprice = colskudiscountprice;
	}
	public String getColskunum() {
		return colskunum;
	}
	public void setColskunum(String colskunum) {
		this.colskunum = colskunum;
	}
	/**
	 * The total is stored as set, never computed here: for unit price "12.5" and quantity "2" the
	 * caller must set "25" itself.
	 */
	public String getColskutotalprice() {
		return colskutotalprice;
	}
	public void setColskutotalprice(String colskutotalprice) {
		this.colskutotalprice = colskutotalprice;
	}
	/**
	 * Prints only the six text fields, so two lines that differ only in unit, discount or data
	 * type print alike.
	 */
	@Override
	public String toString() {
		return "GCOLDetail [colskuid=" + colskuid + ", colskuname="
				+ colskuname + ", colskuprice=" + colskuprice
				+ ", colskudiscountprice=" + colskudiscountprice
				+ ", colskunum=" + colskunum + ", colskutotalprice="
				+ colskutotalprice + "]";
	}

}
