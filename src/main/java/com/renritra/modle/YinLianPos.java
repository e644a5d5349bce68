package com.renritra.modle;

import com.j256.ormlite.field.DatabaseField;

/**
 * 银联POS交易记录(gtsa10)
 */
public class YinLianPos {
	@DatabaseField(generatedId = true)
	private int id;// 主键
	@DatabaseField
	private String shopid;// POS商户号
	@DatabaseField
	private String posno;// POS终端号
	@DatabaseField
	private String paymenttime;// 交易时间
	@DatabaseField
	private String serial;// 交易流水号
	@DatabaseField
	private int amount;// 金额(分)
	@DatabaseField
	private String cardno;// 卡号
	@DatabaseField
	private String md5;// 卡号MD5
	@DatabaseField
	private String uuid;// 上传时的报文流水号

	public String getShopid() {
		return shopid;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getPosno() {
		return posno;
	}
	public void setPosno(String posno) {
		this.posno = posno;
	}

	public String getPaymenttime() {
		return paymenttime;
	}
	public void setPaymenttime(String paymenttime) {
		this.paymenttime = paymenttime;
	}

	public String getSerial() {
		return serial;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}

	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getCardno() {
		return cardno;
	}
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getMd5() {
		return md5;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	@Override
	public String toString() {
		return "YinLianPos [shopid=" + shopid + ", posno=" + posno + ", paymenttime=" + paymenttime + ", serial="
				+ serial + ", amount=" + amount + ", cardno=" + cardno + ", md5=" + md5 + "]";
	}
}
