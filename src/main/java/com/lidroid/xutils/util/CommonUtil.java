/*
 * Null-safe string helpers: a blank check that treats whitespace-only text as empty, and a trim
 * that also drops one leading and one trailing double quote.
 */
package com.lidroid.xutils.util;

public final class CommonUtil {
    
    /**
	 * What:判断字符串是否为空
	 */
	public static boolean isStringEmpty(String strObj) {
		if (strObj == null || strObj.trim().equals(""))
			return true;
		return false;
	}

	/**
	 * What:去掉字符串两端的双引号
	 */
	public static String trimComma(String strContent) {
		if (!isStringEmpty(strContent)) {
			String tem = strContent.trim();
			int in1 = 0, in2 = tem.length();
			if (tem.startsWith("\""))
				in1++;
			if (tem.endsWith("\""))
				in2--;
			// A lone quote reaches this branch: in1 is 1 and in2 is 0, so substring(1) returns an
			// empty string.
			if (in1 > in2)
				strContent = tem.substring(in1);
			else
				strContent = tem.substring(in1, in2);
		}
		return strContent;
	}
}
