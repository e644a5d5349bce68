/*
 * Watches the download folder for completed writes and, on a pool thread, acts on the file name
 * stored in the shared Constant data rather than on the path the event reports. "new.apk" or
 * "apkTmp.patch" sets the upgrade flag, and "fix.apatch" sends an app-wide "andfix" broadcast.
 */
package com.renritra.tsutils.files.listener;

import android.content.Intent;
import android.os.FileObserver;

import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.threadpool.CachThreadPool;

import org.apache.log4j.Logger;

/***
 * 监听apk下载文件夹listener
 */

public class InstallAPKListener extends FileObserver {
	private Logger log = Logger.getLogger(InstallAPKListener.class);
	public InstallAPKListener(String path) {
		super(path);
	}

	@Override
	public void onEvent(int event, String path) {
		switch (event) {
		case FileObserver.CLOSE_WRITE:
			CachThreadPool.getInstance().getExecutorService().execute(new Runnable() {
				@Override
				public void run() {
					// The event path is ignored, so a close on any file in the folder re-checks
					// the stored name.
					String FileName = Constant.getConstant().getData().getFileName();
					if(FileName.equals("new.apk")|| FileName.equals("apkTmp.patch")){
						// 文件已经下载完成， 就设置为true
						Constant.getConstant().getData().setisUpgrade(true); 
						log.info("监听APK下载文件，InstallAPKListener");
					}
					if(FileName.equals("fix.apatch")){
						// 文件已经下载完成， 发送广播，通知
						String action = "andfix";
						Intent intent = new Intent(action);
						GabelApplication.getInstance().sendBroadcast(intent);
						log.info("fix.apatch文件已经下載完成，发送广播成功");
					}  
				}
			});
			break;
		}
	} 
 
}
