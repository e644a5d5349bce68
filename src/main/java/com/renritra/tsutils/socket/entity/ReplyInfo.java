/*
 * Fixes tp at "F" and takes uuid and itype from its constructor; it has no accessors.
 */
package com.renritra.tsutils.socket.entity;

public class ReplyInfo {
	private String tp = "F";
	private String uuid = "";
	private String itype = "";
	
	public ReplyInfo(String uuid , String itype){
		this.uuid = uuid;
		this.itype = itype;
	}
}
