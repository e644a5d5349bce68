/*
 * Models one order header: guest count, trade status, buyer, amounts, item count, card and table
 * details, receipt image address, timestamps, payment method and time, room and visitor names and
 * discount. It also holds lists of Orderdetailinfo lines and Couponinfo coupons. Each field is
 * plain storage with one getter and one setter; no method computes or checks a value, so totals
 * such as payprice or goodstotalnum hold only what a caller set.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Orderbaseinfo implements Serializable {
    private static final long serialVersionUID = 1l;
    /**
     * A primitive int, so it defaults to 0 and can never be null, whereas the Opentablelist
     * counterpart is a String.
     */
    private int guestsnumber;
    /**
     * Has no initializer, so unlike the other strings it is null until setTradestatus runs.
     */
    private String tradestatus;
    private String userid = "";// 購物者ID
    private String orderid = "";
    /**
     * Money and counts are kept as text; for example, a payprice of "12.50" stays exactly as
     * received. Any arithmetic must parse it and handle the empty default.
     */
    private String payprice = "";// 支付金額
    private String goodstotalnum = "";// 商品總數量
    private String scardno = "";
    private String tablename = "";
    private String billimagesaddress = "";// 電子小票圖片地址
    private String flag = "N";
    /**
     * These Date fields default to the epoch instant rather than null.
     */
    private Date createtime = new Date(0l);// 創建時間
    private Date ctimestamp = new Date(0l);
    private Date printtime = new Date(0l);// 打印小票時間
    /**
     * Created empty. getOrderdetailinfo returns this same list, so items that callers add stay
     * with the order.
     */
    private List<Orderdetailinfo> orderdetailinfo = new ArrayList<>();
    private String deskno = "";
    private String desktype = "";
    private String totalfee = "";
    private String paymentfee = "";
    /**
     * Follows the same by-reference rule as orderdetailinfo. Passing null to setCouponinfo makes
     * toString print null for this field.
     */
    private List<Couponinfo> couponinfo = new ArrayList<Couponinfo>();// 優惠券
    private String paymethod = "";
    /**
     * Payment time is a String, unlike the Date fields above, so it has no epoch default and keeps
     * whatever format the caller supplied.
     */
    private String paymenttime = "";
    private String roomname = "";
    private String visitorname = "";
    private String discountamount = "";

    public Orderbaseinfo() {

    }

    /**
     * Prints every field. Detail items appear through Object.toString as a class name and hash
     * code, because Orderdetailinfo does not override it. tradestatus prints null while unset.
     */
    @Override
    public String toString() {
        return "Orderbaseinfo [userid=" + userid + ", orderid=" + orderid + ", payprice=" + payprice + ", goodstotalnum="
                + goodstotalnum + ", scardno=" + scardno + ", tablename=" + tablename + ", tradestatus=" + tradestatus
                + ", billimagesaddress=" + billimagesaddress + ", guestsnumber=" + guestsnumber + ", flag=" + flag + ", createtime="
                + createtime + ", ctimestamp=" + ctimestamp + ", printtime=" + printtime + ", orderdetailinfo=" + orderdetailinfo
                + ", deskno=" + deskno + ", desktype=" + desktype + ", totalfee=" + totalfee + ", paymentfee=" + paymentfee
                + ", couponinfo=" + couponinfo + ", paymethod=" + paymethod + ", paymenttime=" + paymenttime + ", roomname=" + roomname
                + ", visitorname=" + visitorname + ", discountamount=" + discountamount + "]";
    }

    public String getBillimagesaddress() {
        return billimagesaddress;
    }

    public void setBillimagesaddress(String billimagesaddress) {
        this.billimagesaddress = billimagesaddress;
    }

    /**
     * Returns null on a fresh instance, so null-check first, or put the constant on the left when
     * comparing.
     */
    public String getTradestatus() {
        return tradestatus;
    }

    public void setTradestatus(String tradestatus) {
        this.tradestatus = tradestatus;
    }

    public List<Couponinfo> getCouponinfo() {
        return couponinfo;
    }

    public void setCouponinfo(List<Couponinfo> couponinfo) {
        this.couponinfo = couponinfo;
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

    public String getDeskno() {
        return deskno;
    }

    public void setDeskno(String deskno) {
        this.deskno = deskno;
    }

    public String getDesktype() {
        return desktype;
    }

    public void setDesktype(String desktype) {
        this.desktype = desktype;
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

    public String getScardno() {
        return scardno;
    }

    public void setScardno(String scardno) {
        this.scardno = scardno;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPayprice() {
        return payprice;
    }

    public void setPayprice(String payprice) {
        this.payprice = payprice;
    }

    public String getGoodstotalnum() {
        return goodstotalnum;
    }

    public void setGoodstotalnum(String goodstotalnum) {
        this.goodstotalnum = goodstotalnum;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getCtimestamp() {
        return ctimestamp;
    }

    public void setCtimestamp(Date ctimestamp) {
        this.ctimestamp = ctimestamp;
    }

    public Date getPrinttime() {
        return printtime;
    }

    public void setPrinttime(Date printtime) {
        this.printtime = printtime;
    }

    public List<Orderdetailinfo> getOrderdetailinfo() {
        return orderdetailinfo;
    }

    /**
     * Stores the caller's list reference in place of the default empty list.
     */
    public void setOrderdetailinfo(List<Orderdetailinfo> orderdetailinfo) {
        this.orderdetailinfo = orderdetailinfo;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public int getGuestsnumber() {
        return guestsnumber;
    }

    /**
     * Accepts any int, including zero or negative values; no range is enforced.
     */
    public void setGuestsnumber(int guestsnumber) {
        this.guestsnumber = guestsnumber;
    }

}
