package com.renritra.tsutils.thread.platform;

import com.alibaba.fastjson.JSON;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.date.DateUtil;
import com.renritra.tsutils.socket.SocketThread;
import com.renritra.tsutils.socket.SocketUtils;
import com.renritra.tsutils.socket.entity.BasicInfo;
import com.renritra.tsutils.socket.entity.Header;
import com.renritra.tsutils.socket.uuid.UUIDGenerator;

import org.apache.log4j.Logger;

/**
 * Sends a gtsa03 version check every cycle for as long as the thread flag is set.
 */
public class UpdateVersionThreadSocket implements Runnable {
	private Logger log = Logger.getLogger(UpdateVersionThreadSocket.class);
	private static UpdateVersionThreadSocket thread;

	public static UpdateVersionThreadSocket getThread() {
		if (thread == null) {
			thread = new UpdateVersionThreadSocket();
		}
		return thread;
	}

	private UpdateVersionThreadSocket() {

	}

	@Override
	public void run() {

		while (Constant.getConstant().isThreadBool()) {

			try {
				if (Constant.getConstant().isSocketConnect()) {
					String uuid = UUIDGenerator.getUUID();
					// Stored in Constant before sending. Each check replaces the previous UUID.
					Constant.getConstant().setCheckUpdateUuid(uuid);
					Header header = new Header(0, 0, uuid, "gtsa03", Header.VERSION_1,
							Constant.getConstant().getData().getMacAddressNOSymbol(), DateUtil.getCurrentDate());
					BasicInfo basicInfo = new BasicInfo(header);
					SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, JSON.toJSONString(basicInfo), null);
					synchronized (Constant.socketUpdateObj) {
						Constant.socketUpdateObj.wait(1000 * 20);
					}
				}

				// The value is in seconds. The catch is inside the loop, so a non-numeric value is
				// logged and the loop keeps running.
				int updateTime = Integer.parseInt(Constant.getConstant().getData().getUpdateTime());
				Thread.sleep(updateTime * 1000);
			} catch (Exception e) {
				log.error("异常信息", e);
			}
		}
	}

}
