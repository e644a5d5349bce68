package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 终端收到推送消息后的应答 {tp:"F", uuid, function}
 */
public class SendGTSInfoUUID implements Serializable {
	private static final long serialVersionUID = 1L;
	private String tp;// 推送终端的类型
	private String uuid;// 消息的uuid
	private String function;// 消息的功能代码

	public String getTp() {
		return tp;
	}
	public void setTp(String tp) {
		this.tp = tp;
	}

	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getFunction() {
		return function;
	}
	public void setFunction(String function) {
		this.function = function;
	}
}
