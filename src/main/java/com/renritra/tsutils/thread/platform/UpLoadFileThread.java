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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipException;

import org.apache.log4j.Logger;

/**
 * Background uploader for the bills and unknown folders. Files are sent one at a time for as long
 * as the thread flag stays set.
 */
public class UpLoadFileThread extends Thread {

	private static Logger log = Logger.getLogger(UpLoadFileThread.class);
	private static UpLoadFileThread fileThread;
	/**
	 * One hour in milliseconds (1000 * 60 * 60 = 3,600,000). This is the longest wait after
	 * sending each file.
	 */
	private static final int INTERVALTIME = 1000 * 60 * 60;
	private static final int SLEEPTIME = 500;

	private UpLoadFileThread() {

	}

	/**
	 * Returns the shared instance and creates it on the first call.
	 */
	public static UpLoadFileThread getUpLoadFileThread() {
		if (fileThread == null) {
			fileThread = new UpLoadFileThread();
		}
		return fileThread;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e1) {

			e1.printStackTrace();
		}
		File file = new File("/mnt/sdcard/fetchdata/bills/");
		File fileUnknown = new File("/mnt/sdcard/fetchdata/unknown/");
		log.info("start:" + UpLoadFileThread.class.getName() + "isThreadBool():" + Constant.getConstant().isThreadBool());
		while (Constant.getConstant().isThreadBool()) {
			try {
				// Uploading happens only when a MAC address is set, the socket is connected, both
				// lock flags are true and service analytic is off. Otherwise the pass only sleeps.
				if (!"".equals(Constant.getConstant().getData().getMacAddressNOSymbol()) && Constant.getConstant().isSocketConnect()
						&& Constant.getConstant().isUploadFileLock() && Constant.getConstant().isOcrFileLock()
						&& !Constant.getConstant().getData().getServiceAnalytic()) {
					if (file.exists()) {

						File[] files = file.listFiles();
						if (files != null && files.length > 0) {
							for (File fileBill : files) {
								// This is checked again for each file, so if service analytic
								// turns on partway through, the remaining bills in the batch are
								// skipped.
								if (!Constant.getConstant().getData().getServiceAnalytic()) {
									updateFile("gtsa05", fileBill);
								}
							}
						}
					}
					// 上传unknown文件夹的文件
					if (fileUnknown.exists()) {
						File[] unknownFiles = fileUnknown.listFiles();
						if (unknownFiles != null && unknownFiles.length > 0) {
							for (File fileunknown : unknownFiles) {
								// Each file gets a fresh UUID that maps to its path in the upload
								// map.
								String uuid = UUIDGenerator.getUUID();
								Constant.getConstant().getUploadFileMap().put(uuid, fileunknown.getPath());
								Header header = new Header(0, 1, uuid, "gtsa05", Header.VERSION_1,
										Constant.getConstant().getData().getMacAddressNOSymbol(), Constant.getSysTimeToS());
								Body body = new Body();
								body.setFtype("99");
								body.setAbftype("9903");
								body.setFname(fileunknown.getName());
								BasicInfo basicInfo = new BasicInfo(header, body);
								byte[] buf = WriteFile.getBytesFromFile(fileunknown);
								SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, JSON.toJSONString(basicInfo), buf);
								// Waits for a notify on socketgtsa05, or one hour at most, before
								// the next file is sent.
								synchronized (Constant.socketgtsa05) {
									Constant.socketgtsa05.wait(INTERVALTIME);
								}
							}

						}
					}
				}

				// This half-second pause keeps the loop from spinning when no upload condition
				// holds.
				Thread.sleep(SLEEPTIME);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Sends one bill file under command cmd, taking its type codes from parseFileName.
	 */
	private void updateFile(String cmd, File fileBill) {
		Body body = new Body();
		String uuid = UUIDGenerator.getUUID();
		Constant.getConstant().getUploadFileMap().put(uuid, fileBill.getPath());
		Header header = new Header(0, 1, uuid, cmd, Header.VERSION_1,
				Constant.getConstant().getData().getMacAddressNOSymbol(), Constant.getSysTimeToS());

		String[] fileTypes = parseFileName(fileBill.getName());
		// parseFileName always returns two elements, so this branch always runs. For the "00" and
		// "04" types the subtype is set to null.
		if (fileTypes.length == 2) {
			body.setFtype(fileTypes[0]);
			body.setAbftype(fileTypes[1]);
		}
		body.setFname(fileBill.getName());
		BasicInfo basicInfo = new BasicInfo(header, body);
		byte[] buf = WriteFile.getBytesFromFile(fileBill);
		SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, JSON.toJSONString(basicInfo), buf);
		synchronized (Constant.socketgtsa05) {
			try {
				Constant.socketgtsa05.wait(INTERVALTIME);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	// 处理上传文件名称
	public boolean validateFileName(String fileName) {
		try {
			boolean isnotice = false;
			boolean iszip = false;
			isnotice = fileName.contains("$");
			if (fileName.contains(".zip") || fileName.contains(".ZIP")) {
				iszip = true;
			}
			if (iszip & isnotice) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 处理上传文件类型
	 */
	public static String[] parseFileName(String fileName) {
		String[] s = null;
		if ((fileName.contains("&") || fileName.contains("$")) && (fileName.contains("BillOK") || fileName.contains("BillRep") || fileName.contains("OCROK") || fileName.contains("AddBill") )) {
			s = new String[2];
			s[0] = "00";
		} else if (fileName.contains("Err")) {
			if (fileName.contains("@OCRErr")) {
				s = new String[2];
				s[0] = "01";
				s[1] = "0101";
			} else if (fileName.contains("@BillErr")) {
				s = new String[2];
				s[0] = "01";
				s[1] = "0103";
			} else {
				s = new String[2];
				s[0] = "01";
				s[1] = "0102";
			}
		} else {
			s = new String[2];
			s[0] = "04";
		}
		return s;
	}

	/**
	 * 处理上传文件类型
	 */
	public static String[] parseFileName2(String fileName) {
		String[] s = null;
		if (fileName.contains(".apk")) {
			s = new String[1];
			s[0] = "99";
		} else {
			s = new String[1];
			s[0] = "04";
		}
		return s;
	}

	/**
	 * Splits files into batches of num, rounding up: 7 files with num 5 give k = 2, namely files
	 * 0–4 and 5–6. Each batch is zipped under its first file's name with the extension replaced by
	 * ".zip". num must not exceed 5, the length of destf. A batch shorter than five leaves null
	 * entries in destf.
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
