/*
 * Serializable holder for two strings, a favorite id and an agree type, which both start empty
 * rather than null, so the getters return "" until something is set.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 打赞
 * 
 * 
 */
public class Agreeyinfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String favoriteid = "";
	private String agreetype = "";

	public String getFavoriteid() {
		return favoriteid;
	}

	public void setFavoriteid(String favoriteid) {
		this.favoriteid = favoriteid;
	}

	public String getAgreetype() {
		return agreetype;
	}

	public void setAgreetype(String agreetype) {
		this.agreetype = agreetype;
	}

}
