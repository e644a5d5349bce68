/*
 * Models one invoice request for a bill: who asked, which seat and shop, the title and amount to
 * print, the staff member, which items to include, timestamps and a sync flag, plus a list of
 * Invoiceddetail lines. Every field is initialised to a non-null default, so a new instance can be
 * filled in piecemeal and still serialize without nulls.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Openinvoiceinfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String invoicedid = "";// 发票id
    private String billid = "";// 结账单号
    private String userid = "";// 会员编号
    private String deskno = "";// 座位编号
    private String shopid = "";
    /**
     * Date fields default to new Date(0l), the epoch instant, so an unset time shows up as that
     * instant instead of null.
     */
    private Date invoicedtime = new Date(0l);// 填开时间
    private String invoicedtitle = "";// 填开抬头
    /**
     * A boxed Double, so setInvoicedprice accepts null. The 0.0 default prevents an unboxing
     * NullPointerException for callers that read it into a double.
     */
    private Double invoicedprice = 0.0;// 开票金额
    private String invoicedwaiter = "";// 服务员工号
    private String invoiceditem = "";// 发票项目（商品总金额：“Y”/"N"ns:宝贝详情："Y"/'N'
    private Date invoicedRequestTime = new Date(0l);// 请求开具时间
    private Date ctimestamp = new Date(0l);// 同步时间
    private String flag = "N";
    /**
     * Defaults to empty rather than Y or N, so a check for N does not match an untouched instance.
     */
    private String needinvoiceddetail = "";// 是否需要开具宝贝详情(Y有；N无）

    /**
     * Starts empty. The getter returns this same list, so lines added through it belong to this
     * invoice.
     */
    private List<Invoiceddetail> invoiceddetail = new ArrayList<>();

    public Openinvoiceinfo() {
    }


    public List<Invoiceddetail> getInvoiceddetail() {
        return invoiceddetail;
    }

    /**
     * Replaces the list outright. Passing null makes getInvoiceddetail return null afterwards.
     */
    public void setInvoiceddetail(List<Invoiceddetail> invoiceddetail) {
        this.invoiceddetail = invoiceddetail;
    }

    public String getDeskno() {
        return deskno;
    }

    public void setDeskno(String deskno) {
        this.deskno = deskno;
    }

    public String getInvoicedid() {
        return invoicedid;
    }

    public void setInvoicedid(String invoicedid) {
        this.invoicedid = invoicedid;
    }

    public String getBillid() {
        return billid;
    }

    public void setBillid(String billid) {
        this.billid = billid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public Date getInvoicedtime() {
        return invoicedtime;
    }

    public void setInvoicedtime(Date invoicedtime) {
        this.invoicedtime = invoicedtime;
    }

    public String getInvoicedtitle() {
        return invoicedtitle;
    }

    public void setInvoicedtitle(String invoicedtitle) {
        this.invoicedtitle = invoicedtitle;
    }

    public Double getInvoicedprice() {
        return invoicedprice;
    }

    public void setInvoicedprice(Double invoicedprice) {
        this.invoicedprice = invoicedprice;
    }

    public String getInvoicedwaiter() {
        return invoicedwaiter;
    }

    public void setInvoicedwaiter(String invoicedwaiter) {
        this.invoicedwaiter = invoicedwaiter;
    }

    public String getInvoiceditem() {
        return invoiceditem;
    }

    public void setInvoiceditem(String invoiceditem) {
        this.invoiceditem = invoiceditem;
    }

    public Date getInvoicedRequestTime() {
        return invoicedRequestTime;
    }

    public void setInvoicedRequestTime(Date invoicedRequestTime) {
        this.invoicedRequestTime = invoicedRequestTime;
    }


    public Date getCtimestamp() {
        return ctimestamp;
    }


    /**
     * Keeps the caller's Date object rather than a copy, so the two share any later changes.
     */
    public void setCtimestamp(Date ctimestamp) {
        this.ctimestamp = ctimestamp;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getNeedinvoiceddetail() {
        return needinvoiceddetail;
    }


    public void setNeedinvoiceddetail(String needinvoiceddetail) {
        this.needinvoiceddetail = needinvoiceddetail;
    }

    /**
     * Includes every scalar field but leaves out the invoiceddetail list.
     */
    @Override
    public String toString() {
        return "Openinvoiceinfo [invoicedid=" + invoicedid + ", billid=" + billid + ", userid=" + userid + ", deskno=" + deskno
                + ", shopid=" + shopid + ", invoicedtime=" + invoicedtime + ", invoicedtitle=" + invoicedtitle + ", invoicedprice="
                + invoicedprice + ", invoicedwaiter=" + invoicedwaiter + ", invoiceditem=" + invoiceditem + ", invoicedRequestTime="
                + invoicedRequestTime + ", ctimestamp=" + ctimestamp + ", flag=" + flag + ", needinvoiceddetail=" + needinvoiceddetail
                + "]";
    }

}
