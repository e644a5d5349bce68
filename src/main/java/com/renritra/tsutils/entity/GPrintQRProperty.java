/*
 * Describes one QR code to print: its text, horizontal start position, element width and error
 * correction level. The level is a string stored as given, with no check of its value; the width
 * and position default to 0 and the two strings to null.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 打印二维码数据
 */
public class GPrintQRProperty implements Serializable {

	private static final long	serialVersionUID	= 1L;
	
	// 二维码的文本信息
	private String					gQText;
	private int						gQHorstartingPosition;
	// 二维码的宽度
	private int						gQBasicElementWidth;
	// 错误纠正级别
	private String					gQTCodeFaultTolerance;

	public String getgQText() {
		return gQText;
	}

	public void setgQText(String gQText) {
		this.gQText = gQText;
	}

	public int getgQHorstartingPosition() {
		return gQHorstartingPosition;
	}

	public void setgQHorstartingPosition(int gQHorstartingPosition) {
		this.gQHorstartingPosition = gQHorstartingPosition;
	}

	public int getgQBasicElementWidth() {
		return gQBasicElementWidth;
	}

	public void setgQBasicElementWidth(int gQBasicElementWidth) {
		this.gQBasicElementWidth = gQBasicElementWidth;
	}

	public String getgQTCodeFaultTolerance() {
		return gQTCodeFaultTolerance;
	}

	public void setgQTCodeFaultTolerance(String gQTCodeFaultTolerance) {
		this.gQTCodeFaultTolerance = gQTCodeFaultTolerance;
	}

}
