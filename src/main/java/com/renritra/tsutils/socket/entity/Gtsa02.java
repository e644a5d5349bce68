/*
 * Carries one command sent back to the receipt service; uuid and itype start as empty strings,
 * while info stays null until it is set.
 */
package com.renritra.tsutils.socket.entity;

/**
 * 返回给电子小票服务的命令
 */
public class Gtsa02 {
	private String uuid="";
	private String itype="";
	private String info;//发送给客户端的详细数据
	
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
	/**
	 * 具体的详细内容
	 * @return
	 */
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	
}
