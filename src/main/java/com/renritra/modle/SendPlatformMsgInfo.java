/*
 * Stores each message waiting to be sent to the platform as a row in the ORMLite table
 * "sendplatformmsginfo". The five-argument constructor fills the message fields; ids, count and
 * billid are set through setters.
 */
package com.renritra.modle;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 待传送平台数据
 *
 */
@DatabaseTable(tableName = "sendplatformmsginfo")
public class SendPlatformMsgInfo {
	/**
	 * Integer id column, so it is null until set; the class has no getter or setter for it.
	 */
	@DatabaseField(id=true)
	private Integer ids;
	@DatabaseField
	private String itype;
	@DatabaseField
	private String body;
	@DatabaseField
	private int rpc;
	@DatabaseField
	private int version;
	@DatabaseField
	private String serial;
	/**
	 * Starts at 0 when built by either constructor.
	 */
	@DatabaseField
	private int count;
	@DatabaseField
	private String billid;

	
	public SendPlatformMsgInfo(){}
	
	public SendPlatformMsgInfo(String itype,String body,int rpc,int version,String serial){
		this.itype = itype;
		this.body = body;
		this.rpc = rpc;
		this.version = version;
		this.serial = serial;
	}
	
	public String getItype() {
		return itype;
	}

	public void setItype(String itype) {
		this.itype = itype;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public int getRpc() {
		return rpc;
	}

	public void setRpc(int rpc) {
		this.rpc = rpc;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getBillid() {
		return billid;
	}

	public void setBillid(String billid) {
		this.billid = billid;
	}
	
	
	
}
