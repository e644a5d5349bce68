/*
 * Carries one invoice upload: header fields stored as strings, plus a mutable list of
 * UpLoadInvoiceContent line items. Every field starts non-null, so a newly built object can be
 * serialized or printed without null checks. Setters replace values by plain assignment and do no
 * validation.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 上传发票实体类*/
public class UpLoadInvoiceData implements Serializable {
    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /** 门店id */
    private String shopid = "";
    /** 门店实体id */
    private String shopentityid = "";
    /** 客户名称 */
    private String custname = "";
    /** 发票类别 */
    private String invsort = "000000";
    /** 发票总金额 */
    private String totalamount = "0";
    /** 用户号 */
    private String userid = "";
    /** 发票内容 */
    private String invoicecontent = "无";
    /** 税号 */
    private String headcode = "";
    /** 开票时间 */
    private String invoicedate = "";
    /** 发票详情 */
    private List<UpLoadInvoiceContent> list = new ArrayList<UpLoadInvoiceContent>();

    public String getInvoicedate() {
        return invoicedate;
    }

    public void setInvoicedate(String invoicedate) {
        this.invoicedate = invoicedate;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getHeadcode() {
        return headcode;
    }

    public void setHeadcode(String headcode) {
        this.headcode = headcode;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShopentityid() {
        return shopentityid;
    }

    public void setShopentityid(String shopentityid) {
        this.shopentityid = shopentityid;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public String getInvsort() {
        return invsort;
    }

    public void setInvsort(String invsort) {
        this.invsort = invsort;
    }

    public String getTotalamount() {
        return totalamount;
    }

    /**
     * The total is a string, so no parsing or rounding happens here. A value like "12.50" is
     * stored exactly as given and is not checked against the items in list.
     */
    public void setTotalamount(String totalamount) {
        this.totalamount = totalamount;
    }

    public String getInvoicecontent() {
        return invoicecontent;
    }

    public void setInvoicecontent(String invoicecontent) {
        this.invoicecontent = invoicecontent;
    }

    /**
     * Returns the live list, not a copy, so adding items through the returned reference changes
     * this invoice's details directly.
     */
    public List<UpLoadInvoiceContent> getList() {
        return list;
    }

    /**
     * Stores the given reference as is. Passing null makes getList return null and makes toString
     * print "list=null".
     */
    public void setList(List<UpLoadInvoiceContent> list) {
        this.list = list;
    }

    /**
     * Builds a debug string from shopid, shopentityid, custname, invsort, totalamount,
     * invoicecontent and list. userid, headcode and invoicedate do not appear in it. Elements of
     * list are printed through their own toString.
     */
    @Override
    public String toString() {
        return "UpLoadInvoiceData [shopid=" + shopid + ", shopentityid="
                + shopentityid + ", custname=" + custname + ", invsort="
                + invsort + ", totalamount=" + totalamount + ", invoicecontent="
                + invoicecontent + ", list=" + list + "]";
    }

}
