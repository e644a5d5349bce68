package com.renritra.gfetchdata;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity that only sets uploadapk_activity as its content view in onCreate, with no further
 * logic.
 */
public class UploadAPKActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uploadapk_activity);
	}

}
