package com.renritra.tsutils.thread.platform;

import com.alibaba.fastjson.JSON;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.socket.SocketThread;
import com.renritra.tsutils.socket.SocketUtils;
import com.renritra.tsutils.socket.entity.BasicInfo;
import com.renritra.tsutils.socket.entity.Body;
import com.renritra.tsutils.socket.entity.Header;
import com.renritra.tsutils.socket.uuid.UUIDGenerator;

import org.apache.log4j.Logger;

/**
 * Sends a gtsa23 request every cycle for as long as the thread flag is set.
 */
public class UpdateMarketingThread extends Thread {

	private static UpdateMarketingThread thread;
	private Logger log = Logger.getLogger(UpdateMarketingThread.class);

	public static UpdateMarketingThread getThread() {
		if (thread == null) {
			thread = new UpdateMarketingThread();
		}
		return thread;
	}

	private UpdateMarketingThread() {

	}

	@Override
	public void run() {
		try {
			Thread.sleep(5000);
			while (Constant.getConstant().isThreadBool()) {
				try {
				if (Constant.getConstant().isSocketConnect()) {
					String uuid = UUIDGenerator.getUUID();
					// Each cycle overwrites the UUID stored under "gtsa23" with the newest
					// request's UUID.
					Constant.getConstant().getUuidMap().put("gtsa23", uuid);
					Header header = new Header(0, 0, uuid, "gtsa23", Header.VERSION_1, Constant.getConstant()
							.getData().getMacAddressNOSymbol(), Constant.getSysTimeToS());
					Body body = new Body();
					body.setRuletype("");
					BasicInfo basicInfo = new BasicInfo(header, body);

					SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, JSON.toJSONString(basicInfo), null);
					synchronized (Constant.socketgtsa23) {
						Constant.socketgtsa23.wait(1000 * 20);
					}
				}
				// The value is in seconds, so "300" sleeps 300,000 ms. A non-numeric value throws;
				// the error is logged and the loop carries on with the next cycle.
				int updateTime = Integer.parseInt(Constant.getConstant().getData().getUpMarketingTime());
				Thread.sleep(updateTime * 1000);
				} catch (InterruptedException e) {
					throw e;
				} catch (Exception e) {
					log.error("异常信息", e);
					Thread.sleep(5000);
				}
			}
		} catch (Exception e) {
			log.error("异常信息", e);
		}
	}
}
