package com.renritra.tsutils.entity;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.util.List;

/**
 * 发票记录，ORMLite(InvoiceDBService)和xUtils(GTSDB)共用的表 invoiceinfo
 */
@DatabaseTable(tableName = "invoiceinfo")
@Table(name = "invoiceinfo")
public class NewInvoiceInfo {
	@Id(column = "id")
	@DatabaseField(id = true)
	private String id;// 发票id
	@Column(column = "orderid")
	@DatabaseField
	private String orderid;// 订单号
	@Column(column = "type")
	@DatabaseField
	private String type;// 0待开 1已开 2忽略/丢弃
	@Column(column = "name")
	@DatabaseField
	private String name;// 操作员
	@Column(column = "price")
	@DatabaseField
	private String price;// 发票金额
	@Column(column = "time")
	@DatabaseField
	private String time;
	@Column(column = "title")
	@DatabaseField
	private String title;// 抬头
	@Column(column = "count")
	@DatabaseField
	private String count;
	@Column(column = "content")
	@DatabaseField
	private String content;
	@Column(column = "serviceid")
	@DatabaseField
	private String serviceid;
	// 发票行，存库时以JSON保存在invoice列
	private List<Invoice> invoices;
	@Column(column = "invoice")
	@DatabaseField
	private String invoice;

	public void setId(String id) {
		this.id = id;
	}
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
	}
	public List<Invoice> getInvoices() {
		return invoices;
	}
	public void setInvoices(List<Invoice> invoices) {
		this.invoices = invoices;
	}
	public void setInvoice(List<Invoice> invoice) {
		this.invoice = JSON.toJSONString(invoice);
	}
}
