package com.renritra.gfetchdata.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.renritra.gfetchdata.R;
import com.renritra.gfetchdata.listview.ChoiceConfigAdapter;
import com.renritra.gfetchdata.listview.ChoiceConfigItem;
import com.renritra.gfetchdata.listview.CustomSpinnerAdapter;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.share.SharepreferenceData;

import java.util.ArrayList;
import java.util.List;

/**
 * 指令解析：[ESCInfo] 的图片/文字追加方式、打印机指令集、走纸和空格行数以及五条换行指令. 每项改动即写入
 * Constant.getConstant().getData()，保存配置时由 MainActivity 写入 LocalBakConfig.ini 和 SpcToBill.ini.
 * 换行指令可手填，也可点"选择"从 choice_config 列表中点选.
 */
public class InstructionResolutionFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener, ChoiceConfigAdapter.MyCallback {

	private static final int[] EDIT_IDS = { R.id.paper_length_id, R.id.add_Space_number, R.id.add_text_Space_number,
			R.id.image_front, R.id.image_after, R.id.words_front, R.id.words_after, R.id.et_1, R.id.et_2, R.id.et_3,
			R.id.et_4, R.id.et_5 };
	private static final int[] BTN_IDS = { R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5 };
	private static final int[] CLEAR_IDS = { R.id.btn_clear_1, R.id.btn_clear_2, R.id.btn_clear_3, R.id.btn_clear_4,
			R.id.btn_clear_5 };
	private Spinner instruction_types, picture_center, text_center, printer_types;
	private EditText[] edits = new EditText[EDIT_IDS.length];
	private CheckBox isforcewrap;
	private ListView command_list_item;
	private List<ChoiceConfigItem> choiceItems = new ArrayList<ChoiceConfigItem>();
	/** 正在选择指令的换行指令序号（0到4） */
	private int choosing = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.instruction_resolution_act, container, false);
		instruction_types = spinner(view, R.id.instruction_types, R.array.Instruction_type);
		picture_center = spinner(view, R.id.picture_center, R.array.picture_center);
		text_center = spinner(view, R.id.text_center, R.array.text_center);
		printer_types = spinner(view, R.id.printer_types, R.array.printer_type);
		for (int i = 0; i < EDIT_IDS.length; i++) {
			edits[i] = (EditText) view.findViewById(EDIT_IDS[i]);
			edits[i].addTextChangedListener(new FieldWatcher(EDIT_IDS[i]));
		}
		isforcewrap = (CheckBox) view.findViewById(R.id.isforcewrap);
		isforcewrap.setOnCheckedChangeListener(this);
		for (int i = 0; i < BTN_IDS.length; i++) {
			view.findViewById(BTN_IDS[i]).setOnClickListener(this);
			view.findViewById(CLEAR_IDS[i]).setOnClickListener(this);
		}
		// choice_config 每项为 "指令|说明"
		for (String config : getResources().getStringArray(R.array.choice_config)) {
			ChoiceConfigItem item = new ChoiceConfigItem();
			item.commandinfo = config.split("\\|")[0];
			item.commanddesc = config.split("\\|")[1];
			choiceItems.add(item);
		}
		command_list_item = (ListView) view.findViewById(R.id.command_list_item);
		command_list_item.setAdapter(new ChoiceConfigAdapter(choiceItems, this));
		return view;
	}

	private Spinner spinner(View view, int id, int arrayId) {
		Spinner spinner = (Spinner) view.findViewById(id);
		spinner.setAdapter(new CustomSpinnerAdapter(getActivity(), getResources().getStringArray(arrayId)));
		spinner.setOnItemSelectedListener(this);
		return spinner;
	}

	/**
	 * 从配置数据刷新界面. MenuFragment 再次显示本界面时会直接调用.
	 */
	@Override
	public void onResume() {
		super.onResume();
		SharepreferenceData data = Constant.getConstant().getData();
		instruction_types.setSelection(Integer.parseInt(data.getInstruction_types()));
		picture_center.setSelection(Integer.parseInt(data.getPicture_center()));
		text_center.setSelection(Integer.parseInt(data.getText_center()));
		// 打印机指令集的值从1开始
		printer_types.setSelection(Integer.parseInt(data.getPrinter_types()) - 1);
		String[] values = { data.getPaper_length(), data.getAdd_Space_numbers(), data.getAdd_text_Space_numbers(),
				data.getImage_fronts(), data.getImage_afters(), data.getWords_fronts(), data.getWords_afters(),
				data.getForceImgLineCmd(), data.getAppendedImgLineCmdBefore(), data.getAppendedImgLineCmdAfter(),
				data.getAppendedTxtLineCmdBefore(), data.getAppendedTxtLineCmdAfter() };
		for (int i = 0; i < edits.length; i++) {
			edits[i].setText(values[i]);
		}
		isforcewrap.setChecked(data.getisForceLineBreak());
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		SharepreferenceData data = Constant.getConstant().getData();
		switch (parent.getId()) {
		case R.id.instruction_types:
			data.setInstruction_types(String.valueOf(position));
			break;
		case R.id.picture_center:
			data.setPicture_center(String.valueOf(position));
			break;
		case R.id.text_center:
			data.setText_center(String.valueOf(position));
			break;
		case R.id.printer_types:
			data.setPrinter_types(String.valueOf(position + 1));
			break;
		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Constant.getConstant().getData().setisForceLineBreak(isChecked);
	}

	/**
	 * "选择"显示指令列表，"清除"清空对应的换行指令（保存时按默认0x0A写入）
	 */
	@Override
	public void onClick(View v) {
		for (int i = 0; i < BTN_IDS.length; i++) {
			if (v.getId() == BTN_IDS[i]) {
				choosing = i;
				command_list_item.setVisibility(View.VISIBLE);
			} else if (v.getId() == CLEAR_IDS[i]) {
				edits[7 + i].setText("");
			}
		}
	}

	/**
	 * 点中指令列表某行的说明：把该指令填入正在选择的换行指令并收起列表
	 */
	@Override
	public void click(View v) {
		edits[7 + choosing].setText(choiceItems.get((Integer) v.getTag()).commandinfo);
		command_list_item.setVisibility(View.GONE);
	}

	/**
	 * 输入框改动后按输入框写入对应的配置项
	 */
	private class FieldWatcher implements TextWatcher {
		private int id;

		FieldWatcher(int id) {
			this.id = id;
		}

		@Override
		public void afterTextChanged(Editable s) {
			SharepreferenceData data = Constant.getConstant().getData();
			String text = s.toString();
			switch (id) {
			case R.id.paper_length_id:
				data.setPaper_length(text);
				break;
			case R.id.add_Space_number:
				data.setAdd_Space_numbers(text);
				break;
			case R.id.add_text_Space_number:
				data.setAdd_text_Space_numbers(text);
				break;
			case R.id.image_front:
				data.setImage_fronts(text);
				break;
			case R.id.image_after:
				data.setImage_afters(text);
				break;
			case R.id.words_front:
				data.setWords_fronts(text);
				break;
			case R.id.words_after:
				data.setWords_afters(text);
				break;
			case R.id.et_1:
				data.setForceImgLineCmd(text);
				break;
			case R.id.et_2:
				data.setAppendedImgLineCmdBefore(text);
				break;
			case R.id.et_3:
				data.setAppendedImgLineCmdAfter(text);
				break;
			case R.id.et_4:
				data.setAppendedTxtLineCmdBefore(text);
				break;
			case R.id.et_5:
				data.setAppendedTxtLineCmdAfter(text);
				break;
			default:
				break;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}
}
