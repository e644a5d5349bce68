/*
 * Polls connectivity once a second and posts CHANGESTATES to the given Handler after each check.
 * The loop runs while Constant's thread flag is true. setHeaderWifi updates the shared wifi state
 * and LED flag only when they change between 0 and 1.
 */
package com.renritra.tsutils.thread;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.share.SharepreferenceData;

public class ChangeStateThread implements Runnable {

	// 更新状态信息
	public static final int CHANGESTATES = 1000;

	private Handler handler;

	private SharepreferenceData mSharepreferenceData = SharepreferenceData
			.getInstance(GabelApplication.getInstance());

	public ChangeStateThread(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {

		while (Constant.getConstant().isThreadBool()) {

			setHeaderWifi();

			handler.sendEmptyMessage(CHANGESTATES);

			// An interrupt only prints a trace; the loop ends only when the flag turns false.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void setHeaderWifi() {
		ConnectivityManager conMan = (ConnectivityManager) GabelApplication
				.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

		// 任一网络已连接即视为在线
		NetworkInfo[] conns = conMan.getAllNetworkInfo();

		for (int i = 0; i < conns.length; i++) {
			NetworkInfo.State state = conns[i].getState();
			if (NetworkInfo.State.CONNECTED == state) {
				if (Constant.getConstant().getData().getWifiStat() == 0) {
					Constant.getConstant().getData().setWifiLEDStat(true);
					Constant.getConstant().getData().setWifiStat(1);
				}
				// Any single connected network counts as online, and the return skips the offline
				// branch.
				return;
			}
		}
		if (Constant.getConstant().getData().getWifiStat() == 1) {
			Constant.getConstant().getData().setWifiLEDStat(false);
			Constant.getConstant().getData().setWifiStat(0);
		}
		
		// With no network connected, a true service flag sets the state back to online, so while
		// that flag holds, every tick reports online.
		if(mSharepreferenceData.getServiceStat()){
			Constant.getConstant().getData().setWifiLEDStat(true);
			Constant.getConstant().getData().setWifiStat(1);
		}
	}
}
