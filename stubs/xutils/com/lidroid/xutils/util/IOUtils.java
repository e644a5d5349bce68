// Stand-in replacement of xUtils 2's com.lidroid.xutils.util.IOUtils, written for this project:
// only the member the project calls.
package com.lidroid.xutils.util;

import java.io.Closeable;

public class IOUtils {
	// 关闭流，忽略空值和关闭时的异常
	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
			}
		}
	}
}
