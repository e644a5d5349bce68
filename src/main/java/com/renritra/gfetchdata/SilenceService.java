/*
 * Background service that updates this app in place. A broadcast with action install_apk runs
 * upgrade() on a new thread: if apkTmp.patch exists, PatchUtil builds new.apk from it; otherwise
 * the existing new.apk is installed directly. Root_install checks that the APK is signed like this
 * app, sets a 15-second alarm broadcast to BootReceiver carrying ISFromSilentService, then runs pm
 * install -r through su. When an intent with that flag reaches onStartCommand, the last two digits
 * of ServiceVer.txt are compared with the dot-stripped versionName. On a match, the downloaded APK
 * and its cached download record are removed, and SocketThread.sendGTSA12 is sent once the socket
 * is connected.
 */
package com.renritra.gfetchdata;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.IPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.renritra.broadcastreceiver.BootReceiver;
import com.renritra.gfetchdata.util.PatchUtil;
import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.downloadapk.Dao;
import com.renritra.tsutils.socket.SocketThread;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.apache.log4j.Logger;

/**
 * 
 * @function:平台静默安装APk，并重启平台APP
 */
public class SilenceService extends Service {
	/**
	 * Passed as the flags argument of installPackage in install(); Root_install gets the same
	 * replace behaviour from the -r switch in cmd_install.
	 */
	private final int INSTALL_REPLACE_EXISTING = 2;// 这里提供了替换安装的方式,也就是覆盖安装和直接安装两种方式
	/**
	 * Ends with a slash, and the install methods add another "/" before the name, giving
	 * ".../download//new.apk"; the doubled slash resolves to the same file.
	 */
	private String sdPath = Environment.getExternalStorageDirectory()
			.getAbsolutePath()+"/fetchdata/download/";
	private String apkPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/fetchdata/download/new.apk/";
	private String cmd_install = "pm install -r ";
	/**
	 * Assigned in onCreate, so it stays null until this service has been created.
	 */
	public static SharedPreferences Preferences;
	private Logger log = Logger.getLogger(SilenceService.class);
	/**
	 * Registered only for install_apk, so the action check matches every delivery; upgrade goes to
	 * its own thread because patching and the blocking su process must not run on the main thread,
	 * where onReceive is called.
	 */
	BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("install_apk")) {
				log.info("接收到了准备安装APK的广播-----");
				new Thread(new Runnable() {
					@Override
					public void run() {
						upgrade();
					}
				}).start();
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only ever started.
		return null;
	}

	@Override
	public void onCreate() {
		log.info("SilenceService起来了+onCreate()");
		Preferences = getSharedPreferences("silenceUserInfo",
				Context.MODE_PRIVATE);
		// Registered on every creation and unregistered in onDestroy, which keeps registration and
		// teardown paired.
		registerBoradcastReceiver();
		// Each creation of this service also starts GFetchdataService.
		Intent intent = new Intent(this, GFetchdataService.class);
		startService(intent);
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		log.info("SilenceService起来了+onStartCommand");
		// The intent can be null when the system recreates the service after killing it, and that
		// case skips the version check.
		if (intent != null) {
			boolean isfromsilentservice = intent.getBooleanExtra("ISFromSilentService", false);
			log.info("isfromsilentservice=" + isfromsilentservice);
			// 完成升级后，重新连接平台，并重新获取是否升级和url
			// 如果是从adb shell中启动的应用则不会执行
			if (isfromsilentservice) {
				log.info("onStartCommand执行了--->isfromsilentservice="
						+ isfromsilentservice);
				// 获取配置文件中的版本号
				String version = getVersion();
				// getVersion returns null when ServiceVer.txt is missing or unreadable; the empty
				// string keeps the length checks below from failing.
				if (version == null)
					version = "";
				log.info("ServiceVer.txt中的version:" + version);
				// 从xml中读取版本号 VersionName
				String conVer = "";
				try {
					// If the package is not found, conVer keeps "", so its suffix stays empty.
					conVer = GabelApplication
							.getInstance()
							.getPackageManager()
							.getPackageInfo("com.renritra.gfetchdata", 0).versionName;
					log.info("conVer="+conVer);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				log.info("xml中的version:" + conVer);
				// 截取版本号后两位进行比较
				String subver = "";
				if (version.length() > 2)
					subver = version.substring(version.length() - 2);

				String subconVer = "";
				conVer = conVer.replace(".", "");// ServiceVer.txt中的版本号不带点，如1.0.0.2存为1002

				if (conVer.length() > 2)
					subconVer = conVer.substring(conVer.length() - 2);
				log.info("比较版本号：subver=" + subver + ":::subconVer="
						+ subconVer);
				if (subver.equals(subconVer)) {
					log.info("收到从SilentService中发出的广播,升级已成功 ");
					// The download URL record is cleared only when the APK file was still present,
					// but setVersionAPKUp("") below runs on every match.
					File file = new File("/mnt/sdcard/fetchdata/download/new.apk");
					if (file.exists()) {
						file.delete();
						log.info("删除SD卡APK成功!!!");
						String url = Constant.getConstant().getData().getAPKDownloadUrl();
						log.info("从缓存获取URL：："+url);
						if (!TextUtils.isEmpty(url)) {
							Dao.getDao().delete(url);
							log.info("---》升级成功后清除数据库的url关联的数据!!!");
						}
					}
					Constant.getConstant().getData().setVersionAPKUp("");
					// Polls isSocketConnect continuously, with no pause between checks, until it
					// reports true, then sends S_A_ALL_PRO once and ends the thread.
					new Thread(new Runnable() {
						@Override
						public void run() {
							boolean flag = false;
							while (!flag) {
								boolean socketConnect = Constant.getConstant().isSocketConnect();
								log.info("Constant.getConstant().isSocketConnect()="+socketConnect);
								if (socketConnect) {
									log.info("开始调用GTSA12接口");
									SocketThread.sendGTSA12("S_A_ALL_PRO");
									flag = true;
								}
							}
						}
					}).start();
				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Joins every line of ServiceVer.txt with no separator, so a file "10\n02" reads as "1002";
	 * returns null if the file is absent or any read fails.
	 */
	protected String getVersion() {
		String versionName_serviceS = null;
		File file = new File("/mnt/sdcard/fetchdata/"+"/ServiceVer.txt");
		boolean exists = file.exists();
		try {
			if (exists) {
				BufferedReader br = new BufferedReader(new FileReader(file));
				StringBuffer sb = new StringBuffer();
				String readline = "";
				while ((readline = br.readLine()) != null) {
					sb.append(readline);
				}
				br.close();
				log.info("读取文件中平台版本号成功：" + sb.toString());
				versionName_serviceS = sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName_serviceS;
	}

	private void registerBoradcastReceiver() {
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("install_apk");
		// 注册mBroadcastReceiver
		registerReceiver(myBroadcastReceiver, mIntentFilter);
	}

	/**
	 * 自动升级
	 */
	private void upgrade() {
		log.info("静默安装！！！");
		File file = new File("/mnt/sdcard/fetchdata/download/", "apkTmp.patch");
		if (file.exists()) {
			log.info("准备合成增量更新版本+++");
			IncrementalUpgrade();
		} else {
			log.info("准备全量更新APK+++++");
			Root_install("new");
		}
	}

	@Override
	public void onDestroy() {
		// After unregistering, the service starts a fresh instance of itself, so destroying it
		// leads to a restart.
		unregisterReceiver(myBroadcastReceiver);
		super.onDestroy();
		startService(new Intent(this, SilenceService.class));
	}

	/**
	 * Gets the package service binder through the hidden ServiceManager.getService("package") and
	 * invokes installPackage by reflection with a null observer. On any exception it reports -1 to
	 * PackageInstallObserver, whose method body is empty.
	 */
	public void install() {
		String apkName = "new";
		PackageInstallObserver installObserver = new PackageInstallObserver();
		try {
			// This local apkPath hides the apkPath field of the same name.
			String apkPath = sdPath.concat("/").concat(apkName).concat(".apk");
			Class<?> ServiceManager = Class.forName("android.os.ServiceManager");
			// 获取ServiceManager的getService方法
			Method getService = ServiceManager.getDeclaredMethod("getService",
					String.class);
			// 调用getService获取RemoteService
			getService.setAccessible(true);
			IBinder paBinder = (IBinder) getService.invoke(null,
					"package");
			IPackageManager iPm = IPackageManager.Stub.asInterface(paBinder);
			// installPackage和IPackageInstallObserver在新SDK中已不存在，反射调用；观察者为空实现，传null
			IPackageManager.class.getMethod("installPackage", Uri.class, Class.forName("android.content.pm.IPackageInstallObserver"), int.class, String.class)
					.invoke(iPm, Uri.fromFile(new File(apkPath)), null, INSTALL_REPLACE_EXISTING, new File(apkPath).getPath());
		} catch (Exception e) {
			e.printStackTrace();
			try {
				installObserver.packageInstalled(null, -1);
			} catch (RemoteException e1) {
			}
		}
	}

	/**
	 * 15秒后向BootReceiver发送广播，用于安装后重启平台
	 */
	public void Install_And_Restart() {
		// FLAG_CANCEL_CURRENT replaces any earlier pending broadcast, and
		// FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach a package that is in the stopped
		// state. The alarm is held by AlarmManager, so it still fires after replacing this package
		// ends the running process.
		Intent ite = new Intent(SilenceService.this, BootReceiver.class);
		ite.setAction("install_and_start");
		ite.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		ite.putExtra("ISFromSilentService", true);
		PendingIntent SENDER = PendingIntent.getBroadcast(SilenceService.this,
				0, ite, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager ALARM = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		ALARM.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
				+ 15 * 1000, SENDER);
		log.info("自启动进来了么+++++++");
	}

	/**
	 * Root权限下静默安装，并自启动平台->核心，升级用
	 */
	public void Root_install(String APKName) {
		// The order matters: the signature check comes first, so a rejected APK schedules no
		// restart alarm; the alarm is set before the install command because that command ends
		// this process.
		String apkName = APKName;
		String apkPath = sdPath.concat("/").concat(apkName).concat(".apk");
		if (!hasOwnSignature(apkPath)) {
			log.error("APK签名与本应用不一致，不进行安装：" + apkPath);
			return;
		}
		Install_And_Restart();
		String cmd = cmd_install + apkPath;
		// The exit value of the command is not used here, and the log line below is written
		// whatever the result.
		excuteSuCMD(cmd);
		log.info("静默安装完毕++++++++");
	}

	/**
	 * 校验APK的签名是否与本应用的签名一致
	 */
	private boolean hasOwnSignature(String path) {
		// Any failure to read either signature set returns false, which blocks installation.
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(path,
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0) {
				return false;
			}
			PackageInfo own = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the two signature arrays element by element and in order, so
			// every signature must match.
			return own.signatures != null
					&& Arrays.equals(own.signatures, archive.signatures);
		} catch (Exception e) {
			log.error("校验APK签名异常：：" + e);
			return false;
		}
	}

	/**
	 * Root下 执行cmd命令
	 * 
	 * @param cmd 要执行的cmd命令
	 * @return 进程退出值，异常时返回-1
	 */
	protected int excuteSuCMD(String cmd) {
		log.info("准备执行CMD命令，安装程序——》");
		int result = -1;
		Process process = null;
		try {
			process = Runtime.getRuntime().exec("su");
			DataOutputStream dos = new DataOutputStream(
					process.getOutputStream());
			// Lines are written to su's standard input; the export is set before pm runs in that
			// shell.
			dos.writeBytes("export LD_LIBRARY_PATH=/vendor/lib:/system/lib\n");
			dos.writeBytes(cmd + "\n");
			dos.flush();
			// exit ends the su shell, which lets waitFor return instead of blocking forever.
			dos.writeBytes("exit\n");
			dos.flush();
			process.waitFor();
			result = process.exitValue();
			log.info("静默安装返回值：："+result);
		} catch (Exception e) {
			e.printStackTrace();
			log.error("静默安装异常返回-1：："+e);
		} finally {
			if (process != null) {
				// destroy runs on success and on failure alike, so the su process is always
				// released.
				process.destroy();
			}
		}
		return result;
	}

	/**
	 * Has an empty packageInstalled, so the failure report in install() has no effect.
	 */
	class PackageInstallObserver {
		public void packageInstalled(String packageName, int returnCode)
				throws RemoteException {
		}
	}

	/**
	 * Writes new.apk from the patch and this app's own installed APK. Only a return of 0 deletes
	 * the patch and installs; any other value leaves both files as they are, and nothing is
	 * installed.
	 */
	private void IncrementalUpgrade() {
		try {
			File file = new File("/mnt/sdcard/fetchdata/download/",
					"apkTmp.patch");
			File newFile = new File("/mnt/sdcard/fetchdata/download/",
					"new.apk");
			if (file.exists()) {
				int ret = PatchUtil.applyPatchToOwn(getApplicationContext(),
						newFile.getAbsolutePath(), file.getAbsolutePath());
				if (ret == 0) {
					file.delete();
					log.info("删除了patch文件 ，开始安装新的APK文件");
					Root_install("new");
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void installAPK(Uri apk) {
		Intent intents = new Intent();
		// Uses the system installer screen rather than root.
		intents.setAction("android.intent.action.VIEW");
		intents.addCategory(Intent.CATEGORY_DEFAULT);
		intents.setType("application/vnd.android.package-archive");
		intents.setData(apk);
		// setType clears the data and setData clears the type, so this call is what leaves both
		// set. FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a Service context.
		intents.setDataAndType(apk, "application/vnd.android.package-archive");
		intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intents);
	}
}
