/*
 * Once a second, scans the softinitfile directory on the SD card for four kinds of file, told
 * apart by the name prefixes marketurls_, prf_, ini_ and ocrconf_. For each kind it sends the
 * newest file to the USB queue under its own type byte. getLastFile picks that newest file and
 * deletes the strictly older ones. sendConfFile2PC queues the file when no download or save of
 * that kind is flagged, getLock is true, the file queue is empty and the POS state flag is true.
 * Otherwise it logs why, once per file name, and uses the four record fields to remember the last
 * name it logged.
 */
package com.renritra.tsutils.thread.unused;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.print.PrintToPosNative;
import com.renritra.tsutils.queue.QueueFilesList;
import com.renritra.tsutils.queue.QueueList;
import com.renritra.tsutils.usb.USBOptions;

import java.io.File;
import java.io.FilenameFilter;

import org.apache.log4j.Logger;

/**
 * 软截初始化文件发送线程
 * 
 */
@Deprecated
public class SendSoftInitFileThread extends Thread {

	/**
	 * 定义LOG4J处理类
	 */
	private static Logger log = Logger.getLogger(SendSoftInitFileThread.class);
	/**
	 * 单例线程对象
	 */
	private static SendSoftInitFileThread fileThread;

	/**
	 * 线程休眠时间
	 */
	private static final int SLEEPTIME = 1000;

	/**
	 * prf记录文件名
	 */
	private String fileName = "";
	/**
	 * ini记录文件名
	 */
	private String iniFileName = "";
	/**
	 * conf记录文件名
	 */
	private String confFileName = "";
	/**
	 * market记录文件名
	 */
	private String marketFileName = "";

	/**
	 * Selectors for the record field that sendConfFile2PC reads and updates; any other value skips
	 * the record step.
	 */
	private static final int PRF = 0;
	private static final int INI = 1;
	private static final int CONF = 2;
	private static final int MARKET = 3;

	/**
	 * ini_文件名前缀
	 */
	public static final String INI_NAME = "ini_";

	/**
	 * prf_文件名前缀
	 */
	public static final String PRF_NAME = "prf_";

	/**
	 * ocrconf_文件名前缀
	 */
	public static final String OCRCONF_NAME = "ocrconf_";

	private SendSoftInitFileThread() {
	}

	/**
	 * 单例模式构造出唯一对象
	 * 
	 * @return 软截初始化文件发送线程对象
	 */
	public static SendSoftInitFileThread getThread() {
		if (fileThread == null) {
			fileThread = new SendSoftInitFileThread();
		}
		return fileThread;
	}

	@Override
	public void run() {
		System.out.println("----SendSoftInitFileThread");
		File file = new File("/mnt/sdcard/fetchdata/softinitfile/");
		while (Constant.getConstant().isThreadBool()) {
			try {

				// Only existence is checked; if the path is not a directory, listFiles returns
				// null and the null checks below skip every kind.
				if (file.exists()) {

					File[] marketFiles = file.listFiles(new FilenameFilter() {

						@Override
						public boolean accept(File dir, String filename) {
							return filename.startsWith("marketurls_");
						}
					});

					// The kinds are handled in the order market, prf, ini, conf, each on its own,
					// whether or not an earlier kind was queued in this pass.
					if (marketFiles != null && marketFiles.length > 0) {

						sendConfFile2PC(marketFiles, Constant.getConstant()
								.isMarketFileIsSaving(), (byte) 0xA6,
								MARKET);

					}

					File[] prfFiles = file.listFiles(new FilenameFilter() {
						@Override
						public boolean accept(File dir, String filename) {
							return filename.startsWith(PRF_NAME);
						}
					});

					if (prfFiles != null && prfFiles.length > 0) {
						sendConfFile2PC(prfFiles, Constant.getConstant()
								.isPrfIsDownloading(), (byte) 0xA7, PRF);

					}
					File[] iniFiles = file.listFiles(new FilenameFilter() {
						@Override
						public boolean accept(File dir, String filename) {
							return filename.startsWith(INI_NAME);
						}
					});
					if (iniFiles != null && iniFiles.length > 0) {
						sendConfFile2PC(iniFiles, Constant.getConstant()
								.isIniIsDownloading(), (byte) 0xAB, INI);

					}
					// Unlike the other kinds, conf files are not even listed while a download is
					// flagged, so neither deletion nor the skip log happens for them during a
					// download.
					if (!Constant.getConstant().isConfIsDownloading()) {
						File[] confFiles = file.listFiles(new FilenameFilter() {
							@Override
							public boolean accept(File dir, String filename) {
								return filename.startsWith(OCRCONF_NAME);
							}
						});
						if (confFiles != null && confFiles.length > 0) {
							sendConfFile2PC(confFiles, Constant.getConstant()
									.isConfIsDownloading(), (byte) 0xAA, CONF);
						}
					}
				}

				Thread.sleep(SLEEPTIME);
			} catch (Exception e) {
				log.error("error", e);
			}

		}
	}

