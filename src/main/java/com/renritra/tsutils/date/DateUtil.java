/*
 * Formats the current time in the default time zone as fourteen digits, from year down to second.
 */
package com.renritra.tsutils.date;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间日期工具类
 * 
 */
public class DateUtil {
	/**
	 * 获取日期
	 * 
	 * @return 时间字符串(yyyyMMddHHmmss)
	 */
	public static String getCurrentDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");// 设置时间格式
		return sdf.format(new Date());// 获取当前时间
	}
}
