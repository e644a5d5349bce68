/*
 * Wraps one ShopData on JsonEntity. shopdata has no initializer, so it is null until setShopdata
 * runs.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 系统配置信息和营销信息
 * 
 * 
 */
public class SysConfigurationOrMarketRoot extends JsonEntity implements
		Serializable {

	private static final long serialVersionUID = 1L;
	/** 商家总信息 */
	private ShopData shopdata;

	/**
	 * @return 商家总信息
	 */
	public ShopData getShopdata() {
		return shopdata;
	}

	/**
	 * @param shopdata
	 *            要设置的 商家总信息
	 */
	public void setShopdata(ShopData shopdata) {
		this.shopdata = shopdata;
	}

	@Override
	public String toString() {
		// Appends JsonEntity's own toString after the bracketed shopdata text, so the inherited
		// fields appear in the same line.
		return "SysConfigurationOrMarketRoot [shopdata=" + shopdata + "]"
				+ super.toString();
	}

}
