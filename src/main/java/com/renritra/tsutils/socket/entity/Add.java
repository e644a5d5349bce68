/*
 * Holds the settings of one added content item as strings: a sort key, type and data, QR logo and
 * its file path, a fixed picture path, caption text with position, decoration, weight and size,
 * and an md5 value. Each field starts null and changes only through its setter. compareTo gives
 * the items a natural order on addsort alone, so a sorted list follows that key and ignores every
 * other field.
 */
package com.renritra.tsutils.socket.entity;

public class Add implements Comparable {
	private String addsort;
	private String addtype;
	private String qrlogofilepath;
	private String fixedpicturepath;
	private String adddata;
	private String qrlogo;
	private String text;
	private String textposition;
	private String textdecoration;
	private String fontweight;
	private String fontsize;
	private String md5;

	public String getAddtype() {
		return addtype;
	}
	public void setAddtype(String addtype) {
		this.addtype = addtype;
	}

	public String getAdddata() {
		return adddata;
	}
	public void setAdddata(String adddata) {
		this.adddata = adddata;
	}
	public String getAddsort() {
		return addsort;
	}
	public void setAddsort(String addsort) {
		this.addsort = addsort;
	}
	
	public String getQrlogo() {
		return qrlogo;
	}
	public void setQrlogo(String qrlogo) {
		this.qrlogo = qrlogo;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}

	public String getTextposition() {
		return textposition;
	}
	public void setTextposition(String textposition) {
		this.textposition = textposition;
	}
	public String getTextdecoration() {
		return textdecoration;
	}
	public void setTextdecoration(String textdecoration) {
		this.textdecoration = textdecoration;
	}
	public String getFontweight() {
		return fontweight;
	}
	public void setFontweight(String fontweight) {
		this.fontweight = fontweight;
	}
	public String getFontsize() {
		return fontsize;
	}
	public void setFontsize(String fontsize) {
		this.fontsize = fontsize;
	}
	public String getMd5() {
		return md5;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	
	public String getQrlogofilepath() {
		return qrlogofilepath;
	}
	public void setQrlogofilepath(String qrlogofilepath) {
		this.qrlogofilepath = qrlogofilepath;
	}
	
	public String getFixedpicturepath() {
		return fixedpicturepath;
	}
	public void setFixedpicturepath(String fixedpicturepath) {
		this.fixedpicturepath = fixedpicturepath;
	}

	@Override
	public int compareTo(Object another) {
		Add addother	=	(Add)another;
		String anothersortnumber	=	addother.getAddsort();
		// Both keys are compared as strings, so the order is lexicographic: "10" sorts before "9",
		// while "02" sorts before "10". An argument that is not an Add throws ClassCastException,
		// and a null addsort on either side throws NullPointerException.
		return addsort.compareTo(anothersortnumber);
	}
	
}
