/*
 * Queries every pending file record from the database about every 100 ms and sends each file to
 * the cash register over USB. For a sendable record, the path goes to PrintToPosNative's file
 * queue, an AD packet carrying the record's type and the file length goes to QueueList, and the
 * thread then waits on Constant.syncThread. A record is sent only while the file queue is empty,
 * the POS is online and the file length is above zero. Records for empty files are deleted, and
 * any record that cannot be sent is logged only once per path.
 */
package com.renritra.tsutils.thread.pc;

import com.renritra.modle.SendPcFileInfo;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.db.dbService.SendPcFileDBService;
import com.renritra.tsutils.print.PrintToPosNative;
import com.renritra.tsutils.queue.QueueFilesList;
import com.renritra.tsutils.queue.QueueList;
import com.renritra.tsutils.usb.USBOptions;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 将数据库中记录的文件通过USB发送给收银机
 * 
 */
public class SendPcFileThread extends Thread {
	private static Logger log = Logger.getLogger(SendPcFileThread.class);
	private static final int SLEEPTIME = 100;

	/**
	 * Paths already logged as unsendable. Entries are only added, so each path is warned about at
	 * most once for the life of the thread.
	 */
	private Set<String> sendedFileList = new HashSet<String>();

	private SendPcFileThread() {

	}

	/**
	 * Holder idiom: class initialization creates INSTANCE on the first call, once.
	 */
	public static final SendPcFileThread getInstance() {
		return Holder.INSTANCE;
	}

	private static class Holder {
		private static final SendPcFileThread INSTANCE = new SendPcFileThread();
	}

	@Override
	public void run() {
		System.out.println("----SendPcFileThread");

		while (Constant.getConstant().isThreadBool()) {
			// The query is outside the try, so an exception from it ends run().
			List<SendPcFileInfo> list = SendPcFileDBService.getInstance()
					.queryAll();
			try {
				for (SendPcFileInfo filepcinfo : list) {
					String filename = filepcinfo.getFilepath();
					// A record with no path only costs a 100 ms pause and stays in the database.
					if (filename == null || "".equals(filename)) {
						Thread.sleep(SLEEPTIME);
						continue;
					}
					File filepc = new File(filename);
					// File.length() returns 0 for a missing file as well, so a vanished file
					// counts as empty.
					if (QueueFilesList.getQueueList().getQueue().size() == 0
							&& Constant.getConstant().getData().getPosStat()
							&& filepc.length() > 0) {
						// 将文件信息添加到发送数据队列
						PrintToPosNative.addQueueFileName(filepc.getPath());
						QueueList.getQueueList()
								.addQueue(
										USBOptions.AD(
												filepcinfo.getType(),
												(int) filepc.length(), 0, 0, 0,
												null));
						log.info("发送文件:" + filepc.getPath() + "filelength="
								+ filepc.length());

						synchronized (Constant.syncThread) {
							Constant.syncThread.wait();
						}

					} else {
						if (filepc.length() == 0)
							SendPcFileDBService.getInstance().delete(filename);
						// The queue is reloaded only when the POS is online and the EA flag is
						// set.
						if ((Constant.getConstant().getData().getPosStat() && Constant
								.getConstant().isSendEAFlag())) {
							log.info("清除usb发送队列");
							QueueFilesList.getQueueList().loadQueueAll();
						}
						if (!sendedFileList.contains(filepc.getPath())) {
							log.info(" 不能发送文件:" + filepcinfo.getFilepath()
									+ "filelength=" + filepc.length()
									+ ",发送队列文件数："
									+ QueueFilesList.getQueueList().getQueue()
											.size() + ",posstate:"
									+ Constant.getConstant().getData()
											.getPosStat());
							sendedFileList.add(filepc.getPath());
						}
					}
				}
				Thread.sleep(SLEEPTIME);
			} catch (Exception e) {
				log.error("error", e);
			}
		}
	}

}
