/*
 * Describes one element to print, picked by a type code (1 plain text, 2 QR code, 3 barcode), with
 * barcode height and width, the data text, a QR length and a horizontal start position. All ints
 * start at 0, so a gOType left unset matches none of the three types.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

/**
 * 打印条码数据
 */
public class GPrintCodeProperty implements Serializable {

	private static final long	serialVersionUID	= 1L;

	// 1.普通文本，2二维码，3条形码
	private int						gOType;
	// 条形码高度
	private int						gOBasicElementHight;
	// 条形码宽度
	private int						gOBasicElementWidth;
	// 条形码的数据，2-37
	private String					gOText;
	// 二维条码的长度
	private int						gOLenght;
	/**
	 * Horizontal start position of the element; like the other ints it defaults to 0.
	 */
	private int						gOHorstartingPosition;

	public int getgOLenght() {
		return gOLenght;
	}
	public void setgOLenght(int gOLenght) {
		this.gOLenght = gOLenght;
	}
	public String getgOText() {
		return gOText;
	}
	public void setgOText(String gOText) {
		this.gOText = gOText;
	}
	public int getgOHorstartingPosition() {
		return gOHorstartingPosition;
	}
	public void setgOHorstartingPosition(int gOHorstartingPosition) {
		this.gOHorstartingPosition = gOHorstartingPosition;
	}
	public int getgOBasicElementWidth() {
		return gOBasicElementWidth;
	}
	public void setgOBasicElementWidth(int gOBasicElementWidth) {
		this.gOBasicElementWidth = gOBasicElementWidth;
	}
	public int getgOBasicElementHight() {
		return gOBasicElementHight;
	}
	public void setgOBasicElementHight(int gOBasicElementHight) {
		this.gOBasicElementHight = gOBasicElementHight;
	}
	public int getgOType() {
		return gOType;
	}
	public void setgOType(int gOType) {
		this.gOType = gOType;
	}

}
