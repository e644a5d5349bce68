package com.renritra.tsutils.thread.platform;

import com.alibaba.fastjson.JSON;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.files.WriteFile;
import com.renritra.tsutils.socket.SocketThread;
import com.renritra.tsutils.socket.SocketUtils;
import com.renritra.tsutils.socket.entity.BasicInfo;
import com.renritra.tsutils.socket.entity.Body;
import com.renritra.tsutils.socket.entity.Header;
import com.renritra.tsutils.socket.uuid.UUIDGenerator;
import com.renritra.tsutils.zip.ZipUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipException;

import org.apache.log4j.Logger;

/**
 * A single pass that zips finished logs in /mnt/sdcard/logs in batches of five, then uploads every
 * zip in that folder.
 */
public class UpLoadLogThreadSocket implements Runnable {

	private Logger log = Logger.getLogger(UpLoadLogThreadSocket.class);
	private static UpLoadLogThreadSocket thread;
	/**
	 * Ten seconds in milliseconds. This is the longest wait after sending each zip.
	 */
	private static final int INTERVALTIME = 1000 * 10;

	public static UpLoadLogThreadSocket getThread() {
		if (thread == null) {
			thread = new UpLoadLogThreadSocket();
		}
		return thread;
	}

	private UpLoadLogThreadSocket() {

	}

	public void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		try {
			if (Constant.getConstant().isSocketConnect()) {
				File file = new File("/mnt/sdcard", "logs");
				if (file != null && file.exists() && file.isDirectory()) {

					File[] files = file.listFiles(new FileFilter() {

						@Override
						public boolean accept(File pathname) {
							boolean flag = false;
							// 过滤掉当前日志文件和压缩包文件
							if (!pathname.getName().equals(Constant.getConstant().getCurrentLogName()) && !pathname.getName().endsWith(".zip")) {
								// 如果日志文件的大小不为0的话上传
								if (pathname.length() != 0) {
									flag = true;
								} else {
									pathname.delete();
									log.info("删除大小为0的日志文件！");
								}
							}
							return flag;
						}
					});
					// Sorts oldest first by modification time, so each zip holds logs written
					// close together and takes the oldest one's name.
					Arrays.sort(files, 0, files.length, new Comparator<File>() {

						@Override
						public int compare(File lhs, File rhs) {
							return Long.compare(lhs.lastModified(), rhs.lastModified());
						}
					});
					if (files.length > 0) {
						List<File> zipFiles = zipLogs(file, files, 5);
						if (zipFiles != null && zipFiles.size() > 0) {
							for (File zipFile : zipFiles) {
								String uuid = UUIDGenerator.getUUID();
								Constant.getConstant().getUploadFileMap().put(uuid, zipFile.getPath());
								Header header = new Header(0, 1, uuid, "gtsa05", Header.VERSION_1,
										Constant.getConstant().getData().getMacAddressNOSymbol(), Constant.getSysTimeToS());
								Body body = new Body();
								body.setFtype("2");
								body.setFname(zipFile.getName());
								BasicInfo basicInfo = new BasicInfo(header, body);
								byte[] buf = WriteFile.getBytesFromFile(zipFile);
								SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, JSON.toJSONString(basicInfo), buf);
								synchronized (Constant.socketgtsa05) {
									Constant.socketgtsa05.wait(INTERVALTIME);
								}
							}
						}
					}
					// The folder is listed again after zipping, so this pass uploads every .zip
					// present, both the ones just made and any left from earlier runs.
					files = file.listFiles(new FileFilter() {

						@Override
						public boolean accept(File pathname) {
							return pathname.getName().endsWith(".zip");
						}
					});
					if (files != null && files.length > 0) {
						for (File zipFile : files) {
							String uuid = UUIDGenerator.getUUID();
							Constant.getConstant().getUploadFileMap().put(uuid, zipFile.getPath());
							Header header = new Header(0, 1, uuid, "gtsa05", Header.VERSION_1,
									Constant.getConstant().getData().getMacAddressNOSymbol(), Constant.getSysTimeToS());
							Body body = new Body();
							body.setFtype("2");
							body.setFname(zipFile.getName());
							BasicInfo basicInfo = new BasicInfo(header, body);
							byte[] buf = WriteFile.getBytesFromFile(zipFile);
							SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, JSON.toJSONString(basicInfo), buf);
							synchronized (Constant.socketgtsa05) {
								Constant.socketgtsa05.wait(INTERVALTIME);
							}
						}
					}
				}
			}
			Thread.sleep(1000);
		} catch (Exception e) {
			log.error("上传日志异常信息", e);
		}
	}

	/**
	 * Makes ceil(length / num) batches: 12 files with num 5 give 5, 5 and 2. Each batch is named
	 * after its first file with ".zip". num must not exceed 5, the size of destf.
	 */
	private List<File> zipLogs(File file, File files[], int num) throws IOException, ZipException {
		List<File> zip = new ArrayList<File>();

		if (num > 0) {
			int k = 0;
			if (files.length % num == 0) {
				k = files.length / num;
			} else {
				k = files.length / num + 1;
			}
			for (int i = 0; i < k; i++) {
				String zipname = files[i * num].getName();

				zipname = zipname.substring(0, zipname.lastIndexOf(".")) + ".zip";
				File destf[] = new File[5];

				int bcount = (files.length - i * num) > num ? num : (files.length - i * num);
				System.arraycopy(files, i * num, destf, 0, bcount);

				File zipFile = new File(file, zipname);
				ZipUtils.zipFiles(destf, zipFile, true);
				zip.add(zipFile);
			}
		}

		return zip;
	}
}
