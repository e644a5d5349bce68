/*
 * Wraps a list of table-exchange records on top of JsonEntity. The list starts as an empty
 * ArrayList, so reading it before any set gives an empty list rather than null.
 */
package com.renritra.tsutils.entity;

import java.util.ArrayList;
import java.util.List;

public class ExchangeTableRoot extends JsonEntity {
	private static final long serialVersionUID = 1L;
	
	private List<Exchangetablelist> exchangetablelist=new ArrayList<Exchangetablelist>();

	public List<Exchangetablelist> getExchangetablelist() {
		return exchangetablelist;
	}

	public void setExchangetablelist(List<Exchangetablelist> exchangetablelist) {
		this.exchangetablelist = exchangetablelist;
	}
}
