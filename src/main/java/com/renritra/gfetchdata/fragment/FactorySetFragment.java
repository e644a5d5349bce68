package com.renritra.gfetchdata.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renritra.gfetchdata.R;
import com.renritra.gfetchdata.util.DataCleanUtil;
import com.renritra.tsutils.GabelApplication;

import org.apache.log4j.Logger;

/**
 * 恢复出厂设置：确认后删除本地配置文件 LocalBakConfig.ini，并发本地广播 "empty_interface"，
 * 端口模块、网络基本配置、追加打印配置界面收到后清空自己.
 */
public class FactorySetFragment extends Fragment implements View.OnClickListener {

	private Logger log = Logger.getLogger(FactorySetFragment.class);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.factoryset_fragment, container, false);
		view.findViewById(R.id.button1).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("系统提示！");
		builder.setMessage("确定恢复出厂设置吗？本地配置文件将被删除！");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				DataCleanUtil.deleteInitfile();
				LocalBroadcastManager.getInstance(GabelApplication.getInstance())
						.sendBroadcast(new Intent("empty_interface"));
				log.info("已恢复出厂设置");
				Toast.makeText(GabelApplication.getInstance(), "已恢复出厂设置", Toast.LENGTH_SHORT).show();
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}
}
