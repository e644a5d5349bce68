/*
 * Dialog that collects layout options: three numeric text fields for rows, columns and an append
 * count, a centering checkbox and a two-entry text-position spinner. The constructor inflates the
 * layout and routes the button, checkbox, spinner and per-field text events back to this dialog.
 * Each field is checked as it is typed against maxRaw, so setMaxRaw should be called before the
 * user types. Button clicks and over-limit warnings go only to the listener set with
 * setOnQuickOptionformClickListener, which then reads the entered values through the getters.
 */
package com.renritra.gfetchdata.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import com.renritra.gfetchdata.R;

public class QuickOptionDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		AdapterView.OnItemSelectedListener {

	/**
	 * When null, button clicks and over-limit warnings are silently dropped.
	 */
	private OnQuickOptionformClick mListener;

	public interface OnQuickOptionformClick {
		public void onPositiveBtnClick(QuickOptionDialog dialog);

		public void onNegativeBtnClick(QuickOptionDialog dialog);

		public void onOverMaxRaw();

		public void onOverColumnRaw();

		public void onOverRawAppend();
	}

	private Button dialog_positiveButton;
	private Button dialog_negativeButton;

	private EditText et_layout_raw;
	private EditText et_layout_column;
	private CheckBox cbox_iscenter;
	private Spinner text_position;
	/**
	 * These defaults match spinner position 0 and hold until onItemSelected reports a selection.
	 */
	private String textPosition = "文字在上";
	private int textPositionInt = 0;
	private EditText et_layout_appendnums;

	/**
	 * Shared upper bound for all three numeric fields; it stays 0 until setMaxRaw, so any positive
	 * entry counts as over the limit.
	 */
	private int maxRaw;
	private boolean iscenter;

	// 获取一行最大几个文字
	public String getRowData() {
		String data = et_layout_raw.getText().toString().trim();
		// Drops one leading zero only when more than one character remains: "05" becomes "5",
		// "007" becomes "07", and "0" stays "0".
		if (data != null && data.length() > 1) {
			if (data.startsWith("0")) {
				data = data.substring(1);
			}
		}
		return data;
	}

	public void setRawData(String data) {
		et_layout_raw.setText(data);
	}

	public void setColumnData(String data) {
		et_layout_column.setText(data);
	}

	public String getColumnsData() {
		String data = et_layout_column.getText().toString().trim();
		if (data != null && data.length() > 1) {
			if (data.startsWith("0")) {
				data = data.substring(1);
			}
		}
		return data;
	}

	public String getappendnumsData() {
		String data = et_layout_appendnums.getText().toString().trim();
		if (data != null && data.length() > 1) {
			if (data.startsWith("0")) {
				data = data.substring(1);
			}
		}
		return data;
	}

	public String getTextPositionData() {
		return textPosition;
	}

	public int getTextPositionIntData() {
		return textPositionInt;
	}

	public boolean IsCenter() {

		return iscenter;
	}

	public EditText getAppendEt() {
		return et_layout_appendnums;
	}

	public Spinner getTextPositionSpinner() {
		return text_position;
	}

	/**
	 * The only constructor that inflates the content view; the public constructor delegates here.
	 */
	@SuppressLint("InflateParams")
	private QuickOptionDialog(Context context, int defStyle) {
		super(context, defStyle);
		View contentView = getLayoutInflater().inflate(R.layout.dialog_quick_option, null);
		et_layout_raw = (EditText) contentView.findViewById(R.id.et_layout_raw);
		et_layout_column = (EditText) contentView.findViewById(R.id.et_layout_column);
		cbox_iscenter = (CheckBox) contentView.findViewById(R.id.cbox_iscenter);
		et_layout_appendnums = (EditText) contentView.findViewById(R.id.et_layout_appendnums);

		// Each watcher keeps its own EditText so the shared onTextChanged can tell the three
		// fields apart by id.
		et_layout_raw.addTextChangedListener(new CustomTextWatcher(et_layout_raw));
		et_layout_column.addTextChangedListener(new CustomTextWatcher(et_layout_column));
		et_layout_appendnums.addTextChangedListener(new CustomTextWatcher(et_layout_appendnums));
		text_position = (Spinner) contentView.findViewById(R.id.text_position);

		contentView.findViewById(R.id.dialog_positiveButton).setOnClickListener(this);
		contentView.findViewById(R.id.dialog_negativeButton).setOnClickListener(this);
		text_position.setOnItemSelectedListener(this);
		cbox_iscenter.setOnCheckedChangeListener(this);
		super.setContentView(contentView);

	}

