/*
 * Holds a shop's basic settings: ids and names, device and system types, the bill parsing
 * configuration, the st server address, an industry type and a monitoring interval. String fields
 * start as "" and the two int fields carry defaults. A partly filled instance therefore never
 * yields null from its getters unless a setter stored null. toString shows only the string fields.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 商家基础信息
 * 
 *
 */
public class Shopinfo implements Serializable{
	private static final long serialVersionUID = 1L;

    /** 商家唯一编号id     */
    private String shopid = "";
    /** 商家名称     */
    private String shopname = "";
    /** 实体店id */
    private String shopentityid = "";
    /** 实体店名称 */
    private String shopentityname = "";
    /** 设备类型 */
    private String devicetype = "";
    /** 系统类型 */
    private String systemtype = "";
    /** 账单解析配置 */
    private String billparse= "";
    /** st服务器地址 */
    private String stservice= "";
    /**
     * -1 is the default when no industry type has been set. This field is an int, while ShopData
     * keeps industrytype as a String, so values must be converted when moving between the two.
     */
    private int industrytype = -1;
    /**
     * Defaults to 1000; the setter accepts any int, including zero or negative values, without
     * checks.
     */
    private int monitoringintervaltime=1000;
    public int getIndustrytype() {
		return industrytype;
	}
	public void setIndustrytype(int industrytype) {
		this.industrytype = industrytype;
	}
	public int getMonitoringintervaltime() {
		return monitoringintervaltime;
	}
	public void setMonitoringintervaltime(int monitoringintervaltime) {
		this.monitoringintervaltime = monitoringintervaltime;
	}
	public String getShopid() {
        return shopid;
    }
    public void setShopid(String shopid) {
        this.shopid = shopid;
    }
    public String getShopname() {
        return shopname;
    }
    public void setShopname(String shopname) {
        this.shopname = shopname;
    }
    public String getShopentityid() {
        return shopentityid;
    }
    public void setShopentityid(String shopentityid) {
        this.shopentityid = shopentityid;
    }
    public String getShopentityname() {
        return shopentityname;
    }
    public void setShopentityname(String shopentityname) {
        this.shopentityname = shopentityname;
    }
    public String getDevicetype() {
        return devicetype;
    }
    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }
    public String getSystemtype() {
        return systemtype;
    }
    public void setSystemtype(String systemtype) {
        this.systemtype = systemtype;
    }

   /**
     * @return 账单解析配置
     */
    public String getBillparse() {
        return billparse;
    }

    /**
     * @param billparse
     *      要设置的 账单解析配置
     */
    public void setBillparse(String billparse) {
        this.billparse = billparse;
    }

    /**
     * @return st服务器地址
     */
    public String getStservice() {
        return stservice;
    }

    /**
     * @param stservice
     *      要设置的   st服务器地址
     */
    public void setStservice(String stservice) {
        this.stservice = stservice;
    }

    @Override
    public String toString() {
        // Omits industrytype and monitoringintervaltime, so those two values never appear in this
        // text.
        return "Shopinfo [shopid=" + shopid + ", shopname=" + shopname
                + ", shopentityid=" + shopentityid + ", shopentityname="
                + shopentityname + ", devicetype=" + devicetype
                + ", systemtype=" + systemtype + ", billparse=" + billparse
                + ", stservice=" + stservice + "]";
    }
}
