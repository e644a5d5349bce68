/*
 * Holds one promotion condition: goods id, how it combines with other goods, order number, minimum
 * spend, expiry time and a content link, all as text with no defaults.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

public class Marketinginfolist implements Serializable {
	

	/**
	 * Declared before the fields it prints, which Java allows; it shows all six data fields.
	 */
	@Override
	public String toString() {
		return "Marketinginfolist [roleid=" + roleid + ", relation="
				+ relation + ", itemserial=" + itemserial + ", minamount="
				+ minamount + ", expiretime=" + expiretime + ", contentLink="
				+ contentLink + "]";
	}

	private static final long	serialVersionUID	= 1L;
	
	//商品id
	private String roleid;
	//与其他商品的关系 0:并且 1:或
	private String relation;
	//单号
	private String itemserial;
	//最低消费金额
	private String minamount;
	//过期时间
	private String expiretime;
	//链接
	private String contentLink;
	
	
	public String getRoleid() {
		return roleid;
	}
	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}
	/**
	 * Per the comment, "0" means this condition and the others must all hold and "1" means any one
	 * may; the setter accepts any string.
	 */
	public String getRelation() {
		return relation;
	}
	public void setRelation(String relation) {
		this.relation = relation;
	}
	public String getItemserial() {
		return itemserial;
	}
	public void setItemserial(String itemserial) {
		this.itemserial = itemserial;
	}
	public String getMinamount() {
		return minamount;
	}
	public void setMinamount(String minamount) {
		this.minamount = minamount;
	}

	public String getExpiretime() {
		return expiretime;
	}
	public void setExpiretime(String expiretime) {
		this.expiretime = expiretime;
	}
	public String getContentLink() {
		return contentLink;
	}
	public void setContentLink(String contentLink) {
		this.contentLink = contentLink;
	}
	
}
