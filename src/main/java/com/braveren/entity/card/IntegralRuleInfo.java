/*
 * Serializable holder pairing a shop ID and a rule type string with an integer factor, all set
 * through plain accessors.
 */
package com.braveren.entity.card;

import java.io.Serializable;

public class IntegralRuleInfo  implements Serializable{

	private String shopId;
	
	private String ruleType;
	
	/**
	 * Primitive int, so it reads 0 rather than null when never set.
	 */
	private int factor;// 因子
	
	public IntegralRuleInfo() {
		super();
	}
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getRuleType() {
		return ruleType;
	}
	public void setRuleType(String ruleType) {
		this.ruleType = ruleType;
	}
	public int getFactor() {
		return factor;
	}
	public void setFactor(int factor) {
		this.factor = factor;
	}

	
}
