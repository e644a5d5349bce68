/*
 * Removes all characters except digits, minus signs and dots, so "$ 12.50 each" gives "12.50".
 */
package com.renritra.tsutils;

import java.util.regex.Pattern;

public class GPattern {
	/**
	 * 提取出价格的数字部分
	 * @param price
	 * @return
	 */
	public  static String  pricePattern(String price){
		Pattern p = Pattern.compile("[^\\d\\-\\.]*"); 
		return  p.matcher(price).replaceAll("").trim();
	}
}
