/*
 * Downloads a URL to a local file and checks it against an expected MD5, downloading again while
 * the hashes differ. downloadFile calls the private download for the first fetch and for each
 * retry, then hashes the result with MD5Util. download retries while the file stays empty, and
 * downloadFile retries while the hash does not match.
 */
package com.renritra.tsutils.http;

import com.renritra.tsutils.md5.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.log4j.Logger;

public class DownloadUtils {

	private static Logger log = Logger.getLogger(DownloadUtils.class);

	private static String TAG = DownloadUtils.class.getSimpleName();

	public static void downloadFile(String urlStr, String urlmd5, String path) {

		// A null URL or hash, or a URL without "/", skips the download and only logs.
		if (urlStr != null && urlStr.contains("/") && urlmd5 != null) {
			File file = new File(path);
			download(urlStr, file);
			try {
				int flag = 0;
				// Trace of flag: mismatches at 0, 1 and 2 each download again; a mismatch at 3
				// deletes the file, flag becomes 4, and the loop ends because the file is gone or,
				// if the delete failed, through the break. A match breaks at once.
				while (file.exists()) {
					// The expected hash is uppercased before it is compared with the string
					// MD5Util returns.
					Boolean bl = urlmd5.toUpperCase().equals(MD5Util.getFileMD5String(file));
					if (!bl && flag <= 3) {
						log.info("compare md5! urlmd5=" + urlmd5);
						if (flag == 3) {
							file.delete();
						} else {
							download(urlStr, file);
						}
						flag++;
						continue;
					}
					break;
				}
			} catch (IOException e) {
				log.error(TAG, e);
			}
		} else {
			log.info("请检查下载地址和md5~");
		}
	}

	private static void download(String urlStr, File file) {

		HttpURLConnection con = null;
		FileOutputStream fileOutputStream = null;
		InputStream inputStream = null;

		// Removing the old file first makes the length check below start from zero.
		if (file.exists()) {
			file.delete();
		}
		int flag = 0;
		// Up to three attempts. The loop stops as soon as the file has any bytes, so a 200
		// response with an empty body counts as a failed try.
		while (file.length() == 0 && flag < 3) {

			flag++;
			try {
				// Opening the stream creates or truncates the file before the request is sent.
				fileOutputStream = new FileOutputStream(file);
				URL url = new URL(urlStr);
				con = (HttpURLConnection) url.openConnection();
				con.setConnectTimeout(1000 * 15);
				con.setReadTimeout(1000 * 15);
				con.setRequestMethod("GET");
				int resCode = con.getResponseCode();
				if (resCode == 200) {
					inputStream = con.getInputStream();
					byte[] b = new byte[1024 * 4];
					int len = 0;
					while ((len = inputStream.read(b)) != -1) {
						fileOutputStream.write(b, 0, len);
						log.info("正在下载配置文件.......");
					}
				} else {
					log.info("下载地址异常！响应码：" + resCode);
					// A non-200 code, like any exception below, waits one minute before the next
					// attempt.
					Thread.sleep(60 * 1000);
				}
			} catch (Exception e) {
				log.error(TAG, e);
				try {
					Thread.sleep(60 * 1000);
				} catch (InterruptedException e1) {
					log.error("DownloadUtils-error", e1);
				}
			} finally {
				try {
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
					if (inputStream != null) {
						inputStream.close();
					}
					if (con != null) {
						con.disconnect();
					}
				} catch (IOException e) {
					log.error(TAG, e);
				}
			}
		}

	}

}
