/*
 * Single shared service that sets up directories and file watching, relays events to one listener
 * and forwards print requests to PrintToPos. start stores the context, sets the thread flag in
 * Constant, and runs init only when not already started. init creates the fetchdata directories
 * when external storage is mounted and begins watching the screenshot directory with
 * ResolveFileObserver. stop clears both flags and stops that observer, while setCOLDetail stores a
 * detail object and shop type in Constant.
 */
package com.renritra.tsutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.entity.GCOLDetail;
import com.renritra.tsutils.files.listener.ResolveFileObserver;
import com.renritra.tsutils.print.PrintToPos;

import java.io.File;

/**
 * 本工程的入口 > 单例
 * 
 */
public class RenritraService {
	/**
	 * Shop type values for setCOLDetail, which rejects only 0, so any other value is accepted too.
	 */
	public static final int SHOPTYPENOHAVE = 0x01;
	public static final int SHOPTYPEHAVETIT = 0X02;
	/**
	 * 小票信息
	 */
	private static final int CALLBACKBILL = 0x0000;
	private static final int CALLBACKPOSSCREEN = 0x0001;
	private static final int CALLBACKERROR = 0x0002;

	private ResolveFileObserver fileObserver;

	private static RenritraService instance = null;
	private Context context;

	private RenritraService() {
		context = null;
		isStart = false;
	}

	private boolean isStart;

	public void start(Context context) {
		// Runs on every call, as does replacing the context, even when init is skipped.
		Constant.getConstant().setThreadBool(true);
		this.context = context;
		if (!isStart) {
			isStart = true;
			init();
		}
	}

	public void start(Context context, String billUpLoadURL) {
		Constant.getConstant().setThreadBool(true);
		this.context = context;
		if (!isStart) {
			isStart = true;
			// A null URL is stored as an empty string.
			if (billUpLoadURL == null) {
				Constant.getConstant().setBillUpLoad("");
			} else {
				Constant.getConstant().setBillUpLoad(billUpLoadURL);
			}
			init();
		}
	}

	/**
	 * 停止服务
	 */
	public void stop() {
		isStart = false;
		this.stopService();
	}

	/**
	 * 停止整个服务
	 */
	private void stopService() {
		Constant.getConstant().setThreadBool(false);
		// fileObserver is created only in init, so stop before any start throws
		// NullPointerException.
		fileObserver.stopWatching();
	}

	public static RenritraService getInstance() {
		if (instance == null) {
			instance = new RenritraService();
		}
		return instance;
	}

	public boolean setCOLDetail(GCOLDetail gcolDetail, int shopType) {
		boolean success = false;
		if (gcolDetail != null && shopType != 0) {
			saveCOLDetail(gcolDetail, shopType);
			success = true;
		}
		return success;
	}

	private void saveCOLDetail(GCOLDetail gcolDetail, int shopType) {
		Constant.getConstant().setGcolDetail(gcolDetail);
		Constant.getConstant().setShoptype(shopType);
	}

	private void init() {
		// 挂载成功
		if ((Environment.getExternalStorageState()).equals(Environment.MEDIA_MOUNTED)) {
			Constant.getConstant().setContext(context);
			this.createDir();
		}

		// Same path as the screenshot directory made in createDir; each init makes a new observer
		// and replaces the field.
		fileObserver = new ResolveFileObserver("/mnt/sdcard/fetchdata/screenshot/");
		fileObserver.startWatching();
	}

	/**
	 * 创建相关目录
	 */
	private void createDir() {
		// mkdirs also creates missing parents, so the first call creates /mnt/sdcard/fetchdata
		// itself; any exception is printed and the remaining directories are skipped.
		try {
			File fileDir_bill = new File("/mnt/sdcard/fetchdata/bill/");
			if (!fileDir_bill.exists()) {
				fileDir_bill.mkdirs();
			}

			File fileDir = new File("/mnt/sdcard/fetchdata/screenshot/");
			if (!fileDir.exists() || !fileDir.isDirectory()) {
				fileDir.mkdirs();
			}

			File fileDir_posInfo = new File("/mnt/sdcard/fetchdata/posinfo/");
			if (!fileDir_posInfo.exists() || !fileDir_posInfo.isDirectory()) {
				fileDir_posInfo.mkdirs();
			}

			File fileDir_bills = new File("/mnt/sdcard/fetchdata/bills/");
			if (!fileDir_bills.exists() || !fileDir_bills.isDirectory()) {
				fileDir_bills.mkdirs();
			}

			// 打印数据 文件夹
			File fileDir_print = new File("/mnt/sdcard/fetchdata/print/");
			if (!fileDir_print.exists() || !fileDir_print.isDirectory()) {
				fileDir_print.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private OnRenritraServiceListener listener;

	public void setOnRenritraServiceListener(OnRenritraServiceListener listener) {
		this.listener = listener;
	}

	/**
	 * 服务通知小票信息回来
	 * 
	 * @param flag
	 * @param msg
	 * @param result
	 */
	public void backBillPrinted(int flag, String msg, String result) {
		if (listener != null) {
			listener.onBillPrinted(flag, msg, result);
		}
	}

	/**
	 * 服务通知打印屏幕信息回来
	 * 
	 * @param flag
	 * @param msg
	 * @param result
	 */
	public void backPosScreenChanged(int flag, String msg, String result) {
		// Unlike the other two callbacks, a missing listener here is logged instead of silently
		// dropped.
		if (listener == null) {
			Log.e("RenritraService", "OnRenritraServiceListener为null");
		} else {
			System.out.println("---result=" + result);
			listener.onPosScreenChanged(flag, msg, result);
		}
	}

	/**
	 * 服务异常通知
	 * 
	 * @param flag
	 * @param msg
	 * @param e
	 */
	public void backServiceError(int flag, String msg, Exception e) {
		if (listener != null) {
			listener.onServiceError(flag, msg, e);
		}
	}

	public boolean printText(String txt) {
		return PrintToPos.printText(txt);
	}

	public boolean printBitmap(Bitmap bitmap) {
		return PrintToPos.printBitmap(bitmap);
	}

	public boolean printBarcode(int type, String barcodeData) {
		return PrintToPos.printBarcode(type, barcodeData);
	}

	public boolean isStart() {
		return isStart;
	}

	/**
	 * Changes the flag without calling init or stopService; false lets the next start run init
	 * again, and true makes start skip it.
	 */
	public void setStart(boolean isStart) {
		this.isStart = isStart;
	}

}
