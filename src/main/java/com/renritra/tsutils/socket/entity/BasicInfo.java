package com.renritra.tsutils.socket.entity;

/**
 * 平台报文 {"body":{...},"header":{...}}
 */
public class BasicInfo {
	private Header header;
	private Body body;

	public BasicInfo() {
	}

	public BasicInfo(Header header) {
		this.header = header;
	}

	public BasicInfo(Header header, Body body) {
		this.header = header;
		this.body = body;
	}

	public Header getHeader() {
		return header;
	}
	public void setHeader(Header header) {
		this.header = header;
	}
	public Body getBody() {
		return body;
	}
	public void setBody(Body body) {
		this.body = body;
	}
}
