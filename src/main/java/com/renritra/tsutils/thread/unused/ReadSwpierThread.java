/*
 * Opens a serial port through JNISerialSwpier when the object is created. While the global thread
 * flag is true, it keeps reading from that port and appends each chunk it reads to str as text.
 * sendMessage broadcasts a given card string with the action "waitingforcard" and the extra
 * "scardno"; run never calls it.
 */
package com.renritra.tsutils.thread.unused;

import android.content.Intent;
import android.os.Bundle;

import com.renritra.jni.JNISerialSwpier;
import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;

public class ReadSwpierThread implements Runnable {

	String str = "";
	/**
	 * 刷卡器打开串口
	 */
	int fd = JNISerialSwpier.openSerialSwiper(1, 115200, 8, 1);

	@Override
	public void run() {
		byte[] buf = new byte[1024];
		while (Constant.getConstant().isThreadBool()) {
			System.out.println("ready to read");
			int r = JNISerialSwpier.readSerialSwiper(fd, buf, buf.length);
			// A read that returns zero or a negative count appends nothing, and the loop reads
			// again at once.
			if (r > 0) {
				String temp = str;
				str = temp + new String(buf, 0, r);
			}
		}
	}

	public void sendMessage(String sr) {
		Bundle bundle = new Bundle();
		bundle.putString("scardno", sr);
		Intent mIntent = new Intent("waitingforcard");
		mIntent.putExtras(bundle);
		GabelApplication.getInstance().sendBroadcast(mIntent);
	}

}
