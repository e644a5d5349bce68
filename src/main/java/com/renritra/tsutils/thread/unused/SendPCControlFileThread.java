/*
 * Once a second, scans the controls directory on the SD card for files whose names start with
 * "0XA8" or "0XA9". Each such file is handed to PrintToPosNative's file queue, and the value from
 * USBOptions.AD built with that byte and the file length is queued. A file is taken only when it
 * is non-empty, the POS state flag and getLock are true, the file queue is empty and no send lock
 * is set. After each such file the thread waits on Constant.syncBEState for another thread's
 * notify.
 */
package com.renritra.tsutils.thread.unused;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.print.PrintToPosNative;
import com.renritra.tsutils.queue.QueueFilesList;
import com.renritra.tsutils.queue.QueueList;
import com.renritra.tsutils.usb.USBOptions;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * 转发器命令发送线程
 * 
 */
@Deprecated
public class SendPCControlFileThread extends Thread {
	/**
	 * 定义LOG4J处理类
	 */
	private Logger log = Logger.getLogger(SendPCControlFileThread.class);

	private static SendPCControlFileThread thread;

	/**
	 * 线程休眠时间
	 */
	private static final int SLEEPTIME = 1000;// 线程休眠时间

	private SendPCControlFileThread() {
	}

	/**
	 * 单例模式构造出唯一对象
	 * 
	 * @return 转发器命令发送线程对象
	 */
	public static SendPCControlFileThread getThread() {
		if (thread == null) {
			thread = new SendPCControlFileThread();
		}
		return thread;
	}

	@Override
	public void run() {
		File dir = new File("/mnt/sdcard/fetchdata/controls/");
		while (Constant.getConstant().isThreadBool()) {
			try {
				if (dir.exists() && dir.isDirectory()) {
					File[] files = dir.listFiles();
					for (File file : files) {
						// These conditions are checked anew for each file, so one scan can queue
						// several files, each after its own wait.
						if (file.exists() && file.length() > 0
								&& Constant.getConstant().getData().getPosStat() && !Constant.getConstant().isSendFileLock()
								&& Constant.getConstant().getLock()
								&& QueueFilesList.getQueueList().getQueue().size() == 0) {
							// A file that passes the checks but has neither prefix queues nothing,
							// yet the wait below still runs for it.
							if (file.getName().startsWith("0XA8")) {
								PrintToPosNative.addQueueFileName(file.getPath());
								QueueList.getQueueList().addQueue(USBOptions.AD((byte) 0xA8, (int) file.length(),
										0, 0, 0, null));
								log.info("发送文件A8:" + file.getPath() + "filelength=" + file.length());
							} else if (file.getName().startsWith("0XA9")) {
								PrintToPosNative.addQueueFileName(file.getPath());
								QueueList.getQueueList().addQueue(USBOptions.AD((byte) 0xA9, (int) file.length(),
										0, 0, 0, null));
								log.info("发送文件A9:" + file.getPath() + "filelength=" + file.length());
							}
							synchronized (Constant.syncBEState) {
								// The wait releases syncBEState until it is notified; an interrupt
								// is logged, and the loop restarts the scan at once without the
								// sleep.
								Constant.syncBEState.wait();
							}
						}
					}
				}
				Thread.sleep(SLEEPTIME);
			} catch (Exception e) {
				log.error("发送软截远程命令异常", e);
			}
		}
	}
}
