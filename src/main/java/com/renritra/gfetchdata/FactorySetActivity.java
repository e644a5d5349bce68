/*
 * Activity that only sets the factoryset layout as its content view in onCreate, with no further
 * logic.
 */
package com.renritra.gfetchdata;

import android.app.Activity;
import android.os.Bundle;

/**
 * 恢复出厂设界面
 *
 */
public class FactorySetActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.factoryset);
	}
}
