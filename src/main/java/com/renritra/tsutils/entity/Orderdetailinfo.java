/*
 * Holds one order line: a detail id, goods code, name and item serial, price and quantity as text,
 * image, owning order id, cooking method, wait-call mark and a sync timestamp.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.Date;

public class Orderdetailinfo implements Serializable {
    private static final long serialVersionUID = 1l;
    /**
     * Every field starts non-null, with strings empty and ctimestamp at the epoch, so an unset
     * line still serializes without nulls.
     */
    private String billdetailid = "";
    private String goodsid = "";// 商品編碼
    private String goodsname = "";// 商品名字
    private String itemserial = "";// 商品itemserial
    /**
     * Price and quantity are strings, so any arithmetic must parse both first; for example, "3"
     * times "8.5" gives 25.5. Empty defaults must be handled before parsing.
     */
    private String payprice = "";// 支付价格
    private String goodsimg = "";// 商品圖片
    private String goodsnum = "";// 购买数量
    /**
     * Matches the orderid on Orderbaseinfo only if callers set both to the same value; nothing
     * here links them.
     */
    private String orderid = "";// 账单ID
    private String cookingmethods = "";
    private String waitcallmark = "";
    private Date ctimestamp = new Date(0l);

    /**
     * There is no toString override, so printing an instance, including inside
     * Orderbaseinfo.toString, shows only the class name and hash code.
     */
    public Orderdetailinfo() {
    }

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

    public void setWaitcallmark(String waitcallmark) {
        this.waitcallmark = waitcallmark;
    }

}
