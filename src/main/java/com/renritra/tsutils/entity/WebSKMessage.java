package com.renritra.tsutils.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

/**
 * WebSocket推送消息(function gtsf01-gtsf11)，结账信息存入数据库(CheckOutServiceImpl)
 */
public class WebSKMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	@DatabaseField
	private String function;// 方法
	@DatabaseField(id = true)
	private String serial;// 序列
	@DatabaseField
	private String state;// 状态
	@DatabaseField
	private String name;// 人员姓名
	@DatabaseField
	private String room;// 房间名称
	@DatabaseField
	private String money;// 消费金额
	@DatabaseField
	private String consume;// 消费类型
	@DatabaseField
	private String checkdate;// 结账时间
	@DatabaseField
	private String orderid;// 订单号
	@DatabaseField
	private String currenttime;// 当前时间
	@DatabaseField
	private String serviceID;// 发票serviceid
	@DatabaseField
	private String title;// 发票title
	@DatabaseField
	private String id;// 发票id
	@DatabaseField
	private String usermark;// 发票usermark
	@DatabaseField
	private String time;// 发票time
	@DatabaseField
	private String count;// 发票count
	private String uuid;// 消息uuid
	private String load;// 下载地址，多个以逗号分隔
	private String md5;
	private String mver;// 版本
	private int type;// 下载类型 0 APK 2 账单程序
	private String url;// 图片地址
	private String billId;// 账单号
	private String billimagesaddress;// 账单图片地址
	private String payway;// 支付方式
	private String price;// 金额
	private String content;// 内容
	private String invoicedate;// 开票时间
	private List<Invoice> invoices;// 发票行
	private List<TradesDetail> trades;// 交易明细

	public String getFunction() {
		return function;
	}
	public void setFunction(String function) {
		this.function = function;
	}

	public String getSerial() {
		return serial;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getRoom() {
		return room;
	}
	public void setRoom(String room) {
		this.room = room;
	}

	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}

	public String getConsume() {
		return consume;
	}
	public void setConsume(String consume) {
		this.consume = consume;
	}

	public String getCheckdate() {
		return checkdate;
	}
	public void setCheckdate(String checkdate) {
		this.checkdate = checkdate;
	}

	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getCurrenttime() {
		return currenttime;
	}
	public void setCurrenttime(String currenttime) {
		this.currenttime = currenttime;
	}

	public String getServiceID() {
		return serviceID;
	}
	public void setServiceID(String serviceID) {
		this.serviceID = serviceID;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

	public String getUsermark() {
		return usermark;
	}
	public void setUsermark(String usermark) {
		this.usermark = usermark;
	}

	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}

	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}

	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getLoad() {
		return load;
	}
	public void setLoad(String load) {
		this.load = load;
	}

	public String getMd5() {
		return md5;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getMver() {
		return mver;
	}
	public void setMver(String mver) {
		this.mver = mver;
	}

	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	public String getBillId() {
		return billId;
	}
	public void setBillId(String billId) {
		this.billId = billId;
	}

	public String getBillimagesaddress() {
		return billimagesaddress;
	}
	public void setBillimagesaddress(String billimagesaddress) {
		this.billimagesaddress = billimagesaddress;
	}

	public String getPayway() {
		return payway;
	}
	public void setPayway(String payway) {
		this.payway = payway;
	}

	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

	public String getInvoicedate() {
		return invoicedate;
	}
	public void setInvoicedate(String invoicedate) {
		this.invoicedate = invoicedate;
	}

	public List<Invoice> getInvoices() {
		return invoices;
	}
	public void setInvoices(List<Invoice> invoices) {
		this.invoices = invoices;
	}

	public List<TradesDetail> getTrades() {
		return trades;
	}
	public void setTrades(List<TradesDetail> trades) {
		this.trades = trades;
	}
}
