/*
 * Serializable data for one scanned receipt. It holds ids for the receipt, room, desk and order,
 * plus a price, a flag, two times, a card number and coupon data. Strings start empty and times
 * start at the epoch, so getters return non-null values until a caller sets null. No toString is
 * defined.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 扫描小票后返回数据
 * 
 * 
 */
public class Billpay implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id = "";// 小票ID
	private String roomid = "";// 包房编号
	private String deskno = "";// 台桌号
	private String orderid = "";// 订单ID
	/**
	 * The price is kept as text, and its note allows it to be blank. Any caller that does
	 * arithmetic must parse it and handle a blank value.
	 */
	private String originalprice = "";// 消费金额,可为空
	private String flag = "N";// 标志位
	/**
	 * Both times default to new Date(0L), the epoch. The getters return the stored mutable Date
	 * itself, so changes to it affect this record.
	 */
	private Date applytime = new Date(0L);// 提交时间
	private Date ctimestamp = new Date(0L);// 结算时间
	private String scardno = "";// 会员卡号
	private String couponinfo = "";// 红包券领取数据

	public String getScardno() {
		return scardno;
	}

	public String getCouponinfo() {
		return couponinfo;
	}

	public void setCouponinfo(String couponinfo) {
		this.couponinfo = couponinfo;
	}

	public void setScardno(String scardno) {
		this.scardno = scardno;
	}

	public String getId() {
		return id;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getOriginalprice() {
		return originalprice;
	}

	public void setOriginalprice(String originalprice) {
		this.originalprice = originalprice;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRoomid() {
		return roomid;
	}

	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}

	public String getDeskno() {
		return deskno;
	}

	public void setDeskno(String deskno) {
		this.deskno = deskno;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public Date getApplytime() {
		return applytime;
	}

	public void setApplytime(Date applytime) {
		this.applytime = applytime;
	}

	public Date getCtimestamp() {
		return ctimestamp;
	}

	public void setCtimestamp(Date ctimestamp) {
		this.ctimestamp = ctimestamp;
	}
}
