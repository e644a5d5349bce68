package com.renritra.gfetchdata.util;

import java.io.File;

public class DataCleanUtil {

	/**
	 * 删除本地配置文件 LocalBakConfig.ini：保存时随后以追加方式重新写入它. SpcToBill.ini 保留，保存时要读它.
	 */
	public static void deleteInitfile() {
		new File("/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini").delete();
	}
}
