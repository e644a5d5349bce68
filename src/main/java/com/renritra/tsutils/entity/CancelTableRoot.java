/*
 * JSON root that carries a list of Canceltablelist entries. The list starts as an empty ArrayList,
 * so reading it before any set gives an empty list, not null.
 */
package com.renritra.tsutils.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 撤桌
 * 
 * 
 */
public class CancelTableRoot extends JsonEntity {
	private static final long serialVersionUID = 1L;

	private List<Canceltablelist> canceltablelist = new ArrayList<Canceltablelist>();

	public List<Canceltablelist> getCanceltablelist() {
		return canceltablelist;
	}

	public void setCanceltablelist(List<Canceltablelist> canceltablelist) {
		this.canceltablelist = canceltablelist;
	}
}
