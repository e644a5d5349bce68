/*
 * Holds the layout of one printed text line: bold and underline flags, alignment, horizontal and
 * vertical start positions, line height, horizontal and vertical scale factors, and the text
 * itself. Numbers start at 0 or 0.0f and the text at an empty string, so a new instance has both
 * flags off and nothing to print.
 */
package com.renritra.tsutils.entity;

import java.io.Serializable;

public class GPrintTextProperty implements Serializable {

	private static final long	serialVersionUID	= 1L;

	// 文本是否加粗 0不加粗 1加粗
	private int						gTBold;
	// 文字是否加下划线 0不下划线1下划线
	private int						gTUnderline;
	// 文本是否居中
	private int						gTAlignmentType;
	// 文本水平起始位置
	private int						gTHorstartingPosition;
	// 默认为0
	private int						gTVerstartingPosition;

	// 文字行高
	private float					gTLineHeight;

	/**
	 * The horizontal and vertical times are floats that start at 0.0f, not 1, so a caller that
	 * never sets them passes zero on.
	 */
	private float					gTHorizontalTimes;

	private float					gTVerticalTimes;
	// 打印文字信息
	private String					gText			= "";

	public String getgText() {
		return gText;
	}

	public void setgText(String gText) {
		this.gText = gText;
	}

	public int getgTBold() {
		return gTBold;
	}

	public void setgTBold(int gTBold) {
		this.gTBold = gTBold;
	}

	public int getgTUnderline() {
		return gTUnderline;
	}

	public void setgTUnderline(int gTUnderline) {
		this.gTUnderline = gTUnderline;
	}

	/**
	 * Per the field comment this says whether the text is centred, but as an int it accepts any
	 * value the caller sets.
	 */
	public int getgTAlignmentType() {
		return gTAlignmentType;
	}

	public void setgTAlignmentType(int gTAlignmentType) {
		this.gTAlignmentType = gTAlignmentType;
	}

	public int getgTHorstartingPosition() {
		return gTHorstartingPosition;
	}

	public void setgTHorstartingPosition(int gTHorstartingPosition) {
		this.gTHorstartingPosition = gTHorstartingPosition;
	}

	public int getgTVerstartingPosition() {
		return gTVerstartingPosition;
	}

	public void setgTVerstartingPosition(int gTVerstartingPosition) {
		this.gTVerstartingPosition = gTVerstartingPosition;
	}

	public float getgTLineHeight() {
		return gTLineHeight;
	}

	public void setgTLineHeight(float gTLineHeight) {
		this.gTLineHeight = gTLineHeight;
	}

	public float getgTHorizontalTimes() {
		return gTHorizontalTimes;
	}

	public void setgTHorizontalTimes(float gTHorizontalTimes) {
		this.gTHorizontalTimes = gTHorizontalTimes;
	}

	public float getgTVerticalTimes() {
		return gTVerticalTimes;
	}

	public void setgTVerticalTimes(float gTVerticalTimes) {
		this.gTVerticalTimes = gTVerticalTimes;
	}

}
