/*
 * Carries one dish in a review list: id, name, count, unit price and serving state, all as text
 * starting empty.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 审核的菜品列表
 */
public class Goodslist implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String						itemserial			= ""; // 菜品id
	private String						goodsname			= ""; // 菜品名称
	/**
	 * The count is text, so any arithmetic on it needs parsing first, and the initial empty value
	 * does not parse as a number.
	 */
	private String						goodsnums			= ""; // 菜品点数
	private String						goodsprice			= ""; // 商品单价
	/**
	 * Holds "1" when the dish was served and "0" when serving failed, per the comment; the initial
	 * empty string matches neither.
	 */
	private String						servestate			= ""; // 上菜状态 0,1  0失败 1成功
	
	public String getItemserial() {
		return itemserial;
	}
	public void setItemserial(String itemserial) {
		this.itemserial = itemserial;
	}
	public String getGoodsname() {
		return goodsname;
	}
	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}
	public String getGoodsnums() {
		return goodsnums;
	}
	public void setGoodsnums(String goodsnums) {
		this.goodsnums = goodsnums;
	}
	public String getGoodsprice() {
		return goodsprice;
	}
	public void setGoodsprice(String goodsprice) {
		this.goodsprice = goodsprice;
	}
	public String getServestate() {
		return servestate;
	}
	public void setServestate(String servestate) {
		this.servestate = servestate;
	}
	
	
	
}
