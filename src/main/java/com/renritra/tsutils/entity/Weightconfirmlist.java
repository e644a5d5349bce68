/*
 * Holds one weighing confirmation tied to an order, a table and an item serial, with the weight as
 * text and a flag. Fields start non-null: strings as "", the flag as "N" and the timestamp as
 * Date(0).
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.Date;

/** 称重确认实体 */
public class Weightconfirmlist implements Serializable{
    private static final long serialVersionUID = 1L;
    /** 创建时间 */
    private Date ctimestamp =new Date(0);
    /** 订单号 */
    private String orderid ="";
    /** 桌位号  */
    private String tablename="";
    /** 商品编号  */
    private String itemserial="";
    /** 称重重量 */
    private String weightnum="";
    /** 标记，默认N */
    private String flag = "N";

    /**
     * Returns the stored mutable Date, so edits to it change this record.
     */
    public Date getCtimestamp() {
        return ctimestamp;
    }

    public void setCtimestamp(Date ctimestamp) {
        this.ctimestamp = ctimestamp;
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

    public String getItemserial() {
        return itemserial;
    }

    public void setItemserial(String itemserial) {
        this.itemserial = itemserial;
    }

    public String getWeightnum() {
        return weightnum;
    }

    /**
     * The weight stays a string: its decimal format is whatever the caller supplies, and "" means
     * unset.
     */
    public void setWeightnum(String weightnum) {
        this.weightnum = weightnum;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Prints all six fields, so one call logs the whole record, with the Date shown in its
     * Date.toString form.
     */
    @Override
    public String toString() {
        return "Weightconfirmlist [ctimestamp=" + ctimestamp + ", orderid="
                + orderid + ", tablename=" + tablename + ", itemserial="
                + itemserial + ", weightnum=" + weightnum + ", flag=" + flag
                + "]";
    }

}
