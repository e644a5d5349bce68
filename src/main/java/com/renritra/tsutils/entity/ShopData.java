package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商家总信息
 * 
 *
 */
public class ShopData implements Serializable{
	/**
	 * No field here has a default, so every getter returns null until set, including
	 * getMarketinginfolist. industrytype is a String in this class, while Shopinfo keeps it as an
	 * int.
	 */
	private static final long serialVersionUID = 1L;
	/** 行业分类 */
    private String industrytype;
    /** 商家唯一编号id */
    private String shopid;
    /** 实体店id */
    private String shopentityid;
    /** 实体店名称 */
   private String shopentityname;
    /** 设备类型 */
   private String devicetype;
    /** 系统类型 */
    private String systemtype;
    /** 账单配置 */
    private String billparse;
    /** st配置 */
    private String stservice;
    /** 营销功能的插件列表 */
    private List<Marketinginfolist> marketinginfolist;
    
   /**
    * @return 行业分类
    */
    public String getIndustrytype() {
		return industrytype;
	}
	/**
	 * @param industrytype 要设置的 行业分类
	 */
	public void setIndustrytype(String industrytype) {
		this.industrytype = industrytype;
	}
	/**
     * @return 商家唯一编号id
     */
    public String getShopid()
    {
        return shopid;
    }
    /**
     * @param shopid 要设置的 商家唯一编号id
     */
    public void setShopid(String shopid)
    {
        this.shopid = shopid;
    }
    /**
     * @return 实体店id
     */
    public String getShopentityid()
    {
        return shopentityid;
    }
    /**
     * @param shopentityid 要设置的 实体店id
     */
    public void setShopentityid(String shopentityid)
    {
        this.shopentityid = shopentityid;
    }
    /**
     * @return 实体店名称
     */
    public String getShopentityname()
    {
        return shopentityname;
    }
    /**
     * @param shopentityname 要设置的 实体店名称
     */
    public void setShopentityname(String shopentityname)
    {
        this.shopentityname = shopentityname;
    }
    /**
     * @return 设备类型
     */
    public String getDevicetype()
    {
        return devicetype;
    }
    /**
     * @param devicetype 要设置的 设备类型
     */
    public void setDevicetype(String devicetype)
    {
        this.devicetype = devicetype;
    }
    /**
     * @return 系统类型
     */
    public String getSystemtype()
    {
        return systemtype;
    }
    /**
     * @param systemtype 要设置的 系统类型
     */
    public void setSystemtype(String systemtype)
    {
        this.systemtype = systemtype;
    }
    /**
     * @return 账单配置
     */
    public String getBillparse()
    {
        return billparse;
    }
    /**
     * @param billparse 要设置的 账单配置
     */
    public void setBillparse(String billparse)
    {
        this.billparse = billparse;
    }
    
    /**
     * @return st配置
     */
    public String getStservice()
    {
        return stservice;
    }
    /**
     * @param stservice 要设置的 st配置
     */
    public void setStservice(String stservice)
    {
        this.stservice = stservice;
    }
    /**
     * @return 营销功能的插件列表
     */
    public List<Marketinginfolist> getMarketinginfolist()
    {
        return marketinginfolist;
    }
    /**
     * marketinginfolist is printed through the list's own toString, so each entry shows only what
     * Marketinginfolist prints. Joining a null list into the string gives the text null and raises
     * no error.
     */
    @Override
    public String toString()
    {
        return "ShopData [industrytype=" + industrytype + ", shopid=" + shopid + ", shopentityid=" + shopentityid
                + ", shopentityname=" + shopentityname + ", devicetype=" + devicetype + ", systemtype=" + systemtype
                + ", billparse=" + billparse + ", stservice=" + stservice + ", marketinginfolist=" + marketinginfolist
                + "]";
    }
    /**
     * @param marketinginfolist 要设置的 营销功能的插件列表
     */
    public void setMarketinginfolist(List<Marketinginfolist> marketinginfolist)
    {
        // This keeps the given list itself, not a copy, so the caller and this object share it.
        this.marketinginfolist = marketinginfolist;
    }
   
}
