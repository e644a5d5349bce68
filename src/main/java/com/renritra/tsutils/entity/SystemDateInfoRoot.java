package com.renritra.tsutils.entity;

/**
 * 系统时间查询返回
 */
public class SystemDateInfoRoot extends JsonEntity {
	private static final long serialVersionUID = 1L;
	private String sysDate;// 服务器时间

	public String getSysDate() {
		return sysDate;
	}
	public void setSysDate(String sysDate) {
		this.sysDate = sysDate;
	}
}
