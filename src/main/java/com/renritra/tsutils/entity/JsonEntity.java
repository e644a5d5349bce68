/*
 * Base of the response roots: a result flag, a message and a message code. The flag starts false
 * and both strings empty, so a response whose result was never set reads as failed.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 返回赋值实体类
 */
public class JsonEntity implements Serializable{

	private static final long	serialVersionUID	= 1L;
	
	//结果信息
	private String msg = "";
	//结果
	private boolean result;
	//结果码
	private String msgcode = "";
	
	public String getMsgcode() {
		return msgcode;
	}
	public void setMsgcode(String msgcode) {
		this.msgcode = msgcode;
	}
	public boolean isResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	public String getMsg() {
		return msg;
	}
	@Override
	public String toString() {
		return "JsonEntity [result=" + result + ", msg=" + msg
				+ ", msgcode=" + msgcode + "]";
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
}
