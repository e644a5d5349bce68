/*
 * Serializable row as listed by BackDishRoot, holding a time stamp, order, table, item serial,
 * count, pair number, reason and flag. Every field except the time is kept as a string. Defaults
 * avoid null: strings start empty, the time starts at the epoch and the flag starts at "N".
 * toString prints every field for logging.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.Date;

public class Backdishlist implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * new Date(0L) is the Unix epoch, the value an unset row shows. The getter returns this same
	 * mutable Date, so a caller that changes it changes the row.
	 */
	private Date ctimestamp = new Date(0L);
	private String orderid = "";
	private String tablename = "";
	private String itemserial = "";
	private String goodsnum = "";
	private String onepairnumber = "";
	private String backdishreason = "";
	private String flag = "N";

	public Date getCtimestamp() {
		return ctimestamp;
	}

	public void setCtimestamp(Date ctimestamp) {
		this.ctimestamp = ctimestamp;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	public String getItemserial() {
		return itemserial;
	}

	public void setItemserial(String itemserial) {
		this.itemserial = itemserial;
	}

	public String getGoodsnum() {
		return goodsnum;
	}

	public void setGoodsnum(String goodsnum) {
		this.goodsnum = goodsnum;
	}

	public String getOnepairnumber() {
		return onepairnumber;
	}

	public void setOnepairnumber(String onepairnumber) {
		this.onepairnumber = onepairnumber;
	}

	public String getBackdishreason() {
		return backdishreason;
	}

	public void setBackdishreason(String backdishreason) {
		this.backdishreason = backdishreason;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	@Override
	public String toString() {
		return "Backdishlist [ctimestamp=" + ctimestamp + ", orderid=" + orderid + ", tablename=" + tablename + ", itemserial=" + itemserial + ", goodsnum=" + goodsnum + ", onepairnumber=" + onepairnumber + ", backdishreason=" + backdishreason + ", flag=" + flag + "]";
	}
}
