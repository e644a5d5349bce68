/*
 * Gathers the device's log files and sends them to the server as zip archives, one per socket
 * message, only while the socket is connected. The newest .txt file in /mnt/sdcard/logs is taken
 * as the log still being written and is kept out of the archives. error.log and error.log.old from
 * the app's data directory are first copied into that directory, so they get zipped in the same
 * run. Each archive is registered under a fresh serial in the shared upload map, sent, and then
 * followed by a wait of up to ten seconds on socketgtsa05 before the next one goes out.
 */
package com.renritra.tsutils.thread.platform;

import com.alibaba.fastjson.JSON;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.date.DateUtil;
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

public class UploadCMDLogThread implements Runnable {
	public static final String INSTALLER_PACKAGE_NAME = "com.renritra.gfetchdata";
	public static final String BASE_DIR = "/data/data/" + INSTALLER_PACKAGE_NAME + "/";
	private Logger log = Logger.getLogger(UploadCMDLogThread.class);

	private static UploadCMDLogThread thread;

	private UploadCMDLogThread() {
	}

	public static UploadCMDLogThread getThread() {
		if (thread == null) {
			thread = new UploadCMDLogThread();
		}
		return thread;
	}

	/**
	 * Longest wait in milliseconds (10 s) on the reply monitor after each file is sent.
	 */
	private static final int INTERVALTIME = 1000 * 10;

	@Override
	public void run() {
		try {
			// While the socket is down the run ends at once and nothing is copied, zipped or sent.
			if (Constant.getConstant().isSocketConnect()) {
				File dir = new File("/mnt/sdcard", "logs");
				if (dir != null && dir.exists() && dir.isDirectory()) {
					// Without a current .txt log the run stops before anything is copied or
					// uploaded.
					File currentLogFile = getCurrentLogFile(dir);
					if (null == currentLogFile) {
						log.error("error--没获取到txt后缀的日志文件！！");
						return;
					}
					File dlog = new File(BASE_DIR + "log/error.log");
					File dlogOld = new File(BASE_DIR + "log/error.log.old");
					// The copies are written into dir before uploadLogFile lists it, so they are
					// included in this run's archives.
					if (dlog.exists()) {
						String mac = Constant.getConstant().getData().getMacAddressNOSymbol();
						Constant.copyfile(dlog, new File("/mnt/sdcard/logs/" + mac + "_" + Constant.getSysTimeToSS() + "_" + "error"),
								true);
					}
					if (dlogOld.exists()) {
						String mac = Constant.getConstant().getData().getMacAddressNOSymbol();
						Constant.copyfile(dlogOld, new File("/mnt/sdcard/logs/" + mac + "_" + Constant.getSysTimeToSS() + "_" + "error.old"),
								true);
					}
					uploadLogFile(dir, currentLogFile);
				}
			}
		} catch (Exception e) {
			log.error("error", e);
		}
	}

