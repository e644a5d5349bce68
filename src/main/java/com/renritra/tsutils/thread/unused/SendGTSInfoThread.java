/*
 * Reports device status through JSONRequest.jsonZDJK, passing the service URL, the MAC address and
 * the device type "0". run sets the app version and start time once in a reused SendGTSInfo bean.
 * Every five minutes it refreshes the versions and the websocket and POS state from Constant, and
 * posts the bean as fastjson text. getBack and sendInfo post a bean that carries only a message,
 * serialized with toGetString instead.
 */
package com.renritra.tsutils.thread.unused;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.entity.SendGTSInfo;
import com.renritra.tsutils.json.JSONRequest;

import java.text.ParseException;
import java.util.Date;

/**
 * 转发器信息上报线程
 * 
 */
@Deprecated
public class SendGTSInfoThread implements Runnable {

	private static SendGTSInfoThread gtsInfoThread;

	/**
	 * 转发器上报信息bean
	 */
	private SendGTSInfo gtsInfo = new SendGTSInfo();

	/**
	 * 设备类型编号
	 */
	private static final String DEVICETYPE = "0";
	/**
	 * 监控休眠时间
	 */
	private static final long SLEEPTIME = 300000;

	/**
	 * 发送转发器信息bean
	 */
	private SendGTSInfo sendGTSInfo = new SendGTSInfo();

	private SendGTSInfoThread() {
	}

	/**
	 * 单例模式构造出唯一对象
	 * 
	 * @return 转发器信息上报线程对象
	 */
	public static SendGTSInfoThread getSendGTSInfoThread() {
		if (gtsInfoThread == null) {
			gtsInfoThread = new SendGTSInfoThread();
		}
		return gtsInfoThread;
	}

	@Override
	public void run() {
		gtsInfo.setGtsversion(Constant.getConstant().getData().getVersionAPK());

		try {
			gtsInfo.setOpencomputertime(Constant.formatDatesToSS(new Date(
					Constant.getConstant().getOpenCTime())));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		while (Constant.getConstant().isThreadBool()) {

			try {
				System.out.println("监控执行");

				// An empty MAC address skips the post for this round but still waits the full
				// interval; a null address passes this check.
				if (!"".equals(Constant.getConstant().getData()
						.getMacAddress())) {

					gtsInfo.setMacaddress(Constant.getConstant().getData()
							.getMacAddress());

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
					
					// The MAC address is read again from Constant here instead of from gtsInfo.
					JSONRequest.jsonZDJK(Constant.getConstant().getData()
							.getServiceURL(), Constant.getConstant().getData()
							.getMacAddress(), DEVICETYPE,
							JSON.toJSONString(gtsInfo));

				}

				// Because the sleep is inside the try, an exception earlier in the round skips it
				// and the loop retries immediately.
				Thread.sleep(SLEEPTIME);
			} catch (Exception e) {
				// Exceptions are only logged; an interrupt does not end the thread, only the
				// thread flag does.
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
		// getBack reuses the instance field sendGTSInfo, so each call overwrites the previous
		// message; sendInfo, being static, builds its own bean.
		sendGTSInfo.setMsg(info);
		JSONRequest.jsonZDJK(Constant.getConstant().getData().getServiceURL(),
				Constant.getConstant().getData().getMacAddress(), DEVICETYPE,
				sendGTSInfo.toGetString());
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

		sendGTSInfo.setMsg(info);
		JSONRequest.jsonZDJK(Constant.getConstant().getData().getServiceURL(),
				Constant.getConstant().getData().getMacAddress(), DEVICETYPE,
				sendGTSInfo.toGetString());
	}

}
