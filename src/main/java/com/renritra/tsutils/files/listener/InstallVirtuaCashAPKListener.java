/*
 * On each completed write in the watched folder, announces "install_virtuacash_apk" from a pool
 * thread, without checking which file was written.
 */
package com.renritra.tsutils.files.listener;

import android.content.Intent;
import android.os.FileObserver;
import android.support.v4.content.LocalBroadcastManager;

import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.threadpool.CachThreadPool;

import org.apache.log4j.Logger;

/***
 * 监听虚拟收银apk下载文件夹listener
 */

public class InstallVirtuaCashAPKListener extends FileObserver {
	private Logger log = Logger.getLogger(InstallVirtuaCashAPKListener.class);
	public InstallVirtuaCashAPKListener(String path) {
		super(path);
	}

	@Override
	public void onEvent(int event, String path) {
		switch (event) {
		case FileObserver.CLOSE_WRITE:
			CachThreadPool.getInstance().getExecutorService().execute(new Runnable() {
				@Override
				public void run() {
				        // 文件已经下载完成， 发送广播，通知界面，更新界面上信息
	                                String action = "install_virtuacash_apk";
	                                Intent intent = new Intent(action);
	                                // The same intent goes out twice: as a local broadcast for
	                                // receivers registered with LocalBroadcastManager, and as a
	                                // global broadcast through the Context, so receivers
	                                // registered either way get it.
	                                LocalBroadcastManager.getInstance(GabelApplication.getInstance()).sendBroadcast(intent);
	                                GabelApplication.getInstance().sendBroadcast(intent);
				        log.info("虚拟收银APK文件已经下載完成，发送广播成功");
				} 
			});
			break;
		}
	} 
 
}
