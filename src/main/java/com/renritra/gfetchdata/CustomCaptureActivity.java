/*
 * Activity whose onCreate only inflates the customcapture_activity layout; no scanning logic is
 * wired up in this class.
 */
package com.renritra.gfetchdata;

import android.app.Activity;
import android.os.Bundle;

/**
 * 自定义二维码扫描界面
 */
public class CustomCaptureActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customcapture_activity);
	}
}
