package com.renritra.modle;

import com.renritra.tsutils.entity.Invoice;

import java.io.Serializable;

/**
 * 推送消息中的发票行
 */
public class NInvoices implements Serializable {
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

	/**
	 * 转成Invoice对象
	 */
	public static Invoice getInvoices(NInvoices inv) {
		Invoice invoice = new Invoice();
		invoice.setContent(inv.getContent());
		invoice.setPrice(inv.getPrice());
		invoice.setNum(inv.getNum());
		return invoice;
	}
}
