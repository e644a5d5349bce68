package com.renritra.gfetchdata;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * 进程详情：显示 /proc/PID/status（名称、状态、内存、线程数等），PID 由 Intent 的 "PID" 传入
 */
public class ProcessDetails extends Activity {

	private Logger log = Logger.getLogger(ProcessDetails.class);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.process_details);
		int pid = getIntent().getIntExtra("PID", 0);
		TextView process_detail = (TextView) findViewById(R.id.process_detail);
		StringBuffer sb = new StringBuffer();
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/status"));
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
			reader.close();
		} catch (IOException e) {
			log.info(e.getMessage());
			sb.append("无法读取进程" + pid + "的信息");
		}
		process_detail.setText(sb.toString());
	}
}