	/**
	 * 发送配置文件到PC
	 * 
	 * @param files
	 *            文件列表
	 * @param downloadingFlag
	 *            是否正在下载标记
	 * @param type
	 *            类型
	 * @param record
	 *            记录标记
	 */
	private void sendConfFile2PC(File[] files, boolean downloadingFlag,
			byte type, int record) {
		// getLastFile runs before any check, so older files of this kind are deleted even when
		// nothing is sent.
		File lastFile = getLastFile(files);

		// lastFile.exists() covers the newest file disappearing between listing and sending.
		if (Constant.getConstant().getLock()
				&& !downloadingFlag
				&& QueueFilesList.getQueueList().getQueue().size() == 0
				&& Constant.getConstant().getData().getPosStat()
				&& lastFile.exists() && lastFile.length() > 0) {

			// The path goes into the native file queue before the value from USBOptions.AD, built
			// from the type byte and the file length cast to int, is queued.
			PrintToPosNative.addQueueFileName(lastFile.getPath());
			QueueList.getQueueList().addQueue(
					USBOptions.AD(type,
							(int) lastFile.length(), 0, 0, 0, null));
			log.info("发送文件:" + lastFile.getPath() + "filelength="
					+ lastFile.length());
		} else {
			// The record field holds the last file name logged as unsendable for this kind, which
			// keeps repeated passes from logging the same file. For example, if prf_a waits three
			// passes, it is logged only on the first; a newer prf_b then logs once more.
			String recordFname = null;
			switch (record) {
			case PRF:
				recordFname = fileName;
				break;
			case INI:
				recordFname = iniFileName;
				break;
			case CONF:
				recordFname = confFileName;
				break;
			case MARKET:
				recordFname = marketFileName;
				break;
			default:
				break;
			}
			if (lastFile != null && !lastFile.getName().equals(recordFname)) {
				log.info(" 不能发送文件:" + lastFile.getPath() + "filelength="
						+ lastFile.length() + ",lock标记锁:"
						+ Constant.getConstant().getLock() + ",文件正在下载或保存:"
						+ downloadingFlag + ",发送队列文件数："
						+ QueueFilesList.getQueueList().getQueue().size()
						+ ",posstate:"
						+ Constant.getConstant().getData().getPosStat());
				switch (record) {
				case PRF:
					fileName = lastFile.getName();
					break;
				case INI:
					iniFileName = lastFile.getName();
					break;
				case CONF:
					confFileName = lastFile.getName();
					break;
				case MARKET:
					marketFileName = lastFile.getName();
					break;
				default:
					break;
				}

			}

		}
	}

	/**
	 * 获取最新的文件，较旧的文件被删除
	 * 
	 * @param files
	 *            文件列表
	 * @return 最新的文件
	 */
	private File getLastFile(File[] files) {
		// Needs at least one file, since files[0] throws on an empty array; the callers' length
		// checks prevent that. If two files have the same time, the one earlier in list order
		// stays the newest.
		File lastfile = files[0];
		for (int i = 0; i < files.length; i++) {
			// A file is deleted when it is strictly older than another one. Example: mtimes
			// 5, 9, 7 delete the files at 5 and 7, and return the one at 9.
			if (lastfile.lastModified() < files[i].lastModified()) {
				lastfile.delete();
				lastfile = files[i];
			} else if (files[i].lastModified() < lastfile.lastModified()) {
				files[i].delete();
			}

		}
		return lastfile;
	}
}
