/*
 * Response root that adds a list of Horderinfolist entries to the inherited result fields; the
 * list starts empty, so getHorderinfolist returns an empty list rather than null until a setter
 * replaces it.
 */
package com.renritra.tsutils.entity;

import java.util.ArrayList;
import java.util.List;

public class HurryOrderRoot extends JsonEntity {

	private static final long	serialVersionUID	= 1L;

	private List<Horderinfolist> horderinfolist = new ArrayList<Horderinfolist>();

	public List<Horderinfolist> getHorderinfolist() {
		return horderinfolist;
	}

	public void setHorderinfolist(List<Horderinfolist> horderinfolist) {
		this.horderinfolist = horderinfolist;
	}

	
	
}
