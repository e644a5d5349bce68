/*
 * Records one guest-count update for a table: a timestamp, an update header id, a table name, the
 * guest count as text and a flag. Fields start non-null, with the timestamp at Date(0) and the
 * flag at "N". A record that was never filled therefore still prints and serializes without nulls.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.Date;

/** 桌位-人数管理 实体*/
public class Updatepeoplenumslist implements Serializable{
    private static final long serialVersionUID = 1L;
    /** 创建时间 */
    private Date ctimestamp =new Date(0);
    /** 更新单号 */
    private String updateheaderid ="";
    /** 桌位号 */
    private String tablename="";
    /** 就餐人数 */
    private String guestsnumber="";
    /** 标记，默认N */
    private String flag = "N";

    /**
     * Returns the stored Date itself. Date is mutable, so changing the returned object changes
     * this record's timestamp.
     */
    public Date getCtimestamp() {
        return ctimestamp;
    }

    public void setCtimestamp(Date ctimestamp) {
        this.ctimestamp = ctimestamp;
    }

    public String getUpdateheaderid() {
        return updateheaderid;
    }

    public void setUpdateheaderid(String updateheaderid) {
        this.updateheaderid = updateheaderid;
    }

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public String getGuestsnumber() {
        return guestsnumber;
    }

    /**
     * The guest count is held as a string, so no range or number check is made here; "" is the
     * unset value.
     */
    public void setGuestsnumber(String guestsnumber) {
        this.guestsnumber = guestsnumber;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "Updatepeoplenumslist [ctimestamp=" + ctimestamp
                + ", updateheaderid=" + updateheaderid + ", tablename="
                + tablename + ", guestsnumber=" + guestsnumber + ", flag="
                + flag + "]";
    }

}
