/*
 * Holds one line of a voucher order: goods identity and name, unit price and quantity as strings,
 * the owning orderid, cooking methods, a wait-call mark and a timestamp. Every string starts as ""
 * and the timestamp at Date(0), so no field starts null. Nothing here ties orderid to the
 * Voucherorderbaseinfo whose list holds this line, so keeping the two equal is left to the code
 * that fills them.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.Date;

/** 凭单订单详情实体类 */
public class Voucherorderorderdetailinfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 账单明细号 */
    private String billdetailid = "";
    /** 商品号 */
    private String goodsid = "";
    /** 商品名称 */
    private String goodsname = "";
    /** 商品编号 */
    private String itemserial = "";
    /** 单价 */
    private String payprice = "";
    /** 商品照片 */
    private String goodsimg = "";
    /** 商品数量 */
    private String goodsnum = "";
    /** 订单号 */
    private String orderid = "";
    /** 做法 */
    private String cookingmethods = "";
    /** 等叫标记 */
    private String waitcallmark = "";
    /** 时间  */
    private Date ctimestamp = new Date(0);

    /**
     * Returns the mutable Date held by this object rather than a copy.
     */
    public Date getCtimestamp() {
        return ctimestamp;
    }

    public void setCtimestamp(Date ctimestamp) {
        this.ctimestamp = ctimestamp;
    }

    public String getBilldetailid() {
        return billdetailid;
    }

    public void setBilldetailid(String billdetailid) {
        this.billdetailid = billdetailid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getItemserial() {
        return itemserial;
    }

    public void setItemserial(String itemserial) {
        this.itemserial = itemserial;
    }

    public String getPayprice() {
        return payprice;
    }

    /**
     * The unit price is text. A line total, such as "12.5" times a goodsnum of "2", has to be
     * computed by parsing outside this class, since no arithmetic is done here.
     */
    public void setPayprice(String payprice) {
        this.payprice = payprice;
    }

    public String getGoodsimg() {
        return goodsimg;
    }

    public void setGoodsimg(String goodsimg) {
        this.goodsimg = goodsimg;
    }

    public String getGoodsnum() {
        return goodsnum;
    }

    public void setGoodsnum(String goodsnum) {
        this.goodsnum = goodsnum;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getCookingmethods() {
        return cookingmethods;
    }

    public void setCookingmethods(String cookingmethods) {
        this.cookingmethods = cookingmethods;
    }

    public String getWaitcallmark() {
        return waitcallmark;
    }

    /**
     * The mark is free text with "" as the unset value; no allowed values are checked.
     */
    public void setWaitcallmark(String waitcallmark) {
        this.waitcallmark = waitcallmark;
    }

}
