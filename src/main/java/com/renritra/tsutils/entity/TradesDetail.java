package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 交易明细行
 */
public class TradesDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private String price;// 单价
	private String num;// 数量

	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}

	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
}
