/*
 * JSON root that holds a list of Billpay entries, starting as an empty ArrayList. toString prints
 * the list, and Billpay has no toString, so each entry shows as its class name and hash.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描小票后返回对象
 * 
 * 
 */
public class BillPayRoot extends JsonEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<Billpay> billpay = new ArrayList<Billpay>();

	public List<Billpay> getBillpay() {
		return billpay;
	}

	public void setBillpay(List<Billpay> billpay) {
		this.billpay = billpay;
	}

	@Override
	public String toString() {
		return "BillPayRoot [billpay=" + billpay + "]";
	}

}
