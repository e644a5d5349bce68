/*
 * Reports the outcome of processing the item named by zipName, with a success flag and a message
 * plus optional bill, trade and invoice details. All strings default to "" and result to false, so
 * a default instance reads as an unsuccessful, empty result. The three-argument constructor fills
 * only zipName, result and msg and leaves the rest at those defaults.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

/** 处理结果实体 */
public class XMLResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /** zip文件名 */
    private String zipName = "";
    /** 处理结果 */
    private Boolean result = false;
    /** 处理结果信息 */
    private String msg = "";
    /** 单据号 */
    private String billNo = "";
    /** 单据类型 */
    private String billType = "";
    /** 单据图片 */
    private String billImag = "";
    /** 开票申请编号 */
    private String tradeid = "";
    /** 开票图片文件名 */
    private String tradefilename = "";
    /** 营销内容 */
    private String marketinginfo = "";
    /** 业务状态 */
    private String tradestatus = "";
    /** 二维码下载图片 */
    private String tradeqrcode = "";
    /** 发票信息 以  | 分割 */
    private String payinfo = "";

    /**
     * Keeps a no-argument constructor available, which the class would otherwise lose once the
     * three-argument one is declared.
     */
    public XMLResult() {

    }

    /**
     * fileName goes into zipName. result is a Boolean, so null is accepted here, and unboxing it
     * later in a caller would throw NullPointerException.
     */
    public XMLResult(String fileName, Boolean result, String msg) {
        this.zipName = fileName;
        this.result = result;
        this.msg = msg;
    }

    public String getTradeid() {
        return tradeid;
    }

    public void setTradeid(String tradeid) {
        this.tradeid = tradeid;
    }

    public String getTradefilename() {
        return tradefilename;
    }

    public void setTradefilename(String tradefilename) {
        this.tradefilename = tradefilename;
    }

    public String getMarketinginfo() {
        return marketinginfo;
    }

    public void setMarketinginfo(String marketinginfo) {
        this.marketinginfo = marketinginfo;
    }

    public String getTradestatus() {
        return tradestatus;
    }

    public void setTradestatus(String tradestatus) {
        this.tradestatus = tradestatus;
    }

    public String getTradeqrcode() {
        return tradeqrcode;
    }

    public void setTradeqrcode(String tradeqrcode) {
        this.tradeqrcode = tradeqrcode;
    }

    public String getPayinfo() {
        return payinfo;
    }

    /**
     * Stores the string as given, with no check that it uses the separator named in the field
     * comment.
     */
    public void setPayinfo(String payinfo) {
        this.payinfo = payinfo;
    }

    public String getBillImag() {
        return billImag;
    }

    public void setBillImag(String billImag) {
        this.billImag = billImag;
    }

    public String getZipName() {
        return zipName;
    }

    public void setZipName(String zipName) {
        this.zipName = zipName;
    }

    /**
     * Returns the boxed flag, which is false by default but can be null after setResult(null).
     */
    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    /**
     * Includes every field, so the whole result can be logged in one line.
     */
    @Override
    public String toString() {
        return "XMLResult [zipName=" + zipName + ", result=" + result
                + ", msg=" + msg + ", billNo=" + billNo + ", billType="
                + billType + ", billImag=" + billImag + ", tradeid=" + tradeid
                + ", tradefilename=" + tradefilename + ", marketinginfo="
                + marketinginfo + ", tradestatus=" + tradestatus
                + ", tradeqrcode=" + tradeqrcode + ", payinfo=" + payinfo + "]";
    }

}
