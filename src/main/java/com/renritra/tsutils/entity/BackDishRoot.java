/*
 * JSON root that wraps a list of Backdishlist rows. The list starts as an empty ArrayList, so the
 * getter returns null only if a caller has set null.
 */
package com.renritra.tsutils.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 退菜返回对象
 * 
 * 
 */
public class BackDishRoot extends JsonEntity {
	private static final long serialVersionUID = 1L;

	private List<Backdishlist> backdishlist = new ArrayList<Backdishlist>();

	public List<Backdishlist> getBackdishlist() {
		return backdishlist;
	}

	public void setBackdishlist(List<Backdishlist> backdishlist) {
		this.backdishlist = backdishlist;
	}
}