	private QuickOptionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public QuickOptionDialog(Context context) {
		// Uses the Holo light dialog theme.
		this(context, android.R.style.Theme_Holo_Light_Dialog);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setGravity(Gravity.CENTER);
		WindowManager m = getWindow().getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		// On a 1080x1920 display the dialog becomes 648x1152 pixels.
		p.width = (int) (d.getWidth() * 0.6F); // 宽度设置为屏幕的0.6
		p.height = (int) (d.getHeight() * 0.6F); // 高度设置为屏幕的0.6
		getWindow().setAttributes(p); // 设置生效
	}

	public void setOnQuickOptionformClickListener(OnQuickOptionformClick lis) {
		mListener = lis;
	}

	public void setMaxRaw(int maxRaw) {
		this.maxRaw = maxRaw;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_positiveButton:
			if (mListener != null) {
				mListener.onPositiveBtnClick(this);
			}
			break;
		case R.id.dialog_negativeButton:
			if (mListener != null) {
				mListener.onNegativeBtnClick(this);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// IsCenter reflects only the last change reported here, so it reads false until the box is
		// toggled.
		if (isChecked) {
			iscenter = true;
		} else {
			iscenter = false;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Any position other than 0 or 1 leaves the previous text and index unchanged.
		if (position == 0) {
			textPosition = "文字在上";
			textPositionInt = 0;
		} else if (position == 1) {
			textPositionInt = 1;
			textPosition = "文字在下";
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	private class CustomTextWatcher implements TextWatcher {

		private EditText mEditText;

		public CustomTextWatcher(EditText e) {
			mEditText = e;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Selects the field by the id of the EditText this watcher was built for.
			switch (mEditText.getId()) {
			case R.id.et_layout_raw: // 列表总数不超
				if (!TextUtils.isEmpty(s.toString())) {
					try {
						// Input that is not a valid int, including digits beyond the int range
						// such as "99999999999", throws and clears the field; that clear runs this
						// method again with empty text, which the isEmpty check skips.
						int mRaw = Integer.parseInt(s.toString());
						// Fires on every keystroke that leaves the value above maxRaw: with maxRaw
						// 10, typing "12" fires on "12" but not on the first "1".
						if (mRaw > maxRaw && mListener != null) {
							mListener.onOverMaxRaw();
						}
					} catch (Exception e) {
						et_layout_raw.setText("");
					}
				}
				break;
			case R.id.et_layout_column:// 列不能超过列表
				if (!TextUtils.isEmpty(s.toString())) {
					try {
						int mColumn = Integer.parseInt(s.toString());
						// Columns are bounded by the same maxRaw as rows.
						if (mColumn > maxRaw && mListener != null) {
							mListener.onOverColumnRaw();
						}
					} catch (Exception e) {
						et_layout_column.setText("");
					}
				}
				break;
			case R.id.et_layout_appendnums: // 加载数不能超过一组数量
				if (!TextUtils.isEmpty(s.toString())) {
					try {
						int mAppend = Integer.parseInt(s.toString());
						// The append count is also bounded by maxRaw.
						if (mAppend > maxRaw && mListener != null) {
							mListener.onOverRawAppend();
						}
					} catch (Exception e) {
						et_layout_appendnums.setText("");
					}
				}
				break;
			default:
				break;
			}

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	public void setAppendNum(int num) {
		// Setting the text runs this field's watcher, so a num above maxRaw fires onOverRawAppend.
		et_layout_appendnums.setText(num + "");
	}

	public void setTextPosition(int p) {
		// A changed selection is reported back through onItemSelected, which updates textPosition
		// and textPositionInt.
		text_position.setSelection(p);
	}

	public EditText getColumnEt() {
		return et_layout_column;
	}

	public CheckBox getCBox() {
		return cbox_iscenter;
	}

}
