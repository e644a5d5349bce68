package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 开票的宝贝详情
 */
public class Invoiceddetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private String goodsname = "";// 商品名称
	private String payprice = "";// 支付价格
	private String goodsnum = "";// 数量

	public String getGoodsname() {
		return goodsname;
	}
	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public String getPayprice() {
		return payprice;
	}
	public void setPayprice(String payprice) {
		this.payprice = payprice;
	}

	public String getGoodsnum() {
		return goodsnum;
	}
	public void setGoodsnum(String goodsnum) {
		this.goodsnum = goodsnum;
	}
}
