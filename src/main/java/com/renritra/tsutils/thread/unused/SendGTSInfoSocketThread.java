/*
 * Reports device status over the socket held by SocketThread. run first sets the app version and
 * start time in a reused SendGTSInfo bean. Then, every five minutes, it copies the current
 * versions and the websocket and POS state from the Constant singleton into that bean. It wraps
 * the bean's JSON in a Gtsa02 envelope with a fresh UUID and the type "gtsa02", and writes the
 * envelope as JSON to the socket output stream. getBack and sendInfo send a one-off envelope that
 * carries only a message, and only the periodic report checks isSocketConnect.
 */
package com.renritra.tsutils.thread.unused;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.entity.SendGTSInfo;
import com.renritra.tsutils.socket.SocketThread;
import com.renritra.tsutils.socket.SocketUtils;
import com.renritra.tsutils.socket.entity.Gtsa02;
import com.renritra.tsutils.socket.uuid.UUIDGenerator;

import java.text.ParseException;
import java.util.Date;

/**
 * 转发器信息上报线程(使用Socket连接方式)
 * 
 */
@Deprecated
public class SendGTSInfoSocketThread implements Runnable {

	private static SendGTSInfoSocketThread gtsInfoSocketThread;

	/**
	 * 转发器上报信息bean
	 */
	private SendGTSInfo gtsInfo = new SendGTSInfo();

	/**
	 * 监控休眠时间
	 */
	private static final long SLEEPTIME = 300000;

	private SendGTSInfoSocketThread() {
	}

	/**
	 * 单例模式构造出唯一对象
	 * 
	 * @return 转发器信息上报线程对象
	 */
	public static SendGTSInfoSocketThread getSendGTSInfoSocketThread() {
		if (gtsInfoSocketThread == null) {
			gtsInfoSocketThread = new SendGTSInfoSocketThread();
		}
		return gtsInfoSocketThread;
	}

	@Override
	public void run() {
		gtsInfo.setGtsversion(Constant.getConstant().getData().getVersionAPK());

		try {
			// If the start time cannot be formatted, the error is printed and the loop still runs
			// without that value set.
			gtsInfo.setOpencomputertime(Constant.formatDatesToSS(new Date(
					Constant.getConstant().getOpenCTime())));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		while (Constant.getConstant().isThreadBool()) {

			try {
				System.out.println("监控执行");

				// An empty MAC address skips the report but still waits the full 300000 ms before
				// the next try; a null address does not equal "" and passes this check.
				if (!"".equals(Constant.getConstant().getData()
						.getMacAddress())) {

					gtsInfo.setMacaddress(Constant.getConstant().getData()
							.getMacAddress());

					// gtsInfo lives across rounds, so each round overwrites these fields with the
					// latest values.
					gtsInfo.setBillcapturerVer(Constant.getConstant()
							.getBillcapturerVer());
					gtsInfo.setBillcapturerName(Constant.getConstant()
							.getBillcapturerName());
					gtsInfo.setConvertImageVer(Constant.getConstant()
							.getConvertImageVer());
					gtsInfo.setIniVer(Constant.getConstant().getIniVer());
					gtsInfo.setPortMonVer(Constant.getConstant()
							.getPortMonVer());
					gtsInfo.setUpdateVer(Constant.getConstant().getUpdateVer());

					gtsInfo.setWebSocketstate(Constant.getConstant()
							.isWebststate());

					gtsInfo.setPosstate(Constant.getConstant().getData().getPosStat());

					gtsInfo.setGtsupversion(Constant.getConstant().getData().getVersionAPKUp());
					
					// The bean is serialized to JSON first and stored as a string in the envelope,
					// which is serialized again, so info reaches the receiver as nested JSON text.
					Gtsa02 basicInfo = new Gtsa02();
					basicInfo.setUuid(UUIDGenerator.getUUID());
					basicInfo.setItype("gtsa02");
					basicInfo.setInfo(JSON.toJSONString(gtsInfo));

					// While the socket is down, this round's report is dropped rather than kept
					// for later.
					if (Constant.getConstant().isSocketConnect()) {
						SocketUtils.sendFile(SocketThread.getThread()
								.getSocketOutputStream(), JSON
								.toJSONString(basicInfo), 0, null);
					}

				}

				// The sleep sits inside the try, so an exception earlier in the round skips it and
				// the next round starts at once.
				Thread.sleep(SLEEPTIME);
			} catch (Exception e) {
				// Any exception, including an interrupt during the sleep, is only logged; only the
				// thread flag ends the loop.
				Log.i("info", "发送转发器状态异常");
			}

		}
	}

	/**
	 * 服务器交易反馈发送
	 * 
	 * @param info
	 *            反馈信息
	 */
	public void getBack(String info) {
		// A fresh bean is used here, so the envelope carries just the message and the periodic
		// report in gtsInfo is left untouched.
		SendGTSInfo sendGTSInfo = new SendGTSInfo();
		sendGTSInfo.setMsg(info);

		Gtsa02 basicInfo = new Gtsa02();
		basicInfo.setUuid(UUIDGenerator.getUUID());
		basicInfo.setItype("gtsa02");
		basicInfo.setInfo(JSON.toJSONString(sendGTSInfo));

		SocketUtils.sendFile(SocketThread.getThread()
				.getSocketOutputStream(), JSON
				.toJSONString(basicInfo), 0, null);

	}

	/**
	 * 发送转发器信息
	 * 
	 * @param info
	 *            转发器信息
	 */
	public static void sendInfo(String info) {
		/**
		 * 发送转发器信息bean
		 */
		SendGTSInfo sendGTSInfo = new SendGTSInfo();

		// Same envelope as getBack, built statically so no instance is needed.
		sendGTSInfo.setMsg(info);

		Gtsa02 basicInfo = new Gtsa02();
		basicInfo.setUuid(UUIDGenerator.getUUID());
		basicInfo.setItype("gtsa02");
		basicInfo.setInfo(JSON.toJSONString(sendGTSInfo));

		SocketUtils.sendFile(SocketThread.getThread()
				.getSocketOutputStream(), JSON
				.toJSONString(basicInfo), 0, null);

	}

}
