/*
 * Edits the app's additional-print settings. It reads key=value lines from the local backup ini
 * file into the screen's fields and into the shared data object behind
 * Constant.getConstant().getData(), then copies later edits back into that object. Field edits
 * reach the data object through one focus listener and one text watcher: onFocusChange records
 * which field is active, and afterTextChanged copies that field's text. A second part places nine
 * append items on a row/column grid: preItems holds arranged items, data holds unarranged ones,
 * arranges holds each item's "row,column" by index, and sortData joins the two lists into
 * finalItem for the list view. The lifecycle sets the order of calls: onCreateView binds views,
 * onStart runs init to attach listeners and load the item names, and onResume applies SetState and
 * then reloads both parts from the file.
 */
package com.renritra.gfetchdata.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.lidroid.xutils.util.IOUtils;
import com.renritra.gfetchdata.R;
import com.renritra.gfetchdata.listview.AppendItems;
import com.renritra.gfetchdata.listview.CustomSpinnerAdapter;
import com.renritra.gfetchdata.listview.LayoutItemAdapter;
import com.renritra.gfetchdata.widget.QuickOptionDialog;
import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.apache.log4j.Logger;

/**
 * The fragment is its own focus listener, text watcher, button click listener, quick-option dialog
 * callback and hint-dialog button listener, so one instance receives the events of every field and
 * dialog it creates.
 */
