package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 云POS(万达)服务端返回的报文
 */
public class BasicInfoWanDa implements Serializable {
	private static final long serialVersionUID = 1L;
	private String itype;// 交易代码
	private boolean result;// 处理结果
	private String l;// 连接状态 Y/N
	private String shopid;
	private String shopentityid;
	private String sysdate;// 系统时间 yyyyMMddHHmm
	private String filename;// 已上传的文件名

	public String getItype() {
		return itype;
	}
	public void setItype(String itype) {
		this.itype = itype;
	}

	public boolean isResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}

	public String getL() {
		return l;
	}
	public void setL(String l) {
		this.l = l;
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

	public String getSysdate() {
		return sysdate;
	}
	public void setSysdate(String sysdate) {
		this.sysdate = sysdate;
	}

	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
}
