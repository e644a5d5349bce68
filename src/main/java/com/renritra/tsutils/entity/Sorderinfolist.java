package com.renritra.tsutils.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 慢生产信息
 * 
 * 
 */
public class Sorderinfolist implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * new Date(0) is the epoch instant, so until set the timestamp is never null and is earlier
	 * than any real time. Sorting by it puts unset entries first.
	 */
	private Date ctimestamp = new Date(0);
	
	/**
	 * The String fields start as "", so none of them is null until a setter passes null.
	 */
	private String orderid = "";
	private String tablename = "";
	private String itemserial = "";
	private String goodsnum = "";
	/** 是否推送yes已推送 no未推送 */
	private String flag = "N";
	/**
	 * @return 时间戳
	 */
	public Date getCtimestamp() {
		return ctimestamp;
	}

	/**
	 * @param ctimestamp
	 *            要设置的 时间戳
	 */
	public void setCtimestamp(Date ctimestamp) {
		this.ctimestamp = ctimestamp;
	}

	/**
	 * @return 订单ID
	 */
	public String getOrderid() {
		return orderid;
	}

	/**
	 * @param orderid
	 *            要设置的 订单ID
	 */
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	/**
	 * @return 桌台号
	 */
	public String getTablename() {
		return tablename;
	}

	/**
	 * @param tablename
	 *            要设置的 桌台号
	 */
	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	/**
	 * @return 产品流水
	 */
	public String getItemserial() {
		return itemserial;
	}

	/**
	 * @param itemserial
	 *            要设置的 产品流水
	 */
	public void setItemserial(String itemserial) {
		this.itemserial = itemserial;
	}

	/**
	 * @return 产品个数
	 */
	public String getGoodsnum() {
		return goodsnum;
	}

	/**
	 * @param goodsnum
	 *            要设置的 产品个数
	 */
	public void setGoodsnum(String goodsnum) {
		this.goodsnum = goodsnum;
	}

	/**
	 * @return  是否推送yes已推送 no未推送   
	 */
	public String getFlag() {
		return flag;
	}

	/**
	 * @param flag
	 *            要设置 是否推送yes已推送 no未推送 
	 */
	public void setFlag(String flag) {
		// The default is "N". The setter accepts any text, so readers and writers of flag must
		// agree on the values used.
		this.flag = flag;
	}
	@Override
	public String toString() {
		return "Sorderinfolist [ctimestamp=" + ctimestamp + ", orderid="
				+ orderid + ", tablename=" + tablename + ", itemserial="
				+ itemserial + ", goodsnum=" + goodsnum + ", flag=" + flag
				+ "]";
	}
	
	
}
