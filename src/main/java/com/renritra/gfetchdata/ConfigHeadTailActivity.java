/*
 * Activity whose onCreate only inflates the configheadtail_activity layout; it holds no state or
 * handlers of its own.
 */
package com.renritra.gfetchdata;

import android.app.Activity;
import android.os.Bundle;

/**
 * 配置页眉页脚界面
 *
 */
public class ConfigHeadTailActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.configheadtail_activity);
	}

}
