package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 流水升级记录
 * 
 * 
 */
public class UpDateRecord implements Serializable{
	/**
	 * Here ctimestamp is a String, while Sorderinfolist keeps its timestamp as a Date. Neither
	 * field in this class has a default, so both are null until set.
	 */
	private static final long serialVersionUID = 1L;
	/** 名称 */
	private String name;
	/** 时间戳 */
	private String ctimestamp;

	/**
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            要设置的 name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return 时间戳
	 */
	public String getCtimestamp() {
		return ctimestamp;
	}

	/**
	 * @param ctimestamp
	 *            要设置的 时间戳
	 */
	public void setCtimestamp(String ctimestamp) {
		this.ctimestamp = ctimestamp;
	}

	@Override
	public String toString() {
		return "UpDateRecord [name=" + name + ", ctimestamp=" + ctimestamp
				+ "]";
	}

	
}
