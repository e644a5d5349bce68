/*
 * Describes one dining table's state as a serializable bean. The table number and state are
 * strings that start empty, and the meal time starts at epoch millisecond zero instead of null.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.Date;

public class Deskstatuslist implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String deskno = ""; //餐桌编号
	private String deskstate = ""; //餐桌状态
	private Date mealtime = new Date(0); //就餐时间
	
	public String getDeskno() {
		return deskno;
	}
	public void setDeskno(String deskno) {
		this.deskno = deskno;
	}
	public String getDeskstate() {
		return deskstate;
	}
	public void setDeskstate(String deskstate) {
		this.deskstate = deskstate;
	}
	/**
	 * Returns the stored Date itself, not a copy, so changes to it alter this bean.
	 */
	public Date getMealtime() {
		return mealtime;
	}
	public void setMealtime(Date mealtime) {
		this.mealtime = mealtime;
	}
	@Override
	public String toString() {
		return "Deskstatuslist [deskno=" + deskno + ", deskstate=" + deskstate
				+ ", mealtime=" + mealtime + "]";
	}
	
}
