/*
 * Watches one path for a completed write and then notifies two parties. A local broadcast with
 * action "file_has_updated" is sent from a pooled thread so the UI can refresh. When the local
 * socket is connected, a message also goes out through JNISocketThread. The broadcast runs
 * asynchronously, while the socket message is sent on the observer's own event thread.
 */
package com.renritra.tsutils.files.listener;

import android.content.Intent;
import android.os.FileObserver;
import android.support.v4.content.LocalBroadcastManager;

import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.thread.JNISocketThread;
import com.renritra.tsutils.threadpool.CachThreadPool;

import org.apache.log4j.Logger;

public class InitfileFileObserver extends FileObserver {
	private Logger log = Logger.getLogger(InitfileFileObserver.class);
  
    public InitfileFileObserver(String path) {  
        super(path);  
    }
  
    @Override  
    public void onEvent(int event, String path) {  
        switch (event) {            
        case FileObserver.CLOSE_WRITE:
		CachThreadPool.getInstance().getExecutorService().execute(new Runnable() {
			@Override
			public void run() {
				// 配置文件已经更替号了， 发送广播，通知UI界面更新
				String action = "file_has_updated";
				Intent intent = new Intent(action);
				LocalBroadcastManager.getInstance(GabelApplication.getInstance()).sendBroadcast(intent);
				log.info("配置文件已经更替号了，发送广播成功");
			}
		});
		
		if (Constant.getConstant().isLocalSocketConnect()) { // 本地服务是否连接成功
            JNISocketThread.getThread().sendMsg(2,2,"");
		}
            break;
        }
    }
}
