/*
 * Activity that only sets domainport_activity as its content view in onCreate, with no further
 * logic.
 */
package com.renritra.gfetchdata;

import android.app.Activity;
import android.os.Bundle;

/**
 * 域名端口配置界面
 *
 */
public class DomainPortActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.domainport_activity);
	}
}
