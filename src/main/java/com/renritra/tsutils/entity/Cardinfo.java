/*
 * Serializable member card data: card number, points, card name, and physical and no-card numbers.
 * The first three start as "" or 0. toString prints only those three fields.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 会员基本信息对象数据
 * 
 * 
 */
public class Cardinfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String scardno = "";// String 会员卡号
	private int jifen;// Int 积分
	private String cardname = "";// String 会员卡名称

	/**
	 * Unlike the fields above, these two have no default, so their getters return null until set.
	 * They never appear in toString.
	 */
	private String phyCardNo;// 物理卡号
	private String noCardNo;// 无卡卡号
	public String getPhyCardNo() {
		return phyCardNo;
	}

	public void setPhyCardNo(String phyCardNo) {
		this.phyCardNo = phyCardNo;
	}

	public String getNoCardNo() {
		return noCardNo;
	}

	public void setNoCardNo(String noCardNo) {
		this.noCardNo = noCardNo;
	}

	public String getScardno() {
		return scardno;
	}

	public void setScardno(String scardno) {
		this.scardno = scardno;
	}

	public int getJifen() {
		return jifen;
	}

	public void setJifen(int jifen) {
		this.jifen = jifen;
	}

	public String getCardname() {
		return cardname;
	}

	public void setCardname(String cardname) {
		this.cardname = cardname;
	}

	@Override
	public String toString() {
		return "Cardinfo [scardno=" + scardno + ", jifen=" + jifen + ", cardname=" + cardname + "]";
	}
}
