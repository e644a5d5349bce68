package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 终端连接后发送的注册信息 {tp:"L", sid:mac}
 */
public class SendGtInfoSID implements Serializable {
	private static final long serialVersionUID = 1L;
	private String tp;// 推送终端的类型
	private String sid;// 终端标识(mac)

	public String getTp() {
		return tp;
	}
	public void setTp(String tp) {
		this.tp = tp;
	}

	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
}
