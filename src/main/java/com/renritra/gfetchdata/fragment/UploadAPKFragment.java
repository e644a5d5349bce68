package com.renritra.gfetchdata.fragment;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.renritra.gfetchdata.ProcessDetails;
import com.renritra.gfetchdata.R;
import com.renritra.gfetchdata.listview.BrowseRunningAppAdapter;
import com.renritra.gfetchdata.util.AppUtils;
import com.renritra.gfetchdata.util.RunningAppInfo;
import com.renritra.tsutils.FileUtils;
import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.files.WriteFile;
import com.renritra.tsutils.socket.SocketThread;
import com.renritra.tsutils.socket.SocketUtils;
import com.renritra.tsutils.socket.entity.BasicInfo;
import com.renritra.tsutils.socket.entity.Body;
import com.renritra.tsutils.socket.entity.Header;
import com.renritra.tsutils.socket.uuid.UUIDGenerator;
import com.jaredrummler.android.processes.ProcessManager;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 上传APK文件
 */
public class UploadAPKFragment extends Fragment
{
	private Context mContext;
	/**
	 * This is static and reassigned on every onStart, so all instances share the last
	 * SharedPreferences loaded.
	 */
	public static SharedPreferences Preferences;
	private PackageManager pm;
	private FrameLayout mRootFrameLayout;
	/** 子线程发送刷新UI消息 */
	private Handler mHandler;
	/** item事件监听 */
	private ItemClickListenerImpl mItemClickListenerImpl;
	/** 进度条 */
	public ProgressBar mProgressBar;
	private ListView listview;
	private LocalBroadcastManager broadcastManager;

	private RunningAppInfo appInfo;
	ProgressDialog progressDialog;
	private BrowseRunningAppAdapter browseAppAdapter;
	/** 等待上传回应的时间 */
	private static final int INTERVALTIME = 5000;
	/**
	 * Message codes for mHandler: list refresh, upload done, upload failed.
	 */
	public final int GET_APK_FINISH = 9527;
	
	public final int upload_success=1000;
	
	public final int upload_failed=1560;

	/** 应用列表数据集 */
	private List<RunningAppInfo> mlistAppInfo = null;
	private final int SystemVersion = 5;

