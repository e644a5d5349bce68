/*
 * Wraps a list of Sorderinfolist slow-production records on JsonEntity. The list starts empty, and
 * the setter stores the caller's list reference as given.
 */
package com.renritra.tsutils.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 获取慢生产
 * 
 */
public class SlowOrderRoot extends JsonEntity{
	private static final long serialVersionUID = 1L;
	private List<Sorderinfolist> sorderinfolist =new ArrayList<Sorderinfolist>();
	
	public List<Sorderinfolist> getSorderinfolist() {
		return sorderinfolist;
	}

	public void setSorderinfolist(List<Sorderinfolist> sorderinfolist) {
		this.sorderinfolist = sorderinfolist;
	}
}