	private void uploadLogFile(File dir, File currentLogFile) throws ZipException, IOException, InterruptedException {
		// Listing has a side effect: zero-length files are deleted here and so never reach an
		// archive.
		File files[] = dir.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				// 跳过zip文件
				if (pathname.getName().endsWith(".zip")) {
					return false;
				}
				if (pathname.length() == 0) {
					pathname.delete();
					log.info("删除大小为0的日志文件！");
					return false;
				}
				return true;
			}
		});
		// 日志按修改时间由新到旧排序
		Arrays.sort(files, 0, files.length, new Comparator<File>() {
			@Override
			public int compare(File lhs, File rhs) {
				return Long.compare(rhs.lastModified(), lhs.lastModified());
			}
		});

		// 压缩日志文件(所有文件)
		if (files.length > 0) {
			// Groups hold at most five files, newest first, and the current log is handed to
			// zipFilesExceptFile as the file to except.
			List<File> zipLogsFiles = zipLogs(dir, files, 5, currentLogFile);
			if (zipLogsFiles != null && zipLogsFiles.size() > 0) {
				for (File file : zipLogsFiles) {
					// 分包上传
					String serial = UUIDGenerator.getUUID();
					// The serial is stored with the file path in the shared upload map before
					// sending, and the same serial goes into the header.
					Constant.getConstant().getUploadFileMap().put(serial, file.getPath());
					Header header = new Header(0, 1, serial, "gtsa05", Header.VERSION_1, Constant.getConstant().getData().getMacAddressNOSymbol(),
							Constant.getSysTimeToS());
					Body body = new Body();
					body.setFtype("2");
					body.setFname(file.getName());
					BasicInfo basicInfo = new BasicInfo(header, body);
					byte[] buf = WriteFile.getBytesFromFile(file);
					// The whole file is read into memory and sent as the payload, with the JSON
					// header as the text part.
					SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, JSON.toJSONString(basicInfo), buf);
					// 等待服务器回复
					synchronized (Constant.socketgtsa05) {
						Constant.socketgtsa05.wait(INTERVALTIME); // 留出服务器反馈时间
					}
				}
			}
		}

		// 上传目录中的zip文件
		File[] logZips = dir.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				if (pathname.getName().endsWith(".zip")) {
					return true;
				}
				return false;
			}
		});
		// A directory with no zip files, or one that cannot be listed, ends the upload here.
		if (logZips == null || logZips.length <= 0) {
			return;
		}
		for (File file : logZips) {
			// 设置uuid
			String serial = UUIDGenerator.getUUID();
			Constant.getConstant().getUploadFileMap().put(serial, file.getPath());
			Header header = new Header(0, 1, serial, "gtsa05", Header.VERSION_1, Constant.getConstant().getData().getMacAddressNOSymbol(),
					DateUtil.getCurrentDate());
			Body body = new Body();
			body.setFtype("2");
			body.setFname(file.getName());
			BasicInfo basicInfo = new BasicInfo(header, body);
			byte[] buf = WriteFile.getBytesFromFile(file);
			SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, JSON.toJSONString(basicInfo), buf);
			// 等待服务器回复
			synchronized (Constant.socketgtsa05) {
				Constant.socketgtsa05.wait(INTERVALTIME); // 留出服务器反馈时间
			}
		}

	}

	/**
	 * 找出当前写入的日志
	 */
	private File getCurrentLogFile(File dir) {
		// Returns null when the directory has no .txt file, and run treats that as a reason to
		// stop.
		File txts[] = dir.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				if (pathname.getName().endsWith(".txt")) {
					return true;
				}
				return false;
			}
		});
		File currentLogFile = null;
		if (txts.length > 0) {
			// 日志按修改时间由新到旧排序
			Arrays.sort(txts, 0, txts.length, new Comparator<File>() {
				@Override
				public int compare(File lhs, File rhs) {
					return Long.compare(rhs.lastModified(), lhs.lastModified());
				}
			});
			// After the descending sort, index 0 holds the file with the latest lastModified time.
			currentLogFile = txts[0];
		}
		return currentLogFile;
	}

	/**
	 * 每num个日志文件压缩成一个zip文件
	 */
	private List<File> zipLogs(File dir, File[] files, int num, File exceptFile) throws IOException, ZipException {
		List<File> zipFiles = new ArrayList<File>();
		// A group size of zero or less gives an empty list before the division below can divide by
		// zero.
		if (num <= 0) {
			return zipFiles;
		}
		// This is ceiling division. For example, 12 files with num 5 gives 12 / 5 + 1 = 3 groups.
		int times = files.length % num == 0 ? files.length / num : files.length / num + 1;
		for (int i = 0; i < times; i++) {
			// The array has a fixed length of 5, so num must not exceed 5 or the arraycopy below
			// throws.
			File newFile[] = new File[5];
			String name = files[i * num].getName();
			StringBuilder fileName = new StringBuilder(String.valueOf(name)).append(".zip");
			// Copies num files, or fewer for the last group. With 12 files, group i=2 copies 12 -
			// 10 = 2 files and the other three slots stay null.
			System.arraycopy(files, i * num, newFile, 0, (files.length - i * num) > num ? num : (files.length - i * num));
			String mac = Constant.getConstant().getData().getMacAddressNOSymbol();
			// The archive name comes from the MAC and the current system time, not from the files
			// inside it.
			File zipFile = new File(dir, "CMD-GetLog-" + mac + "-" + Constant.getSysTimeToSS() + ".zip");
			ZipUtils.zipFilesExceptFile(newFile, zipFile, exceptFile);
			zipFiles.add(zipFile);
		}
		return zipFiles;
	}

}
