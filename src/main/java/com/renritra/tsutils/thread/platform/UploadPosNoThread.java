/*
 * Polls the UnionPay table and sends each returned POS record to the server as a gtsa10 message,
 * one at a time, until the shared thread flag is cleared. Each record gets a fresh serial, which
 * is written both into Constant and into that record's database row before the message is sent.
 * After each send the thread waits up to ten seconds on socketPos, and after each pass it sleeps
 * 600 ms.
 */
package com.renritra.tsutils.thread.platform;

import com.alibaba.fastjson.JSON;
import com.renritra.modle.YinLianPos;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.db.dbService.UnionPayDBService;
import com.renritra.tsutils.socket.SocketThread;
import com.renritra.tsutils.socket.SocketUtils;
import com.renritra.tsutils.socket.entity.BasicInfo;
import com.renritra.tsutils.socket.entity.Body;
import com.renritra.tsutils.socket.entity.Header;
import com.renritra.tsutils.socket.uuid.UUIDGenerator;

import java.util.List;

import org.apache.log4j.Logger;

public class UploadPosNoThread extends Thread {

	private Logger log = Logger.getLogger(UploadPosNoThread.class);
	/**
	 * Pause in milliseconds between passes over the table.
	 */
	private static final int SLEEPTIME = 600;
	private static UploadPosNoThread thread;

	private UploadPosNoThread() {
	}

	public static UploadPosNoThread getThread() {
		if (thread == null) {
			thread = new UploadPosNoThread();
		}
		return thread;
	}

	@Override
	public void run() {
		// Any exception is logged and the loop goes on to the next pass, so a failing query or
		// send does not end the thread.
		while (Constant.getConstant().isThreadBool()) {
			try {
				List<YinLianPos> ylps = UnionPayDBService.getInstance().query();
				if (ylps != null && ylps.size() > 0) {
					log.info("pos:" + ylps.size());
					for (YinLianPos ylp : ylps) {
						String mac = Constant.getConstant().getData().getMacAddressNOSymbol();
						String serial = UUIDGenerator.getUUID();
						// Constant holds only one such serial, so it always names the record most
						// recently sent.
						Constant.getConstant().setUploadPosNoUuid(serial);
						// The row is found by the record's own serial and given the new upload
						// serial before the message leaves.
						UnionPayDBService.getInstance().updateUuid(serial, ylp.getSerial());

						Header header = new Header(0, 1, serial, "gtsa10", Header.VERSION_1,
								mac, Constant.getSysTimeToS());
						Body body = new Body();
						body.setShopid(Constant.getConstant().getData().getShopId());
						body.setShopentityid(Constant.getConstant().getData().getShopentityid());
						body.setTerminalnumber(mac);
						body.setPosshopid(ylp.getShopid());
						body.setPosno(ylp.getPosno());
						body.setPaymenttime(ylp.getPaymenttime());
						body.setSerial(ylp.getSerial());
						body.setAmount(ylp.getAmount());
						body.setCardno(ylp.getCardno());
						body.setCardnomd5(ylp.getMd5());
						BasicInfo basicInfo = new BasicInfo(header, body);
						String json = JSON.toJSONString(basicInfo);
						// A null payload means the message carries only the JSON text.
						SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, json, null);
						// 等待服务器回复
						synchronized (Constant.socketPos) {
							// Blocks until socketPos is notified or 10000 ms pass, whichever comes
							// first, before the next record is sent.
							Constant.socketPos.wait(10000);// 留出服务器响应时间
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
	 * Keeps the first 6 and last 4 characters and puts length - 10 stars between them. A 16-digit
	 * number becomes 6 digits, 6 stars and 4 digits. Input shorter than 10 characters is logged
	 * and returned unchanged.
	 */
	private String dealCardNo(String cardno) {
		int length = cardno.length();
		if (length >= 10) {
			StringBuffer star = new StringBuffer();
			for (int i = 0; i < length - 10; i++) {
				star.append("*");
			}
			cardno = (new StringBuilder(String.valueOf(cardno.substring(0, 6)))).append(star.toString()).append(cardno.substring(length - 4, length))
					.toString();
		} else {
			log.error((new StringBuilder("卡号为：")).append(cardno).append(",长度不足十位！！").toString());
		}
		return cardno;
	}
}
