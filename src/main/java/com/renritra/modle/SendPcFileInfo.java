package com.renritra.modle;

import com.j256.ormlite.field.DatabaseField;

/**
 * 待发送给PC的文件
 */
public class SendPcFileInfo {
	@DatabaseField(id = true)
	private String filepath;// 文件路径
	@DatabaseField
	private String filename;// 文件名
	@DatabaseField
	private byte type;// 文件类型(AD命令的类型码)
	@DatabaseField
	private int count;// 发送次数

	/**
	 * ORMLite查询时使用
	 */
	public SendPcFileInfo() {
	}

	public SendPcFileInfo(byte type, String filename, String filepath) {
		this.type = type;
		this.filename = filename;
		this.filepath = filepath;
	}

	public byte getType() {
		return type;
	}
	public String getFilepath() {
		return filepath;
	}
}
