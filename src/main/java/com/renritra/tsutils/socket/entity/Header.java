package com.renritra.tsutils.socket.entity;

/**
 * 报文头 {"header":{...}}
 */
public class Header {
	public static final int VERSION_1 = 1;
	public static final int VERSION_2 = 2;

	private int code;// 0请求 1应答
	private int rpc;
	private String serial;// 流水号，应答原样返回
	private String itype;// 交易代码 gtsaNN/gtsfNN
	private int version;
	private String mac;
	private String time;// yyyyMMddHHmmss
	private String result;// "0"成功
	private String msg;

	public Header() {
	}

	public Header(int code, int rpc, String serial, String itype, int version, String mac, String time) {
		this.code = code;
		this.rpc = rpc;
		this.serial = serial;
		this.itype = itype;
		this.version = version;
		this.mac = mac;
		this.time = time;
	}

	public Header(int code, int rpc, String serial, String itype, int version, String mac, String time,
			String result, String msg) {
		this(code, rpc, serial, itype, version, mac, time);
		this.result = result;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public int getRpc() {
		return rpc;
	}
	public void setRpc(int rpc) {
		this.rpc = rpc;
	}
	public String getSerial() {
		return serial;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
	public String getItype() {
		return itype;
	}
	public void setItype(String itype) {
		this.itype = itype;
	}
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
