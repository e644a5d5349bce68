package com.renritra.tsutils.socket.entity;

/**
 * 云POS初始化命令 gtsa01
 */
public class Gtsa01 {
	private String mac;
	private String itype;

	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public String getItype() {
		return itype;
	}
	public void setItype(String itype) {
		this.itype = itype;
	}
}
