/*
 * Holds one goods line of a print job, keyed in ORMLite by the Integer print serial ids, with
 * goods id, name, order number, BigDecimal unit price, quantity and total, and the ticket file
 * name. Callers build it either empty or through the five-argument constructor, then fill the rest
 * with setters.
 */
package com.renritra.tsutils.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 打印单商品详情数据
 */
public class GoodsDetail implements Serializable {

	// 打印流水号
	@DatabaseField(id = true)
	private Integer						ids;
	// 商品id
	@DatabaseField
	private String						id					= "";
	// 名称
	@DatabaseField
	private String						name				= "";
	// 单号
	@DatabaseField
	private String						itemserial			= "";
	// 单价
	@DatabaseField
	private BigDecimal				price;
	// 数量
	@DatabaseField
	private BigDecimal				totalnum;
	// 总价
	@DatabaseField
	private BigDecimal				totalprice;
	// 小票号
	@DatabaseField
	private String						billfilename;

	/**
	 * ORMLite builds the rows it reads through a no-argument constructor, and Java adds none here
	 * because another constructor is declared, so removing this stops loading.
	 */
	public GoodsDetail() {
		super();
	}
	/**
	 * 
	 * 获取商品实例
	 * @param name			商品名
	 * @param itemserial	单号
	 * @param price			单价
	 * @param totalnum		数量
	 * @param totalprice	总价
	 */
	public GoodsDetail(String name,String itemserial,BigDecimal price,BigDecimal totalnum,BigDecimal totalprice) {
		super();
		// Leaves ids, id and billfilename at their defaults (null, empty, null); ids is the
		// primary key column and stays null until set.
		this.name = name;
		this.itemserial = itemserial;
		this.price = price;
		this.totalnum = totalnum;
		this.totalprice = totalprice;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getItemserial() {
		return itemserial;
	}
	public void setItemserial(String itemserial) {
		this.itemserial = itemserial;
	}
	public BigDecimal getPrice() {
		return price;
	}
	public void setPrice(BigDecimal price) {
		this.price = price;
	}
	public BigDecimal getTotalnum() {
		return totalnum;
	}
	public void setTotalnum(BigDecimal totalnum) {
		this.totalnum = totalnum;
	}
	/**
	 * Returned as set; the constructor takes the total as an argument rather than computing price
	 * times quantity, so for price 3.50 and quantity 2 the caller passes 7.00.
	 */
	public BigDecimal getTotalprice() {
		return totalprice;
	}
	public void setTotalprice(BigDecimal totalprice) {
		this.totalprice = totalprice;
	}
	public String getBillfilename() {
		return billfilename;
	}
	public void setBillfilename(String billfilename) {
		this.billfilename = billfilename;
	}
}
