package com.renritra.tsutils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.log4j.Logger;

/**
 * 下载网络图片保存到SD卡
 */
public class URLImage2Byte {

	private static Logger log = Logger.getLogger(URLImage2Byte.class);

	/**
	 * 下载url指向的图片到dir目录，文件名取url最后一段。返回保存的路径，下载失败返回null；
	 * 地址不存在(404)时抛出FileNotFoundException
	 */
	public static String save2SD(String url, String dir) throws FileNotFoundException {
		String name = url.substring(url.lastIndexOf("/") + 1);
		if (name.contains("?")) {
			name = name.substring(0, name.indexOf("?"));
		}
		File file = new File(dir, name);
		try {
			file.getParentFile().mkdirs();
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				conn.disconnect();
			}
			return file.getPath();
		} catch (FileNotFoundException e) {
			throw e;
		} catch (IOException e) {
			log.error("下载图片失败：" + url, e);
			return null;
		}
	}
}
