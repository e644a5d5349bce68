package com.renritra.gfetchdata.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renritra.gfetchdata.R;
import com.renritra.tsutils.constant.Constant;

/**
 * 关于：应用名称和当前版本号
 */
public class AboutFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView view = (TextView) inflater.inflate(R.layout.about_fragment, container, false);
		view.setText(getString(R.string.app_name) + "\n" + getString(R.string.current_version_number)
				+ Constant.getVersionCode(getActivity()));
		return view;
	}
}
