/*
 * Collects one order's amounts, item count, payment method, payment time and coupons into a
 * serializable object. The fields can be filled from an Orderbaseinfo or from a QuicklyBillDetail,
 * and setters allow later changes. The coupon list is kept by reference, not copied.
 */
package com.renritra.modle;

import com.renritra.tsutils.entity.Couponinfo;
import com.renritra.tsutils.entity.Orderbaseinfo;
import com.renritra.tsutils.entity.QuicklyBillDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShoppingInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String orderid = "";//订单号
	private String discountamount = "";//优惠金额
	private String totalfee = "";//应付
	private String paymentfee = "";//实付
	private String goodstotalnum = "";//购买数量
	private String paymethod = "";//支付方式
	private String paymenttime = "";//付款时间
	/**
	 * Neither constructor nor any method sets this, so it stays "".
	 */
	private String couponinfo = "";
	private List<Couponinfo> couponinfos = new ArrayList<Couponinfo>();
	
	/**
	 * Copies order fields one to one. Any field the source returns as null replaces the ""
	 * default. The coupon list comes from getCouponinfo, which returns the list type.
	 */
	public ShoppingInfo(Orderbaseinfo orderInfo){
		this.orderid = orderInfo.getOrderid();
		this.discountamount = orderInfo.getDiscountamount();
		this.totalfee = orderInfo.getTotalfee();
		this.paymentfee = orderInfo.getPaymentfee();
		this.goodstotalnum = orderInfo.getGoodstotalnum();
		this.paymethod = orderInfo.getPaymethod();
		this.paymenttime = orderInfo.getPaymenttime();
		this.couponinfos = orderInfo.getCouponinfo();
	}
	
	/**
	 * orderid is taken from getBillId. The amount fields come from getTotalfee and getPaymentfee,
	 * not from the bill money and pay money used by RoomInfo.
	 */
	public ShoppingInfo(QuicklyBillDetail cateringQuickly){
		this.orderid = cateringQuickly.getBillId();
		this.discountamount = cateringQuickly.getDiscountamount();
		this.totalfee = cateringQuickly.getTotalfee();
		this.paymentfee = cateringQuickly.getPaymentfee();
		this.goodstotalnum = cateringQuickly.getGoodstotalnum();
		this.paymethod = cateringQuickly.getPaymethod();
		this.paymenttime = cateringQuickly.getPaymenttime();
		this.couponinfos = cateringQuickly.getCouponinfos();
	}
	
	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getDiscountamount() {
		return discountamount;
	}

	public void setDiscountamount(String discountamount) {
		this.discountamount = discountamount;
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

	public String getGoodstotalnum() {
		return goodstotalnum;
	}

	public void setGoodstotalnum(String goodstotalnum) {
		this.goodstotalnum = goodstotalnum;
	}

	public String getPaymethod() {
		return paymethod;
	}

	public void setPaymethod(String paymethod) {
		this.paymethod = paymethod;
	}

	public String getPaymenttime() {
		return paymenttime;
	}

	public void setPaymenttime(String paymenttime) {
		this.paymenttime = paymenttime;
	}

	public List<Couponinfo> getCouponinfos() {
		return couponinfos;
	}

	public void setCouponinfos(List<Couponinfo> couponinfos) {
		this.couponinfos = couponinfos;
	}
	
	
	

}
