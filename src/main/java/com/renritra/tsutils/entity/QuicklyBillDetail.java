/*
 * Holds one locally stored catering bill as mutable string fields plus a coupon list, extending
 * JsonEntity and implementing Serializable. Every string field starts as an empty string rather
 * than null, except state, which starts as "0", so a fresh instance yields "" from its getters.
 * Three pairs of accessors alias one field under two names: billmoney and totalfee, paymoney and
 * paymentfee, paytime and paymenttime. Reading or writing either name therefore touches the same
 * value. toString renders a bracketed diagnostic line labelled CateringQuickly.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 餐饮本地存储：账单表
 * 
 *
 */
public class QuicklyBillDetail extends JsonEntity implements Serializable {
	/**
	 * Fixed at 1L so serialized instances stay readable while the field layout stays compatible;
	 * changing it makes Java reject previously serialized bills.
	 */
	private static final long serialVersionUID = 1L;
    /**功能 update delete*/
    private String function = "";
    /**账单id*/
    private String billId = "";
    /**桌台号*/
    private String deskno = "";
    /**桌台信息*/
    private String desktype = "";
    /**账单总金额*/
    private String totalfee = "";
    /**支付金额*/
    private String paymentfee = "";
    /**优惠券列表*/
    private List<Couponinfo> couponinfos = new ArrayList<Couponinfo>();
    /**支付方式*/
    private String paymethod = "";
    /**支付时间*/
    private String paymenttime = "";
    /**支付产品的数量*/
    private String goodstotalnum = "";
	/**状态 默认0 1为已清理*/
	private String state = "0";
    /**发送状态 0未发送  1已发送*/
    private String serial= "";
    /**房间号*/
    private String roomname= "";
    /**客人姓名*/
    private String visitorname= "";
    /**优惠描述*/
    private String discountamount= "";
    /**账单图片*/
    private String billimagesaddress = "";

	public String getBillimagesaddress() {
		return billimagesaddress;
	}

	public void setBillimagesaddress(String billimagesaddress) {
		this.billimagesaddress = billimagesaddress;
	}
	
	public String getGoodstotalnum() {
		return goodstotalnum;
	}

	public void setGoodstotalnum(String goodstotalnum) {
		this.goodstotalnum = goodstotalnum;
	}
    
    
    @Override
    public String toString() {
    	// Lists every field except serial and billimagesaddress. couponinfos is rendered through
    	// its own toString, so it must be non-null here; a null stored through setCouponinfos
    	// makes this call throw NullPointerException.
    	return "CateringQuickly [function=" + function + ", billId=" + billId
    			+ ", deskno=" + deskno + ", desktype=" + desktype + ", totalfee=" + totalfee
    			+ ", paymentfee=" + paymentfee + ", couponinfos="
    			+ couponinfos.toString() + ", paymethod=" + paymethod + ", paymenttime=" + paymenttime
    			+ ", state=" + state + 
				 ", roomname=" + roomname + ", visitorname=" + visitorname + ", discountamount=" + discountamount + ", goodstotalnum=" + goodstotalnum + "]";
    }


    public String getTotalfee() {
        return totalfee;
    }

    public void setTotalfee(String totalfee) {
        this.totalfee = totalfee;
    }

    public String getPaymentfee() {
        return paymentfee;
    }

    public void setPaymentfee(String paymentfee) {
        this.paymentfee = paymentfee;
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

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public String getVisitorname() {
        return visitorname;
    }

    public void setVisitorname(String visitorname) {
        this.visitorname = visitorname;
    }

    public String getDiscountamount() {
        return discountamount;
    }

    public void setDiscountamount(String discountamount) {
        this.discountamount = discountamount;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }


    public String getDeskno() {
        return deskno;
    }

    public void setDeskno(String deskno) {
        this.deskno = deskno;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }


    public String getDesktype() {
        return desktype;
    }

    public void setDesktype(String desktype) {
        this.desktype = desktype;
    }


    /** 与 getTotalfee 相同 */
    public String getBillmoney() {
        return totalfee;
    }

    /**
     * Writes the same totalfee field as setTotalfee, so a value set here is exactly what
     * getTotalfee returns afterwards.
     */
    public void setBillmoney(String totalfee) {
        this.totalfee = totalfee;
    }

    /** 与 getPaymentfee 相同 */
    public String getPaymoney() {
        return paymentfee;
    }

    /**
     * Writes paymentfee, the field shared with setPaymentfee and getPaymentfee.
     */
    public void setPaymoney(String paymentfee) {
        this.paymentfee = paymentfee;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    /** 与 getPaymenttime 相同 */
    public String getPaytime() {
        return paymenttime;
    }

    /**
     * Writes paymenttime, the field shared with setPaymenttime and getPaymenttime.
     */
    public void setPaytime(String paymenttime) {
        this.paymenttime = paymenttime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }



    /**
     * Returns the live list, so adding to or removing from it changes this bill's coupons
     * directly.
     */
    public List<Couponinfo> getCouponinfos() {
		return couponinfos;
	}

	/**
	 * Stores the caller's list reference as given without copying entries, so later changes to
	 * that list show through getCouponinfos.
	 */
	public void setCouponinfos(List<Couponinfo> couponinfos) {
		this.couponinfos = couponinfos;
	}

}
