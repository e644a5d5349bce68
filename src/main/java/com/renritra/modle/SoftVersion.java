/*
 * Records a file's version string and MD5 value for ORMLite. filename is the id column, so each
 * file name maps to one stored row.
 */
package com.renritra.modle;

import com.j256.ormlite.field.DatabaseField;

/**
 * 系统文件版本对象
 *
 */
public class SoftVersion {
	@DatabaseField(id = true)
	private String filename = "";
	@DatabaseField
	private String filever = "";
	@DatabaseField
	private String filemd5 = "";

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getFilever() {
		return filever;
	}

	public void setFilever(String filever) {
		this.filever = filever;
	}

	public String getFilemd5() {
		return filemd5;
	}

	public void setFilemd5(String filemd5) {
		this.filemd5 = filemd5;
	}

}
