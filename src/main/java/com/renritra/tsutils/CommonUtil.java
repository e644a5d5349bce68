/*
 * Two static string helpers: an emptiness test that treats whitespace-only text as empty, and
 * removal of one double quote at each end.
 */
package com.renritra.tsutils;

public final class CommonUtil {

	/**
	 * 判断字符串是否为空：strObj为null或空字符串（全为空格也当成空字符串）
	 * @param strObj
	 *            要判断的数据
	 * @return 为空返回true.
	 */
	public static boolean isStringEmpty(String strObj) {

		return strObj == null || strObj.trim().equals("");
	}

	/**
	 * 去掉内容 首尾的双引号
	 * @param strContent
	 *            ：待处理的内容
	 * @return 去掉两边双引号后的字符串
	 */
	public static String trimComma(String strContent) {

		if (!isStringEmpty(strContent)) {

			String tem = strContent.trim();
			int in1 = 0;
			int in2 = tem.length();
			if (tem.startsWith("\"")) {
				in1 = 1;
			}
			if (tem.endsWith("\"")) {
				in2 -= 1;
			}
			// A lone quote gives in1=1 and in2=0, so substring(1) returns ""; whitespace-only
			// input is returned unchanged.
			if (in1 > in2) {
				strContent = tem.substring(in1);
			} else {
				strContent = tem.substring(in1, in2);
			}
		}
		return strContent;
	}

}
