/*
 * Turns a WebSKMessage into a small invoice text, zips it on external storage and queues USB
 * commands that announce it. writeFile builds an [Invoice] section with the title, a row count,
 * and price and quantity lines for up to four trades, and writes it to a timestamped .txt through
 * WriteFile.appendMethod. It then zips that text, deletes the .txt, records the zip path in
 * Constant, and queues an AD command carrying the zip's byte length followed by an ea command.
 * Because the method is synchronized, concurrent calls build their files one at a time.
 */
package com.renritra.tsutils.test;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.entity.TradesDetail;
import com.renritra.tsutils.entity.WebSKMessage;
import com.renritra.tsutils.files.WriteFile;
import com.renritra.tsutils.queue.QueueList;
import com.renritra.tsutils.usb.USBOptions;
import com.renritra.tsutils.zip.ZipUtils;

import java.io.File;
import java.io.IOException;

public class TestDemo {

	// 抬头与金额条目数的Key
	public static final String INVOICETITLE = "[Invoice]";

	public static final String ROWSCOUNT = "RowsCount=";

	// 金额前缀
	public static final String PRICE = "_Price=";

	// 数量前缀
	public static final String NUM = "_num=";

	// 换行符号
	public static final String GN = "\n";

	/**
	 * 生成.txt文件并压缩成.zip文件
	 * 
	 * @param message
	 * @return
	 */
	public static synchronized boolean writeFile(WebSKMessage message) {
		File Filedir = new File("/mnt/sdcard/tickets/");
		if (!Filedir.exists()) {
			Filedir.mkdirs();
		}
		String nowTime = System.currentTimeMillis() + "";
		// The text file name reads the clock again, so it can differ from nowTime, which names the
		// zip.
		File file = new File("/mnt/sdcard/tickets/" + System.currentTimeMillis()
				+ ".txt");
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Row keys are "0" plus the index, from 01 to 04. The loop stops after four trades, and
		// RowsCount reports the number of rows written.
		int markInt = 1;
		StringBuffer buffer = new StringBuffer();
		buffer.append(INVOICETITLE);
		buffer.append(GN);
		buffer.append("Title=" + message.getTitle());
		buffer.append(GN);
		buffer.append(ROWSCOUNT + Math.min(message.getTrades().size(), 4));
		for (TradesDetail detail : message.getTrades()) {
			if (markInt > 4) {
				break;
			}
			buffer.append(GN);
			buffer.append("0" + markInt + PRICE + detail.getPrice());
			buffer.append(GN);
			buffer.append("0" + markInt + NUM + detail.getNum());
			markInt++;
		}
		WriteFile.appendMethod(file.getPath(), buffer.toString());
		File zipfile = new File("/mnt/sdcard/tickets/" + nowTime + ".zip");
		boolean bool = false;
		try {
			if (!zipfile.exists()) {
				zipfile.createNewFile();
			} 
			ZipUtils.createFileToZip(zipfile.getPath(), file.getPath());

		} catch (Exception e) {
			e.printStackTrace();
			// A zip failure returns false and leaves the .txt in place; only the success path
			// deletes it.
			return bool;
		}
		if(file.exists()){
			file.delete();
		}
		Constant.getConstant().getTestPath();
		Constant.getConstant().setTestPath(zipfile.getPath());
		
		QueueList.getQueueList().addQueue(
				USBOptions.AD(
						(byte) 0xa3,
						WriteFile.getBytes(zipfile.getPath()).length,
						-1, -1, -1, null));
		QueueList.getQueueList().addQueue(
				USBOptions.ea()
						);

		return true;
	}
}
