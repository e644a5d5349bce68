package com.renritra.gfetchdata.listview;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.renritra.gfetchdata.R;

/**
 * 下拉框适配器，选项用 myspinner 布局显示
 */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {

	public CustomSpinnerAdapter(Context context, String[] objects) {
		super(context, R.layout.myspinner, objects);
	}
}
