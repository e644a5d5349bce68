package com.renritra.modle;

import com.j256.ormlite.field.DatabaseField;

/**
 * 已转存到billhistory的账单文件
 */
public class UploadHistoryFile {
	@DatabaseField(id = true)
	private String filepath;// 文件路径
	@DatabaseField
	private String fileName;// 文件名

	public String getFilepath() {
		return filepath;
	}
	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
