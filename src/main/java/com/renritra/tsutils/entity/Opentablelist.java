/*
 * Describes one opened table: an open id, the table name, the guest count held as text, a sync
 * timestamp and a flag that defaults to N.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.Date;

public class Opentablelist implements Serializable {
    private static final long serialVersionUID = 1L;
    private Date ctimestamp = new Date(0l);
    private String openid = "";
    private String tablename = "";
    /**
     * Kept as a String, unlike the int guestsnumber in Orderbaseinfo. No numeric check is applied,
     * and the default is empty rather than zero.
     */
    private String guestsnumber = "";
    private String flag = "N";

    public Opentablelist() {

    }

    public Date getCtimestamp() {
        return ctimestamp;
    }

    public void setCtimestamp(Date ctimestamp) {
        this.ctimestamp = ctimestamp;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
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

    public void setGuestsnumber(String guestsnumber) {
        this.guestsnumber = guestsnumber;
    }

    public String getFlag() {
        return this.flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Prints the Date through Date.toString, so the epoch default appears as a formatted instant,
     * not as a number.
     */
    @Override
    public String toString() {
        return "Opentablelist [ctimestamp=" + ctimestamp + ", openid=" + openid + ", tablename=" + tablename + ", guestsnumber="
                + guestsnumber + ", flag=" + flag + "]";
    }

}
