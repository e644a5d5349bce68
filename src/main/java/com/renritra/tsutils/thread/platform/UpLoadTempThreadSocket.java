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

import java.io.File;

import org.apache.log4j.Logger;

/**
 * A single pass that uploads every file in the temp folder with type codes 99/9903, the same codes
 * used for the unknown folder.
 */
public class UpLoadTempThreadSocket implements Runnable {

	private Logger log = Logger.getLogger(UpLoadTempThreadSocket.class);
	private static UpLoadTempThreadSocket thread;
	/**
	 * Five seconds. This is the longest wait on socketgtsa05 before the next file is sent.
	 */
	private static final int INTERVALTIME = 1000 * 5;

	public static UpLoadTempThreadSocket getThread() {
		if (thread == null) {
			thread = new UpLoadTempThreadSocket();
		}
		return thread;
	}

	private UpLoadTempThreadSocket() {

	}


	@Override
	public void run() {
		// Any exception ends the pass with nothing logged.
		try {
			if (Constant.getConstant().isSocketConnect()) {
				File tempfile = new File("/mnt/sdcard/fetchdata/temp/");
				if (tempfile.exists()) {
					File[] files = tempfile.listFiles();
					if (files != null && files.length > 0) {
						for (File fileBill : files) {
							String uuid = UUIDGenerator.getUUID();
							Constant.getConstant().getUploadFileMap().put(uuid, fileBill.getPath());
							Header header = new Header(0, 1, uuid, "gtsa05", Header.VERSION_1,
									Constant.getConstant().getData().getMacAddressNOSymbol(), Constant.getSysTimeToS());
							Body body = new Body();
							body.setFtype("99");
							body.setAbftype("9903");
							body.setFname(fileBill.getName());
							BasicInfo basicInfo = new BasicInfo(header, body);
							byte[] buf = WriteFile.getBytesFromFile(fileBill);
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
		}
	}

}
