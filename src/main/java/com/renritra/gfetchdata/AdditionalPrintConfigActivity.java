/*
 * Activity whose onCreate only sets the additionalprintconfig_activity layout as its content;
 * whatever the screen shows comes from that layout.
 */
package com.renritra.gfetchdata;

import android.app.Activity;
import android.os.Bundle;

/**
 * 额外打印配置界面 
 *
 */
public class AdditionalPrintConfigActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.additionalprintconfig_activity);
	}

}
