/*
 * Polls the sendcheckout folder on the SD card once a second and hands each file to the USB send
 * queues for the cash-register PC. For each file it queues an announcement packet with the file
 * length, then an ea() packet, then the file path, and then blocks on Constant.syncThread until
 * notified. A file is queued only when getLock() is true, the handle-data queue is empty, the POS
 * is online and the send-file lock is clear. The loop stops when Constant's thread flag is
 * cleared.
 */
package com.renritra.tsutils.thread.pc;

import android.util.Log;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.queue.HandleDataQueueFilesList;
import com.renritra.tsutils.queue.QueueList;
import com.renritra.tsutils.usb.USBOptions;

import java.io.File;

/**
 * 发送zip文件给收银机后端
 * 
 * 
 */
public class SendPCThread extends Thread {
	private static SendPCThread fileThread;
	private static final int SLEEPTIME = 1000;

	private SendPCThread() {
	}

	public static SendPCThread getSendPCThread() {
		if (fileThread == null)
			fileThread = new SendPCThread();
		return fileThread;
	}

	@Override
	public void run() {
		System.out.println("----SendPCThread");
		// The folder is only checked for existence each pass, so it may appear after the thread
		// starts.
		File filecheckouts = new File("/mnt/sdcard/fetchdata/sendcheckout/");
		while (Constant.getConstant().isThreadBool()) {
			try {
				if (filecheckouts.exists()) {
					File[] listFiles = filecheckouts.listFiles();
					if (listFiles != null && listFiles.length > 0) {
						for (File filecheckout : listFiles) {
							// All four conditions are read fresh for each file. Nothing here
							// deletes files, so a file that fails the check stays in the folder
							// and is retried on the next pass.
							if (Constant.getConstant().getLock()
									&& HandleDataQueueFilesList.getQueueList()
											.getQueue().size() == 0
									&& Constant.getConstant().getData()
											.getPosStat()
									&& !Constant.getConstant()
											.isSendFileLock()) {
								// 发包
								try {
									// The PC type flags choose the command: 0xA4 when getTuiFangPC
									// is set, else 0xA5 when getCateringPC is set. If neither is
									// set, nothing is queued, but the log and wait below still
									// run.
									if (Constant.getConstant().getData()
											.getTuiFangPC()) {
										QueueList.getQueueList()
												.addQueue(
														USBOptions
																.AD(
																		(byte) 0xA4,
																		(int) filecheckout
																				.length(),
																		-1, -1,
																		-1, null));
										// The path added to HandleDataQueueFilesList makes that
										// queue non-empty. The size check above then holds back
										// further files until it drains.
										QueueList
												.getQueueList()
												.addQueue(
														USBOptions
																.ea());
										HandleDataQueueFilesList.getQueueList()
												.addQueue(
														filecheckout.getPath());
									} else if (Constant.getConstant().getData()
											.getCateringPC()) {
										QueueList.getQueueList()
												.addQueue(
														USBOptions
																.AD(
																		(byte) 0xA5,
																		(int) filecheckout
																				.length(),
																		-1, -1,
																		-1, null));
										QueueList
												.getQueueList()
												.addQueue(
														USBOptions
																.ea());
										HandleDataQueueFilesList.getQueueList()
												.addQueue(
														filecheckout.getPath());
									}
									Log.i("SendPCThread",
											"send to pc:"
													+ filecheckout.getPath()
													+ "filelength="
													+ filecheckout.length()
													+ ",queue lenght="
													+ HandleDataQueueFilesList
															.getQueueList()
															.getQueue().size());
									// This wait has no timeout. Any exception, interruption
									// included, is printed, and the loop moves on to the next
									// file.
									synchronized (Constant.syncThread) {
										Constant.syncThread.wait();
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}

				Thread.sleep(SLEEPTIME);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 根据文件名称判断是否符合上传的要求
	 * 
	 * @param fileName
	 * @return true 文件要读取，false 文件不满足
	 */
	public boolean validateFileName(String fileName) {
		// The name must contain both "$" and ".zip" or ".ZIP" to give true. For example, "a$b.zip"
		// passes and "ab.zip" fails. A null name throws inside the try and gives false.
		boolean validate = true;
		try {
			boolean isnotice = fileName.contains("$");// 是否是符合要求的通知文件
			boolean iszip = false;
			if (fileName.contains(".zip") || fileName.contains(".ZIP"))// 判断是否zip文件格式
				iszip = true;
			if (!(iszip & isnotice)) {
				validate = false;
			}
		} catch (Exception e) {
			validate = false;
		}
		return validate;
	}
}
