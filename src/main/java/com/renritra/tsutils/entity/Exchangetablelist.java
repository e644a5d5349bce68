/*
 * Records one move from an old table number to a new one as a serializable bean. It holds a flow
 * id, a creation time that defaults to epoch millisecond zero, and a status flag that defaults to
 * "N". The accessors store and return values as given.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.Date;

public class Exchangetablelist implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private Date ctimestamp=new Date(0);// 创建时间,默认1970年1月1日0:00
	private String exchangeid="";// 换台标志流水ID
	private String oldtablename="";// 原台号
	private String newtablename="";// 新台号
	/**
	 * The flag is a free string; nothing here limits it to "N" or to any fixed set of values.
	 */
	private String flag="N";// 订单状态
	
	public Date getCtimestamp() {
		return ctimestamp;
	}
	public void setCtimestamp(Date ctimestamp) {
		this.ctimestamp = ctimestamp;
	}
	public String getExchangeid() {
		return exchangeid;
	}
	public void setExchangeid(String exchangeid) {
		this.exchangeid = exchangeid;
	}
	public String getOldtablename() {
		return oldtablename;
	}
	public void setOldtablename(String oldtablename) {
		this.oldtablename = oldtablename;
	}
	public String getNewtablename() {
		return newtablename;
	}
	public void setNewtablename(String newtablename) {
		this.newtablename = newtablename;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	@Override
	public String toString() {
		return "Exchangetablelist [ctimestamp=" + ctimestamp + ", exchangeid="
				+ exchangeid + ", oldtablename=" + oldtablename
				+ ", newtablename=" + newtablename + ", flag=" + flag + "]";
	}
	

}
