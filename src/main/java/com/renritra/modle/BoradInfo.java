/*
 * Holds one bill's data in a serializable object that ORMLite maps to a table keyed by
 * billfilename. Each constructor fills a different subset of fields: totals and goods from a
 * GBillResult, desk, money and coupons from a QuicklyBillDetail, service fields from a
 * WebSKMessage, and payment-result fields from a Body or from explicit arguments. Fields a
 * constructor does not set keep their initial empty-string, zero or false values. getWebSKMessage
 * turns the service fields back into an outgoing message, while setboradInfo and setBillInfo
 * refresh an existing object from a newer message. Coupon state is kept twice: as the boolean
 * hascoupon and as the "0"/"1" string iscoupon.
 */
package com.renritra.modle;

import com.renritra.tsutils.entity.Couponinfo;
import com.renritra.tsutils.entity.GBillResult;
import com.renritra.tsutils.entity.GoodsDetail;
import com.renritra.tsutils.entity.QuicklyBillDetail;
import com.renritra.tsutils.entity.WebSKMessage;
import com.renritra.tsutils.socket.entity.Body;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BoradInfo implements Serializable {
	/**
	 * The fixed value keeps serialized instances readable as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 數據庫更新字段
	 */
	private String function = "";
	/**
	 * 服务器自动生成的 ID
	 */
	@DatabaseField(id = true)
	private String billfilename = "";
	/**
	 * 订单号
	 */
	@DatabaseField
	private String orderid = "";
	/**
	 * 桌台号
	 */
	@DatabaseField
	private String deskno = "";
	/**
	 * 打印时间
	 */
	@DatabaseField
	private String printtime = "";
	/**
	 * 结账时间
	 */
	@DatabaseField
	private String paytime = "";
	/**
	 * 是否使用优惠券
	 */
	@DatabaseField
	private String iscoupon = "";
	/**
	 * 账单类型 0普通订单(正向交易)
	 */
	@DatabaseField
	private String billtype = "";
	/**
	 * 付款方式 3微信支付
	 */
	@DatabaseField
	private String paymethod = "";
	/**
	 * 分站机商户根据PC系统pos商户标识与小二流水号生成
	 */
	@DatabaseField
	private String paysn = "";
	/**
	 * 商米返回渠道类型 001现金 002支付宝 003微信
	 */
	@DatabaseField
	private String channeltype = "";
	/**
	 * 商米返回付款渠道名称
	 */
	@DatabaseField
	private String channeltypename = "";
	/**
	 * 单位id 微信收款手机号码
	 */
	@DatabaseField
	private String channelid = "";
	/**
	 * 扩大100倍
	 */
	@DatabaseField
	private Integer amount = 0;
	/**
	 * 支付时间 2013/03/06 12:34:25
	 */
	@DatabaseField
	private String finaldate = "";
	/**
	 * 交易结果代码 0000支付成功 0100交易等待 0200交易失败
	 */
	@DatabaseField
	private String resultcode = "";
	/**
	 * 商米返回信息
	 */
	@DatabaseField
	private String resultinfo = "";
	
	
	/**
	 * 菜品明细
	 */
	private List<GoodsDetail> goodsdetails = new ArrayList<GoodsDetail>();
	
	
	/**
	 * 桌台类型
	 */
	@DatabaseField
	private String desktype  = "";
		
	/**
	 * 总金额
	 */
	@DatabaseField
	private String billmoney  = "";
	
	/**
	 * 实收总额
	 */
	@DatabaseField
	private String paymoney   = "";
	
	
	/**
	 * 优惠劵总额
	 */
	@DatabaseField
	private String couponmoney   = "";
	
	/**
	 * 是否存在优惠
	 */
	@DatabaseField
	private boolean hascoupon = false;
	
	/**
	 * 优惠券信息
	 */
	private List<Couponinfo> couponinfos = new ArrayList<Couponinfo>();

	
	
	
	
	/*
	 * 
	 * 切换人人秀的数据
	 */
	
	
	@DatabaseField
	private String zipid = "";
	
	/**
	 * channel, info, url and mkturl, like zipid above and billPicAddr below, are reached only
	 * through their setters; no constructor fills them.
	 */
	@DatabaseField
	private String channel = "";
	@DatabaseField
	private String info = "";
	@DatabaseField
	private String url = "";
	@DatabaseField
	private String mkturl = "";
	/**
	 * serviceID through count are the fields that the WebSKMessage constructor fills and that
	 * getWebSKMessage sends back out.
	 */
	@DatabaseField
	private String serviceID = "";
	@DatabaseField
	private String title = "";
	/**
	 * id is a plain column with no link to the ORMLite key, which is billfilename.
	 */
	@DatabaseField
	private String id = "";
	@DatabaseField
	private String usermark = "";
	@DatabaseField
	private String time = "";
	@DatabaseField
	private String count = "";
	/**
	 * Only the WebSKMessage constructor gives isPrint a value ("0"); otherwise only setIsPrint
	 * changes it.
	 */
	@DatabaseField
	private String isPrint = "";


	@DatabaseField
	private String billPicAddr = "";
	
	/*
	 * 
	 * 构造函数
	 */
	public BoradInfo(String orderid, String deskno, String paytime, String iscoupon,
					String billtype, String paymethod,
					String desktype, String billmoney, String paymoney,List<Couponinfo> couponinfos) {	
		// couponinfos must not be null, because the size() check below would throw
		// NullPointerException. Only hascoupon is derived from the list; iscoupon is stored
		// exactly as passed.
		super();
		this.orderid = orderid;
		this.deskno = deskno;
		this.paytime = paytime;
		this.iscoupon = iscoupon;
		this.billtype = billtype;
		this.paymethod = paymethod;
		this.desktype = desktype;
		this.billmoney = billmoney;
		this.paymoney = paymoney;
		this.couponinfos = couponinfos;
		// An empty list gives false; one or more entries give true.
		if(couponinfos.size() == 0){
			hascoupon = false;
		}else{
			hascoupon = true;
		}
	}

	/**
	 * Static shorthand for the GBillResult constructor.
	 */
	public static  BoradInfo getBoradInfo(GBillResult messageEntity) {
		BoradInfo boradInfo = new BoradInfo(messageEntity);
		return boradInfo;
	}
	
	/**
	 * ORMLite needs this no-argument constructor to create instances when it reads rows; every
	 * field keeps its initial value.
	 */
	public BoradInfo()
	{
	}
	
	
	/**
	 * Fixes paymethod at "3" and sets iscoupon "0" and hascoupon false even when getCouponamount
	 * is non-zero, and couponinfos stays an empty list; billfilename comes from the message.
	 */
	public BoradInfo(GBillResult message)
	{
		this.billfilename =  message.getBillfilename();
		this.orderid =   message.getBillno();
		this.deskno =  message.getDeskno();
		this.paymethod = "3";
		// Concatenating with "" turns the returned value into text, so a total of 1250 becomes
		// "1250"; a null reference would become "null".
		this.billmoney =  "" + message.getTotalfee();
		this.paymoney = "" + message.getReceivableamount();
		this.couponmoney = "" + message.getCouponamount();
		this.iscoupon = "0";
		this.hascoupon = false;
		// The list is stored as returned; if the message returns null, that null replaces the
		// initial empty list.
		this.goodsdetails =  message.getGoodsdetails();
		this.billtype = "0";
		// The sale time goes into printtime, and paytime stays empty for this source.
		this.printtime = message.getSaletime();
	}
	/**
	 * Copies orderid and desktype, which setBillInfo does not; billfilename is not set and keeps
	 * its initial empty value.
	 */
	public BoradInfo(QuicklyBillDetail message)
	{
		this.orderid =  message.getBillId();
		this.deskno =  message.getDeskno();
		this.desktype =  message.getDesktype();
		this.paytime	=  message.getPaytime();
		this.paymethod = message.getPaymethod();
		this.billmoney =  message.getBillmoney();
		this.paymoney = message.getPaymoney();
		this.couponinfos = message.getCouponinfos();
		this.couponmoney = message.getDiscountamount();
		
		// getCouponinfos is called again here, so it must return a non-null list; with one or more
		// coupons, iscoupon becomes "1" and hascoupon becomes true.
		if(message.getCouponinfos().size() == 0){
			this.iscoupon = "0";
			hascoupon = false;
		}else{
			hascoupon = true;
			this.iscoupon = "1";
		}
		this.billtype = "0";
		
	}
	/**
	 * Fills only orderid and the service fields, and fixes paymethod "3", iscoupon "0" and isPrint
	 * "0"; the money fields stay empty and hascoupon stays false.
	 */
	public BoradInfo(WebSKMessage message)
	{
		this.orderid =   message.getOrderid();
		this.serviceID =  message.getServiceID();
		this.title =  message.getTitle();
		this.id =  message.getId();
		this.usermark =  message.getUsermark();
		this.time =  message.getTime();
		this.count =  message.getCount();
		this.paymethod = "3";
		this.iscoupon = "0";
		this.isPrint = "0";
	}
	
	/**
	 * Builds the outgoing message with function code "gtsf03" and the seven fields the
	 * WebSKMessage constructor reads; paymethod, iscoupon and isPrint are not carried.
	 */
	public static WebSKMessage getWebSKMessage(BoradInfo entity){
		WebSKMessage message = new WebSKMessage();
		message.setFunction("gtsf03");
		message.setServiceID(entity.getServiceID());
		message.setTitle(entity.getTitle());
		message.setId(entity.getId());
		message.setUsermark(entity.getUsermark());
		message.setOrderid(entity.getOrderid());
		message.setTime(entity.getTime());
		message.setCount(entity.getCount());
		return message;
	}
	
	/**
	 * Writes into the boradInfo argument rather than into this object, so it can be called on any
	 * instance; orderid is not refreshed.
	 */
	public void setboradInfo(BoradInfo boradInfo,WebSKMessage message){
		boradInfo.setServiceID(message.getServiceID());
		boradInfo.setTitle(message.getTitle());
		boradInfo.setId(message.getId());
		boradInfo.setUsermark(message.getUsermark());
		boradInfo.setTime(message.getTime());
		boradInfo.setCount(message.getCount());
	}
	
	/**
	 * Also writes only to the argument. It refreshes desk, pay time, payment method, money and
	 * coupons, but leaves orderid, desktype and billtype as they were.
	 */
	public void setBillInfo(BoradInfo boradInfo, QuicklyBillDetail message) {
		boradInfo.deskno =  message.getDeskno();
		boradInfo.paytime	=  message.getPaytime();
		// Uses the same coupon rule as the constructor. A null coupon list throws here, after
		// deskno and paytime are already written but before any money field is updated.
		if(message.getCouponinfos().size() == 0){
			boradInfo.hascoupon = false;
			boradInfo.iscoupon = "0";
		}else{
			boradInfo.hascoupon = true;
			boradInfo.iscoupon = "1";
		}
		boradInfo.paymethod = message.getPaymethod();
		boradInfo.billmoney =  message.getBillmoney();
		boradInfo.paymoney = message.getPaymoney();
		boradInfo.couponinfos = message.getCouponinfos();
		boradInfo.couponmoney = message.getDiscountamount();
		
	}
	
	/**
	 * Sets only billfilename and the payment-result fields, so the object carries no order, desk
	 * or money strings.
	 */
	public BoradInfo(Body body) {
		super();
		this.paysn = body.getPaysn();
		this.billfilename = body.getBillfilename();
		this.channeltype = body.getChanneltype();
		this.channeltypename = body.getChanneltypename();
		this.channelid = body.getChannelid();
		// amount is scaled by 100, so 12.34 is stored as 1234; if getAmount returns a null
		// reference, null is stored.
		this.amount = body.getAmount();
		this.finaldate = body.getFinaldate();
		this.resultcode = body.getResultcode();
		this.resultinfo = body.getResultinfo();
	}
	/**
	 * Sets the same fields as the Body constructor, taking them as arguments; amount may be null
	 * because it is an Integer.
	 */
	public BoradInfo(String billfilename, String paysn, String channeltype,
			String channeltypename, String channelid, Integer amount,
			String finaldate, String resultcode, String resultinfo) {
		super();
		this.billfilename = billfilename;
		this.paysn = paysn;
		this.channeltype = channeltype;
		this.channeltypename = channeltypename;
		this.channelid = channelid;
		this.amount = amount;
		this.finaldate = finaldate;
		this.resultcode = resultcode;
		this.resultinfo = resultinfo;
	}

	public String getPaysn() {
		return paysn;
	}

	public void setPaysn(String paysn) {
		this.paysn = paysn;
	}

	public String getChanneltype() {
		return channeltype;
	}

	public void setChanneltype(String channeltype) {
		this.channeltype = channeltype;
	}

	public String getChanneltypename() {
		return channeltypename;
	}

	public void setChanneltypename(String channeltypename) {
		this.channeltypename = channeltypename;
	}

	public String getChannelid() {
		return channelid;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	/**
	 * Returns the stored Integer; unboxing a null into an int throws NullPointerException.
	 */
	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public String getFinaldate() {
		return finaldate;
	}

	public void setFinaldate(String finaldate) {
		this.finaldate = finaldate;
	}

	public String getResultcode() {
		return resultcode;
	}

	public void setResultcode(String resultcode) {
		this.resultcode = resultcode;
	}

	public String getResultinfo() {
		return resultinfo;
	}

	public void setResultinfo(String resultinfo) {
		this.resultinfo= resultinfo;
	}

	public String getIsPrint() {
		return isPrint;
	}

	public void setIsPrint(String isPrint) {
		this.isPrint = isPrint;
	}

	public String getCouponmoney() {
		return couponmoney;
	}

	public void setCouponmoney(String couponmoney) {
		this.couponmoney = couponmoney;
	}
	
	/**
	 * function has no column, so a value set here survives Java serialization but not a round trip
	 * through the database.
	 */
	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getDeskno() {
		return deskno;
	}

	public void setDeskno(String deskno) {
		this.deskno = deskno;
	}


	public String getPaytime() {
		return paytime;
	}
	
	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}

	public String getIscoupon() {
		return iscoupon;
	}
	
	/**
	 * Does not update hascoupon; keep both in step with the coupon list.
	 */
	public void setIscoupon(String iscoupon) {
		this.iscoupon = iscoupon;
	}

	public String getBilltype() {
		return billtype;
	}

	public void setBilltype(String billtype) {
		this.billtype = billtype;
	}

	public String getPaymethod() {
		return paymethod;
	}

	public void setPaymethod(String paymethod) {
		this.paymethod = paymethod;
	}

	public String getDesktype() {
		return desktype;
	}
	public void setDesktype(String desktype) {
		this.desktype = desktype;
	}

	public String getBillmoney() {
		return billmoney;
	}

	public void setBillmoney(String billmoney) {
		this.billmoney = billmoney;
	}

	public String getPaymoney() {
		return paymoney;
	}

	public void setPaymoney(String paymoney) {
		this.paymoney = paymoney;
	}



	public String getZipid() {
		return zipid;
	}

	public void setZipid(String zipid) {
		this.zipid = zipid;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMkturl() {
		return mkturl;
	}

	public void setMkturl(String mkturl) {
		this.mkturl = mkturl;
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

	public String getBillPicAddr() {
		return billPicAddr;
	}

	public void setBillPicAddr(String billPicAddr) {
		this.billPicAddr = billPicAddr;
	}

	public List<Couponinfo> getCouponinfos() {
		return couponinfos;
	}

	/**
	 * Replacing the list leaves hascoupon and iscoupon unchanged.
	 */
	public void setCouponinfos(List<Couponinfo> couponinfos) {
		this.couponinfos = couponinfos;
	}

	public boolean isHascoupon() {
		return hascoupon;
	}

	public void setHascoupon(boolean hascoupon) {
		this.hascoupon = hascoupon;
	}

	public List<GoodsDetail> getGoodsdetails() {
		return goodsdetails;
	}

	public void setGoodsdetails(List<GoodsDetail> goodsdetails) {
		this.goodsdetails = goodsdetails;
	}

	/**
	 * billfilename is the ORMLite key, so its value decides which row this object maps to.
	 */
	public String getBillfilename() {
		return billfilename;
	}

	public void setBillfilename(String billfilename) {
		this.billfilename = billfilename;
	}

	/**
	 * printtime is set only from GBillResult's sale time or through this setter.
	 */
	public String getPrinttime() {
		return printtime;
	}

	public void setPrinttime(String printtime) {
		this.printtime = printtime;
	}

	
}
