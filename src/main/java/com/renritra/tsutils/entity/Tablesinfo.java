/*
 * Stores one table of the local catering data as six string fields, all starting as "". It defines
 * no toString, equals or hashCode of its own, so two instances with identical values are still
 * unequal under equals.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 餐饮本地存储：桌台信息
 * 
 *
 */
public class Tablesinfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/** 桌台编号  */
	private String tableno = "";
	/**  桌台名称 */
    private String tablename = "";
    /** 桌台状态 */
    private String tablestate = "";
    /** 桌台类型 */
    private String tabletype = "";
    /** 桌台区域 */
    private String tablearea = "";
    /** 散客名称 */
    private String payment = "";
    
    public String getTableno() {
		return tableno;
	}
	/**
	 * Each setter here stores its argument unchanged; a null replaces the "" default and is then
	 * returned by the matching getter.
	 */
	public void setTableno(String tableno) {
		this.tableno = tableno;
	}
	public String getTablename() {
		return tablename;
	}
	public void setTablename(String tablename) {
		this.tablename = tablename;
	}
	public String getTablestate() {
		return tablestate;
	}
	public void setTablestate(String tablestate) {
		this.tablestate = tablestate;
	}
	public String getTabletype() {
		return tabletype;
	}
	public void setTabletype(String tabletype) {
		this.tabletype = tabletype;
	}
	public String getTablearea() {
		return tablearea;
	}
	public void setTablearea(String tablearea) {
		this.tablearea = tablearea;
	}
	public String getPayment() {
		return payment;
	}
	public void setPayment(String payment) {
		this.payment = payment;
	}
    

    
}
