/*
 * Serializable entry that holds a cancel id, a table name, a time stamp and a flag. Strings start
 * empty, the time starts at the epoch and the flag starts at "N". toString prints all four fields.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.Date;

public class Canceltablelist implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The getter returns this stored Date itself, so changing the returned object changes the
	 * entry.
	 */
	private Date ctimestamp = new Date(0L);
	private String cancelid = "";
	private String tablename = "";
	private String flag = "N";

	public Date getCtimestamp() {
		return ctimestamp;
	}

	public void setCtimestamp(Date ctimestamp) {
		this.ctimestamp = ctimestamp;
	}

	public String getCancelid() {
		return cancelid;
	}

	public void setCancelid(String cancelid) {
		this.cancelid = cancelid;
	}

	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	@Override
	public String toString() {
		return "Canceltablelist [ctimestamp=" + ctimestamp + ", cancelid=" + cancelid + ", tablename=" + tablename + ", flag=" + flag + "]";
	}
}
