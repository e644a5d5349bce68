/*
 * Describes one voucher order: identifiers, price and item count as strings, a table name, a flag,
 * three timestamps and a list of Voucherorderorderdetailinfo line items. String fields default to
 * "" and the flag to "N". Each Date defaults to Date(0) and the list to empty, while guestsnumber,
 * a primitive int, starts at 0. Setters assign directly and do not check that the detail list
 * matches goodstotalnum or payprice.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 凭单订单类 */
public class Voucherorderbaseinfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 用户号 */
    private String userid ="";
    /** 订单号 */
    private String orderid = "";
    /** 支付金额 */
    private String payprice = "";
    /** 商品数量 */
    private String goodstotalnum = "";
    /** 会员卡号 */
    private String scardno = "";
    /** 桌位号 */
    private String tablename="";
    /** 标记，默认N */
    private String flag = "N";
    /** 订单创建时间 */
    private Date createtime = new Date(0);
    /** 时间 */
    private Date ctimestamp = new Date(0);
    /** 打印时间 */
    private Date printtime = new Date(0);
    /** 订单详情 */
    private List<Voucherorderorderdetailinfo> voucherorderorderdetailinfo = new ArrayList<Voucherorderorderdetailinfo>();
    /** 就餐人数 */
    private int guestsnumber;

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

    /**
     * The payment is kept as text, so no parsing or rounding happens; its format is whatever the
     * caller supplies.
     */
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

    /**
     * createtime, ctimestamp and printtime all default to Date(0), and each getter returns the
     * mutable Date object itself rather than a copy.
     */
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

    /**
     * Returns the live detail list, so additions made through it change this order.
     */
    public List<Voucherorderorderdetailinfo> getVoucherorderorderdetailinfo() {
        return voucherorderorderdetailinfo;
    }

    public void setVoucherorderorderdetailinfo(
            List<Voucherorderorderdetailinfo> voucherorderorderdetailinfo) {
        this.voucherorderorderdetailinfo = voucherorderorderdetailinfo;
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

    /**
     * The guest count here is an int defaulting to 0, while Updatepeoplenumslist and ZDMX hold
     * their counts as strings, so moving values between them needs parsing.
     */
    public int getGuestsnumber() {
        return guestsnumber;
    }

    public void setGuestsnumber(int guestsnumber) {
        this.guestsnumber = guestsnumber;
    }

}
