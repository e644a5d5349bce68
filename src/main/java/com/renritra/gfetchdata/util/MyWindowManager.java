package com.renritra.gfetchdata.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.renritra.gfetchdata.MainActivity;
import com.renritra.gfetchdata.R;

public class MyWindowManager {

	/**
	 * 在屏幕右侧显示悬浮小窗，点击后移除小窗并重新打开配置界面.
	 */
	public static void createSmallWindow(final Context context) {
		final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		final View smallWindow = LayoutInflater.from(context).inflate(R.layout.float_window_small, null);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
						: WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		smallWindow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				windowManager.removeView(smallWindow);
				Intent intent = new Intent(context, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
		windowManager.addView(smallWindow, params);
	}
}
