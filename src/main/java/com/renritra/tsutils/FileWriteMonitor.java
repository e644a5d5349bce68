/*
 * One shared counter: operatorFile increments, releasefile decrements, and canOperatorFile is true
 * only at zero, so calls must be paired; an extra release makes it negative.
 */
package com.renritra.tsutils;

/**
 * 
 * 文件操作计数，计数为0时才可以操作文件。
 *
 */
public class FileWriteMonitor {
	private static FileWriteMonitor instance = null;
	// 有操作
	private int count = 0;
	
	private FileWriteMonitor(){
		
	}
	
	public static FileWriteMonitor getInstance(){
		if(instance == null){
			instance = new FileWriteMonitor();
		}
		return instance;
	}
	
	/**
	 * 针对文件进行操作
	 */
	public void operatorFile(){
		count++;
	}
	
	/**
	 * 判断是否可以操作文件
	 * @return
	 */
	public boolean canOperatorFile(){
		return count ==0;
	}
	
	/**
	 * 释放文件操作权
	 */
	public void releasefile(){
		count--;
	}
}
