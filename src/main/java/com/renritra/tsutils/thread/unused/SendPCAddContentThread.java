/*
 * Every 800 ms, scans the print directory on the SD card and hands files one by one to the USB
 * send queues. Files not named like Constant's current add-content ZIP are deleted. The remaining
 * file is queued only when getLock is true, the add-content queue is empty, the POS state flag is
 * true and no file send is locked. After queuing, the thread waits on Constant.syncThread and
 * queues nothing more until another thread notifies it.
 */
package com.renritra.tsutils.thread.unused;

import android.util.Log;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.queue.AddContentQueueFilesList;
import com.renritra.tsutils.queue.QueueFilesList;
import com.renritra.tsutils.queue.QueueList;
import com.renritra.tsutils.usb.USBOptions;

import java.io.File;

/**
 * 小票追加内容发送线程
 * 
 */
public class SendPCAddContentThread implements Runnable {

	private static SendPCAddContentThread fileThread;
	/**
	 * 线程休眠时间
	 */
	private static final int SLEEPTIME = 800;// 线程休眠时间

	private SendPCAddContentThread() {
	}

	/**
	 * 单例模式构造出唯一对象
	 * 
	 * @return 小票追加内容发送线程对象
	 */
	public static SendPCAddContentThread getSendPCAddContentThread() {
		if (fileThread == null) {
			fileThread = new SendPCAddContentThread();
		}
		return fileThread;
	}

	@Override
	public void run() {
		File file = new File("/mnt/sdcard/fetchdata/print/");
		while (Constant.getConstant().isThreadBool()) {
			try {
				Thread.sleep(SLEEPTIME);

				if (file.exists()) {
					File[] files = file.listFiles();

					if (files != null && files.length > 0) {

						for (File f : files) {
							// When no add-content ZIP is set, nothing is deleted and every file
							// becomes a candidate for sending.
							if (Constant.getConstant().getAddContentZIP() != null
									&& !f.getName().equals(
											Constant.getConstant()
													.getAddContentZIP()
													.getName())) {
								f.delete();
							} else if (Constant.getConstant().getLock()
									&& AddContentQueueFilesList.getQueueList()
											.getQueue().size() == 0
									&& Constant.getConstant().getData()
											.getPosStat()
									&& !Constant.getConstant()
											.isSendFileLock()) {

								try {
									// The file path goes into the add-content queue before the two
									// values from USBOptions are added to QueueList in this order,
									// all under syncThread.
									synchronized (Constant.syncThread) {
									AddContentQueueFilesList.getQueueList()
											.addQueue(f.getPath());

									QueueList.getQueueList().addQueue(USBOptions
											.AD((byte) -94, (int) f.length(),
													-1, -1, -1, null));
									QueueList.getQueueList()
											.addQueue(
													USBOptions.ea());
									Log.i("SendPCAddThread", "send addContent to  pc:" + f.getPath()
											+ "filelength=" + f.length()
											+ "queue size="
											+ QueueFilesList.getQueueList().getQueue().size());
										// wait releases the monitor of syncThread until notify or
										// notifyAll is called on it elsewhere; without such a call
										// this thread stays blocked here.
										Constant.syncThread.wait();// 等待通知解锁
									}
								} catch (Exception e) {
									// A failure while queuing, or an interrupt during the wait,
									// moves on to the next file instead of ending the scan.
									continue;
								}

							}

						}

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 文件名验证核对
	 * 
	 * @param fileName
	 *            文件名
	 * @return boolean true 验证成功 false 验证失败
	 */
	public boolean validateFileName(String fileName) {

		// Returns true only if the name contains "$" and either ".zip" or ".ZIP". For example,
		// "a$b.zip" gives true, "ab.zip" gives false and "a$b.Zip" gives false. A null name throws
		// inside the try and yields false.
		try {
			boolean b1 = fileName.contains("$");
			boolean b2 = fileName.contains(".zip") || fileName.contains(".ZIP");
			if (b2 & b1) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

}
