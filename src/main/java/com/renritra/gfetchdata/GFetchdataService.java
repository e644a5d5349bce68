package com.renritra.gfetchdata;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.renritra.jni.JNIBill;
import com.renritra.tsutils.RenritraService;
import com.renritra.tsutils.audio.AudioTask;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.device.yinlian.rs232.SerialListenerYINlIAN;
import com.renritra.tsutils.files.listener.InitfileFileObserver;
import com.renritra.tsutils.files.listener.InstallAPKListener;
import com.renritra.tsutils.socket.SocketThread;
import com.renritra.tsutils.thread.ChangeStateThread;
import com.renritra.tsutils.thread.JNISocketThread;
import com.renritra.tsutils.thread.UpdateBillCapturerThread;
import com.renritra.tsutils.thread.pc.PosStateThread;
import com.renritra.tsutils.thread.pc.SendPCThread;
import com.renritra.tsutils.thread.pc.SendPcFileThread;
import com.renritra.tsutils.thread.platform.BillResultThread;
import com.renritra.tsutils.thread.platform.Gtsa35UpLoadFileThread;
import com.renritra.tsutils.thread.platform.Gtsa40AddConfigThread;
import com.renritra.tsutils.thread.platform.SendGTSInfoThreadSocket;
import com.renritra.tsutils.thread.platform.SendInvoicePrintedConfirmThread;
import com.renritra.tsutils.thread.platform.SendMsg2PlatformThread;
import com.renritra.tsutils.thread.platform.ServiceStateThreadSocket;
import com.renritra.tsutils.thread.platform.UpLoadFileThread;
import com.renritra.tsutils.thread.platform.UpLoadLogThreadSocket;
import com.renritra.tsutils.thread.platform.UpLoadTempThreadSocket;
import com.renritra.tsutils.thread.platform.UpdateMarketingThread;
import com.renritra.tsutils.thread.platform.UpdateVersionThreadSocket;
import com.renritra.tsutils.thread.platform.UploadCMDLogThread;
import com.renritra.tsutils.thread.platform.UploadPosNoThread;
import com.renritra.tsutils.usb.USBListener;

/**
 * 后台主服务：由SilenceService启动，启动与平台、PC、本地抓取相关的所有后台线程，并接收核心库发出的广播
 */
public class GFetchdataService extends Service {

	private static final String SPC_INI = "/mnt/sdcard/fetchdata/initfile/SpcToBill.ini";

	/** 远程命令：上传日志 */
	public static final String CMD_GET_LOG = "get log";

	private static Logger log = Logger.getLogger(GFetchdataService.class);

	private static boolean started = false;

	private InitfileFileObserver initfileObserver = new InitfileFileObserver("/mnt/sdcard/fetchdata/initfile/");
	private InstallAPKListener installAPKListener = new InstallAPKListener("/mnt/sdcard/fetchdata/download/");

	private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ChangeStateThread.CHANGESTATES) {
				// 升级文件下载完成后通知SilenceService安装
				if (Constant.getConstant().getData().getisUpgrade()) {
					Constant.getConstant().getData().setisUpgrade(false);
					sendBroadcast(new Intent("install_apk"));
				}
			} else if (msg.getData().getString("msg") != null) {
				log.error(msg.getData().getString("msg"));
			}
		}
	};

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			log.info("GFetchdataService收到广播:" + action);
			if (Constant.SOCKETHASCONNECTED.equals(action)) {
				// 登录成功后：同步平台时间，获取附加打印配置，上传日志和临时文件
				scheduler.execute(ServiceStateThreadSocket.getSocketThread());
				scheduler.execute(Gtsa40AddConfigThread.getSocketThread());
				scheduler.execute(UpLoadLogThreadSocket.getThread());
				scheduler.execute(UpLoadTempThreadSocket.getThread());
			} else if (Constant.CONFIGFILEHASPARSED.equals(action)) {
				scheduler.execute(UpdateBillCapturerThread.getThread());
			} else if (Constant.REMOTE_COMMAND.equals(action)) {
				if (CMD_GET_LOG.equalsIgnoreCase(intent.getStringExtra("message"))) {
					scheduler.execute(UploadCMDLogThread.getThread());
				}
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Constant.SOCKETHASCONNECTED);
		filter.addAction(Constant.CONFIGFILEHASPARSED);
		filter.addAction(Constant.REMOTE_COMMAND);
		registerReceiver(receiver, filter);
		if (started) {
			return;
		}
		started = true;
		log.info("GFetchdataService启动后台线程");
		RenritraService.getInstance().start(this);
		initBillSO(Constant.getConstant().getData().getPrfName());
		new File("/mnt/sdcard/fetchdata/download/").mkdirs();
		initfileObserver.startWatching();
		installAPKListener.startWatching();

		SocketThread.getThread().start();
		if (Constant.getConstant().getData().getServiceAnalytic()) {
			Gtsa35UpLoadFileThread.getUpLoadFileThread().start();
		} else {
			UpLoadFileThread.getUpLoadFileThread().start();
		}
		BillResultThread.getBillResultThread().start();
		SendGTSInfoThreadSocket.getThread().start();
		UpdateMarketingThread.getThread().start();
		SendInvoicePrintedConfirmThread.getThread().start();
		SendMsg2PlatformThread.getInstance().start();
		UploadPosNoThread.getThread().start();
		new Thread(UpdateVersionThreadSocket.getThread()).start();
		scheduler.scheduleWithFixedDelay(UpLoadLogThreadSocket.getThread(), 1, 1, TimeUnit.HOURS);

		USBListener.getInstance(handler).start();
		PosStateThread.getPosStateThread().start();
		SendPCThread.getSendPCThread().start();
		SendPcFileThread.getInstance().start();
		new Thread(JNISocketThread.getThread()).start();
		SerialListenerYINlIAN.getInstance().start();
		AudioTask.getInstance(this).setPlayResourceId(R.raw.card_ok);
		AudioTask.getInstance(this).startRecord();
		new Thread(new ChangeStateThread(handler)).start();
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * 用SpcToBill.ini和prf重新初始化账单解析库
	 */
	public static void initBillSO(String prfPath) {
		File ini = new File(SPC_INI);
		JNIBill.spcToBillUnInit();
		Constant.getConstant().setHasInitSpctoBill(false);
		if (ini.exists()) {
			int result = JNIBill.spcToBillInit(ini.getPath());
			Constant.getConstant().setHasInitSpctoBill(result > 0);
			log.info("spcToBillInit:" + result);
		}
		if (prfPath != null && new File(prfPath).exists()) {
			log.info("spcToBillPrfReInit(1:成功):" + JNIBill.spcToBillPrfReInit(prfPath));
		}
	}
}
