/*
 * Records one downloaded local resource file as an ORMLite row: its path and modification time,
 * the count of resource files and this file's index, device serial, module, completion flag,
 * version and command. ids is the key, and setNativeFile updates path, time and command together
 * while leaving the other fields untouched.
 */
package com.renritra.modle;

import com.j256.ormlite.field.DatabaseField;

public class NativeFileRecord {

	/**
	 * With id = true, ORMLite treats this as a caller-supplied key rather than a generated one,
	 * and as an Integer it stays null until set.
	 */
	@DatabaseField(id = true)
	private Integer ids;
	/**
	 * 下载本地文件后修改时间
	 */
	@DatabaseField
	private String time = "";
	/**
	 * 下载本地文件后存储路径
	 */
	@DatabaseField
	private String filepath = "";

	/**
	 * 本地资源文件个数
	 */
	@DatabaseField
	private int filenum = 0;
	
	/**
	 * 本地资源序号
	 */
	@DatabaseField
	private int fileno = 0;
	
	/**
	 * 设备序列号
	 */
	@DatabaseField
	private String serial = "";
	/**
	 * 模块编号
	 */
	@DatabaseField
	private String module = "";
	

	/**
	 * 下载本地文件是否完成
	 */
	@DatabaseField
	private String downloadcomplete = "";
	
	/**
	 * 文件版本
	 */
	@DatabaseField
	private String fileversion = "";
	/**
	 * 本地资源command
	 */
	@DatabaseField
	private int command;

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getDownloadcomplete() {
		return downloadcomplete;
	}

	public void setDownloadcomplete(String downloadcomplete) {
		this.downloadcomplete = downloadcomplete;
	}

	public int getFilenum() {
		return filenum;
	}

	public void setFilenum(int filenum) {
		this.filenum = filenum;
	}

	public int getFileno() {
		return fileno;
	}

	public void setFileno(int fileno) {
		this.fileno = fileno;
	}

	public String getFileversion() {
		return fileversion;
	}

	public void setFileversion(String fileversion) {
		this.fileversion = fileversion;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public int getCommand() {
		return command;
	}

	public void setCommand(int command) {
		this.command = command;
	}
	/**
	 * Updates the three fields in one call; count, index, serial, module, version and completion
	 * flag keep their current values.
	 */
	public void setNativeFile(String time,String filepath,int command){
		this.command = command;
		this.filepath = filepath;
		this.time = time;
	}
}
