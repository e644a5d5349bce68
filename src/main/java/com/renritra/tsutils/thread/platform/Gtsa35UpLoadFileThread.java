/*
 * Uploads local files to the platform over the socket, one at a time. Each file in the bills
 * folder goes out as a gtsa35 message carrying shop data and the bill fields parsed from its name.
 * Each file in the unknown folder goes out as a gtsa05 message with fixed type codes. Every send
 * records its serial-to-path pair in Constant's upload file map, then blocks on socketgtsa35 or
 * socketgtsa05 for up to an hour. A pass runs only while a MAC address is set, the socket is
 * connected, both file locks are set and service analysis is on; otherwise the thread sleeps 500
 * ms and checks again.
 */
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
 * 文件上传线程
 * 
 * 
 */
public class Gtsa35UpLoadFileThread extends Thread {
	private static Gtsa35UpLoadFileThread fileThread;
	private static Logger log = Logger.getLogger(Gtsa35UpLoadFileThread.class);
	private static final int SLEEPTIME = 500;
	/**
	 * One hour in milliseconds (3,600,000): the longest a single upload waits for its notify.
	 */
	private static final int INTERVALTIME = 60 * 60 * 1000;

	private Gtsa35UpLoadFileThread() {
	}

	public static Gtsa35UpLoadFileThread getUpLoadFileThread() {
		if (fileThread == null)
			fileThread = new Gtsa35UpLoadFileThread();
		return fileThread;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Both folders are listed again on each pass, so files added later are picked up.
		File fileBills = new File("/mnt/sdcard/fetchdata/bills/");
		File fileUnknow = new File("/mnt/sdcard/fetchdata/unknown/");
		log.info("start:" + Gtsa35UpLoadFileThread.class.getName()
				+ "isThreadBool():" + Constant.getConstant().isThreadBool());
		while (Constant.getConstant().isThreadBool()) {
			try {
				// All five conditions are checked once per pass, not per file. A pass that has
				// started keeps uploading even if a flag changes midway.
				if (!"".equals(Constant.getConstant().getData()
						.getMacAddressNOSymbol())
						&& Constant.getConstant().isSocketConnect()
						&& Constant.getConstant().isUploadFileLock()
						&& Constant.getConstant().isOcrFileLock()
						&& Constant.getConstant().getData().getServiceAnalytic()) {

					if (fileBills.exists()) {
						File[] filesBills = fileBills.listFiles();
						if (filesBills != null && filesBills.length > 0) {
							for (File fileBill : filesBills) {
								// Every entry in the bills folder is uploaded here, with no name
								// filtering.
								updateFile("gtsa35", fileBill);
							}
						}
					}
					if (fileUnknow.exists()) {
						File[] filesUnknows = fileUnknow.listFiles();
						if (filesUnknows != null && filesUnknows.length > 0) {
							for (File unknownFile : filesUnknows) {
								// The map entry ties this message's serial to the unknown file's
								// path.
								String serial = UUIDGenerator.getUUID();
								Constant.getConstant().getUploadFileMap()
										.put(serial, unknownFile.getPath());
								Header header = new Header(
										0, 1, serial, "gtsa05",
										Header.VERSION_1, Constant
												.getConstant().getData()
												.getMacAddressNOSymbol(),
										Constant.getConstant().getSysTimeToS());
								Body body = new Body();
								body.setFtype("99");
								body.setAbftype("9903");
								body.setFname(unknownFile.getName());
								BasicInfo bInfo = new BasicInfo(header, body);
								byte[] buffer = WriteFile
										.getBytesFromFile(unknownFile);
								SocketThread.getThread().sendContent(
										SocketUtils.COMM_TYPE,
										JSON.toJSONString(bInfo), buffer);
								synchronized (Constant.socketgtsa05) {
									// Each unknown file waits up to INTERVALTIME, and a notify on
									// socketgtsa05 releases it at once.
									Constant.socketgtsa05.wait(INTERVALTIME);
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
	 * Builds and sends one gtsa35 message for a bill zip, then blocks until socketgtsa35 is
	 * notified or an hour passes. The bill file name, bill number and intercept time come from the
	 * zip name via WriteFile. The shop fields and terminal number come from Constant's data, and
	 * the file bytes are sent alongside the JSON. An interrupt during the wait is printed, and the
	 * method then returns normally.
	 */
	private void updateFile(String serviceCode, File file) {
		Body body = new Body();
		String serial = UUIDGenerator.getUUID();
		// 构造上传信息
		Constant.getConstant().getUploadFileMap().put(serial, file.getPath());
		Header header = new Header(0, 1, serial, serviceCode,
				Header.VERSION_1, Constant.getConstant().getData()
						.getMacAddressNOSymbol(), Constant.getConstant()
						.getSysTimeToS());
		body.setShopid(Constant.getConstant().getData().getShopId());
		body.setShopname(Constant.getConstant().getData().getShopName());
		body.setShopentityid(Constant.getConstant().getData().getShopentityid());
		body.setShopentityname(Constant.getConstant().getData()
				.getShopEntityName());
		body.setTerminalnumber(Constant.getConstant().getData()
				.getMacAddressNOSymbol());
		body.setBillfilename(WriteFile.getBillFileNameFromZip(file.getName()));
		final String billno = WriteFile.getBillnoFromZip(file.getName());
		final String intercepttime = WriteFile.getIntercepttimeFromZip(file
				.getName());
		body.setBillno(billno);
		body.setIntercepttime(intercepttime);

		body.setFtype("07");
		body.setFname(file.getName());

		BasicInfo bInfo = new BasicInfo(header, body);
		// 调用上传接口
		byte[] buffer = WriteFile.getBytesFromFile(file);

		SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE,
				JSON.toJSONString(bInfo), buffer);
		log.error("文件：" + file.getName() + ":" + buffer.length
				+ "，通过gtsa35上传！！！！！！！");

		synchronized (Constant.socketgtsa35) {
			try {
				Constant.socketgtsa35.wait(INTERVALTIME);
			} catch (InterruptedException e) {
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
		// The name must contain both "$" and ".zip" or ".ZIP" to give true, and a null name gives
		// false.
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

	public static String[] parseFileName(String filename) {
		String[] str;
		if ((filename.contains("&") || filename.contains("$"))
				&& (filename.contains("BillOK") || filename.contains("BillRep")
						|| filename.contains("OCROK") || filename
							.contains("AddBill"))) {
			str = new String[2];
			str[0] = "00";
		} else if (filename.contains("Err")) {
			if (filename.contains("@OCRErr"))
				str = new String[] { "01", "0101" };
			else if (filename.contains("@BillErr"))
				str = new String[] { "01", "0103" };
			else
				str = new String[] { "01", "0102" };

		} else {
			str = new String[2];
			str[0] = "04";
		}
		return str;
	}

	/**
	 * Returns {"99"} for a name containing ".apk" and {"04"} for any other name.
	 */
	public static String[] parseFileName2(String filename) {
		String[] str;
		if (filename.contains(".apk")) {
			str = new String[] { "99" };
		} else
			str = new String[] { "04" };
		return str;
	}

	// 将文件按每组fileNum个分别压缩成zip文件
	@SuppressWarnings("unused")
	private List<File> zipLogs(File file, File[] files, int fileNum)
			throws IOException, ZipException {
		List<File> nfiles = new ArrayList<File>();
		if (fileNum > 0) {
			int num = 0;
			// The group count is the ceiling of files.length / fileNum. For example, 12 files with
			// fileNum 5 give 3 zips holding 5, 5 and 2 files. A fileNum of 0 or less returns an
			// empty list.
			if (files.length % fileNum == 0)
				num = files.length / fileNum;
			else
				num = files.length / fileNum + 1;
			for (int i = 0; i < num; i++) {
				File[] nfile = new File[5];
				// Each zip takes the name of its group's first file with the extension replaced by
				// .zip and is created inside the directory file.
				String f = files[i * fileNum].getName();
				f = f.substring(0, f.lastIndexOf(".")) + ".zip";
				// Copies fileNum files per group, or only the remainder for the last group: 12 -
				// 2*5 = 2 in the example above.
				System.arraycopy(files, i * fileNum, nfile, 0,
						files.length - i * fileNum > fileNum ? fileNum
								: files.length - i * fileNum);
				File zfile = new File(file, f);
				ZipUtils.zipFiles(nfile, zfile, true);
				nfiles.add(zfile);
			}
		}
		return nfiles;
	}
}
