/*
 * Shows a message as a long Toast on the Activity held by Constant, throttled through shared
 * static timestamps.
 */
package com.renritra.tsutils;

import android.app.Activity;
import android.widget.Toast;

import com.renritra.tsutils.constant.Constant;

/**
 * 在当前运行的activity上弹出错误信息
 *
 */

public class ErrorMessge {
	private static long lastTime = 0l;
	private static long currentTime = 0l;
	
	private static boolean isFirstShow = false;
	
	/**
	 * 在activity弹出错误的信息
	 * 首次调用不显示，之后在时间间隔内最多显示一次
	 * @param message
	 */
	public static void showErrorMessage(final String message,int timeInternal){
		try {
			currentTime = System.currentTimeMillis();
			if(currentTime - lastTime < timeInternal)
				return;
			// The first call past the throttle only sets the flag and leaves lastTime at 0, so the
			// next call shows at once.
			if(!isFirstShow){
				isFirstShow = true;
				return;
			}
			// A context that is not an Activity throws ClassCastException, which is caught and
			// printed.
			final Activity activity = (Activity) Constant.getConstant().getContext();
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
				}
			});
			lastTime = currentTime;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
