package com.renritra.tsutils.files;

import com.alibaba.fastjson.JSON;
import com.renritra.modle.SendPcFileInfo;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.db.dbService.SendPcFileDBService;
import com.renritra.tsutils.socket.SocketThread;
import com.renritra.tsutils.socket.SocketUtils;
import com.renritra.tsutils.socket.entity.BasicInfo;
import com.renritra.tsutils.socket.entity.Body;
import com.renritra.tsutils.socket.entity.Header;
import com.renritra.tsutils.socket.uuid.UUIDGenerator;
import com.renritra.tsutils.thread.platform.UpLoadFileThread;
import com.renritra.tsutils.usb.USBListener;
import com.renritra.tsutils.usb.USBOptions;
import com.renritra.tsutils.zip.ZipUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import org.apache.log4j.Logger;

/**
 * 文件读写：USB收到的文件按类型存放，文件读取/追加，票据zip名解析
 */
public class WriteFile {
	private static Logger log = Logger.getLogger(WriteFile.class);
	private static final int PAGE = 64;

	/**
	 * 把USB收到的数据包还原成文件并按类型存放。
	 * 每包64字节：[1]=0xFB，[2..3]页号，[4]=数据长度+1，[5..]数据，其后CRC(见USBOptions.CRC)。
	 * @return 文件长度(>=0)成功；-3 已转发平台(不落盘)；-1 失败(CRC/长度错误、写失败)，PC需重发
	 */
	public static int writeFile(int fd, byte[] pages, int type, String fileName, int fileLength) {
		try {
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			for (int i = 0; i + PAGE <= pages.length; i += PAGE) {
				byte[] page = Arrays.copyOfRange(pages, i, i + PAGE);
				if (page[1] != (byte) 0xFB) {
					continue; // 文件名超长时紧跟的第二个命令包
				}
				if (!USBOptions.CRC(page)) {
					log.error(fileName + " 第" + (i / PAGE + 1) + "包CRC错误");
					return -1;
				}
				data.write(page, 5, (page[4] & 0xFF) - 1);
			}
			if (data.size() != fileLength) {
				log.error(fileName + " 长度不符:" + data.size() + "/" + fileLength);
				return -1;
			}
			byte[] bytes = data.toByteArray();
			if (type == USBListener.CMD_FILE) {
				return uploadCmdFile(fileName, bytes);
			}
			File dir = new File(getDir(type));
			dir.mkdirs();
			OutputStream out = new FileOutputStream(new File(dir, fileName));
			try {
				out.write(bytes);
			} finally {
				out.close();
			}
			log.info("USB文件已保存:" + dir + "/" + fileName);
			return bytes.length;
		} catch (Exception e) {
			log.error("writeFile " + fileName, e);
			return -1;
		}
	}

	/** 各类型文件的存放目录 */
	private static String getDir(int type) {
		switch (type) {
		case USBListener.BILLFILE:
			return Constant.BILLPATHS;
		case USBListener.SCREENSHOT:
			return Constant.SCREENSHOTPATH;
		case USBListener.POSINFOFILE:
			return Constant.POSINFOPATH;
		case USBListener.CHECKOUT:
			return Constant.CHECKOUTPATH;
		case USBListener.BILLPATHcomplete:
			return Constant.BILLPATHcomplete;
		case USBListener.UPDATE_VERSION:
			return Constant.UPDATE_VERSION;
		case USBListener.BILL_RESULT:
			return Constant.BILLRESULT;
		case USBListener.INVOICEPRINTED:
			return Constant.INVOICEPRINTEDPATH;
		case USBListener.BILL_OCR:
			return Constant.BILLOCR;
		case USBListener.INITENVINFO:
			return Constant.INITENVINFO;
		case USBListener.PAY_BILL:
			return Constant.PAYBILL;
		case USBListener.CHECKOUT_INVOICE:
			return Constant.CHECKOUT_INVOICE;
		default:
			return Constant.UNKNOWN;
		}
	}