public class AdditionalPrintFragment extends Fragment implements View.OnFocusChangeListener, TextWatcher, View.OnClickListener,
		QuickOptionDialog.OnQuickOptionformClick, DialogInterface.OnClickListener {

	private CheckBox enable_word_identifier_checkbox, enable_add_twocode, enable_market;
	private EditText word_identifier, image_width, end_additional_character, market_timeout, market_image_width, add_data_timeout,
			rate_multiple;
	/**
	 * A new dialog is built on each properties click; the overflow callbacks at the end of the
	 * class write back into the most recent one.
	 */
	private QuickOptionDialog quickOptionDialog;
	/**
	 * Shared preferences file "AdditionalPrintFragment". SetState and the identifier checkbox
	 * listener read enable flags from it, and ReadMyLayout writes appendLayout_N strings and raw
	 * IM_ values into it. It is static, so every instance sees the file opened last.
	 */
	public static SharedPreferences Preferences;
	/**
	 * Code of the last field that reported a focus change: 1 word_identifier, 4 image_width, 5
	 * end_additional_character, 6 market_timeout, 7 market_image_width, 8 add_data_timeout, 9
	 * rate_multiple. The watcher is shared by all fields, so onTextChanged and afterTextChanged
	 * use this code, not the changed Editable, to pick the field. The starting value 0 matches no
	 * case.
	 */
	private int whoHasFocus = 0; //0不获得焦点
	private RadioGroup radiogroup;
	private RadioButton after_radioButton, front_radioButton;
	private CheckBox enable_platform_config_print;
	private Spinner layout_items;
	private ListView layout_list_item;
	private static GabelApplication myApplication;
	private LayoutItemAdapter layoutItemAdapter;
	private Logger log = Logger.getLogger(AdditionalPrintFragment.class);
	private EditText disposable_identifier, disposable_identifier_addlength;
	private LocalBroadcastManager broadcastManager;
	private Button btn_showConf, btn_clean;
	/**
	 * Application instance used for the empty-data Toast, so that message does not need the
	 * fragment's activity.
	 */
	private static Context vContext = GabelApplication.getInstance();
	private HashMap<String, AppendItems> hashMap;
	private Handler myHandler;
	private int preItem = -1;

	/**
	 * Receives the two actions registered in registerBoradcastReceiver. On "file_has_updated" it
	 * reloads the text settings and flags from the ini file and leaves the layout lists as they
	 * are.
	 */
	BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("file_has_updated")) {
				ReadTxtFile("/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini");
			} else if (action.equals("empty_interface")) {

			}
		}
	};
	/**
	 * Static so the static getItemEn can read it. It stays null until init runs, so the spinner,
	 * the button handlers and refreshData all rely on onStart having run first.
	 */
	private static String[] layoutItemNames;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binds every control the other methods change; they use these references directly, so
		// they rely on this having run.
		View view = inflater.inflate(R.layout.additionalprintconfig_fragment, container, false);
		enable_word_identifier_checkbox = (CheckBox) view.findViewById(R.id.enable_word_identifier_checkbox);
		enable_add_twocode = (CheckBox) view.findViewById(R.id.enable_add_twocode);
		enable_market = (CheckBox) view.findViewById(R.id.enable_market);
		word_identifier = (EditText) view.findViewById(R.id.word_identifier);
		image_width = (EditText) view.findViewById(R.id.image_width);
		end_additional_character = (EditText) view.findViewById(R.id.end_additional_character);
		market_timeout = (EditText) view.findViewById(R.id.market_timeout);
		market_image_width = (EditText) view.findViewById(R.id.market_image_width);
		add_data_timeout = (EditText) view.findViewById(R.id.add_data_timeout);
		rate_multiple = (EditText) view.findViewById(R.id.rate_multiple);
		radiogroup = (RadioGroup) view.findViewById(R.id.radiogroup);
		front_radioButton = (RadioButton) view.findViewById(R.id.front_radioButton);
		after_radioButton = (RadioButton) view.findViewById(R.id.after_radioButton);
		enable_platform_config_print = (CheckBox) view.findViewById(R.id.enable_platform_config_print);
		layout_list_item = (ListView) view.findViewById(R.id.layout_list_item);
		layout_items = (Spinner) view.findViewById(R.id.layout_items);
		btn_showConf = (Button) view.findViewById(R.id.btn_showConf);
		btn_clean = (Button) view.findViewById(R.id.btn_clean);

		// Opened here as well as in onStart, so the preferences exist before any listener that
		// reads them.
		Preferences = getActivity().getSharedPreferences("AdditionalPrintFragment", Context.MODE_PRIVATE);
		// getData pairs these two arrays index by index, so listItemProperties needs at least as
		// many entries as listItemNames.
		listItemNames = this.getResources().getStringArray(R.array.layout_list_item);
		listItemProperties = this.getResources().getStringArray(R.array.layout_list_property);
		return view;
	}

	/**
	 * Registers on the application's LocalBroadcastManager, so only broadcasts sent inside this
	 * process reach the receiver.
	 */
	private void registerBoradcastReceiver() {
		broadcastManager = LocalBroadcastManager.getInstance(GabelApplication.getInstance());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("empty_interface");
		intentFilter.addAction("file_has_updated");
		broadcastManager.registerReceiver(myBroadcastReceiver, intentFilter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registered in onCreate and removed in onDestroy, so the receiver stays live for the
		// fragment's whole life, including while it is stopped.
		registerBoradcastReceiver();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		broadcastManager.unregisterReceiver(myBroadcastReceiver);
		super.onDestroy();
	}

	@Override
	public void onStart() {
		// Fetched again on each start, before init and the reads in onResume.
		Preferences = getActivity().getSharedPreferences("AdditionalPrintFragment", Context.MODE_PRIVATE);
		// init runs on every start. It removes this watcher before adding it, so repeated starts
		// leave one watcher per field instead of stacking copies.
		init();
		super.onStart();
	}

	/**
	 * Applies enable and focus states from the checkboxes as they stand on screen. The identifier
	 * checkbox gates the whole group. The image-width/end-character pair and the market pair also
	 * need their own checkbox checked and the stored preference "enable_word_identifier_checkbox"
	 * true; this is the stored value, not the live checkbox. onResume calls this before reloading
	 * the file, and the checkbox listeners then adjust the same controls as the reload changes the
	 * boxes.
	 */
	private void SetState() {
		// With the identifier off, the text fields lose focusability so they cannot be typed into,
		// and the checkboxes, radio buttons, spinner and both layout buttons are disabled.
		if (!enable_word_identifier_checkbox.isChecked()) {
			word_identifier.setFocusableInTouchMode(false);
			word_identifier.setFocusable(false);
			//checkbox的控制设置
			enable_add_twocode.setEnabled(false);
			enable_market.setEnabled(false);
			radiogroup.setEnabled(false);
			front_radioButton.setEnabled(false);
			after_radioButton.setEnabled(false);
			rate_multiple.setEnabled(false);
			add_data_timeout.setFocusableInTouchMode(false);
			add_data_timeout.setFocusable(false);
			add_data_timeout.setEnabled(false);
			image_width.setFocusableInTouchMode(false);
			image_width.setFocusable(false);
			end_additional_character.setFocusableInTouchMode(false);
			end_additional_character.setFocusable(false);
			market_timeout.setFocusableInTouchMode(false);
			market_timeout.setFocusable(false);
			market_image_width.setFocusableInTouchMode(false);
			market_image_width.setFocusable(false);
			rate_multiple.setFocusableInTouchMode(false);
			rate_multiple.setFocusable(false);
			//spinner和button设置
			layout_items.setEnabled(false);
			btn_showConf.setEnabled(false);
			btn_clean.setEnabled(false);

		} else {
			// With the identifier on, the group's controls are enabled again. Focusability of the
			// two dependent field pairs is settled by the two checks after this branch.
			word_identifier.setFocusableInTouchMode(true);
			word_identifier.setFocusable(true);

			rate_multiple.setFocusableInTouchMode(true);
			rate_multiple.setFocusable(true);
			//checkbox的控制设置
			enable_add_twocode.setEnabled(true);
			enable_market.setEnabled(true);
			radiogroup.setEnabled(true);
			front_radioButton.setEnabled(true);
			after_radioButton.setEnabled(true);
			add_data_timeout.setFocusableInTouchMode(true);
			add_data_timeout.setFocusable(true);
			market_timeout.setEnabled(true);
			market_image_width.setEnabled(true);
			image_width.setEnabled(true);
			add_data_timeout.setEnabled(true);
			end_additional_character.setEnabled(true);
			//spinner和button设置
			layout_items.setEnabled(true);
			btn_showConf.setEnabled(true);
			btn_clean.setEnabled(true);

		}
		// Example: identifier box on and QR box on, but the stored identifier flag false; image
		// width and end character then stay non-focusable.
		if (enable_add_twocode.isChecked() && Preferences.getBoolean("enable_word_identifier_checkbox", false)) {
			image_width.setFocusableInTouchMode(true);
			image_width.setFocusable(true);
			end_additional_character.setFocusableInTouchMode(true);
			end_additional_character.setFocusable(true);

		} else {
			image_width.setFocusableInTouchMode(false);
			image_width.setFocusable(false);
			end_additional_character.setFocusableInTouchMode(false);
			end_additional_character.setFocusable(false);
		}
		if (enable_market.isChecked() && Preferences.getBoolean("enable_word_identifier_checkbox", false)) {
			market_timeout.setFocusableInTouchMode(true);
			market_timeout.setFocusable(true);
			market_image_width.setFocusableInTouchMode(true);
			market_image_width.setFocusable(true);
		} else {
			market_timeout.setFocusableInTouchMode(false);
			market_timeout.setFocusable(false);
			market_image_width.setFocusableInTouchMode(false);
			market_image_width.setFocusable(false);
		}

	}

	/**
	 * Attaches all listeners and loads layoutItemNames. onStart calls this before onResume reloads
	 * the file, so the checkbox listeners are already attached when ReadTxtFile and clearCache
	 * call setChecked.
	 */
	private void init() {
		//焦点变化和输入的监听事件
		word_identifier.setOnFocusChangeListener(this);
		word_identifier.removeTextChangedListener(this);
		word_identifier.addTextChangedListener(this);
		image_width.setOnFocusChangeListener(this);
		image_width.removeTextChangedListener(this);
		image_width.addTextChangedListener(this);
		end_additional_character.setOnFocusChangeListener(this);
		end_additional_character.removeTextChangedListener(this);
		end_additional_character.addTextChangedListener(this);
		market_timeout.setOnFocusChangeListener(this);
		market_timeout.removeTextChangedListener(this);
		market_timeout.addTextChangedListener(this);
		market_image_width.setOnFocusChangeListener(this);
		market_image_width.removeTextChangedListener(this);
		market_image_width.addTextChangedListener(this);
		add_data_timeout.setOnFocusChangeListener(this);
		add_data_timeout.removeTextChangedListener(this);
		add_data_timeout.addTextChangedListener(this);
		rate_multiple.setOnFocusChangeListener(this);
		rate_multiple.removeTextChangedListener(this);
		rate_multiple.addTextChangedListener(this);

		//checkbox的状态变化
		enable_word_identifier_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Keeps isEnableWordIdentifier in the shared data object in step with the checkbox
				// and toggles the same controls as SetState. clearCache unchecks the box before
				// ReadTxtFile may check it, so a file value of "1" is a real change and reaches
				// this listener.
				if (enable_word_identifier_checkbox.isChecked()) {
					Constant.getConstant().getData().setIsEnableWordIdentifier(true);
					word_identifier.setFocusableInTouchMode(true);
					word_identifier.setFocusable(true);
					//checkbox的控制设置
					enable_add_twocode.setEnabled(true);
					enable_market.setEnabled(true);
					radiogroup.setEnabled(true);
					front_radioButton.setEnabled(true);
					after_radioButton.setEnabled(true);
					add_data_timeout.setFocusableInTouchMode(true);
					add_data_timeout.setFocusable(true);
					rate_multiple.setEnabled(true);
					market_timeout.setEnabled(true);
					market_image_width.setEnabled(true);
					image_width.setEnabled(true);
					add_data_timeout.setEnabled(true);
					end_additional_character.setEnabled(true);
					//spinner和button设置
					layout_items.setEnabled(true);
					btn_showConf.setEnabled(true);
					btn_clean.setEnabled(true);

					// The dependent pairs become focusable only when their stored preference flag
					// is set, not when their live checkboxes are checked.
					if (Preferences.getBoolean("enable_add_twocode", false)) {
						image_width.setFocusableInTouchMode(true);
						image_width.setFocusable(true);
						end_additional_character.setFocusableInTouchMode(true);
						end_additional_character.setFocusable(true);
					}
					if (Preferences.getBoolean("enable_market", false)) {
						market_timeout.setFocusableInTouchMode(true);
						market_timeout.setFocusable(true);
						market_image_width.setFocusableInTouchMode(true);
						market_image_width.setFocusable(true);
					}
					rate_multiple.setFocusableInTouchMode(true);
					rate_multiple.setFocusable(true);

				} else {
					//checkbox的控制设置
					enable_add_twocode.setEnabled(false);
					enable_market.setEnabled(false);
					radiogroup.setEnabled(false);
					front_radioButton.setEnabled(false);
					after_radioButton.setEnabled(false);
					rate_multiple.setEnabled(false);
					add_data_timeout.setFocusableInTouchMode(false);
					add_data_timeout.setFocusable(false);
					image_width.setFocusableInTouchMode(false);
					image_width.setFocusable(false);
					end_additional_character.setFocusableInTouchMode(false);
					end_additional_character.setFocusable(false);
					market_timeout.setFocusableInTouchMode(false);
					market_timeout.setFocusable(false);
					market_image_width.setFocusableInTouchMode(false);
					market_image_width.setFocusable(false);
					market_timeout.setEnabled(false);
					market_image_width.setEnabled(false);
					image_width.setEnabled(false);
					add_data_timeout.setEnabled(false);
					end_additional_character.setEnabled(false);
					rate_multiple.setFocusableInTouchMode(false);
					rate_multiple.setFocusable(false);
					//spinner和button设置
					layout_items.setEnabled(false);
					btn_showConf.setEnabled(false);
					btn_clean.setEnabled(false);
					Constant.getConstant().getData().setIsEnableWordIdentifier(false);
					word_identifier.setFocusableInTouchMode(false);
					word_identifier.setFocusable(false);

					// Turning the identifier off while text remains shows a warning, but only for
					// a pressed button. The setChecked(false) calls in clearCache and ReadTxtFile
					// therefore do not raise it.
					String word_identifiers = word_identifier.getText().toString();
					if (!TextUtils.isEmpty(word_identifiers)) {
						if (buttonView.isPressed()) {//true表示该控件是用户交互事件触发，false表示不是
							AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
							builder.setTitle("系统提示！");
							builder.setMessage("追加标识符没有选中，将不会保存，是否继续输入");
							builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									word_identifier.setText("");
								}
							});
							// The dialog cannot be closed by back or an outside touch, so its
							// confirm button, which clears the identifier text, is the only way
							// out.
							builder.setCancelable(false);
							builder.show();

						}

					}

				}
			}
		});
		// Keeps isEnableTwoDimsionCode in step and makes the image-width and end-character fields
		// editable only while checked. When the user unchecks it with both fields filled, a notice
		// appears whose button only closes it.
		enable_add_twocode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (enable_add_twocode.isChecked()) {
					Constant.getConstant().getData().setIsEnableTwoDimsionCode(true);
					image_width.setFocusableInTouchMode(true);
					image_width.setFocusable(true);
					end_additional_character.setFocusableInTouchMode(true);
					end_additional_character.setFocusable(true);
				} else {

					Constant.getConstant().getData().setIsEnableTwoDimsionCode(false);
					image_width.setFocusableInTouchMode(false);
					image_width.setFocusable(false);

					end_additional_character.setFocusableInTouchMode(false);
					end_additional_character.setFocusable(false);
					String image_widths = image_width.getText().toString();
					String end_additional_characters = end_additional_character.getText().toString();
					if (!TextUtils.isEmpty(image_widths) && !TextUtils.isEmpty(end_additional_characters)) {
						if (buttonView.isPressed()) {//true表示该控件是用户交互事件触发，false表示不是
							AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
							builder.setTitle("系统提示！");
							builder.setMessage("追加二维码没有选中！！！");
							builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
							builder.setCancelable(false);
							builder.show();

						}

					}

				}
			}
		});
		// Same pattern for marketing rules: flag isEnableMarketingRules and the market
		// timeout/image-width pair. The notice appears only when both fields hold text.
		enable_market.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (enable_market.isChecked()) {
					Constant.getConstant().getData().setIsEnableMarketingRules(true);
					market_timeout.setFocusableInTouchMode(true);
					market_timeout.setFocusable(true);
					market_image_width.setFocusableInTouchMode(true);
					market_image_width.setFocusable(true);
				} else {
					Constant.getConstant().getData().setIsEnableMarketingRules(false);
					market_timeout.setFocusableInTouchMode(false);
					market_timeout.setFocusable(false);
					market_image_width.setFocusableInTouchMode(false);
					market_image_width.setFocusable(false);
					String market_timeouts = market_timeout.getText().toString();
					String market_image_widths = market_image_width.getText().toString();
					if (!TextUtils.isEmpty(market_timeouts) && !TextUtils.isEmpty(market_image_widths)) {
						if (buttonView.isPressed()) {//true表示该控件是用户交互事件触发，false表示不是
							AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
							builder.setTitle("系统提示！");
							builder.setMessage("追加营销规则没有选中！！");
							builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
							builder.setCancelable(false);
							builder.show();
						}
					}
				}
			}
		});
		// The front button sets the before flag. Any other id, including the after button or -1
		// after the group is cleared, sets it to false.
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == front_radioButton.getId()) {
					Constant.getConstant().getData().setAddPrintFileBeforeFlag(true);
				} else {
					Constant.getConstant().getData().setAddPrintFileBeforeFlag(false);
				}
			}
		});
		// Mirrors the platform-config-print checkbox into the shared data object; ReadTxtFile
		// drives it from the PlatformConfigPrint key.
		enable_platform_config_print.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (enable_platform_config_print.isChecked()) {
					Constant.getConstant().getData().setPlatformAddPrint(true);
				} else {
					Constant.getConstant().getData().setPlatformAddPrint(false);
				}
			}
		});
		//数据列表
		layoutItemNames = this.getResources().getStringArray(R.array.layout_item);
		// layoutItemNames must hold the nine item names in IM_ key order, index 0 to 8. getItemEn,
		// refreshData and onClick all match items by this index.
		ArrayAdapter<String> mAdapter1 = new CustomSpinnerAdapter(getActivity(), layoutItemNames);
		mAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The spinner lists the item names, and its position becomes currentSelect, which picks
		// the item the properties dialog edits.
		layout_items.setAdapter(mAdapter1);
		// Copies ids 0 to 8 into currentSelect. Any other id keeps the previous selection, which
		// starts at 0.
		layout_items.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (id == 0) {
					currentSelect = 0;
				} else if (id == 1) {
					currentSelect = 1;
				} else if (id == 2) {
					currentSelect = 2;
				} else if (id == 3) {
					currentSelect = 3;
				} else if (id == 4) {
					currentSelect = 4;
				} else if (id == 5) {
					currentSelect = 5;
				} else if (id == 6) {
					currentSelect = 6;
				} else if (id == 7) {
					currentSelect = 7;
				} else if (id == 8) {
					currentSelect = 8;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Both buttons go to onClick(View), which switches on the view id.
		btn_showConf.setOnClickListener(this);
		btn_clean.setOnClickListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/**
	 * Checks width limits while typing, for codes 4 (image width) and 7 (market image width) only.
	 * The catch skips text that does not parse as an int, such as "", "12a" or a number beyond int
	 * range. Example: typing 1, 0, 0, 1 shows the dialog at "1001", and a further 0 gives 10010
	 * and another dialog. The text is kept either way; only afterTextChanged stores it.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (whoHasFocus == 4) {
			String image_widths = image_width.getText().toString();
			try {
				if (Integer.parseInt(image_widths) > 1000) {
					showDialog_image_widths();
				}
			} catch (Exception e) {

			}

		} else if (whoHasFocus == 7) {
			String market_image_widths = market_image_width.getText().toString();

			try {
				if (Integer.parseInt(market_image_widths) > 1000) {
					showDialog_market_image_widths();
				}
			} catch (Exception e) {

			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Copies the focused field's text, read from that field rather than from s, into the
		// matching setter as an unparsed string. Programmatic setText on any field also fires this
		// watcher, so it copies again whichever field the code names at that moment.
		switch (whoHasFocus) {
		case 1:
			String word_identifiers = word_identifier.getText().toString();
			Constant.getConstant().getData().setWord_identifiers(word_identifiers);
			break;
		case 2:
			disposable_identifier.getText().toString();
			break;
		case 4:
			String image_widths = image_width.getText().toString();
			Constant.getConstant().getData().setBmpSize(image_widths);
			break;
		case 5:
			String end_additional_characters = end_additional_character.getText().toString();
			Constant.getConstant().getData().setEnd_additional_characters(end_additional_characters);
			break;
		case 6:
			String market_timeouts = market_timeout.getText().toString();
			Constant.getConstant().getData().setMarket_timeouts(market_timeouts);
			break;
		case 7:
			String market_image_widths = market_image_width.getText().toString();
			Constant.getConstant().getData().setMarket_image_widths(market_image_widths);
			break;
		case 8:
			String add_data_timeouts = add_data_timeout.getText().toString();
			Constant.getConstant().getData().setAdd_data_timeouts(add_data_timeouts);
			break;
		case 9:
			String rate_multiples = rate_multiple.getText().toString();
			Constant.getConstant().getData().setRate_multiples(rate_multiples);
			break;
		}
	}

	/**
	 * Non-cancelable notice for a market image width over 1000; its button only closes it.
	 */
	private void showDialog_market_image_widths() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("系统提示！");
		builder.setMessage("营销规则图片宽度超出最大阈值：1000  ！");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * Same notice for a QR image width over 1000.
	 */
	private void showDialog_image_widths() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("系统提示！");
		builder.setMessage("二维码图片宽度超出最大阈值：1000  ！");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * Records the field on both gaining and losing focus, because hasFocus is not checked. Ids not
	 * listed leave the code unchanged.
	 */
	@Override
	//焦点状态监听事件
	public void onFocusChange(View v, boolean hasFocus) {

		switch (v.getId()) {
		case R.id.word_identifier:
			whoHasFocus = 1;
			break;
		case R.id.image_width:
			whoHasFocus = 4;
			break;
		case R.id.end_additional_character:
			whoHasFocus = 5;
			break;
		case R.id.market_timeout:
			whoHasFocus = 6;
			break;
		case R.id.market_image_width:
			whoHasFocus = 7;
			break;
		case R.id.add_data_timeout:
			whoHasFocus = 8;
			break;
		case R.id.rate_multiple:
			whoHasFocus = 9;
			break;
		}

	}

	/**
	 * Reloads text settings and flags from the ini path. clearCache runs first, so a key missing
	 * from the file ends up empty, unchecked, or with the front button chosen. Lines are split on
	 * "=" and stored in a HashMap, so entries are handled in hash order and a repeated key keeps
	 * its last value. Each key is matched against a fixed list. Unknown keys are ignored, and flag
	 * keys act only on "0" or "1".
	 */
	public void ReadTxtFile(String strFilePath) {
		clearCache();
		String path = strFilePath;
		// 打开文件
		File file = new File(path);
		// 如果path是传递过来的参数，可以做一个非目录的判断
		if (file.isDirectory()) {
			// A directory path is only logged; nothing is read, and the fields keep the values
			// clearCache set.
			log.info("The File doesn't not exist.");
		} else {
			try {
				InputStream instream = new FileInputStream(file);
				if (instream != null) {
					// The file is decoded as GB2312; ReadMyLayout reads the same path with the
					// same charset.
					InputStreamReader inputreader = new InputStreamReader(instream, "GB2312");
					BufferedReader buffreader = new BufferedReader(inputreader);
					String line = "";
					//分行读取
					Map<String, String> map = new HashMap<String, String>();
					while ((line = buffreader.readLine()) != null) {

						String decodedLine = EncodingUtils.getString(line.getBytes(), "utf-8");
						// Example: "BmpSize=200" gives key "BmpSize" and value "200", and "A=b=c"
						// keeps only "b". "A=" or a line without "=" gives one element and is
						// skipped, because split drops trailing empty strings.
						String[] str = decodedLine.split("=");
						if (str.length > 1 && str != null) {
							map.put(str[0], str[1]);
						}

					}
					Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry<String, String> entry = it.next();
						String key = entry.getKey();
						String value = entry.getValue();
						// Each matched key sets both the field and the data object, and continue
						// then skips the remaining checks for that entry.
						if (key.equals("AppendedBarFlag")) {//追加标识符
							word_identifier.setText(value);

							Constant.getConstant().getData().setWord_identifiers(value);
							continue;
						}
						// setChecked also fires the checkbox listener, which sets the same flag
						// and control states; the explicit calls here repeat that work.
						if (key.equals("isEnableWordIdentifier") && value.equals("1")) {
							enable_word_identifier_checkbox.setChecked(true);
							Constant.getConstant().getData().setIsEnableWordIdentifier(true);
							word_identifier.setFocusableInTouchMode(true);
							word_identifier.setFocusable(true);
							continue;
						}
						if (key.equals("isEnableWordIdentifier") && value.equals("0")) {
							enable_word_identifier_checkbox.setChecked(false);
							Constant.getConstant().getData().setIsEnableWordIdentifier(false);
							word_identifier.setFocusableInTouchMode(false);
							word_identifier.setFocusable(false);
							continue;
						}
						if (key.equals("isEnableTwoDimsionCode") && value.equals("1")) {
							enable_add_twocode.setChecked(true);
							image_width.setFocusableInTouchMode(true);
							image_width.setFocusable(true);

							end_additional_character.setFocusableInTouchMode(true);
							end_additional_character.setFocusable(true);
							Constant.getConstant().getData().setIsEnableTwoDimsionCode(true);
							continue;
						}
						if (key.equals("isEnableTwoDimsionCode") && value.equals("0")) {
							enable_add_twocode.setChecked(false);
							image_width.setFocusableInTouchMode(false);
							image_width.setFocusable(false);
							end_additional_character.setFocusableInTouchMode(false);
							end_additional_character.setFocusable(false);
							Constant.getConstant().getData().setIsEnableTwoDimsionCode(false);
							continue;
						}
						// BmpSize and AppendedBarAddText fill the QR fields whether or not
						// isEnableTwoDimsionCode is "1"; only focusability depends on that flag.
						if (key.equals("BmpSize")) {//二维码图片尺寸
							image_width.setText(value);
							Constant.getConstant().getData().setBmpSize(value);
							continue;
						}
						if (key.equals("AppendedBarAddText")) {
							Constant.getConstant().getData().setEnd_additional_characters(value);
							end_additional_character.setText(value);
							continue;
						}
						if (key.equals("isEnableMarketingRules") && value.equals("1")) {
							enable_market.setChecked(true);
							Constant.getConstant().getData().setIsEnableMarketingRules(true);
							market_timeout.setFocusableInTouchMode(true);
							market_timeout.setFocusable(true);
							market_image_width.setFocusableInTouchMode(true);
							market_image_width.setFocusable(true);
							continue;
						}

						if (key.equals("isEnableMarketingRules") && value.equals("0")) {
							enable_market.setChecked(false);
							Constant.getConstant().getData().setIsEnableMarketingRules(false);
							market_timeout.setFocusableInTouchMode(false);
							market_timeout.setFocusable(false);
							market_image_width.setFocusableInTouchMode(false);
							market_image_width.setFocusable(false);
							continue;
						}

						if (key.equals("MarketRuleTimeOut")) {
							market_timeout.setText(value);
							Constant.getConstant().getData().setMarket_timeouts(value);
							continue;
						}
						if (key.equals("MarketRuleImageW")) {

							market_image_width.setText(value);
							Constant.getConstant().getData().setMarket_image_widths(value);
							continue;
						}
						// "0" selects the after button and "1" the front button. Other values keep
						// the front button that clearCache chose.
						if (key.equals("AddPrintFileBeforeFlag") && value.equals("0")) {
							after_radioButton.setChecked(true);
							Constant.getConstant().getData().setAddPrintFileBeforeFlag(false);
							continue;
						}
						if (key.equals("AddPrintFileBeforeFlag") && value.equals("1")) {
							front_radioButton.setChecked(true);
							Constant.getConstant().getData().setAddPrintFileBeforeFlag(true);
							continue;
						}
						if (key.equals("AppendedPrintTimeOutMs")) {
							add_data_timeout.setText(value);
							Constant.getConstant().getData().setAdd_data_timeouts(value);

							continue;
						}
						if (key.equals("AP_AppendRate")) {
							rate_multiple.setText(value);
							Constant.getConstant().getData().setRate_multiples(value);
							continue;
						}
						// Any value other than "1" unchecks the box. clearCache does not touch
						// this checkbox, so without this key the box keeps its current state.
						if (key.equals("PlatformConfigPrint")) {

							if (value.equals("1")) {
								enable_platform_config_print.setChecked(true);
							} else {
								enable_platform_config_print.setChecked(false);
							}
						}
					}
					instream.close();
				}
			}
			catch (FileNotFoundException e) {
				// A missing file is logged, and the fields keep the cleared defaults.
				log.info("The File doesn't not exist.");
			} catch (IOException e) {
				log.info(e.getMessage());
			}
		}
	}

	/**
	 * Resets text settings and flags in the data object and on screen. The before flag resets to
	 * true to match the front button being checked.
	 */
	private void clearCache() {
		Constant.getConstant().getData().setBmpSize("");
		Constant.getConstant().getData().setWord_identifiers("");
		Constant.getConstant().getData().setMarket_timeouts("");
		Constant.getConstant().getData().setMarket_image_widths("");
		Constant.getConstant().getData().setAdd_data_timeouts("");
		Constant.getConstant().getData().setRate_multiples("");
		Constant.getConstant().getData().setIsEnableWordIdentifier(false);
		Constant.getConstant().getData().setIsEnableTwoDimsionCode(false);
		Constant.getConstant().getData().setIsEnableMarketingRules(false);
		Constant.getConstant().getData().setAddPrintFileBeforeFlag(true);
		word_identifier.setText("");
		image_width.setText("");
		end_additional_character.setText("");
		market_timeout.setText("");
		market_image_width.setText("");
		rate_multiple.setText("");
		add_data_timeout.setText("");
		//checkbox
		enable_word_identifier_checkbox.setChecked(false);
		enable_add_twocode.setChecked(false);
		enable_market.setChecked(false);
		front_radioButton.setChecked(true);
	}

	/**
	 * The list shown in layout_list_item. sortData refills it, and onClick reads it to prefill the
	 * dialog. It is static, so it outlives a single fragment instance.
	 */
	private static ArrayList<AppendItems> finalItem = new ArrayList<AppendItems>();

	/**
	 * Rebuilds the nine-item layout from the IM_ keys in the ini path. A key with an empty value
	 * adds a default item to data and stores "<name>-未排列" (not arranged) in preferences. A
	 * non-empty value is split on ";" as row;column;center;text position;append count, the item
	 * goes to preItems, and its "row,column" goes into arranges at the item's index. count numbers
	 * the appendLayout_ preference keys in file order. Items whose key is absent end up in neither
	 * list.
	 */
	public void ReadMyLayout(String gtsinitfilepathconfig) {
		clearLayoutCache();
		finalItem.clear();
		data.clear();
		arranges.clear();
		// arranges must hold nine entries before the set calls below, because set fails on a
		// missing index; "0,0" marks an unarranged slot.
		for (int i = 0; i < 9; i++) {
			arranges.add(i, "0,0");
		}
		preItems.clear();
		int count = 0;

		String path = gtsinitfilepathconfig;
		// 打开文件
		File file = new File(path);
		// 如果path是传递过来的参数，可以做一个非目录的判断
		if (file.isDirectory()) {
			log.info("The File doesn't not exist.");
		} else {
			InputStream instream = null;
			try {
				instream = new FileInputStream(file);
				if (instream != null) {
					InputStreamReader inputreader = new InputStreamReader(instream, "GB2312");
					BufferedReader buffreader = new BufferedReader(inputreader);
					String line = "";
					//分行读取
					Map<String, String> map = new LinkedHashMap<String, String>();
					while ((line = buffreader.readLine()) != null) {
						String decodedLine = EncodingUtils.getString(line.getBytes(), "utf-8");
						String[] str = decodedLine.split("=");
						// A line without "=" or with nothing after it is kept with an empty value,
						// which the IM_ branches treat as not arranged.
						if (str.length == 1) {
							map.put(str[0], "");
						} else {
							map.put(str[0], str[1]);
						}

					}
					Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry<String, String> entry = it.next();
						String key = entry.getKey();
						String value = entry.getValue();
						if (!TextUtils.isEmpty(value)) {
							value.split(";");
						}
						if (key.equals("IM_UnionPayTwoDimensionCode")) {
							AppendItems item1 = new AppendItems();

							//将text转换为比较好阅读
							if (TextUtils.isEmpty(value)) {
								Preferences.edit().putString("appendLayout_" + count, "银联二维码-未排列").commit();
								item1.item = "银联二维码";
								item1.property = "未排列";
								item1.raw = "0";
								item1.column = "0";
								item1.isCenter = "0";
								item1.textPositino = "0";
								item1.append = "0";
								data.add(item1);
								arranges.set(0, "0,0");
								Constant.getConstant().getData().setIM_UnionPayTwoDimensionCode("");
							} else {
								// A non-empty value needs at least five ";" fields; with fewer, an
								// ArrayIndexOutOfBoundsException, which is not among the
								// exceptions caught below, leaves the method. Example: "1;2;0;1;0"
								// gives row 1, column 2, not centered, the text-below label
								// because split[3] is not "0", append 0, and arranges[0] = "1,2".
								String[] split = value.split(";");

								String page = "";
								if (TextUtils.equals(split[3], "0")) {
									page = "文字在上";
								} else {
									page = "文字在下";
								}
								String isCenter = "不居中";
								if (TextUtils.equals(split[2], "0")) {
									isCenter = "不居中";
								} else {
									isCenter = "居中";
								}
								String itemA = "银联二维码";
								String property = "行:" + split[0] + ", 列 :" + split[1] + "," + isCenter + "," + page;
								String totalRightString = itemA + "-" + property + "-" + split[0] + "-" + split[1] + "-" + split[2] + "-" + split[3]
										+ "-" + split[4];
								item1.item = itemA;
								item1.property = property;
								item1.raw = split[0];
								item1.column = split[1];
								item1.isCenter = split[2];
								item1.textPositino = split[3];
								item1.append = split[4];
								Preferences.edit().putString("appendLayout_" + count, totalRightString).commit();
								// Both the readable string under appendLayout_N and the raw value
								// under the item's own key are committed.
								Preferences.edit().putString("IM_UnionPayTwoDimensionCode", value).commit();
								preItems.add(item1);
								arranges.set(0, split[0] + "," + split[1]);
								Constant.getConstant().getData().setIM_UnionPayTwoDimensionCode(value);
							}
							count++;
							continue;
						}
						if (key.equals("IM_WalletTwoDimensionCode")) {
							AppendItems item1 = new AppendItems();
							if (TextUtils.isEmpty(value)) {
								Preferences.edit().putString("appendLayout_" + count, "钱包二维码-未排列").commit();
								item1.item = "钱包二维码";
								item1.property = "未排列";
								item1.raw = "0";
								item1.column = "0";
								item1.isCenter = "0";
								item1.textPositino = "0";
								item1.append = "0";
								data.add(item1);
								arranges.set(1, "0,0");
								Constant.getConstant().getData().setIM_WalletTwoDimensionCode("");
							} else {
								Preferences.edit().putString("IM_WalletTwoDimensionCode", value).commit();
								String[] split = value.split(";");
								String page = "";
								if (TextUtils.equals(split[3], "0")) {
									page = "文字在上";
								} else {
									page = "文字在下";
								}
								String isCenter = "不居中";
								if (TextUtils.equals(split[2], "0")) {
									isCenter = "不居中";
								} else {
									isCenter = "居中";
								}
								String itemA = "钱包二维码";
								String property = "行:" + split[0] + ", 列 :" + split[1] + "," + isCenter + "," + page;
								String totalRightString = itemA + "-" + property + "-" + split[0] + "-" + split[1] + "-" + split[2] + "-" + split[3]
										+ "-" + split[4];
								item1.item = itemA;
								item1.property = property;
								item1.raw = split[0];
								item1.column = split[1];
								item1.isCenter = split[2];
								item1.textPositino = split[3];
								item1.append = split[4];
								Preferences.edit().putString("appendLayout_" + count, totalRightString).commit();
								Preferences.edit().putString("IM_WalletTwoDimensionCode", value).commit();
								preItems.add(item1);
								arranges.set(1, split[0] + "," + split[1]);
								Constant.getConstant().getData().setIM_WalletTwoDimensionCode(value);
							}
							count++;
							continue;
						}
						if (key.equals("IM_IntegralTwoDimensionCode")) {
							AppendItems item1 = new AppendItems();
							//将text转换为比较好阅读
							if (TextUtils.isEmpty(value)) {
								Preferences.edit().putString("appendLayout_" + count, "积分二维码-未排列").commit();
								item1.item = "积分二维码";
								item1.property = "未排列";
								item1.raw = "0";
								item1.column = "0";
								item1.isCenter = "0";
								item1.textPositino = "0";
								item1.append = "0";
								data.add(item1);
								arranges.set(2, "0,0");
								Constant.getConstant().getData().setIM_IntegralTwoDimensionCode("");
							} else {
								String[] split = value.split(";");
								String page = "";
								if (TextUtils.equals(split[3], "0")) {
									page = "文字在上";
								} else {
									page = "文字在下";
								}
								String isCenter = "不居中";
								if (TextUtils.equals(split[2], "0")) {
									isCenter = "不居中";
								} else {
									isCenter = "居中";
								}
								String itemA = "积分二维码";
								String property = "行:" + split[0] + ", 列 :" + split[1] + "," + isCenter + "," + page;
								String totalRightString = itemA + "-" + property + "-" + split[0] + "-" + split[1] + "-" + split[2] + "-" + split[3]
										+ "-" + split[4];
								item1.item = itemA;
								item1.property = property;
								item1.raw = split[0];
								item1.column = split[1];
								item1.isCenter = split[2];
								item1.textPositino = split[3];
								item1.append = split[4];
								Preferences.edit().putString("appendLayout_" + count, totalRightString).commit();
								Preferences.edit().putString("IM_IntegralTwoDimensionCode", value).commit();
								preItems.add(item1);
								arranges.set(2, split[0] + "," + split[1]);
								Constant.getConstant().getData().setIM_IntegralTwoDimensionCode(value);
							}
							count++;
							continue;
						}
						if (key.equals("IM_LocalMarketRule")) {
							AppendItems item1 = new AppendItems();
							//将text转换为比较好阅读
							if (TextUtils.isEmpty(value)) {
								Preferences.edit().putString("appendLayout_" + count, "本地营销规则-未排列").commit();
								item1.item = "本地营销规则";
								item1.property = "未排列";
								item1.raw = "0";
								item1.column = "0";
								item1.isCenter = "0";
								item1.textPositino = "0";
								item1.append = "0";
								data.add(item1);
								arranges.set(3, "0,0");
								Constant.getConstant().getData().setIM_LocalMarketRule("");
							} else {
								String[] split = value.split(";");
								String page = "";
								if (TextUtils.equals(split[3], "0")) {
									page = "文字在上";
								} else {
									page = "文字在下";
								}
								String isCenter = "不居中";
								if (TextUtils.equals(split[2], "0")) {
									isCenter = "不居中";
								} else {
									isCenter = "居中";
								}
								String itemA = "本地营销规则";
								// The two marketing-rule items add "单行追加N个" to their display text,
								// with N taken from split[4], the per-row append count.
								String property = "行:" + split[0] + ", 列 :" + split[1] + "," + "单行追加" + split[4] + "个" + "," + isCenter + "," + page;
								String totalRightString = itemA + "-" + property + "-" + split[0] + "-" + split[1] + "-" + split[2] + "-" + split[3]
										+ "-" + split[4];
								item1.item = itemA;
								item1.property = property;
								item1.raw = split[0];
								item1.column = split[1];
								item1.isCenter = split[2];
								item1.textPositino = split[3];
								item1.append = split[4];
								Preferences.edit().putString("appendLayout_" + count, totalRightString).commit();
								Preferences.edit().putString("IM_LocalMarketRule", value).commit();
								preItems.add(item1);
								arranges.set(3, split[0] + "," + split[1]);
								Constant.getConstant().getData().setIM_LocalMarketRule(value);
							}
							count++;
							continue;
						}
						if (key.equals("IM_RealTimeMarketRule")) {
							AppendItems item1 = new AppendItems();
							//将text转换为比较好阅读
							if (TextUtils.isEmpty(value)) {
								Preferences.edit().putString("appendLayout_" + count, "实时营销规则-未排列").commit();
								item1.item = "实时营销规则";
								item1.property = "未排列";
								item1.raw = "0";
								item1.column = "0";
								item1.isCenter = "0";
								item1.textPositino = "0";
								item1.append = "0";
								data.add(item1);
								arranges.set(4, "0,0");
								Constant.getConstant().getData().setIM_RealTimeMarketRule("");
							} else {
								String[] split = value.split(";");
								String page = "";
								if (TextUtils.equals(split[3], "0")) {
									page = "文字在上";
								} else {
									page = "文字在下";
								}
								String isCenter = "不居中";
								if (TextUtils.equals(split[2], "0")) {
									isCenter = "不居中";
								} else {
									isCenter = "居中";
								}
								String itemA = "实时营销规则";
								String property = "行:" + split[0] + ", 列 :" + split[1] + "," + "单行追加" + split[4] + "个" + "," + isCenter + "," + page;
								String totalRightString = itemA + "-" + property + "-" + split[0] + "-" + split[1] + "-" + split[2] + "-" + split[3]
										+ "-" + split[4];
								item1.item = itemA;
								item1.property = property;
								item1.raw = split[0];
								item1.column = split[1];
								item1.isCenter = split[2];
								item1.textPositino = split[3];
								item1.append = split[4];
								Preferences.edit().putString("appendLayout_" + count, totalRightString).commit();
								Preferences.edit().putString("IM_RealTimeMarketRule", value).commit();
								preItems.add(item1);
								arranges.set(4, split[0] + "," + split[1]);
								Constant.getConstant().getData().setIM_RealTimeMarketRule(value);
							}
							count++;
							continue;
						}
						if (key.equals("IM_FixedImage")) {
							AppendItems item1 = new AppendItems();
							//将text转换为比较好阅读
							if (TextUtils.isEmpty(value)) {
								Preferences.edit().putString("appendLayout_" + count, "固定图片-未排列").commit();
								item1.item = "固定图片";
								item1.property = "未排列";
								item1.raw = "0";
								item1.column = "0";
								item1.isCenter = "0";
								item1.textPositino = "0";
								item1.append = "0";
								data.add(item1);
								arranges.set(5, "0,0");
								Constant.getConstant().getData().setIM_FixedImage("");
							} else {
								// The fixed image, pay result and fixed text items show row,
								// column and centering only; split[3] and split[4] are still
								// stored on the item.
								String[] split = value.split(";");

								String isCenter = "不居中";
								if (TextUtils.equals(split[2], "0")) {
									isCenter = "不居中";
								} else {
									isCenter = "居中";
								}
								String itemA = "固定图片";
								String property = "行:" + split[0] + ", 列 :" + split[1] + "," + isCenter;
								String totalRightString = itemA + "-" + property + "-" + split[0] + "-" + split[1] + "-" + split[2] + "-" + split[3]
										+ "-" + split[4];
								item1.item = itemA;
								item1.property = property;
								item1.raw = split[0];
								item1.column = split[1];
								item1.isCenter = split[2];
								item1.textPositino = split[3];
								item1.append = split[4];
								Preferences.edit().putString("appendLayout_" + count, totalRightString).commit();
								Preferences.edit().putString("IM_FixedImage", value).commit();
								preItems.add(item1);
								arranges.set(5, split[0] + "," + split[1]);
								Constant.getConstant().getData().setIM_FixedImage(value);
							}
							count++;
							continue;
						}
						if (key.equals("IM_PayResult")) {
							AppendItems item1 = new AppendItems();
							//将text转换为比较好阅读
							if (TextUtils.isEmpty(value)) {
								Preferences.edit().putString("appendLayout_" + count, "支付结果-未排列").commit();
								item1.item = "支付结果";
								item1.property = "未排列";
								item1.raw = "0";
								item1.column = "0";
								item1.isCenter = "0";
								item1.textPositino = "0";
								item1.append = "0";
								data.add(item1);
								arranges.set(6, "0,0");
								Constant.getConstant().getData().setIM_PayResult("");
							} else {
								String[] split = value.split(";");
								String isCenter = "不居中";
								if (TextUtils.equals(split[2], "0")) {
									isCenter = "不居中";
								} else {
									isCenter = "居中";
								}
								String itemA = "支付结果";
								String property = "行:" + split[0] + ", 列 :" + split[1] + "," + isCenter;
								String totalRightString = itemA + "-" + property + "-" + split[0] + "-" + split[1] + "-" + split[2] + "-" + split[3]
										+ "-" + split[4];
								item1.item = itemA;
								item1.property = property;
								item1.raw = split[0];
								item1.column = split[1];
								item1.isCenter = split[2];
								item1.textPositino = split[3];
								item1.append = split[4];
								Preferences.edit().putString("appendLayout_" + count, totalRightString).commit();
								Preferences.edit().putString("IM_PayResult", value).commit();
								preItems.add(item1);
								arranges.set(6, split[0] + "," + split[1]);
								Constant.getConstant().getData().setIM_PayResult(value);
							}
							count++;
							continue;
						}
						if (key.equals("IM_FixedText")) {
							AppendItems item1 = new AppendItems();
							//将text转换为比较好阅读
							if (TextUtils.isEmpty(value)) {
								Preferences.edit().putString("appendLayout_" + count, "指定文字-未排列").commit();
								item1.item = "指定文字";
								item1.property = "未排列";
								item1.raw = "0";
								item1.column = "0";
								item1.isCenter = "0";
								item1.textPositino = "0";
								item1.append = "0";
								data.add(item1);
								arranges.set(7, "0,0");
								Constant.getConstant().getData().setIM_FixedText("");
							} else {
								String[] split = value.split(";");
								String isCenter = "不居中";
								if (TextUtils.equals(split[2], "0")) {
									isCenter = "不居中";
								} else {
									isCenter = "居中";
								}
								String itemA = "指定文字";
								String property = "行:" + split[0] + ", 列 :" + split[1] + "," + isCenter;
								String totalRightString = itemA + "-" + property + "-" + split[0] + "-" + split[1] + "-" + split[2] + "-" + split[3]
										+ "-" + split[4];
								item1.item = itemA;
								item1.property = property;
								item1.raw = split[0];
								item1.column = split[1];
								item1.isCenter = split[2];
								item1.textPositino = split[3];
								item1.append = split[4];
								Preferences.edit().putString("appendLayout_" + count, totalRightString).commit();
								Preferences.edit().putString("IM_FixedText", value).commit();
								preItems.add(item1);
								arranges.set(7, split[0] + "," + split[1]);
								Constant.getConstant().getData().setIM_FixedText(value);
							}
							count++;
							continue;
						}
						if (key.equals("IM_OneDimensionCode")) {
							AppendItems item1 = new AppendItems();
							//将text转换为比较好阅读
							if (TextUtils.isEmpty(value)) {
								Preferences.edit().putString("appendLayout_" + count, "一维码-未排列").commit();
								item1.item = "一维码";
								item1.property = "未排列";
								item1.raw = "0";
								item1.column = "0";
								item1.isCenter = "0";
								item1.textPositino = "0";
								item1.append = "0";
								data.add(item1);
								arranges.set(8, "0,0");
								Constant.getConstant().getData().setIM_OneDimensionCode("");
							} else {
								// The one-dimension code shows row and column only, and its
								// preference string starts with "一维码-行 :" instead of name plus
								// property.
								String[] split = value.split(";");
								String itemA = "一维码";
								String property = "行:" + split[0] + ", 列 :" + split[1];
								String rightString = "一维码-行 :" + split[0] + ", 列 :" + split[1];
								String totalRightString = rightString + "-" + split[0] + "-" + split[1] + "-" + split[2] + "-" + split[3] + "-"
										+ split[4];
								item1.item = itemA;
								item1.property = property;
								item1.raw = split[0];
								item1.column = split[1];
								item1.isCenter = split[2];
								item1.textPositino = split[3];
								item1.append = split[4];
								Preferences.edit().putString("appendLayout_" + count, totalRightString).commit();
								Preferences.edit().putString("IM_OneDimensionCode", value).commit();
								preItems.add(item1);
								arranges.set(8, split[0] + "," + split[1]);
								Constant.getConstant().getData().setIM_OneDimensionCode(value);
							}
							count++;
							continue;
						}
					}
					instream.close();
				}
			}
			catch (FileNotFoundException e) {
				log.info("The File doesn't not exist.");
			} catch (IOException e) {
				log.info(e.getMessage());
			} finally {
				// Closes the stream on every path, including after an exception; on success the
				// close inside the try has already run.
				IOUtils.close(instream);
			}
			// Runs after the try, so the list view is rebuilt from whatever the lists hold, even
			// when reading failed.
			sortData();
		}
	}

	/**
	 * Empties all nine IM_ values in the data object before reading, so items missing from the
	 * file end up "".
	 */
	private void clearLayoutCache() {
		Constant.getConstant().getData().setIM_UnionPayTwoDimensionCode("");
		Constant.getConstant().getData().setIM_WalletTwoDimensionCode("");
		Constant.getConstant().getData().setIM_IntegralTwoDimensionCode("");
		Constant.getConstant().getData().setIM_LocalMarketRule("");
		Constant.getConstant().getData().setIM_RealTimeMarketRule("");
		Constant.getConstant().getData().setIM_FixedImage("");
		Constant.getConstant().getData().setIM_PayResult("");
		Constant.getConstant().getData().setIM_FixedText("");
		Constant.getConstant().getData().setIM_OneDimensionCode("");
	}

	/**
	 * Maps an item's display name to its IM_ key by its index in layoutItemNames. Unknown names give
	 * "". Needs init() to have loaded layoutItemNames.
	 */
	private static String getItemEn(AppendItems appendItems) {
		String string = "";
		if (layoutItemNames[0].equals(appendItems.item)) {
			string = "IM_UnionPayTwoDimensionCode";
		} else if (layoutItemNames[1].equals(appendItems.item)) {
			string = "IM_WalletTwoDimensionCode";
		} else if (layoutItemNames[2].equals(appendItems.item)) {
			string = "IM_IntegralTwoDimensionCode";
		} else if (layoutItemNames[3].equals(appendItems.item)) {
			string = "IM_LocalMarketRule";
		} else if (layoutItemNames[4].equals(appendItems.item)) {
			string = "IM_RealTimeMarketRule";
		} else if (layoutItemNames[5].equals(appendItems.item)) {
			string = "IM_FixedImage";
		} else if (layoutItemNames[6].equals(appendItems.item)) {
			string = "IM_PayResult";
		} else if (layoutItemNames[7].equals(appendItems.item)) {
			string = "IM_FixedText";
		} else if (layoutItemNames[8].equals(appendItems.item)) {
			string = "IM_OneDimensionCode";
		}
		return string;
	}

	/**
	 * Item names and property texts for the default rows built by getData, loaded in onCreateView.
	 */
	private String[] listItemNames;
	private String[] listItemProperties;

	/**
	 * data holds unarranged items and preItems holds arranged ones in the order they were placed;
	 * refreshData moves an item from data to preItems when it is first placed.
	 */
	private ArrayList<AppendItems> data = new ArrayList<AppendItems>();
	ArrayList<AppendItems> preItems = new ArrayList<AppendItems>();
	/**
	 * Returns one default item per listItemNames entry, each with row, column, center, text
	 * position and append set to "0". Each call makes new objects, so assigning the result to data
	 * drops earlier edits to those rows.
	 */
	private ArrayList<AppendItems> getData() {
		ArrayList<AppendItems> items = new ArrayList<AppendItems>();
		for (int i = 0; i < listItemNames.length; i++) {
			AppendItems item = new AppendItems();
			item.item = listItemNames[i];
			item.property = listItemProperties[i];
			item.raw = "0";
			item.column = "0";
			item.isCenter = "0";
			item.textPositino = "0";
			item.append = "0";
			items.add(item);
		}
		return items;

	}

	/**
	 * The properties button opens a QuickOptionDialog for the spinner's item, prefilled from the
	 * finalItem entry with the same name; if none matches, the dialog keeps its own defaults. The
	 * row limit is the number of item names. Which inputs can be edited depends on the item: 0 to
	 * 2 allow text position, 3 and 4 also the append count, 5 to 7 neither, and 8 only the row.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_showConf:
			quickOptionDialog = new QuickOptionDialog(getActivity());
			quickOptionDialog.setMaxRaw(layoutItemNames.length);
			quickOptionDialog.setTitle("属性");
			quickOptionDialog.setOnQuickOptionformClickListener(this);
			quickOptionDialog.setCancelable(false);
			quickOptionDialog.setCanceledOnTouchOutside(false);
			// Each click builds a new dialog, and column and center start enabled; only case 8
			// disables them.
			quickOptionDialog.getColumnEt().setEnabled(true);
			quickOptionDialog.getCBox().setEnabled(true);
			switch (currentSelect) {
			case 0:
				for (int i = 0; i < finalItem.size(); i++) {
					AppendItems containItem = finalItem.get(i);
					if (TextUtils.equals(containItem.item, layoutItemNames[currentSelect])) {
						quickOptionDialog.setRawData(containItem.raw);
						quickOptionDialog.setColumnData(containItem.column);
						if ("0".equals(containItem.isCenter)) {
							quickOptionDialog.getCBox().setChecked(false);
						} else {
							quickOptionDialog.getCBox().setChecked(true);
						}
						// textPositino must parse as an int; for items read from the file it is
						// split[3].
						quickOptionDialog.getTextPositionSpinner().setSelection(Integer.parseInt(containItem.textPositino));
						quickOptionDialog.setAppendNum(0);
						quickOptionDialog.getAppendEt().setEnabled(false);
						quickOptionDialog.getTextPositionSpinner().setEnabled(true);
					}
				}
				break;
			case 1:
				for (int i = 0; i < finalItem.size(); i++) {
					AppendItems containItem = finalItem.get(i);
					if (TextUtils.equals(containItem.item, layoutItemNames[currentSelect])) {
						quickOptionDialog.setRawData(containItem.raw);
						quickOptionDialog.setColumnData(containItem.column);
						if ("0".equals(containItem.isCenter)) {
							quickOptionDialog.getCBox().setChecked(false);
						} else {
							quickOptionDialog.getCBox().setChecked(true);
						}
						quickOptionDialog.getTextPositionSpinner().setSelection(Integer.parseInt(containItem.textPositino));
						quickOptionDialog.setAppendNum(0);
						quickOptionDialog.getAppendEt().setEnabled(false);
						quickOptionDialog.getTextPositionSpinner().setEnabled(true);
					}
				}
				break;
			case 2:
				for (int i = 0; i < finalItem.size(); i++) {
					AppendItems containItem = finalItem.get(i);
					if (TextUtils.equals(containItem.item, layoutItemNames[currentSelect])) {
						quickOptionDialog.setRawData(containItem.raw);
						quickOptionDialog.setColumnData(containItem.column);
						if ("0".equals(containItem.isCenter)) {
							quickOptionDialog.getCBox().setChecked(false);
						} else {
							quickOptionDialog.getCBox().setChecked(true);
						}
						quickOptionDialog.getTextPositionSpinner().setSelection(Integer.parseInt(containItem.textPositino));
						quickOptionDialog.setAppendNum(0);
						quickOptionDialog.getAppendEt().setEnabled(false);
						quickOptionDialog.getTextPositionSpinner().setEnabled(true);
					}
				}
				break;
			case 3:
				for (int i = 0; i < finalItem.size(); i++) {
					AppendItems containItem = finalItem.get(i);
					if (TextUtils.equals(containItem.item, layoutItemNames[currentSelect])) {
						quickOptionDialog.setRawData(containItem.raw);
						quickOptionDialog.setColumnData(containItem.column);
						if ("0".equals(containItem.isCenter)) {
							quickOptionDialog.getCBox().setChecked(false);
						} else {
							quickOptionDialog.getCBox().setChecked(true);
						}
						quickOptionDialog.getTextPositionSpinner().setSelection(Integer.parseInt(containItem.textPositino));
						// Marketing-rule items take their stored append count, so append must
						// parse as an int too.
						quickOptionDialog.setAppendNum(Integer.parseInt(containItem.append));
						quickOptionDialog.getAppendEt().setEnabled(true);
						quickOptionDialog.getTextPositionSpinner().setEnabled(true);
					}
				}
				break;
			case 4:
				for (int i = 0; i < finalItem.size(); i++) {
					AppendItems containItem = finalItem.get(i);
					if (TextUtils.equals(containItem.item, layoutItemNames[currentSelect])) {
						quickOptionDialog.setRawData(containItem.raw);
						quickOptionDialog.setColumnData(containItem.column);
						if ("0".equals(containItem.isCenter)) {
							quickOptionDialog.getCBox().setChecked(false);
						} else {
							quickOptionDialog.getCBox().setChecked(true);
						}
						quickOptionDialog.getTextPositionSpinner().setSelection(Integer.parseInt(containItem.textPositino));
						quickOptionDialog.setAppendNum(Integer.parseInt(containItem.append));
						quickOptionDialog.getAppendEt().setEnabled(true);
						quickOptionDialog.getTextPositionSpinner().setEnabled(true);
						break;
					}
				}
				break;
			case 5:
				for (int i = 0; i < finalItem.size(); i++) {
					AppendItems containItem = finalItem.get(i);
					if (TextUtils.equals(containItem.item, layoutItemNames[currentSelect])) {
						quickOptionDialog.setRawData(containItem.raw);
						quickOptionDialog.setColumnData(containItem.column);
						if ("0".equals(containItem.isCenter)) {
							quickOptionDialog.getCBox().setChecked(false);
						} else {
							quickOptionDialog.getCBox().setChecked(true);
						}
						quickOptionDialog.setAppendNum(0);
						quickOptionDialog.setTextPosition(0);
						quickOptionDialog.getAppendEt().setEnabled(false);
						quickOptionDialog.getTextPositionSpinner().setEnabled(false);
					}
				}

				break;
			case 6:
				for (int i = 0; i < finalItem.size(); i++) {
					AppendItems containItem = finalItem.get(i);
					if (TextUtils.equals(containItem.item, layoutItemNames[currentSelect])) {
						quickOptionDialog.setRawData(containItem.raw);
						quickOptionDialog.setColumnData(containItem.column);
						if ("0".equals(containItem.isCenter)) {
							quickOptionDialog.getCBox().setChecked(false);
						} else {
							quickOptionDialog.getCBox().setChecked(true);
						}
						quickOptionDialog.setAppendNum(0);
						quickOptionDialog.setTextPosition(0);
						quickOptionDialog.getAppendEt().setEnabled(false);
						quickOptionDialog.getTextPositionSpinner().setEnabled(false);
						break;
					}
				}
				break;
			case 7:
				for (int i = 0; i < finalItem.size(); i++) {
					AppendItems containItem = finalItem.get(i);
					if (TextUtils.equals(containItem.item, layoutItemNames[currentSelect])) {
						quickOptionDialog.setRawData(containItem.raw);
						quickOptionDialog.setColumnData(containItem.column);
						if ("0".equals(containItem.isCenter)) {
							quickOptionDialog.getCBox().setChecked(false);
						} else {
							quickOptionDialog.getCBox().setChecked(true);
						}
						quickOptionDialog.setAppendNum(0);
						quickOptionDialog.setTextPosition(0);
						quickOptionDialog.getAppendEt().setEnabled(false);
						quickOptionDialog.getTextPositionSpinner().setEnabled(false);
						break;
					}
				}
				break;
			case 8:
				for (int i = 0; i < finalItem.size(); i++) {
					AppendItems containItem = finalItem.get(i);
					if (TextUtils.equals(containItem.item, layoutItemNames[currentSelect])) {
						quickOptionDialog.setRawData(containItem.raw);
						quickOptionDialog.setAppendNum(0);
						// The one-dimension code has a fixed column "0" and no centering, so only
						// the row stays editable.
						quickOptionDialog.getColumnEt().setText("0");
						quickOptionDialog.getCBox().setChecked(false);
						//如果是一维码则所有的都不可改变
						quickOptionDialog.getColumnEt().setEnabled(false);
						quickOptionDialog.getCBox().setEnabled(false);
						quickOptionDialog.getAppendEt().setEnabled(false);
						quickOptionDialog.getTextPositionSpinner().setEnabled(false);

						break;
					}
				}
				break;
			}
			quickOptionDialog.show();
			break;
		// Resets the layout on screen: one "0,0" slot per name, no arranged items, and default
		// rows in data. Preferences are left as they are.
		case R.id.btn_clean:
			arranges.clear();
			for (int i = 0; i < layoutItemNames.length; i++) {
				arranges.add("0,0");
			}
			preItems.clear();
			data = getData();
			sortData();
			// Clears every IM_ value so the shared data object matches the emptied layout.
			Constant.getConstant().getData().setIM_UnionPayTwoDimensionCode("");
			Constant.getConstant().getData().setIM_WalletTwoDimensionCode("");
			Constant.getConstant().getData().setIM_IntegralTwoDimensionCode("");
			Constant.getConstant().getData().setIM_LocalMarketRule("");
			Constant.getConstant().getData().setIM_RealTimeMarketRule("");
			Constant.getConstant().getData().setIM_FixedImage("");
			Constant.getConstant().getData().setIM_PayResult("");
			Constant.getConstant().getData().setIM_FixedText("");
			Constant.getConstant().getData().setIM_OneDimensionCode("");
			break;
		default:
			break;
		}
	}

	/**
	 * Index 0 to 8 of the spinner selection; onClick, onPositiveBtnClick and hasAddToPreList read
	 * it.
	 */
	protected int currentSelect;

	/**
	 * Validates the dialog input, builds the display text and the stored string, and hands both to
	 * refreshData for currentSelect.
	 */
	@Override
	public void onPositiveBtnClick(QuickOptionDialog dialog) {
		// When the file held no IM_ keys, both lists are empty while the screen shows getData
		// defaults. Refilling data lets refreshData find the selected item by name.
		if (preItems.size() == 0 && data.size() == 0) {
			data = getData();
		}
		String appendnumsData = dialog.getappendnumsData();
		String columnsData = dialog.getColumnsData();
		String rowData = dialog.getRowData();
		String textPositionData = dialog.getTextPositionData();
		int textPositionIntData = dialog.getTextPositionIntData();
		boolean isCenter = dialog.IsCenter();//false是不居中，true是居中
		// Empty fields give the "数据不能为空" (data cannot be empty) toast and keep the dialog open.
		if (!TextUtils.isEmpty(appendnumsData) && !TextUtils.isEmpty(columnsData) && !TextUtils.isEmpty(rowData)
				&& !TextUtils.isEmpty(textPositionData)) {
			// Row "0", or column "0" while the column input is enabled, closes the dialog without
			// saving, which also keeps "0,0" reserved for unarranged slots. For the one-dimension
			// code the column input is disabled, so its fixed "0" passes.
			if ("0".equals(rowData) || ("0".equals(columnsData) && quickOptionDialog.getColumnEt().isEnabled())) {
				dialog.dismiss();
			} else {
				// buffer is the readable text shown in the list; sb is the value stored through
				// saveToConstant.
				StringBuffer buffer = new StringBuffer();
				buffer.append("行 :" + rowData + ", ");
				buffer.append("列 :" + columnsData + ", ");
				
				// Stored form is row;column;center;text position;append with a trailing ";".
				// Example: row 2, column 3, centered, text position 1, append 4 gives
				// "2;3;1;1;4;", which ReadMyLayout's split reads back as five fields.
				StringBuffer sb = new StringBuffer();
				sb.append(rowData+";");
				sb.append(columnsData+";");
				if(isCenter==false){
					sb.append("0"+";");
				}else{
					sb.append("1"+";");
				}
				sb.append("" + textPositionIntData+";");
				sb.append(appendnumsData+";");
				
				switch (currentSelect) {
				case 0:
					if (isCenter) {
						buffer.append("居中 ");
					} else {
						buffer.append("不居中 ");
					}
					buffer.append("," + textPositionData);
					// Items 0 to 2 put append "0" on the item whatever the dialog holds; sb still
					// carries the dialog's append value.
					refreshData(0, buffer.toString(), rowData, columnsData, (isCenter ? "1" : "0"), textPositionIntData, "0", sb.toString());
					break;
				case 1:
					if (isCenter) {
						buffer.append("居中 ");
					} else {
						buffer.append("不居中 ");
					}
					buffer.append("," + textPositionData);
					refreshData(1, buffer.toString(), rowData, columnsData, (isCenter ? "1" : "0"), textPositionIntData, "0", sb.toString());
					break;
				case 2:
					if (isCenter) {
						buffer.append("居中 ");
					} else {
						buffer.append("不居中 ");
					}
					buffer.append("," + textPositionData);
					refreshData(2, buffer.toString(), rowData, columnsData, (isCenter ? "1" : "0"), textPositionIntData, "0", sb.toString());
					break;
				case 3:
					buffer.append("单行追加" + appendnumsData + "个,");
					if (isCenter) {
						buffer.append("居中 ,");
					} else {
						buffer.append("不居中 ,");
					}
					buffer.append(textPositionData);
					// The marketing-rule items pass the dialog's append count both on the item and
					// in sb.
					refreshData(3, buffer.toString(), rowData, columnsData, (isCenter ? "1" : "0"), textPositionIntData, appendnumsData, sb.toString());
					break;
				case 4:
					buffer.append("单行追加" + appendnumsData + "个 ,");
					if (isCenter) {
						buffer.append("居中,");
					} else {
						buffer.append("不居中,");
					}
					buffer.append(textPositionData);
					refreshData(4, buffer.toString(), rowData, columnsData, (isCenter ? "1" : "0"), textPositionIntData, appendnumsData, sb.toString());
					break;
				case 5:
					if (isCenter) {
						buffer.append("居中 ");
					} else {
						buffer.append("不居中 ");
					}
					// Items 5 to 7 put text position 0 and append "0" on the item, while sb keeps
					// the dialog's values.
					refreshData(5, buffer.toString(), rowData, columnsData, (isCenter ? "1" : "0"), 0, "0", sb.toString());
					break;
				case 6:
					if (isCenter) {
						buffer.append("居中 ");
					} else {
						buffer.append("不居中 ");
					}
					refreshData(6, buffer.toString(), rowData, columnsData, (isCenter ? "1" : "0"), 0, "0", sb.toString());
					break;
				case 7:
					if (isCenter) {
						buffer.append("居中 ");
					} else {
						buffer.append("不居中 ");
					}
					refreshData(7, buffer.toString(), rowData, columnsData, (isCenter ? "1" : "0"), 0, "0", sb.toString());
					break;
				case 8:
					// The one-dimension code puts column "0" and center "0" on the item, and its
					// display text has only row and column.
					refreshData(8, buffer.toString(), rowData, "0", "0", 0, "0", sb.toString());
					break;
				}
				// Closes the dialog after refreshData, even when refreshData showed the
				// position-taken hint instead of saving.
				dialog.dismiss();
			}
		} else {
			Toast.makeText(vContext, "数据不能为空", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * True when any slot other than currentSelect already holds the same "row,column". Example:
	 * with arranges[2] = "1,1", placing item 5 at row 1, column 1 returns true, while placing item
	 * 2 there returns false because its own slot is skipped. Unarranged slots hold "0,0", and row
	 * "0" is rejected earlier, so they never match.
	 */
	private boolean hasArrangedButSelf(int currentSelect, String rowData, String columnsData) {
		for (int i = 0; i < arranges.size(); i++) {
			if (i != currentSelect) {
				String string = arranges.get(i);
				String[] split = string.split(",");
				if (rowData.equals(split[0]) && columnsData.equals(split[1])) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Reads the field currentSelect, not a parameter. Returns true if the item named
	 * layoutItemNames[currentSelect] is already in preItems.
	 */
	private boolean hasAddToPreList() {
		for (int i = 0; i < preItems.size(); i++) {
			AppendItems currentPreItem = preItems.get(i);
			if (currentPreItem.item.equals(layoutItemNames[currentSelect])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Maps an index 0 to 8 to its IM_ key; other values give "".
	 */
	private String changeCurrentselectToString(int currentSelect) {
		String string = "";
		switch (currentSelect) {
		case 0:
			string = "IM_UnionPayTwoDimensionCode";
			break;
		case 1:
			string = "IM_WalletTwoDimensionCode";
			break;
		case 2:
			string = "IM_IntegralTwoDimensionCode";
			break;
		case 3:
			string = "IM_LocalMarketRule";
			break;
		case 4:
			string = "IM_RealTimeMarketRule";
			break;
		case 5:
			string = "IM_FixedImage";
			break;
		case 6:
			string = "IM_PayResult";
			break;
		case 7:
			string = "IM_FixedText";
			break;
		case 8:
			string = "IM_OneDimensionCode";
			break;
		}
		return string;
	}

	/**
	 * Like hasArrangedButSelf, but checks every slot. For an unarranged item its own slot is "0,0"
	 * and cannot match a valid row.
	 */
	private boolean hasArranged(String row, String column) {
		for (int i = 0; i < arranges.size(); i++) {
			String currentArrange = arranges.get(i);
			String[] split2 = currentArrange.split(",");
			if (row.equals(split2[0]) && column.equals(split2[1])) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Slot i holds the "row,column" of item i, or "0,0" when it is not arranged. The capacity 9
	 * creates no entries; ReadMyLayout, onResume and btn_clean fill the list before refreshData
	 * calls set.
	 */
	private ArrayList<String> arranges = new ArrayList<String>(9);

	/**
	 * Places or updates the item at position, an index from 0 to 8 in the same order as
	 * layoutItemNames and the IM_ keys. The switch is on how many items are already arranged, not on
	 * position. With none arranged, the item is taken from data by index. With 1 to 8 arranged,
	 * the arranged list is searched first and data second. With 9, only an arranged item can
	 * change. If another item already holds the row/column pair, a hint is shown and nothing
	 * changes. A size above 9 matches no case and changes nothing.
	 */
	private void refreshData(int position, String str, String rowData, String columnsData, String isCenter, int textPositionIntData,
			String appendNum, String appendItem) {
		changeCurrentselectToString(position);
		switch (preItems.size()) {
		case 0:
			// data may follow the file order and lack some items, so the item is looked up by
			// name. If it is not in data, nothing changes.
			int index = -1;
			for (int i = 0; i < data.size(); i++) {
				if (data.get(i).item.equals(layoutItemNames[position])) {
					index = i;
					break;
				}
			}
			if (index < 0) {
				break;
			}
			AppendItems item = data.get(index);
			// Removing the item from data before adding it to preItems keeps sortData from listing
			// it twice.
			data.remove(index);
			//给第一项赋值
			item.property = str;
			item.raw = rowData;
			item.column = columnsData;
			item.isCenter = isCenter;
			item.textPositino = textPositionIntData + "";
			item.append = appendNum + "";
			preItems.add(item);
			arranges.set(position, rowData + "," + columnsData);
			saveToConstant(position, appendItem);
			sortData();
			break;
		case 1:
			// With one arranged item, either that item is the selected one and is updated in
			// place, or the selected item moves from data into preItems.
			if (hasAddToPreList()) {
				if (hasArrangedButSelf(position, rowData, columnsData)) {
					showHint("该位置已经排列");
					break;
				}
				// preItems.get(0) is the selected item, because hasAddToPreList found it and the
				// list has one entry.
				AppendItems appendItems = preItems.get(0);
				appendItems.property = str;
				appendItems.raw = rowData;
				appendItems.column = columnsData;
				appendItems.isCenter = isCenter;
				appendItems.textPositino = textPositionIntData + "";
				appendItems.append = appendNum + "";
				arranges.set(position, rowData + "," + columnsData);
				saveToConstant(position, appendItem);
				sortData();
			} else {
				// The selected item is looked up in data by name. hasArranged also checks its own
				// slot, which is "0,0" for an unarranged item.
				for (int i = 0; i < data.size(); i++) {
					AppendItems currentData = data.get(i);
					if (currentData.item.equals(layoutItemNames[position])) {
						if (hasArranged(rowData, columnsData)) {
							showHint("该位置已经排列");
							break;
						}
						currentData.raw = rowData;
						currentData.column = columnsData;
						currentData.isCenter = isCenter;
						currentData.textPositino = textPositionIntData + "";
						currentData.append = appendNum + "";
						currentData.property = str;
						data.remove(i);
						preItems.add(currentData);
						arranges.set(position, rowData + "," + columnsData);
						saveToConstant(position, appendItem);
						sortData();
						break;
					}
				}
			}
			break;
		case 2:
			// The first loop updates an already arranged item and returns; only if none matches
			// does the second loop move the item out of data. Cases 2 to 8 repeat this pattern.
			AppendItems appendItems;
			for (int i = 0; i < preItems.size(); i++) {
				appendItems = preItems.get(i);
				// currentSelect equals position here, because onPositiveBtnClick passes
				// currentSelect.
				if (appendItems.item.equals(layoutItemNames[currentSelect])) {
					if (hasArrangedButSelf(position, rowData, columnsData)) {
						showHint("该位置已经排列");
						return;
					}
					arranges.set(position, rowData + "," + columnsData);

					appendItems.raw = rowData;
					appendItems.column = columnsData;
					appendItems.isCenter = isCenter;
					appendItems.textPositino = textPositionIntData + "";
					appendItems.append = appendNum + "";
					appendItems.property = str;
					saveToConstant(position, appendItem);
					sortData();
					return;
				}
			}
			for (int i = 0; i < data.size(); i++) {
				appendItems = data.get(i);
				if (appendItems.item.equals(layoutItemNames[position])) {
					if (hasArrangedButSelf(position, rowData, columnsData)) {
						showHint("该位置已经排列");
						break;
					}
					arranges.set(position, rowData + "," + columnsData);

					appendItems.raw = rowData;
					appendItems.column = columnsData;
					appendItems.isCenter = isCenter;
					appendItems.textPositino = textPositionIntData + "";
					appendItems.append = appendNum + "";
					appendItems.property = str;
					data.remove(i);
					// Added at the end, so the list shows arranged items in the order they were
					// placed, not by row.
					preItems.add(appendItems);
					saveToConstant(position, appendItem);
					sortData();
					break;
				}
			}
			break;
		case 3:
			AppendItems appendItems1;
			for (int i = 0; i < preItems.size(); i++) {
				appendItems1 = preItems.get(i);
				if (appendItems1.item.equals(layoutItemNames[position])) {
					if (hasArrangedButSelf(position, rowData, columnsData)) {
						showHint("该位置已经排列");
						return;
					}
					arranges.set(position, rowData + "," + columnsData);
					appendItems1.raw = rowData;
					appendItems1.column = columnsData;
					appendItems1.isCenter = isCenter;
					appendItems1.textPositino = textPositionIntData + "";
					appendItems1.append = appendNum + "";
					appendItems1.property = str;
					saveToConstant(position, appendItem);
					sortData();
					return;
				}
			}
			for (int i = 0; i < data.size(); i++) {
				appendItems1 = data.get(i);
				if (appendItems1.item.equals(layoutItemNames[position])) {
					if (hasArrangedButSelf(position, rowData, columnsData)) {
						showHint("该位置已经排列");
						break;
					}
					arranges.set(position, rowData + "," + columnsData);
					appendItems1.raw = rowData;
					appendItems1.column = columnsData;
					appendItems1.isCenter = isCenter;
					appendItems1.textPositino = textPositionIntData + "";
					appendItems1.append = appendNum + "";
					appendItems1.property = str;
					data.remove(i);
					preItems.add(appendItems1);
					saveToConstant(position, appendItem);
					sortData();
					break;
				}
			}
			break;
		case 4:
			for (int i = 0; i < preItems.size(); i++) {
				AppendItems appendItems2 = preItems.get(i);
				if (appendItems2.item.equals(layoutItemNames[position])) {
					if (hasArrangedButSelf(position, rowData, columnsData)) {
						showHint("该位置已经排列");
						return;
					}
					arranges.set(position, rowData + "," + columnsData);
					appendItems2.raw = rowData;
					appendItems2.column = columnsData;
					appendItems2.isCenter = isCenter;
					appendItems2.textPositino = textPositionIntData + "";
					appendItems2.append = appendNum + "";
					appendItems2.property = str;
					saveToConstant(position, appendItem);
					sortData();
					return;
				}
			}
			for (int i = 0; i < data.size(); i++) {
				AppendItems appendItems2 = data.get(i);
				if (appendItems2.item.equals(layoutItemNames[position])) {
					if (hasArrangedButSelf(position, rowData, columnsData)) {
						showHint("该位置已经排列");
						break;
					}
					arranges.set(position, rowData + "," + columnsData);
					appendItems2.raw = rowData;
					appendItems2.column = columnsData;
					appendItems2.isCenter = isCenter;
					appendItems2.textPositino = textPositionIntData + "";
					appendItems2.append = appendNum + "";
					appendItems2.property = str;
					data.remove(i);
					preItems.add(appendItems2);
					saveToConstant(position, appendItem);
					sortData();
					break;
				}
			}
			break;
		case 5:
			AppendItems appendItems3;
			for (int i = 0; i < preItems.size(); i++) {
				appendItems3 = preItems.get(i);
				if (appendItems3.item.equals(layoutItemNames[position])) {
					if (hasArrangedButSelf(position, rowData, columnsData)) {
						showHint("该位置已经排列");
						return;
					}
					arranges.set(position, rowData + "," + columnsData);
					appendItems3.raw = rowData;
					appendItems3.column = columnsData;
					appendItems3.isCenter = isCenter;
					appendItems3.textPositino = textPositionIntData + "";
					appendItems3.append = appendNum + "";
					appendItems3.property = str;
					saveToConstant(position, appendItem);
					sortData();
					return;
				}
			}
			for (int i = 0; i < data.size(); i++) {
				appendItems3 = data.get(i);
				if (appendItems3.item.equals(layoutItemNames[position])) {
					if (hasArrangedButSelf(position, rowData, columnsData)) {
						showHint("该位置已经排列");
						break;
					}
					arranges.set(position, rowData + "," + columnsData);
					appendItems3.raw = rowData;
					appendItems3.column = columnsData;
					appendItems3.isCenter = isCenter;
					appendItems3.textPositino = textPositionIntData + "";
					appendItems3.append = appendNum + "";
					appendItems3.property = str;
					data.remove(i);
					preItems.add(appendItems3);
					saveToConstant(position, appendItem);
					sortData();
					break;
				}
			}
			break;
		case 6:
			AppendItems appendItems4;
			for (int i = 0; i < preItems.size(); i++) {
				appendItems4 = preItems.get(i);
				if (appendItems4.item.equals(layoutItemNames[position])) {
					if (hasArrangedButSelf(position, rowData, columnsData)) {
						showHint("该位置已经排列");
						return;
					}
					arranges.set(position, rowData + "," + columnsData);
					appendItems4.raw = rowData;
					appendItems4.column = columnsData;
					appendItems4.isCenter = isCenter;
					appendItems4.textPositino = textPositionIntData + "";
					appendItems4.append = appendNum + "";
					appendItems4.property = str;
					saveToConstant(position, appendItem);
					sortData();
					return;
				}
			}
			for (int i = 0; i < data.size(); i++) {
				appendItems4 = data.get(i);
				if (appendItems4.item.equals(layoutItemNames[position])) {
					if (hasArrangedButSelf(position, rowData, columnsData)) {
						showHint("该位置已经排列");
						break;
					}
					arranges.set(position, rowData + "," + columnsData);
					appendItems4.raw = rowData;
					appendItems4.column = columnsData;
					appendItems4.isCenter = isCenter;
					appendItems4.textPositino = textPositionIntData + "";
					appendItems4.append = appendNum + "";
					appendItems4.property = str;
					data.remove(i);
					preItems.add(appendItems4);
					saveToConstant(position, appendItem);
					sortData();
					break;
				}
			}
			break;
		case 7:
			AppendItems appendItems5;
			for (int i = 0; i < preItems.size(); i++) {
				appendItems5 = preItems.get(i);
				if (appendItems5.item.equals(layoutItemNames[position])) {
					if (hasArrangedButSelf(position, rowData, columnsData)) {
						showHint("该位置已经排列");
						return;
					}
					arranges.set(position, rowData + "," + columnsData);
					appendItems5.raw = rowData;
					appendItems5.column = columnsData;
					appendItems5.isCenter = isCenter;
					appendItems5.textPositino = textPositionIntData + "";
					appendItems5.append = appendNum + "";
					appendItems5.property = str;
					saveToConstant(position, appendItem);
					sortData();
					return;
				}
			}
			for (int i = 0; i < data.size(); i++) {
				appendItems5 = data.get(i);
				if (appendItems5.item.equals(layoutItemNames[position])) {
					if (hasArrangedButSelf(position, rowData, columnsData)) {
						showHint("该位置已经排列");
						break;
					}
					arranges.set(position, rowData + "," + columnsData);
					appendItems5.raw = rowData;
					appendItems5.column = columnsData;
					appendItems5.isCenter = isCenter;
					appendItems5.textPositino = textPositionIntData + "";
					appendItems5.append = appendNum + "";
					appendItems5.property = str;
					data.remove(i);
					preItems.add(appendItems5);
					saveToConstant(position, appendItem);
					sortData();
					break;
				}
			}
			break;
		case 8:
			AppendItems appendItems6;
			for (int i = 0; i < preItems.size(); i++) {
				appendItems6 = preItems.get(i);
				if (appendItems6.item.equals(layoutItemNames[position])) {
					if (hasArrangedButSelf(position, rowData, columnsData)) {
						showHint("该位置已经排列");
						return;
					}
					arranges.set(position, rowData + "," + columnsData);
					appendItems6.raw = rowData;
					appendItems6.column = columnsData;
					appendItems6.isCenter = isCenter;
					appendItems6.textPositino = textPositionIntData + "";
					appendItems6.append = appendNum + "";
					appendItems6.property = str;
					saveToConstant(position, appendItem);
					sortData();
					return;
				}
			}
			for (int i = 0; i < data.size(); i++) {
				appendItems6 = data.get(i);
				if (appendItems6.item.equals(layoutItemNames[position])) {
					if (hasArrangedButSelf(position, rowData, columnsData)) {
						showHint("该位置已经排列");
						break;
					}
					arranges.set(position, rowData + "," + columnsData);
					appendItems6.raw = rowData;
					appendItems6.column = columnsData;
					appendItems6.isCenter = isCenter;
					appendItems6.textPositino = textPositionIntData + "";
					appendItems6.append = appendNum + "";
					appendItems6.property = str;
					data.remove(i);
					preItems.add(appendItems6);
					saveToConstant(position, appendItem);
					sortData();
					break;
				}
			}
			break;
		// With every item arranged, there is nothing left in data to search, so only an update in
		// place can happen.
		case 9:
			for (int i = 0; i < preItems.size(); i++) {
				AppendItems appendItems7 = preItems.get(i);
				if (appendItems7.item.equals(layoutItemNames[position])) {
					if (hasArrangedButSelf(position, rowData, columnsData)) {
						showHint("该位置已经排列");
						break;
					}
					arranges.set(position, rowData + "," + columnsData);
					appendItems7.raw = rowData;
					appendItems7.column = columnsData;
					appendItems7.isCenter = isCenter;
					appendItems7.textPositino = textPositionIntData + "";
					appendItems7.append = appendNum + "";
					appendItems7.property = str;
					saveToConstant(position, appendItem);
					sortData();
					break;
				}
			}
			break;
		}
	}

	/**
	 * Stores the raw "row;column;center;text position;append;" string through the IM_ setter for
	 * the index; other indexes change nothing.
	 */
	private void saveToConstant(int currentSelect, String appendItem) {
		switch (currentSelect) {
		case 0:
			Constant.getConstant().getData().setIM_UnionPayTwoDimensionCode(appendItem);
			break;
		case 1:
			Constant.getConstant().getData().setIM_WalletTwoDimensionCode(appendItem);
			break;
		case 2:
			Constant.getConstant().getData().setIM_IntegralTwoDimensionCode(appendItem);
			break;
		case 3:
			Constant.getConstant().getData().setIM_LocalMarketRule(appendItem);
			break;
		case 4:
			Constant.getConstant().getData().setIM_RealTimeMarketRule(appendItem);
			break;
		case 5:
			Constant.getConstant().getData().setIM_FixedImage(appendItem);
			break;
		case 6:
			Constant.getConstant().getData().setIM_PayResult(appendItem);
			break;
		case 7:
			Constant.getConstant().getData().setIM_FixedText(appendItem);
			break;
		case 8:
			Constant.getConstant().getData().setIM_OneDimensionCode(appendItem);
			break;
		}
	}

	/**
	 * SetState runs on the checkbox states left from before, then ReadTxtFile and ReadMyLayout
	 * reload from the same ini path. When no item is arranged, the list is replaced by getData
	 * defaults and all nine slots reset to "0,0"; data may still hold the file's unarranged items.
	 */
	@Override
	public void onResume() {
		super.onResume();
		SetState();
		ReadTxtFile("/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini");
		ReadMyLayout("/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini");

		if (preItems == null || preItems.size() == 0) {
			finalItem = getData();
			layoutItemAdapter = new LayoutItemAdapter(finalItem);
			layout_list_item.setAdapter(layoutItemAdapter);
			arranges.clear();
			for (int i = 0; i < 9; i++) {
				arranges.add("0,0");
			}
		}
	}

	/**
	 * Rebuilds finalItem as arranged items followed by unarranged ones, and sets a new adapter so
	 * the list redraws.
	 */
	private void sortData() {
		finalItem.clear();
		for (int i = 0; i < preItems.size(); i++) {
			finalItem.add(preItems.get(i));
		}
		for (int i = 0; i < data.size(); i++) {
			finalItem.add(data.get(i));
		}
		layoutItemAdapter = new LayoutItemAdapter(finalItem);
		layout_list_item.setAdapter(layoutItemAdapter);
	}

	/**
	 * Cancels without changing any list.
	 */
	@Override
	public void onNegativeBtnClick(QuickOptionDialog dialog) {
		dialog.dismiss();
	}

	/**
	 * The dialog calls this when the row exceeds its maximum. It shows a hint and clears the row,
	 * which onPositiveBtnClick then rejects as empty.
	 */
	@Override
	public void onOverMaxRaw() {
		showHint("行的大小不能超过选项的个数");
		quickOptionDialog.setRawData("");
	}

	/**
	 * Same handling for a column over its limit: hint, then the column is cleared.
	 */
	@Override
	public void onOverColumnRaw() {
		showHint("列的大小不能超过选项的个数");
		quickOptionDialog.setColumnData("");
	}

	/**
	 * Uses this fragment as the button listener, so onClick(DialogInterface, int) closes it.
	 * Unlike the other notices, this one can be cancelled.
	 */
	private void showHint(String str) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(str);
		builder.setTitle("提示");
		builder.setPositiveButton("确定", this);
		builder.show();
	}

	/**
	 * Only showHint registers this listener, so it only closes hint dialogs.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	/**
	 * Resets the append count to 0 after the hint, so the over-limit value is not kept.
	 */
	@Override
	public void onOverRawAppend() {
		showHint("单行追加个数不能超过选项的个数");
		quickOptionDialog.setAppendNum(0);
	}
}