	private Logger log = Logger.getLogger(UploadAPKFragment.class);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.upload_apk_fragment, container, false);
		listview = (ListView) view.findViewById(R.id.apk_listview);
   		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
   		// fragment.
   		registerBoradcastReceiver();
		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	/**
	 * 注册接收服务端返回结果的广播
	 */
	private void registerBoradcastReceiver()
	{
		broadcastManager = LocalBroadcastManager.getInstance(GabelApplication.getInstance());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("service_response");
		broadcastManager.registerReceiver(myBroadcastReceiver, intentFilter);
	}

	@Override
	public void onDestroy()
	{
		broadcastManager.unregisterReceiver(myBroadcastReceiver);
		super.onDestroy();
	}

	/** 广播接收者 */
	BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			// The filter only admits "service_response", so every broadcast it delivers shows the
			// success dialog.
			if (action.equals("service_response"))
			{
				showDialogSuccess();

			} else
			{
				showDialogFail();
			}
		}
	};

	@Override
	public void onStart()
	{
		// The list is rebuilt on every onStart, so stored positions refer to the latest query.
		Preferences = getActivity().getSharedPreferences("userInfo_upload", Context.MODE_PRIVATE);
		init();
		super.onStart();
	}

	/**
	 * 初始化
	 */
	private void init()
	{
			mItemClickListenerImpl = new ItemClickListenerImpl();
			mlistAppInfo = new ArrayList<RunningAppInfo>();

			// 当前的系统主版本号
			String sysVersion = Build.VERSION.RELEASE;
			int dotIndex = sysVersion.indexOf(".");
			// Only the part before the first dot is parsed: "5.1.1" gives 5, "4.4.2" gives 4, and
			// "6" stays 6. A non-numeric release makes parseInt throw.
			String majorVersion = dotIndex < 0 ? sysVersion : sysVersion.substring(0, dotIndex);
			int sysVersions = Integer.parseInt(majorVersion);
			// This is equivalent to sysVersions < 5. Below 5 the query uses ActivityManager; 5 and
			// above uses ProcessManager.
			if (sysVersions <= SystemVersion && sysVersions != SystemVersion)
			{
				mlistAppInfo = queryAllRunningAppInfo();
			} else
			{
				mlistAppInfo = queryAllRunningAppInfoFive(getActivity());
			}

			browseAppAdapter = new BrowseRunningAppAdapter(getActivity(), mlistAppInfo);
			listview.setAdapter(browseAppAdapter);
			browseAppAdapter.notifyDataSetChanged();
			listview.setOnItemClickListener(mItemClickListenerImpl);

			// Created on the main thread, so messages from the upload thread are handled on the UI
			// thread.
			mHandler = new Handler()
			{
				@Override
				public void handleMessage(Message msg)
				{
					super.handleMessage(msg);
					if (msg.what == GET_APK_FINISH)
					{
						browseAppAdapter.notifyDataSetChanged();
						
					} else if(msg.what==upload_success)
					{
						progressDialog.dismiss();
					}
					else if(msg.what==upload_failed)
					{
						progressDialog.dismiss();
						showDialogFail();
					}
				}
			};
	}

	/**
	 * 上传成功提示窗口
	 */
	private void showDialogSuccess()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("上传成功。");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
			}
		});
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * 上传失败提示窗口
	 */
	private void showDialogFail()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("上传文件失败！");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
			}
		});
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * 上传功能
	 */
	public void Uplod_APK()
	{
		 AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		   builder.setTitle("上传APK到平台");
		   builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Reads back the position stored by the item click. It indexes the current
					// mlistAppInfo.
					int positions = Preferences.getInt("position", 0);
					File apkFile = mlistAppInfo.get(positions).getApkFile();
					log.info("apkFile的大小：：："+apkFile.length());
					// fileSave also assigns appInfo, which the progress dialog below reads for the
					// label.
					fileSave(apkFile);
					progressDialog = ProgressDialog.show(getActivity(),"上传APK文件",appInfo.getAppLabel()+"文件正在上传.....");
					
			        new Thread(new Runnable() {
						
						@Override
						public void run() {
							try {
								if(Constant.getConstant().isSocketConnect())
								{
									// Every file in the temp directory is sent, not only the copy
									// just made.
									File tempfile=new File(Environment.getExternalStorageDirectory() + "/fetchdata/temp/");
									boolean sent = false;
								if(tempfile.exists())
								{
									File[] files = tempfile.listFiles();
									if(files!=null&&files.length>0)
									{
										for (File fileBill : files) 
										{
											// Each file gets a fresh serial mapped to its path, so
											// a response can be matched back to the file.
											String serial = UUIDGenerator.getUUID();
								        	Constant.getConstant().getUploadFileMap().put(serial, fileBill.getPath());
								        	
								        	/**头数据类*/
											Header header  = new Header(0, 
																		1, 
																		serial, 
																		"gtsa05", 
																		Header.VERSION_1, 
																		Constant.getConstant().getData().getMacAddressNOSymbol(), 
																		Constant.getSysTimeToS());
											/**搜集数据类Body*/	
											Body body = new Body();
											body.setFtype("99");
											body.setAbftype("9903");
											body.setFname(fileBill.getName());
											/**基础数据类BasicInfo*/
											BasicInfo basicInfo = new BasicInfo(header, body);
											// The whole file is read into one byte array before
											// sending.
											System.gc();
											byte[] buf = WriteFile.getBytesFromFile(fileBill);
											// Type 3 carries the JSON header and body followed by
											// the raw file bytes.
											SocketThread.getThread().sendContent(SocketUtils.COMM_TYPE, JSON.toJSONString(basicInfo), buf);
											// wait needs the monitor held. It returns on notify or
											// after INTERVALTIME (5000 ms), whichever comes first.
											synchronized (Constant.socketgtsa05) {
												Constant.socketgtsa05.wait(INTERVALTIME);
											}
											// Posted after each file whether the wait was notified
											// or timed out. It only closes the progress dialog;
											// the success dialog comes from the broadcast.
											mHandler.sendEmptyMessage(upload_success);
											sent = true;
										}
									}
								}
								if(!sent)
								{
									mHandler.sendEmptyMessage(upload_failed);
								}
								}
								else
								{
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(GabelApplication.getInstance(),"Socket未连接，文件上传失败",Toast.LENGTH_SHORT).show();
										}
									});
									mHandler.sendEmptyMessage(upload_failed);	
								}
							} 
							catch (Exception e)
							{
								// Any exception, including a failed read or an interrupted wait,
								// reports failure.
								mHandler.sendEmptyMessage(upload_failed);	
							}
							
						}
					}).start();
				}
			});
		   builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
		   builder.setCancelable(false);
		   builder.show();
	}

	/**
	 * 上传列表的item事件
	 */
	private class ItemClickListenerImpl implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// The position is persisted so the dialog callbacks can read it back later.
			SharedPreferences.Editor editor = Preferences.edit();
			editor.putInt("position", position);
			editor.commit();

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("系统提示！");
			builder.setMessage("上传APK，查看文件详情");
			builder.setPositiveButton("上传APK", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					Uplod_APK();
				}
			});
			builder.setNegativeButton("文件详情", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					int pid_value = 0;
					int positions = Preferences.getInt("position", 0);
					pid_value = mlistAppInfo.get(positions).getPid();
					Intent intent = new Intent();
					// ProcessDetails receives the pid under the key "PID".
					intent.putExtra("PID", pid_value);
					intent.setClass(getActivity(), ProcessDetails.class);
					startActivity(intent);
				}
			});
			builder.setCancelable(false);
			builder.show();
		}

	}

	/**
	 * 复制APK到临时目录
	 * 
	 * @param apk
	 */
	@SuppressWarnings("resource")
	public void fileSave(File apk)
	{
		// Same lookup as in Uplod_APK; appInfo is kept for later use by the caller.
		int positions = Preferences.getInt("position", 0);
		appInfo = mlistAppInfo.get(positions);

		File libDir = new File(Environment.getExternalStorageDirectory() + "/fetchdata/temp/");
		if (!libDir.exists())
		{
			libDir.mkdirs();
		}
		String Mac = Constant.getConstant().getData().getMacAddressNOSymbol();
		// Name pattern: <MAC without separators>$<getCurDate()>-<package name>.apk.
		String fileName = Mac + "$" + RunningAppInfo.getCurDate() + "-" + appInfo.getPkgName() + ".apk";
		String sdCardDir =  Environment.getExternalStorageDirectory() + "/fetchdata/temp/" + fileName;
		log.info("文件名：：："+Mac + "$" + RunningAppInfo.getCurDate() + "-" + appInfo.getPkgName() + ".apk");
		FileUtils.copyFile(apk.getAbsolutePath(), sdCardDir);
	}

	public Drawable getAppliactionIcon(PackageInfo packageInfo, PackageManager packageManager)
	{
		return packageInfo.applicationInfo.loadIcon(packageManager);
	}

	public String getApplicationName(String packageName, PackageManager packageManager)
	{
		ApplicationInfo applicationInfo;
		String applicationName = null;
		try
		{
			applicationInfo = packageManager.getApplicationInfo(packageName, 0);
			applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
		} catch (PackageManager.NameNotFoundException e)
		{
		}
		// Null when the package is not installed.
		return applicationName;
	}

	public static String getDate(long time)
	{
		// A new formatter per call, because SimpleDateFormat is not thread-safe. It uses the
		// default time zone.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(time);
		return simpleDateFormat.format(date);
	}

	/** 获取正在运行的应用信息 */
	@SuppressWarnings("deprecation")
	private List<RunningAppInfo> queryAllRunningAppInfo()
	{
		pm = this.getActivity().getPackageManager();
		List<ApplicationInfo> listAppcations = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		// Results follow the order of display labels.
		Collections.sort(listAppcations, new ApplicationInfo.DisplayNameComparator(pm));
		Map<String, ActivityManager.RunningAppProcessInfo> pgkProcessAppMap = new HashMap<String, ActivityManager.RunningAppProcessInfo>();
		ActivityManager mActivityManager = (ActivityManager) GabelApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcessList = mActivityManager.getRunningAppProcesses();
		// 遍历所有的正在运行的进程信息，把每个进程中的包添加到map中，用于比较
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList)
		{
			int pid = appProcess.pid;
			String processName = appProcess.processName;
			String pkgNameList[] = appProcess.pkgList;

			for (int i = 0; i < pkgNameList.length; i++)
			{
				String pkgName = pkgNameList[i];
				// A package running in several processes maps to the last one listed.
				pgkProcessAppMap.put(pkgName, appProcess);
			}
		}

		// 加载当前运行的进程信息
		List<RunningAppInfo> runningAppInfos = new ArrayList<RunningAppInfo>();
		for (ApplicationInfo app : listAppcations)
		{
			if (pgkProcessAppMap.containsKey(app.packageName))
			{
				int pid = pgkProcessAppMap.get(app.packageName).pid;
				String processName = pgkProcessAppMap.get(app.packageName).processName;
				runningAppInfos.add(getAppInfo(app, pid, processName));

			}
		}
		return runningAppInfos;
	}

	/**
	 * 5.x 获取正在运行的应用信息
	 */
	private List<RunningAppInfo> queryAllRunningAppInfoFive(Context context)
	{
		List<RunningAppInfo> resule = new ArrayList<RunningAppInfo>();
		ActivityManager systemService = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		PackageManager pm = context.getPackageManager();
		AppUtils proutils = new AppUtils(context);
		List<AndroidAppProcess> listInfo = ProcessManager.getRunningAppProcesses();
		// With no processes found the list stays empty: the adapter needs a list, not null.
		if (listInfo.isEmpty() || listInfo.size() == 0)
		{
		} else
		{
			for (AndroidAppProcess info : listInfo)
			{
				ApplicationInfo app = proutils.getApplicationInfo(info.name);
				// Skips this app itself and any process name that does not resolve to an installed
				// application.
				if (app != null && !context.getPackageName().equals(app.packageName))
				{
					int pid = info.pid;
					log.info("PID的值+++"+pid);
					RunningAppInfo appInfo = new RunningAppInfo();
					appInfo.setAppLabel((String) app.loadLabel(pm));
					appInfo.setAppIcon(app.loadIcon(pm));
					appInfo.setPkgName(app.packageName);
					appInfo.setPid(pid);
					appInfo.setProcessName(app.processName);

					File apkFile = new File(app.sourceDir);
					appInfo.setApkFile(apkFile);
					// Bytes to MB as a float: 5,242,880 bytes gives "5.0MB".
					appInfo.setAppSize(apkFile.length() / 1024.0f / 1024.0f + "MB");
					resule.add(appInfo);

				}
			}
		}
		return resule;

	}

	private RunningAppInfo getAppInfo(ApplicationInfo app, int pid, String processName)
	{
		RunningAppInfo appInfo = new RunningAppInfo();
		appInfo.setAppLabel((String) app.loadLabel(pm));
		appInfo.setAppIcon(app.loadIcon(pm));
		appInfo.setPkgName(app.packageName);
		appInfo.setPid(pid);
		appInfo.setProcessName(processName);

		File apkFile = new File(app.sourceDir);
		appInfo.setApkFile(apkFile);
		appInfo.setAppSize(apkFile.length() / 1024.0f / 1024.0f + "MB");

		return appInfo;
	}

	class MyRunable implements Runnable
	{
		@Override
		public void run()
		{
			// Asks mHandler to refresh the adapter on the UI thread.
			mHandler.sendEmptyMessage(GET_APK_FINISH);
		}
	}

}
