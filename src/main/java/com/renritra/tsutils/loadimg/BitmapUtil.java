package com.renritra.tsutils.loadimg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.log4j.Logger;

/**
 * 网络图片加载与保存
 */
public class BitmapUtil {

	private static Logger log = Logger.getLogger(BitmapUtil.class);

	/**
	 * 从url加载图片，useCache为是否使用HTTP缓存。失败返回null
	 */
	public static Bitmap loadImageFromUrl(String url, boolean useCache) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setUseCaches(useCache);
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			conn.disconnect();
			return bitmap;
		} catch (IOException e) {
			log.error("加载图片失败：" + url, e);
			return null;
		}
	}

	/**
	 * 按quality把图片保存为PNG（.png）或JPEG（其他扩展名）
	 */
	public static void saveBmp(Bitmap bitmap, String path, int quality) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			bitmap.compress(path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
					: Bitmap.CompressFormat.JPEG, quality, out);
			out.close();
		} catch (IOException e) {
			log.error("保存图片失败：" + path, e);
		}
	}
}
