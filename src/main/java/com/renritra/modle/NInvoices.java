package com.renritra.modle;

import com.renritra.tsutils.entity.Invoice;

/**
 * 推送消息中的发票行，字段同Invoice
 */
public class NInvoices extends Invoice {
	private static final long serialVersionUID = 1L;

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
