package com.renritra.gfetchdata.util;

public class Hexadecimal {

	/**
	 * 十六进制头尾标志符：以空格分隔的字节，每个为1到2位十六进制数，如 "1B 40 0A"（MySP 按此解析）.
	 */
	public static boolean isHex(String str) {
		return str.trim().matches("[0-9A-Fa-f]{1,2}( +[0-9A-Fa-f]{1,2})*");
	}
}
