/*
 * Describes one table and its current order: name, state, type, diner count, third-party order id,
 * totals and a list of Goodslist entries. All strings start as "" and the list as empty, so a new
 * instance has no nulls. The totals are plain strings with no link to the list, so totalprice and
 * totalnum keep whatever the caller last set, even when goodsinfolist changes.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 桌位详情实体类 */
public class ZDMX implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 桌位名称 */
    private String tablename = "";
    /** 桌位状态 */
    private String tablestate = "";
    /** 桌位类型 */
    private String tabletypename = "";
    /** 就餐人数 */
    private String diningnumbers = "";
    /** 第三方订单号 */
    private String thirdorderid = "";
    /** 总价 */
    private String totalprice = "";
    /** 商品总数 */
    private String totalnum = "";
    /** 商品详情 */
    private List<Goodslist> goodsinfolist = new ArrayList<Goodslist>();

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public String getTablestate() {
        return tablestate;
    }

    public void setTablestate(String tablestate) {
        this.tablestate = tablestate;
    }

    public String getTabletypename() {
        return tabletypename;
    }

    public void setTabletypename(String tabletypename) {
        this.tabletypename = tabletypename;
    }

    /**
     * The diner count is held as text, unlike the int guestsnumber in Voucherorderbaseinfo, so
     * converting between the two needs parsing.
     */
    public String getDiningnumbers() {
        return diningnumbers;
    }

    public void setDiningnumbers(String diningnumbers) {
        this.diningnumbers = diningnumbers;
    }

    public String getThirdorderid() {
        return thirdorderid;
    }

    public void setThirdorderid(String thirdorderid) {
        this.thirdorderid = thirdorderid;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Goodslist> getGoodsinfolist() {
        return goodsinfolist;
    }

    /**
     * Stores the reference as given; null makes getGoodsinfolist return null.
     */
    public void setGoodsinfolist(List<Goodslist> goodsinfolist) {
        this.goodsinfolist = goodsinfolist;
    }

}
