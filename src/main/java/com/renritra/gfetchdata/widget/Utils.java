/*
 * Holds a package-wide log tag and a deprecation-warning method with an empty body.
 */
package com.renritra.gfetchdata.widget;

public class Utils {

	static final String LOG_TAG = "PullToRefresh";

	public static void warnDeprecation(String depreacted, String replacement) {
	}

}
