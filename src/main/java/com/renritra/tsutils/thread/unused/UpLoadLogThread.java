/*
 * Makes one pass over the log folder and hands each file name to the bill parser. It runs only
 * when the service is up and a MAC address is set, and any exception ends the whole pass.
 */
package com.renritra.tsutils.thread.unused;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.files.listener.ParseDataBill;

import java.io.File;

@Deprecated
public class UpLoadLogThread implements Runnable {
	private static UpLoadLogThread fileThread;

	private UpLoadLogThread() {

	}

	public static UpLoadLogThread getUpLoadFileThread() {
		if (fileThread == null) {
			fileThread = new UpLoadLogThread();
		}
		return fileThread;
	}

	@Override
	public void run() {
		File file = new File("/mnt/sdcard/fetchdata/log");
		try {
			if (Constant.getConstant().getData().getServiceStat()
					&& !"".equals(Constant.getConstant().getData().getMacAddress())) {
				if (file.exists()) {
					File[] files = file.listFiles();
					if (files != null && files.length > 0) {
						for (File fileBill : files) {
							ParseDataBill.getInstance().parseData(fileBill.getName(), false);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
