/*
 * Copies the body of a URL to a local path in 4 KiB chunks, using the connection's default
 * timeouts and no explicit status check. Any failure is rethrown as a RuntimeException after the
 * streams are closed, so "complete" is printed only on success.
 */
package com.renritra.tsutils.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader {

	public static void download(String urlStr, String sd) {

		HttpURLConnection con = null;
		FileOutputStream fos = null;
		InputStream is = null;

		try
		{
			// 1.创建url对象
			URL url = new URL(urlStr);

			// 2.获取HttpurlConnection对象
			con = (HttpURLConnection) url.openConnection();

			// 3.获取输入流
			is = con.getInputStream();

			// 4.创建本地文件
			File file = new File(sd);

			// 5.获取文件的输出流
			fos = new FileOutputStream(file);

			// 6.将网络数据写入本地文件
			int len = 0;// 记录读取的字节
			byte buffer[] = new byte[1024 * 4];// 缓冲区大小
			while ((len = is.read(buffer)) != -1)// 只要没有读到文件末端，就一直读
			{
				fos.write(buffer, 0, len);
			}
			
		} catch (Exception e) {
			// An HTTP error status shows up here as the IOException from getInputStream, which
			// happens before the local file is created.
			throw new RuntimeException(e);
		}

		finally
		{
			try {
				if (is != null) {
					is.close();
				}
				if (fos != null) {
					fos.close();
				}
				if (con != null) {
					con.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		System.out.println("complete");

	}

}
