/*
 * Holds one room's bill and invoice data as a serializable record whose @DatabaseField fields
 * ORMLite can store, with serial as the id column. A record is built from an incoming WebSKMessage
 * (identity and invoice fields) or from a QuicklyBillDetail (bill amounts, payment and coupons,
 * with state "1"). setInvoice and setRoomInfo copy the same data onto an existing record.
 * getWebSKMessage turns a record back into an outgoing message. couponinfos and isBillOk carry no
 * @DatabaseField, so ORMLite does not store them.
 */
package com.renritra.modle;

import com.renritra.tsutils.entity.Couponinfo;
import com.renritra.tsutils.entity.Invoice;
import com.renritra.tsutils.entity.QuicklyBillDetail;
import com.renritra.tsutils.entity.WebSKMessage;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 房间信息
 *
 */
public class RoomInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	@DatabaseField
	private String function = "";//方法
	/**
	 * serial is the id column, so records with the same serial share one row. The
	 * QuicklyBillDetail paths replace an empty serial with the current time in milliseconds, so
	 * two bills built in the same millisecond get the same id.
	 */
	@DatabaseField(id=true)
	private String serial = "";//序列
	@DatabaseField
	private String state = "";//状态
	@DatabaseField
	private String name = "";//人员姓名
	@DatabaseField
	private String room = "";//房间名称
	@DatabaseField
	private String money = "";//消费金额
	@DatabaseField
	private String coupon_money = "";//优惠金额
	@DatabaseField
	private String pay_money = "";//应付金额
	@DatabaseField
	private String pay_way = "";//支付方式
	/**
	 * Stored flag meant to mirror whether couponinfos is non-empty. The constructor and
	 * setRoomInfo set it, but setCouponinfos leaves it unchanged, so call setHascoupon after
	 * replacing the list.
	 */
	@DatabaseField
	private boolean hascoupon = false;
	/**
	 * The coupon list itself is not a database column; after a load only hascoupon survives, and
	 * this list starts empty.
	 */
	private List<Couponinfo> couponinfos = new ArrayList<Couponinfo>();
	@DatabaseField
	private String consume = "";//消费类型
	@DatabaseField
	private String checkdate = "";//结账时间
	@DatabaseField
	private String orderid = "";//订单号
	@DatabaseField
	private String currenttime = "";//当前时间
	
	@DatabaseField
	private String serviceID = "";//对应发票中的serviceid
	@DatabaseField
	private String title = "";//对应发票中的title
	@DatabaseField
	private String id = "";//对应发票中的id
	@DatabaseField
	private String usermark = "";//对应发票中的usermark
	@DatabaseField
	private String time = "";//对应发票中的time
	@DatabaseField
	private String count = "";//对应发票中的count
	
	/**
	 * Not stored, so every new object and every loaded row starts at "0".
	 */
	private String isBillOk = "0";//判断是否账单显示OK
	
	/**
	 * Stored and defaulting to "0"; the class reads it through getIsPrint only.
	 */
	@DatabaseField
	private String isPrint = "0";//是否打印
	
	@DatabaseField
	private String billPicAddr="";
	
	
	/**
	 * 将WebSKMessage对象转成RoomInfo对象
	 * @param message message对象
	 * @return RoomInfo对象
	 */
	public static RoomInfo getRoomInfo(WebSKMessage message){
		// Same as calling the WebSKMessage constructor; pay fields, coupons and hascoupon keep
		// their defaults.
		RoomInfo room = new RoomInfo(message);
		return room;
	}
	
	public List<Couponinfo> getCouponinfos() {
		return couponinfos;
	}

	public void setCouponinfos(List<Couponinfo> couponinfos) {
		this.couponinfos = couponinfos;
	}

	/**
	 * ORMLite needs a no-argument constructor to build loaded rows; fields start at their "" and
	 * "0" defaults.
	 */
	public RoomInfo(){};
	
	/**
	 * RoomInfo构造方法
	 * @param message WebSKMessage对象
	 */
	public RoomInfo(WebSKMessage message){	
		this.function = message.getFunction();
		this.serial = message.getSerial();
		this.state = message.getState();
		this.name = message.getName();
		this.room = message.getRoom();
		this.money = message.getMoney();
		this.consume = message.getConsume();
		this.checkdate = message.getCheckdate();
		this.orderid = message.getOrderid();
		this.currenttime = message.getCurrenttime();
		
		// The invoice fields are copied in the same step, so a message that carries no invoice
		// data still overwrites them with whatever its getters return.
		this.serviceID = message.getServiceID();
		this.title = message.getTitle();
		this.id = message.getId();
		this.usermark = message.getUsermark();
		this.time = message.getTime();
		this.count = message.getCount();
	}
	
	/**
	 * RoomInfo构造方法
	 * @param cate QuicklyBillDetail
	 */
	public RoomInfo(QuicklyBillDetail cate){
		this.function = cate.getFunction();
		// cate.getSerial() must not be null, or equals throws a NullPointerException. An empty
		// serial becomes the current epoch milliseconds as a decimal string.
		if(cate.getSerial().equals("")){
			this.serial = System.currentTimeMillis()+"";
		}else{
			this.serial = cate.getSerial();
		}
		this.state = "1"; //账单信息是否获得了OK（0：未发送成功，1：已发送成功，未收到OK）
		this.name = cate.getVisitorname();
		this.room = cate.getRoomname();
		this.money = cate.getBillmoney();
		this.checkdate = cate.getPaytime();
		this.orderid = cate.getBillId();
		// currenttime is the local clock at construction, not a time taken from the bill.
		this.currenttime = System.currentTimeMillis()+"";
		
		this.coupon_money = cate.getDiscountamount();
		this.pay_money = cate.getPaymoney();
		this.pay_way = cate.getPaymethod();
		this.couponinfos = cate.getCouponinfos();
		// Reading size() requires cate to return a non-null list; the list is kept by reference,
		// not copied.
		if(couponinfos.size()==0){
			hascoupon = false;
		}else{
			hascoupon = true;
		}
	}
	
	/**
	 * Writes into the room argument, not into this object. Only the invoice fields and currenttime
	 * change; bill, payment and state fields are untouched.
	 */
	public void setInvoice(RoomInfo room,WebSKMessage message){
		room.setServiceID(message.getServiceID());
		room.setTitle(message.getTitle());
		room.setId(message.getId());
		room.setUsermark(message.getUsermark());
		room.setTime(message.getTime());
		room.setCount(message.getCount());
		room.setCurrenttime(message.getCurrenttime());
	}
	
	/**
	 * Mirrors the QuicklyBillDetail constructor onto an existing room, except that state and
	 * orderid keep their old values and currenttime becomes the local clock.
	 */
	public void setRoomInfo(RoomInfo room,QuicklyBillDetail cate){
		room.setFunction(cate.getFunction());
		if(cate.getSerial().equals("")){
			room.setSerial(System.currentTimeMillis()+"");
		}else{
			room.setSerial(cate.getSerial());
		}
		room.setName(cate.getVisitorname());
		room.setRoom(cate.getRoomname());
		room.setMoney(cate.getBillmoney());
		room.setCheckdate(cate.getPaytime());
		room.setCurrenttime(System.currentTimeMillis()+"");
		
		room.setCoupon_money(cate.getDiscountamount());
		room.setPay_money(cate.getPaymoney());
		room.setPay_way(cate.getPaymethod());
		room.setCouponinfos(cate.getCouponinfos());

		// Tests cate's list; it is the same reference just stored in room, so the result matches
		// room's list.
		if(cate.getCouponinfos().size()==0){
			room.hascoupon = false;
		}else{
			room.hascoupon = true;
		}

	}
	
	public boolean isHascoupon() {
		return hascoupon;
	}

	public void setHascoupon(boolean hascoupon) {
		this.hascoupon = hascoupon;
	}
	
	/**
	 * 将RoomInfo对象转成WebSKMessage对象
	 * @param room RoomInfo对象
	 * @return WebSKMessage对象
	 */
	public static WebSKMessage getWebSKMessage(RoomInfo room){
		WebSKMessage webmessage = new WebSKMessage();
		
		// function is always "gtsf03", whatever the room holds. Only the invoice fields and
		// orderid are sent; name, money and state are not.
		webmessage.setFunction("gtsf03");
		webmessage.setServiceID(room.getServiceID());
		webmessage.setTitle(room.getTitle());
		webmessage.setId(room.getId());
		webmessage.setUsermark(room.getUsermark());
		webmessage.setOrderid(room.getOrderid());
		webmessage.setTime(room.getTime());
		webmessage.setCount(room.getCount());
		return webmessage;
	}
	
	
	/**
	 * 将NInvoices对象转成Invoice对象
	 * @param list 发票集合
	 * @return Invoice对象集合
	 */
	public static List<Invoice> getInvoiceList(List<NInvoices> list){
		
		// Builds one Invoice per NInvoices through NInvoices.getInvoices, in input order; an empty
		// list gives an empty result.
		List<Invoice> iList = new ArrayList<Invoice>();
		for(NInvoices inv:list){
			Invoice in = NInvoices.getInvoices(inv);
			
			iList.add(in);
		}
		return iList;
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
	
	public String getCoupon_money() {
		return coupon_money;
	}

	public void setCoupon_money(String coupon_money) {
		this.coupon_money = coupon_money;
	}

	public String getPay_money() {
		return pay_money;
	}

	public void setPay_money(String pay_money) {
		this.pay_money = pay_money;
	}

	public String getPay_way() {
		return pay_way;
	}

	public void setPay_way(String pay_way) {
		this.pay_way = pay_way;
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

	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getIsBillOk() {
		return isBillOk;
	}

	public void setIsBillOk(String isBillOk) {
		this.isBillOk = isBillOk;
	}

	public String getIsPrint() {
		return isPrint;
	}

	public String getBillPicAddr() {
		return billPicAddr;
	}

	public void setBillPicAddr(String billPicAddr) {
		this.billPicAddr = billPicAddr;
	}
	
    
	
	

}
