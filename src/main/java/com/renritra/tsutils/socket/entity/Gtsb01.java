package com.renritra.tsutils.socket.entity;

/**
 * 上传账单文件命令 gtsb01，文件内容跟在报文后
 */
public class Gtsb01 {
	private String uuid;
	private String itype;
	private String filename;
	private String mac;

	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getItype() {
		return itype;
	}
	public void setItype(String itype) {
		this.itype = itype;
	}
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
}
