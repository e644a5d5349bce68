/*
 * Activity that only sets basicconfiguration_activity as its content view in onCreate, with no
 * further logic.
 */
package com.renritra.gfetchdata;

import android.app.Activity;
import android.os.Bundle;

public class BasicConfigurationActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basicconfiguration_activity);
	}
}
