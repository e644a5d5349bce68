package com.renritra.gfetchdata.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ListView;

import com.jaredrummler.android.processes.ProcessManager;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.renritra.gfetchdata.R;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.share.SharepreferenceData;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本配置：[BaseModule] 的开关和工程名称，[CaptureConfig] 的抓取进程名称. 每项改动即写入
 * Constant.getConstant().getData()，保存配置时由 MainActivity 写入 LocalBakConfig.ini.
 */
public class BasicConfigurationFragment extends Fragment implements OnCheckedChangeListener, AdapterView.OnItemClickListener {
	private static final int[] CHECKBOX_IDS = { R.id.delete_source_file, R.id.allow_remote_update, R.id.print_all_single,
			R.id.tray_icon_display, R.id.upload_successful_parse_results, R.id.compressive_analytical_results,
			R.id.compressed_text_file, R.id.zip_packagename__notes, R.id.delete_zip_file, R.id.compressed_source_file,
			R.id.platform_analyze, R.id.coded_format };
	private CheckBox[] checkBoxes = new CheckBox[CHECKBOX_IDS.length];
	private EditText project_name;
	private EditText process_name;
	// 运行中的进程列表，选择进程名称时显示
	private ListView lv;
	private List<String> processNames = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.basicconfiguration_fragment, container, false);
		for (int i = 0; i < CHECKBOX_IDS.length; i++) {
			checkBoxes[i] = (CheckBox) view.findViewById(CHECKBOX_IDS[i]);
			checkBoxes[i].setOnCheckedChangeListener(this);
		}
		project_name = (EditText) view.findViewById(R.id.project_name);
		process_name = (EditText) view.findViewById(R.id.filter_edit_search);
		lv = (ListView) view.findViewById(R.id.apk_listview);
		lv.setOnItemClickListener(this);
		project_name.addTextChangedListener(new TextSaver() {
			@Override
			void save(String text) {
				Constant.getConstant().getData().setProject_name(text);
			}
		});
		process_name.addTextChangedListener(new TextSaver() {
			@Override
			void save(String text) {
				Constant.getConstant().getData().setProcessName(text);
			}
		});
		// 进程名称获得焦点时列出运行中的进程供选择
		process_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					processNames.clear();
					for (AndroidAppProcess process : ProcessManager.getRunningAppProcesses()) {
						processNames.add(process.name);
					}
					lv.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.prf_item, processNames));
					lv.setVisibility(View.VISIBLE);
				}
			}
		});
		return view;
	}

	/**
	 * 每次显示时从配置数据刷新界面（MainActivity 的 onResume 已读入 LocalBakConfig.ini）
	 */
	@Override
	public void onResume() {
		super.onResume();
		SharepreferenceData data = Constant.getConstant().getData();
		boolean[] states = { data.getIsDeleteSplFile(), data.getIsEnableUpdate(), data.getIsPosPrintAllRows(),
				data.getIsEnableTrayIconShow(), data.getIsUpLoadSuccessParseZip(), data.getIsResultInZip(),
				data.getIsTxtInZip(), data.getIsZipNameAddConfig(), data.getIsDeleteZipFile(), data.getIsSpcInZip(),
				data.getServiceAnalytic(), data.getCoded_Format() };
		for (int i = 0; i < checkBoxes.length; i++) {
			checkBoxes[i].setChecked(states[i]);
		}
		project_name.setText(data.getProject_name());
		process_name.setText(data.getProcessName());
	}

	/**
	 * 隐藏进程列表. MenuFragment 每次显示本界面都会调用，可能在视图创建之前（列表默认就是隐藏的）.
	 */
	public void setLvGone() {
		if (lv != null) {
			lv.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		process_name.setText(processNames.get(position));
		lv.setVisibility(View.GONE);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharepreferenceData data = Constant.getConstant().getData();
		switch (buttonView.getId()) {
		case R.id.delete_source_file:
			data.setIsDeleteSplFile(isChecked);
			break;
		case R.id.allow_remote_update:
			data.setIsEnableUpdate(isChecked);
			break;
		case R.id.print_all_single:
			data.setIsPosPrintAllRows(isChecked);
			break;
		case R.id.tray_icon_display:
			data.setIsEnableTrayIconShow(isChecked);
			break;
		case R.id.upload_successful_parse_results:
			data.setIsUpLoadSuccessParseZip(isChecked);
			break;
		case R.id.compressive_analytical_results:
			data.setIsResultInZip(isChecked);
			break;
		case R.id.compressed_text_file:
			data.setIsTxtInZip(isChecked);
			break;
		case R.id.zip_packagename__notes:
			data.setIsZipNameAddConfig(isChecked);
			break;
		case R.id.delete_zip_file:
			data.setIsDeleteZipFile(isChecked);
			break;
		case R.id.compressed_source_file:
			data.setIsSpcInZip(isChecked);
			break;
		case R.id.platform_analyze:
			data.setServiceAnalytic(isChecked);
			break;
		case R.id.coded_format:
			data.setCoded_Format(isChecked);
			break;
		default:
			break;
		}
	}

	/**
	 * 输入框改动后把文字写入配置数据
	 */
	private abstract class TextSaver implements TextWatcher {
		abstract void save(String text);

		@Override
		public void afterTextChanged(Editable s) {
			save(s.toString());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}
}
