/*
 * Downloads a file over HTTP into a fixed directory, checks its MD5, and records it in the
 * database as a file waiting to be sent. download rejects names that resolve outside that
 * directory. It then calls downloadApp, and fetches again while the hash differs. A non-zip file
 * is zipped before it is recorded, and a zip is recorded as it is. sendUpdateFileToPC takes a file
 * that was downloaded earlier and adds its path, plus a frame built from its length and version,
 * to the two shared queues.
 */
package com.renritra.tsutils.downloadsoftapp;

import com.renritra.modle.NativeFileRecord;
import com.renritra.tsutils.db.dbService.SendFileDBService;
import com.renritra.tsutils.files.WriteFile;
import com.renritra.tsutils.md5.MD5Util;
import com.renritra.tsutils.queue.QueueList;
import com.renritra.tsutils.queue.UpQueueList;
import com.renritra.tsutils.usb.USBOptions;
import com.renritra.tsutils.zip.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.log4j.Logger;

/**
 * 下载软件的工具类
 * 
 */
public class DownloadSoftApp {
	
	private static Logger log = Logger.getLogger(DownloadSoftApp.class);
	private static String TAG = DownloadSoftApp.class.getSimpleName();
	
	/**
	 * The method holds the class lock for the whole fetch, so two calls never write the same
	 * target at the same time. It returns true only when the hash of the final copy matches. The
	 * database record is written in both cases, and any exception from zipping or saving is logged
	 * rather than thrown.
	 */
	public synchronized static boolean download(String fileName, String urlstr, String fileVersion, String md5, int filenum,int fileno, String serial, String module) {
		boolean md5true = false;
		// A null name, or one that resolves outside the directory, stops here before any network
		// call. md5 must not be null, because a NullPointerException in the hash loop is not
		// caught by the IOException handler.
		if (!isInDownloadDir(fileName)) {
			log.error(TAG + " invalid file name: " + fileName);
			return md5true;
		}
		File file = downloadApp(fileName, urlstr);
		int count = 0;
		try {
			// 最多重新下载3次，直到MD5一致
			while (!md5.toUpperCase().equals(MD5Util.getFileMD5String(file)) && count < 3) {
				log.info("compare md5! urlmd5=" + md5);
				// Each retry deletes the file and fetches it again, so with three retries the file
				// can be fetched four times in all.
				file = downloadApp(fileName, urlstr);
				count++;
			}
			// True only when the hash of the last download matched.
			if (md5.toUpperCase().equals(MD5Util.getFileMD5String(file))) {
				md5true = true;
			}
		} catch (IOException e1) {
			log.error(TAG, e1);
		}
		try {
			// Any name that contains ".zip" anywhere, such as "a.zip.bak", takes the else branch
			// and is recorded without zipping.
			if(!fileName.contains(".zip")){
				// The archive name joins the current time in milliseconds with fileno, for example
				// <millis>_3.zip for fileno 3.
				File zipFile = new File("/mnt/sdcard/fetchdata/download/"+System.currentTimeMillis()+"_"+fileno+".zip");
				if(!zipFile.exists()){
					zipFile.createNewFile();
				}
				ZipUtils.createFileToZip(zipFile.getPath(), file.getPath());
				NativeFileRecord nfr = new NativeFileRecord();
				nfr.setFilepath(zipFile.getPath());
				nfr.setCommand(160);
				nfr.setFileversion(fileVersion);
				nfr.setFilenum(filenum);
				nfr.setFileno(fileno);
				nfr.setSerial(serial);
				nfr.setDownloadcomplete("N");
				nfr.setModule(module);
				SendFileDBService.getInstance().saveSendFileInfoToDb(nfr);
				// After the record is saved, only the archive stays on disk and the unzipped
				// download is removed.
				if(file.exists()){
					file.delete();
				}
			}else{
				NativeFileRecord nfr = new NativeFileRecord();
				nfr.setFilepath(file.getPath());
				nfr.setCommand(160);
				nfr.setFileversion(fileVersion);
				nfr.setFilenum(filenum);
				nfr.setFileno(fileno);
				nfr.setSerial(serial);
				nfr.setDownloadcomplete("N");
				nfr.setModule(module);
				SendFileDBService.getInstance().saveSendFileInfoToDb(nfr);
			}
		} catch (Exception e) {
			log.error(TAG, e);
		}
		return md5true;
	}

	private static boolean isInDownloadDir(String fileName) {
		if (fileName == null) {
			return false;
		}
		try {
			String basePath = new File("/mnt/sdcard/fetchdata/download").getCanonicalPath();
			String filePath = new File("/mnt/sdcard/fetchdata/download/" + fileName).getCanonicalPath();
			// Canonical paths turn "../x" into a path outside base, so it fails the check.
			// Appending the separator stops a sibling such as "download2" from passing the prefix
			// test.
			return filePath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			log.error(TAG, e);
			return false;
		}
	}

	/**
	 * Returns the target File whether or not any fetch worked, so callers only learn of a failure
	 * through the later hash check.
	 */
	private static File downloadApp(String fileName, String urlstr) {
		log.info("urlStr=" + urlstr);
		File file = new File("/mnt/sdcard/fetchdata/download/" + fileName);
		if (file.exists()) {
			file.delete();
		}
		file.getParentFile().mkdirs();
		int count = 0;
		// The loop retries only while the file is absent. Once FileOutputStream has created the
		// file, even a stream that breaks during the copy ends the loop, so there are at most
		// three attempts.
		while (!file.exists() && count < 3) {
			count++;
			InputStream input = null;
			FileOutputStream output = null;
			try {
				URL url = new URL(urlstr);
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				// Each connect and each read waits at most 15 seconds.
				connection.setConnectTimeout(15000);
				connection.setReadTimeout(15000);
				connection.setRequestMethod("GET");
				input = connection.getInputStream();
				output = new FileOutputStream(file);
				byte[] buffer = new byte[4096];
				int len = 0;
				while ((len = input.read(buffer)) != -1) {
					output.write(buffer, 0, len);
				}
			} catch (Exception e) {
				log.error(TAG, e);
			} finally {
				if (input != null) {
					try {
						input.close();
					} catch (IOException e) {
						log.error(TAG, e);
					}
				}

				if (output != null) {
					try {
						output.close();
					} catch (IOException e) {
						log.error(TAG, e);
					}
				}
			}
		}
		return file;
	}
	
	public void sendUpdateFileToPC(String updateFile,String fileVersion){
		if (!isInDownloadDir(updateFile)) {
			log.error(TAG + " invalid file name: " + updateFile);
			return;
		}
		UpQueueList.getQueueList().addQueue("/mnt/sdcard/fetchdata/download/"+updateFile);
		// The whole file is read here only to get its length.
		byte[] updateFileByte = WriteFile.getBytes("/mnt/sdcard/fetchdata/download/"+updateFile);
		int fileLength = updateFileByte.length;
		// (byte) -96 has the same bits as 0xA0, which is 160, the command value stored by
		// download. The length counts the version's bytes in the default charset, not its
		// characters.
		QueueList.getQueueList().addQueue(USBOptions.AD((byte) -96, fileLength,
				1, 1, fileVersion.getBytes().length, fileVersion.getBytes()));
	}
}
