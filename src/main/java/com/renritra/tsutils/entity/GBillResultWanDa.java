/*
 * Holds one bill result for printing: paid, original and pre-discount amounts, ticket, room and
 * desk numbers, open, close and collection times as text, headcount and item count, plus the
 * bill's line items. Every scalar field carries an ORMLite @DatabaseField annotation with id as
 * the primary key, so a DAO can store and reload the bill header. The item list has no annotation,
 * so ORMLite neither writes nor restores it. Strings start as empty text and numbers as 0.0, so a
 * bill read before anything is set prints blanks and zeros rather than null.
 */
package com.renritra.tsutils.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 账单返回数据
 */
public class GBillResultWanDa implements Serializable {

	private static final long		serialVersionUID	= 1L;

	// 主键
	@DatabaseField(id = true)
	private String						id					= "";
	// 消费金额（此字段为打印信息）
	@DatabaseField
	private double							payprice;
	// 原始金额
	@DatabaseField
	private double							originalprice;
	// 小票号
	@DatabaseField
	private String							billno				= "";
	// 房台号
	@DatabaseField
	private String							roomno				= "";
	// 房台类型
	@DatabaseField
	private String							name					= "";
	// 桌台号
	@DatabaseField
	private String							deskno				= "";
	// 开台时间
	@DatabaseField
	private String							request_start_time	= "";
	// 结账时间
	@DatabaseField
	private String							request_end_time	= "";
	// 用餐人数
	@DatabaseField
	private double						personnum;
	// 采集开单时间
	@DatabaseField
	private String			collecttime			= "";
	// 优惠前金额
	@DatabaseField
	private double				skudiscountprice;
	// 菜品数量
	@DatabaseField
	private double						totalnum;
	
	private List<GBillResultDetailWanDa>	list				= new ArrayList<GBillResultDetailWanDa>();

	/**
	 * The headcount is kept as a double like the amounts, so a value of 4 comes back as 4.0 and
	 * prints that way in toString.
	 */
	public double getPersonnum() {
		return personnum;
	}
	public void setPersonnum(double personnum) {
		this.personnum = personnum;
	}
	public double getPayprice() {
		return payprice;
	}
	public void setPayprice(double payprice) {
		this.payprice = payprice;
	}
	public double getOriginalprice() {
		return originalprice;
	}
	public void setOriginalprice(double originalprice) {
		this.originalprice = originalprice;
	}
	public double getSkudiscountprice() {
		return skudiscountprice;
	}
	public void setSkudiscountprice(double skudiscountprice) {
		this.skudiscountprice = skudiscountprice;
	}
	public double getTotalnum() {
		return totalnum;
	}
	public void setTotalnum(double totalnum) {
		this.totalnum = totalnum;
	}
	
	/**
	 * Builds a one-line dump of the fields; the list part comes from the list's own toString, so
	 * each item shows however its class renders itself.
	 */
	@Override
	public String toString() {
		return "GBillResult [id=" + id + ", payprice=" + payprice
				+ ", originalprice=" + originalprice + ", billno=" + billno
				+ ", roomno=" + roomno + ", name=" + name + ", deskno="
				+ deskno + ", request_start_time=" + request_start_time
				+ ", request_end_time=" + request_end_time + ", personnum="
				+ personnum + ", collecttime=" + collecttime + ", totalnum="
				+ totalnum + ", list=" + list + "]";
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBillno() {
		return billno;
	}
	public void setBillno(String billno) {
		this.billno = billno;
	}
	public String getRoomno() {
		return roomno;
	}
	public void setRoomno(String roomno) {
		this.roomno = roomno;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDeskno() {
		return deskno;
	}
	public void setDeskno(String deskno) {
		this.deskno = deskno;
	}
	public String getRequest_start_time() {
		return request_start_time;
	}
	public void setRequest_start_time(String request_start_time) {
		this.request_start_time = request_start_time;
	}
	public String getRequest_end_time() {
		return request_end_time;
	}
	public void setRequest_end_time(String request_end_time) {
		this.request_end_time = request_end_time;
	}
	public String getCollecttime() {
		return collecttime;
	}
	public void setCollecttime(String collecttime) {
		this.collecttime = collecttime;
	}
	public List<GBillResultDetailWanDa> getList() {
		return list;
	}
	/**
	 * Keeps the caller's list object itself, so later changes the caller makes to it show in this
	 * bill; passing null makes getList return null.
	 */
	public void setList(List<GBillResultDetailWanDa> gbillResultDetails) {
		this.list = gbillResultDetails;
	}
	
}
