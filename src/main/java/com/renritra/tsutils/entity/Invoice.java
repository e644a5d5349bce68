package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 发票行
 */
public class Invoice implements Serializable {
	private static final long serialVersionUID = 1L;
	private String content;// 内容
	private String price;// 金额
	private String num;// 数量

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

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
