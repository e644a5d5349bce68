/*
 * Response root for a bill query: the inherited result fields plus billimg, the bill data as one
 * string, starting empty.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 账单查询数据
 */
public class GetBillRoot extends JsonEntity implements Serializable {

	private static final long	serialVersionUID	= 1L;

	// 账单数据字符串
	private String					billimg				= "";

	public String getBillimg() {
		return billimg;
	}

	public void setBillimg(String billimg) {
		this.billimg = billimg;
	}

	/**
	 * Shows only billimg, not the inherited result fields.
	 */
	@Override
	public String toString() {
		return "GetBillRoot [billimg=" + billimg + "]";
	}

}