	/** 软截远程命令的返回文件直接上传平台(gtsa05)，上传表中记为BILLCAPTURECMDFILE("NULL") */
	private static int uploadCmdFile(String fileName, byte[] bytes) {
		if (!Constant.getConstant().isSocketConnect()) {
			log.error("平台未连接，命令返回文件未上传:" + fileName);
			return -1;
		}
		String serial = UUIDGenerator.getUUID();
		Constant.getConstant().getUploadFileMap().put(serial, Constant.BILLCAPTURECMDFILE);
		Header header = new Header(0, 1, serial, "gtsa05", Header.VERSION_1,
				Constant.getConstant().getData().getMacAddressNOSymbol(), Constant.getSysTimeToS());
		String[] fileTypes = UpLoadFileThread.parseFileName(fileName);
		Body body = new Body();
		body.setFtype(fileTypes[0]);
		body.setAbftype(fileTypes[1]);
		body.setFname(fileName);
		SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, JSON.toJSONString(new BasicInfo(header, body)), bytes);
		return -3;
	}

	/** 动态二维码(gtsf07)：写成0XA9文件交给PC(USB命令0xA9) */
	public static void send0XA9(String qrcode, String billfilename, String billno) {
		File dir = new File(Constant.CONTROLS);
		dir.mkdirs();
		String name = Constant.XA9 + "_" + System.currentTimeMillis();
		File txt = new File(dir, name + ".txt");
		appendMethod(txt.getPath(), "Qrcode=" + qrcode + "\nBillfilename=" + billfilename + "\nBillno=" + billno);
		File zip = new File(dir, name + ".zip");
		try {
			ZipUtils.createFileToZip(zip.getPath(), txt.getPath());
		} catch (IOException e) {
			log.error("send0XA9", e);
			return;
		} finally {
			txt.delete();
		}
		SendPcFileDBService.getInstance().save(new SendPcFileInfo((byte) 0xA9, zip.getName(), zip.getPath()));
	}

	/** 读文件全部字节，失败返回null */
	public static byte[] getBytes(String path) {
		return getBytesFromFile(new File(path));
	}

	/** 读文件全部字节，失败返回null */
	public static byte[] getBytesFromFile(File file) {
		try {
			byte[] b = new byte[(int) file.length()];
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			try {
				in.readFully(b);
			} finally {
				in.close();
			}
			return b;
		} catch (IOException e) {
			log.error("getBytesFromFile " + file, e);
			return null;
		}
	}

	/** 以GBK追加文本(给PC的文件) */
	public static void appendMethod(String path, String text) {
		try {
			OutputStream out = new FileOutputStream(path, true);
			try {
				out.write(text.getBytes("GBK"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			log.error("appendMethod " + path, e);
		}
	}

	/** 4字节高位在前转int */
	public static int byteArrayToInt(byte[] b) {
		return (b[0] & 0xFF) << 24 | (b[1] & 0xFF) << 16 | (b[2] & 0xFF) << 8 | (b[3] & 0xFF);
	}

	/** 票据文件名(去掉扩展名)：MAC$时间-单号[-ROW].zip → MAC$时间-单号[-ROW] */
	public static String getBillFileNameFromZip(String name) {
		int end = name.lastIndexOf(".");
		return end < 0 ? name : name.substring(0, end);
	}

	/** 单号："-"之后到"-ROW"或扩展名之前 */
	public static String getBillnoFromZip(String name) {
		String bill = getBillFileNameFromZip(name);
		int start = bill.indexOf("-");
		int end = bill.indexOf("-ROW");
		return start < 0 ? "" : bill.substring(start + 1, end > start ? end : bill.length());
	}

	/** 截取时间："$"(或"&")之后到"-"之前 */
	public static String getIntercepttimeFromZip(String name) {
		int start = Math.max(name.indexOf("$"), name.indexOf("&"));
		int end = name.indexOf("-", start);
		return start < 0 || end < 0 ? "" : name.substring(start + 1, end);
	}

	public static void writeRawFileSdcard(String path, byte[] buf, int len) {
		writeRawFileSdcard(path, buf, len, false);
	}

	/** 把buf的前len字节写入(append为true时追加)path */
	public static void writeRawFileSdcard(String path, byte[] buf, int len, boolean append) {
		try {
			new File(path).getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(path, append);
			try {
				out.write(buf, 0, len);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			log.error("writeRawFileSdcard " + path, e);
		}
	}
}
