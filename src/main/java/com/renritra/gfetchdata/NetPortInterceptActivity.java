/*
 * Activity whose onCreate only inflates the netportintercept_avtivity layout; it holds no state or
 * handlers of its own.
 */
package com.renritra.gfetchdata;

import android.app.Activity;
import android.os.Bundle;

/**
 * 端口拦截界面
 *
 */
public class NetPortInterceptActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.netportintercept_avtivity);
	}
}
