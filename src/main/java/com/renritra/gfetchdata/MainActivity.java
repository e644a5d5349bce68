/*
 * The activity is the settings screen that loads a key=value configuration file into the shared
 * Constant data object, checks the edited values and writes them back to two ini files. onResume
 * calls ReadTxtFile to parse LocalBakConfig.ini into Constant. The save button runs
 * JudgmentCondition on a worker thread; it posts one message code to MyHandler, which closes the
 * progress dialog and shows the matching alert. Checks that pass go through save and saveconfig:
 * BasicFragSave rebuilds LocalBakConfig.ini, and modifyTxtToSpcToBill patches the changed keys of
 * SpcToBill.ini, which writeFile then writes back. A polling thread started from
 * onCreateOptionsMenu keeps the action-bar label in line with the socket state through the same
 * handler.
 */
package com.renritra.gfetchdata;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.FileUtils;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renritra.gfetchdata.fragment.AdditionalPrintFragment;
import com.renritra.gfetchdata.fragment.ConfigHeadTailFragment;
import com.renritra.gfetchdata.fragment.MenuFragment;
import com.renritra.gfetchdata.util.DataCleanUtil;
import com.lidroid.xutils.util.IOUtils;
import com.renritra.gfetchdata.util.MySP;
import com.renritra.gfetchdata.util.MyWindowManager;
import com.renritra.gfetchdata.util.Util;
import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.socket.SocketThread;
import com.renritra.tsutils.thread.JNISocketThread;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.apache.log4j.Logger;

/**
 * Worker threads report results only through mHandler by message code, and dialogs are built
 * inside MyHandler, so a new outcome needs a code constant, a send site and a matching branch in
 * MyHandler.handleMessage.
 */
public class MainActivity extends Activity {

	/**
	 * Root of the log paths used by mFileErrorLog and mFileErrorLogOld; the ini files themselves
	 * live under the separate sdcard initfile directory.
	 */
	public static final String BASE_DIR = "/data/data/com.renritra.gfetchdata/";
	/**
	 * Used by the two ini readers to report a path that is a directory, a file that cannot be
	 * opened or another read error, and to trace BmpSize comparisons.
	 */
	private Logger log = Logger.getLogger(MainActivity.class);

	private static GabelApplication myApplication;

	/**
	 * Static and set when the class is first loaded, so it is the application instance, not this
	 * activity; BasicFragSave passes it to MySP when writing LocalBakConfig.ini.
	 */
	private static Context vContext = GabelApplication.getInstance();
	/**
	 * Static and reassigned by every onCreate, so it refers to the "Infofile" preferences of the
	 * last created activity; ReadTxtFile writes the four network values into it under domainName,
	 * portS, keyS and macS.
	 */
	public static SharedPreferences Preferences;
	private Button save_configuration;

	/**
	 * Created in onCreate on the main thread, so the Handler binds to the main looper and every
	 * dialog shown from handleMessage runs on the UI thread even when the code is posted from a
	 * worker.
	 */
	private MyHandler mHandler;
	/**
	 * Assigned in onCreateOptionsMenu before the polling thread starts; the poller reads its text
	 * and MyHandler writes one of the two escaped label strings into it.
	 */
	private TextView actionView;

	/**
	 * Message codes for MyHandler.handleMessage, which compares msg.what against them in an
	 * if-else chain, so each value must stay distinct from the others; the numbers carry no
	 * ordering.
	 */
	private final int preservation_success = 0;
	private final int restart = 4;
	private final int save_begain = 1;
	private final int Port_Input_Error = 6;
	private final int Port_module_configured_isEmpty = 5;
	private final int Isword_identifiers = 7;
	private final int HeadTailIsEmptyDailog = 8;
	private final int Add_Data_Timeout = 9;
	private final int Comparison_Time = 10;
	private final int TimeoutISNOTEmpty = 11;
	private final int UnreasonableData = 12;
	private final int Connect_false = 13;
	private final int Connect_true = 14;
	private final int image_width_BeyondThreshold = 15;
	private final int market_image_width_BeyondThreshold = 20;
	private final int image_width_width_Normal = 17;
	private final int market_image_width_Normal = 18;
	private final int passWord_error = 19;
	private final int save_failed = 21;

	/**
	 * The current and rotated error-log files; initFile only makes sure their parent log directory
	 * exists and sets its permissions, and nothing here creates or writes the files.
	 */
	private File mFileErrorLog = new File(BASE_DIR + "log/error.log");
	private File mFileErrorLogOld = new File(BASE_DIR + "log/error.log.old");

	/**
	 * The call order matters: the layout must be set before initView calls findViewById, and
	 * Preferences and mHandler must exist before onResume (ReadTxtFile) or a save click can use
	 * them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Registers this activity with the application so that GabelApplication.exit, called from
		// the back-key dialog, can close it.
		GabelApplication.getInstance().addActivity(this);
		Preferences = this.getSharedPreferences("Infofile", MODE_PRIVATE);
		// The handler is built before initView wires the save button, so a click always finds a
		// non-null mHandler to post to.
		mHandler = new MyHandler();
		initView();
		initFile();

	}

	 /**
	  * Besides inflating the menu, this picks up the action view of analogClockItem as the
	  * connection label and starts the polling thread; the isAlive check stops a second poller
	  * from starting if the menu is created again while the first one still runs.
	  */
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	 // Inflate the menu; this adds items to the action bar if it is present.
	 getMenuInflater().inflate(R.menu.coon, menu);
	
	 MenuItem item = menu.findItem(R.id.analogClockItem);
	
	 // The action view must be a TextView; checkIsCOnnecting reads its text and MyHandler sets it.
	 actionView = (TextView) item.getActionView();
	 // 开启线程,判断是否己经连接上了
	 if (connectThread == null || !connectThread.isAlive()) {
	 // The poller runs checkIsCOnnecting until onDestroy clears flag; it is a plain thread, so it
	 // does not stop when the activity is merely paused.
	 connectThread = new Thread(new Runnable() {
	 @Override
	 public void run() {
	 checkIsCOnnecting();
	 }
	 });
	 connectThread.start();
	 }
	 return true;
	 }

	/**
	 * Rereads LocalBakConfig.ini on every return to the foreground, so values in the file replace
	 * matching fields in Constant data each time; keys missing from the file, or lines with empty
	 * values, leave their fields untouched.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 读取文件信息
		ReadTxtFile("/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini");
	}

	/**
	 * 获取左边的菜单面板.
	 */
	public MenuFragment getMenuFragment() {
		// Looks the left pane up by container id; the result is null when no fragment is attached
		// there, and the cast fails if a different fragment type is.
		return (MenuFragment) getFragmentManager()
				.findFragmentById(R.id.left_fragment);
	}

	/**
	 * Volatile so that onDestroy's write on the main thread is seen by the polling thread, which
	 * leaves its loop at the next check, at most about one 500 ms sleep later.
	 */
	private volatile boolean flag = true;
	/**
	 * Kept so onCreateOptionsMenu can tell whether a poller is already alive before starting
	 * another.
	 */
	private Thread connectThread;

	/**
	 * 判断是否处于连接状态.
	 */
	private void checkIsCOnnecting() {
		// Each pass compares the socket state with the label text and posts a message only when
		// they disagree. For example, if the socket is connected and the label already shows the
		// Connect_true text, nothing is sent; after a drop, Connect_false is posted on each pass
		// until MyHandler has changed the label.
		while (flag) {
			if (Constant.getConstant().isSocketConnect()) {
				if (!"\u5DF2\u8FDE\u63A5".equals(actionView.getText().toString()
						.trim())) {
					// A fresh Message is used for each send because a Message handed to a Handler
					// must not be reused while it is still queued.
					Message msg = new Message();
					msg.what = Connect_true;
					mHandler.sendMessage(msg);
				}

			} else {
				if (!"\u5DF2\u65AD\u5F00".equals(actionView.getText().toString()
						.trim())) {
					Message msg = new Message();
					msg.what = Connect_false;
					mHandler.sendMessage(msg);
				}
			}
			// Sets the poll period to half a second; an interrupt is only printed, and the loop
			// keeps running as long as flag is true.
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}// end while
	}

	/**
	 * Back shows a two-button dialog whose buttons both go to the listener field, which tells them
	 * apart by BUTTON_POSITIVE and BUTTON_NEGATIVE; the method returns false for every key, back
	 * included.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// setButton and setButton2 are the older AlertDialog calls that set the positive and
			// negative buttons, which the listener maps to save and exit.
			AlertDialog isExit = new AlertDialog.Builder(this).create();
			isExit.setTitle("\u7CFB\u7EDF\u63D0\u793A");
			isExit.setMessage("\u662F否保存配置文件信息");
			isExit.setButton("\u4FDD存", listener);
			isExit.setButton2("\u9000出", listener);
			isExit.show();
		}
		return false;
	}

	private void preservationSuccessDailog() {
		showDialogSuccess();
	}

	/**保存失败时dailog*/
	private void saveFailedDailog() {
		// Shown when MyHandler receives save_failed, that is when saveconfig returned false; it
		// cannot be cancelled, and its button only closes it.
		AlertDialog.Builder consume_result_builder = new AlertDialog.Builder(
				this);
		consume_result_builder.setTitle("系统提示！");
		consume_result_builder.setMessage("保存配置失败！！");
		consume_result_builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		consume_result_builder.setCancelable(false);
		consume_result_builder.show();
	}

	/**
	 * 初始化相关界面控件.
	 */
	private void initView() {
		// 保存配置点击事件
		save_configuration = (Button) findViewById(R.id.save_configuration);
		// When Util.isFastClick(5000) returns true only a toast is shown; otherwise the progress
		// dialog is shown on the main thread and the checks move to a new thread, and MyHandler
		// dismisses the dialog when a result code arrives.
		save_configuration.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Util.isFastClick(5000)) {
					Toast.makeText(getApplicationContext(),
							"你点击频率太快了，请稍等片刻！！！", Toast.LENGTH_LONG).show();
				} else {
					// Stored in the field before the worker starts so that any MyHandler branch
					// can dismiss it.
					progressDialog = ProgressDialog
							.show(MainActivity.this, "系统提示！", "正在保存配置文件.....");
					new Thread(new myRunnable()).start();
				}
			};
		});
	}

	/**
	 * Worker body for the save button: it waits 500 ms and then runs the full check-and-save chain
	 * off the main thread, so the file I/O in save never blocks the UI.
	 */
	private class myRunnable implements Runnable {

		@Override
		public void run() {
			try {
				// An interrupt during the wait is printed and the checks still run.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			JudgmentCondition();

		}
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	/**当成功时dailog*/
	private void showDialogSuccess() {
		// Success dialog, shown through preservationSuccessDailog when MyHandler receives
		// preservation_success; it is modal, and its button only closes it.
		AlertDialog.Builder consume_result_builder = new AlertDialog.Builder(
				this);
		consume_result_builder.setTitle("系统提示！");
		consume_result_builder.setMessage("保存配置成功！！");
		consume_result_builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		consume_result_builder.setCancelable(false);
		consume_result_builder.show();
	}
 
	/**弹出KEY位数错误的话框*/
	private void PassWord_Error() {
		// Shown for passWord_error, which JudgmentCondition sends when keyS is empty, shorter than
		// 8 characters or not a multiple of 8 in length.
		AlertDialog.Builder consume_result_builder = new AlertDialog.Builder(
				this);
		consume_result_builder.setTitle("系统提示！");
		consume_result_builder.setMessage("网络基本配置中，KEY的位数必须是八的整数倍！！！");
		consume_result_builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		consume_result_builder.setCancelable(false);
		consume_result_builder.show();
	}
	/**弹出营销规则图片宽度超过阈值的话框*/
	private void market_image_width_BeyondThreshold() {
		// Shown for market_image_width_BeyondThreshold, sent when the QR width is within 80..1000
		// but the marketing-rule width parses to a value outside that inclusive range.
		AlertDialog.Builder consume_result_builder = new AlertDialog.Builder(
				this);
		consume_result_builder.setTitle("系统提示！");
		consume_result_builder.setMessage("营销规则图片宽度超出阈值，阈值范围：80-1000 ！");
		consume_result_builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		consume_result_builder.setCancelable(false);
		consume_result_builder.show();
	}

	/**弹出二维码图片宽度超过阈值的话框*/
	private void image_width_BeyondThreshold() {
		// Shown for image_width_BeyondThreshold, sent when the QR width parses to a value below 80
		// or above 1000, before the marketing width is checked at all.
		AlertDialog.Builder consume_result_builder = new AlertDialog.Builder(
				this);
		consume_result_builder.setTitle("系统提示！");
		consume_result_builder.setMessage("二维码图片宽度超出阈值，阈值范围：80-1000 ！");
		consume_result_builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		consume_result_builder.setCancelable(false);
		consume_result_builder.show();
	}

	/**弹出关于图片宽度不合理的话框*/
	private void UnreasonableData() {
		// Shown for UnreasonableData, sent when either width string is exactly "0"; a value such
		// as "00" does not match here and is caught later by the range check.
		AlertDialog.Builder consume_result_builder = new AlertDialog.Builder(
				this);
		consume_result_builder.setTitle("系统提示！");
		consume_result_builder.setMessage("请设置一个合理的图片宽度！！");
		consume_result_builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		consume_result_builder.setCancelable(false);
		consume_result_builder.show();
	}

	/**弹出关于超时时间对比不合理的话框*/
	private void Comparison_TimeDailog() {
		// Shown for Comparison_Time, sent when marketing rules are enabled and the marketing
		// timeout is greater than or equal to the add-data timeout.
		AlertDialog.Builder consume_result_builder = new AlertDialog.Builder(
				this);
		consume_result_builder.setTitle("系统提示！");
		consume_result_builder.setMessage("营销规则超时时间应小于追加数据超时时间！！");
		consume_result_builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		consume_result_builder.setCancelable(false);
		consume_result_builder.show();
	}

	/**弹出关于追加数据超时时间 为空的话框*/
	private void Add_Data_TimeoutDailog() {
		// Shown for Add_Data_Timeout, sent when the add-data timeout is empty after all earlier
		// checks have passed.
		AlertDialog.Builder consume_result_builder = new AlertDialog.Builder(
				this);
		consume_result_builder.setTitle("系统提示！");
		consume_result_builder.setMessage("追加数据超时时间为空！！");
		consume_result_builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		consume_result_builder.setCancelable(false);
		consume_result_builder.show();
	}

	private void HeadTailIsEmptyDailog() {
		// Shown for HeadTailIsEmptyDailog, sent when at least one checked port slot has both its
		// start and end markers empty.
		AlertDialog.Builder consume_result_builder = new AlertDialog.Builder(
				this);
		consume_result_builder.setTitle("系统提示！");
		consume_result_builder.setMessage("请设置端口模块中的文件标志！！");
		consume_result_builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		consume_result_builder.setCancelable(false);
		consume_result_builder.show();
	}

	private void Port_module_configured_isEmptyDailog() {
		// Shown for Port_module_configured_isEmpty, sent when the port timeout is empty or "0" and
		// none of the five slots is checked.
		AlertDialog.Builder consume_result_builder = new AlertDialog.Builder(
				this);
		consume_result_builder.setTitle("系统提示！");
		consume_result_builder.setMessage("请设置端口模块中的文件标志或超时时间！！");
		consume_result_builder.setPositiveButton("是",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		consume_result_builder.setCancelable(false);
		consume_result_builder.show();
	}

	private void TimeoutISNOTEmpty() {
		// Shown for TimeoutISNOTEmpty, sent when some slot is checked but the port timeout is
		// empty; it is the first check in the chain.
		AlertDialog.Builder consume_result_builder = new AlertDialog.Builder(
				this);
		consume_result_builder.setTitle("系统提示！");
		consume_result_builder.setMessage("超时时间不能为空！！");
		consume_result_builder.setPositiveButton("是",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		consume_result_builder.setCancelable(false);
		consume_result_builder.show();
	}

	private void Isword_identifiers() {
		// Shown for Isword_identifiers, sent when the word identifier is enabled but its text is
		// empty.
		AlertDialog.Builder consume_result_builder = new AlertDialog.Builder(
				this);
		consume_result_builder.setTitle("系统提示！");
		consume_result_builder.setMessage("文字标识符不能为空！！");
		consume_result_builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		consume_result_builder.setCancelable(false);
		consume_result_builder.show();
	}

	/**精确判断*/
	private void JudgmentCondition() {
		// Runs on a worker thread and reads one snapshot of the fields it needs from Constant
		// data, so edits made during the check are not seen. It sends exactly one failure code, or
		// it calls save, which posts its own result; the valid-width path also sends
		// image_width_width_Normal afterwards.
		String timeout = Constant.getConstant().getData().getTimeouts();
		Boolean ISCheckOne = Constant.getConstant().getData().getISCheckOne();
		Boolean ISCheckTwo = Constant.getConstant().getData().getISCheckTwo();
		Boolean ISCheckThree = Constant.getConstant().getData()
				.getISCheckThree();
		Boolean ISCheckFour = Constant.getConstant().getData().getISCheckFour();
		Boolean ISCheckFive = Constant.getConstant().getData().getISCheckFive();
		Boolean configHeadTailTogle = Constant.getConstant().getData()
				.getConfigHeadTailTogle();
		String capturestart1 = Constant.getConstant().getData()
				.getCapturestartOne();
		String captureend1 = Constant.getConstant().getData()
				.getCaptureEndOne();
		String capturestart2 = Constant.getConstant().getData()
				.getCapturestartTwo();
		String captureend2 = Constant.getConstant().getData()
				.getCaptureEndTwo();
		String capturestart3 = Constant.getConstant().getData()
				.getCapturestartThree();
		String captureend3 = Constant.getConstant().getData()
				.getCaptureEndThree();
		String capturestart4 = Constant.getConstant().getData()
				.getCapturestartFour();
		String captureend4 = Constant.getConstant().getData()
				.getCaptureEndFour();
		String capturestart5 = Constant.getConstant().getData()
				.getCapturestartFive();
		String captureend5 = Constant.getConstant().getData()
				.getCaptureEndFive();
		boolean BarFlag = Constant.getConstant().getData()
				.getIsEnableWordIdentifier();
		String word_identifiers = Constant.getConstant().getData()
				.getWord_identifiers();// 文字标识符
		String add_data_timeout = Constant.getConstant().getData()
				.getAdd_data_timeouts();// 追加数据超时时间
		String market_timeouts = Constant.getConstant().getData()
				.getMarket_timeouts();// 营销规则超时时间
		String image_width = Constant.getConstant().getData().getBmpSize();// 二维码图片宽度
		String market_image_width = Constant.getConstant().getData()
				.getMarket_image_widths();// 营销规则图片宽度
		String keyS = Constant.getConstant().getData().getKeyS();// Key

		// The five captu flags are reset first so that a slot fixed since the last save does not
		// keep a stale true; afterwards each is true only for a checked slot whose start and end
		// markers are both empty. Example: slot 2 checked with start "" and end "" sets captu2,
		// which later leads to HeadTailIsEmptyDailog.
		Constant.getConstant().setcaptu1(false);
		Constant.getConstant().setcaptu2(false);
		Constant.getConstant().setcaptu3(false);
		Constant.getConstant().setcaptu4(false);
		Constant.getConstant().setcaptu5(false);
		if (ISCheckOne) {
			if (TextUtils.isEmpty(capturestart1)
					&& TextUtils.isEmpty(captureend1)) {
				Constant.getConstant().setcaptu1(true);
			}
		}
		if (ISCheckTwo) {
			if (TextUtils.isEmpty(capturestart2)
					&& TextUtils.isEmpty(captureend2)) {
				Constant.getConstant().setcaptu2(true);
			}
		}
		if (ISCheckThree) {
			if (TextUtils.isEmpty(capturestart3)
					&& TextUtils.isEmpty(captureend3)) {
				Constant.getConstant().setcaptu3(true);
			}
		}
		if (ISCheckFour) {
			if (TextUtils.isEmpty(capturestart4)
					&& TextUtils.isEmpty(captureend4)) {
				Constant.getConstant().setcaptu4(true);
			}
		}
		if (ISCheckFive) {
			if (TextUtils.isEmpty(capturestart5)
					&& TextUtils.isEmpty(captureend5)) {
				Constant.getConstant().setcaptu5(true);
			}
		}
		// The flags are read back from Constant rather than from locals; they are also stored on
		// Constant, where other code can read them.
		Boolean captu1 = Constant.getConstant().iscaptu1();
		Boolean captu2 = Constant.getConstant().iscaptu2();
		Boolean captu3 = Constant.getConstant().iscaptu3();
		Boolean captu4 = Constant.getConstant().iscaptu4();
		Boolean captu5 = Constant.getConstant().iscaptu5();

		Boolean timeoutFlag = false;

		// An empty marketing timeout counts as 0 in the comparison below, so with marketing rules
		// on it can only fail when the add-data timeout is also 0.
		if (TextUtils.isEmpty(market_timeouts)) {
			market_timeouts = "0";
		}

		// timeoutFlag is set only when the add-data timeout is non-empty, marketing rules are
		// enabled and the marketing timeout is at least as large. Example: market "3000" with add
		// "2000" sets it, and so does "2000" with "2000"; "1000" with "2000" does not. Both
		// strings are read with Integer.parseInt, so they are expected to hold plain decimal
		// digits.
		if (!TextUtils.isEmpty(add_data_timeout)) {
			if (Constant.getConstant().getData().getIsEnableMarketingRules()) {
				if (Integer.parseInt(market_timeouts) > Integer
						.parseInt(add_data_timeout)) {
					timeoutFlag = true;
				} else {
					if (Integer.parseInt(market_timeouts) == Integer
							.parseInt(add_data_timeout)) {
						timeoutFlag = true;
					}
				}
			}
		}
		// Because && binds tighter than ||, the gate is (timeout non-empty and not "0") or any
		// slot checked. Example: timeout "0" with no slot checked falls to the else branch and
		// sends Port_module_configured_isEmpty; timeout "0" with slot 1 checked enters the chain.
		if (!TextUtils.isEmpty(timeout) && !timeout.equals("0") || ISCheckOne
				|| ISCheckTwo || ISCheckThree || ISCheckFour || ISCheckFive) {
			// The checks run in a fixed order and the first that fails decides the single message
			// sent: empty timeout, key length, word identifier, empty slot markers, empty add-data
			// timeout, timeout comparison, zero widths, then the width ranges.
			if (TextUtils.isEmpty(timeout)) {
				mHandler.sendEmptyMessage(TimeoutISNOTEmpty);
			} else if (TextUtils.isEmpty(keyS) || keyS.length() % 8 != 0
					|| keyS.length() < 8) {
				// Key rule: the length must be a positive multiple of 8. Example: a 16-character
				// key passes, while 10 characters (10 % 8 = 2) or an empty key sends
				// passWord_error.
				mHandler.sendEmptyMessage(passWord_error);
			} else if (BarFlag && TextUtils.isEmpty(word_identifiers)) {
				mHandler.sendEmptyMessage(Isword_identifiers);
			} else if (captu1 || captu2 || captu3 || captu4 || captu5) {
				mHandler.sendEmptyMessage(HeadTailIsEmptyDailog);
			} else if (TextUtils.isEmpty(add_data_timeout)) {
				/**阀值为空*/
				mHandler.sendEmptyMessage(Add_Data_Timeout);
			} else if (timeoutFlag) {
				mHandler.sendEmptyMessage(Comparison_Time);
			} else if (image_width.equals("0")
					|| market_image_width.equals("0")) {
				// An exact "0" in either width is reported here as unreasonable rather than as out
				// of range.
				mHandler.sendEmptyMessage(UnreasonableData);
			} else if (!TextUtils.isEmpty(image_width)
					&& !TextUtils.isEmpty(market_image_width)) {
				// Both widths must parse into the inclusive range 80..1000, and the QR width is
				// checked first. Example: 264 and 500 pass and save runs; 64 and 500 sends
				// image_width_BeyondThreshold; 264 and 1200 sends
				// market_image_width_BeyondThreshold.
				if (Integer.parseInt(image_width) >= 80
						&& Integer.parseInt(image_width) <= 1000) {
					if (Integer.parseInt(market_image_width) >= 80
							&& Integer.parseInt(market_image_width) <= 1000) {
						// save posts its own success, restart or failure code first; the following
						// image_width_width_Normal only dismisses the progress dialog again.
						save();// 判断完毕
						mHandler.sendEmptyMessage(image_width_width_Normal);
					} else {
						mHandler.sendEmptyMessage(market_image_width_BeyondThreshold);
					}
				} else {
					mHandler.sendEmptyMessage(image_width_BeyondThreshold);
				}
			} else {
				// Reached when either width string is empty; the save then goes ahead without any
				// width range check, and BasicFragSave writes the default 264 for an empty width.
				save();// 判断完毕
			}
		} else {
			// Neither a non-zero port timeout nor any checked slot: the port module counts as not
			// configured and nothing is saved.
			mHandler.sendEmptyMessage(Port_module_configured_isEmpty);
		}
	}

	private void save() {
		// With no existing LocalBakConfig.ini the save goes ahead and reports plain success; with
		// one, its network keys decide between plain success and the reconnect prompt.
		File file = new File("/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini");//没有就直接保存，有就判断再说
		if (file.exists()) {
			// The old file is read before saveconfig runs, because BasicFragSave rewrites it from
			// the current values and a later read would always match.
			MySP.readSDFile("/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini");
			String Domain = Constant.getConstant().getData().getDomainName();
			String KEY = Constant.getConstant().getData().getKeyS();
			String Port = Constant.getConstant().getData().getPortS();
			String Mac = Constant.getConstant().getData().getMacS();
			String DomainName;
			// Keys missing from the old file count as empty strings, so a blank in-memory value
			// matches a missing key.
			if (MySP.get("DomainName") != null) {
				DomainName = MySP.get("DomainName");
			} else {
				DomainName = "";
			}
			String KeyID;
			if (MySP.get("KeyID") != null) {
				KeyID = MySP.get("KeyID");
			} else {
				KeyID = "";
			}
			String NetWorkPort;
			if (MySP.get("NetWorkPort") != null) {
				NetWorkPort = MySP.get("NetWorkPort");
			} else {
				NetWorkPort = "";
			}
			String NetWorkMac;
			if (MySP.get("NetWorkMac") != null) {
				NetWorkMac = MySP.get("NetWorkMac");
			} else {
				NetWorkMac = "";
			}

			// Any difference in the four network values turns a successful save into the restart
			// code, whose dialog offers to reconnect. Example: DomainName "a" in the file and "b"
			// in memory gives restart, provided saveconfig returns true.
			if (DomainName.equals(Domain) && KeyID.equals(KEY)
					&& NetWorkPort.equals(Port) && NetWorkMac.equals(Mac)) {
				/**文件信息没有改变，直接保存*/
				mHandler.sendEmptyMessage(saveconfig() ? preservation_success : save_failed);
			} else {
				/**网络配置已改变，保存后提示重新连接*/
				mHandler.sendEmptyMessage(saveconfig() ? restart : save_failed);
			}
		} else {
			// saveconfig runs inside the ternary, so the code posted reflects whether
			// SpcToBill.ini was written.
			mHandler.sendEmptyMessage(saveconfig() ? preservation_success : save_failed);
		}
	}

	/** Returns false when SpcToBill.ini could not be written. */
	private boolean saveconfig() {

		// LocalBakConfig.ini is rebuilt first and outside the try, so a false return means that
		// file may already hold the new values even though SpcToBill.ini failed.
		BasicFragSave();

		// The patched lines go into the list field and are passed straight to writeFile; if
		// SpcToBill.ini could not be read the list is empty, and writeFile then writes an empty
		// file.
		list = modifyTxtToSpcToBill("/mnt/sdcard/fetchdata/initfile/SpcToBill.ini");
		try {
			// Only an IOException thrown in this try block gives false; the sync message and the
			// initBillSO call come after the write, so they run only when the write succeeded.
			writeFile("/mnt/sdcard/fetchdata/initfile/SpcToBill.ini", list);
			// The sync message goes out only while the local socket reports a connection;
			// otherwise this step is skipped without changing the result.
			if (Constant.getConstant().isLocalSocketConnect()) {
				// 同步发送消息,同步业务类型
				JNISocketThread.getThread().sendMsg(2, 2, "");
			}
			// The prf name saved by BasicFragSave is handed to GFetchdataService.initBillSO as its
			// path argument.
			String prfpath = Constant.getConstant().getData().getPrfName();
			GFetchdataService.initBillSO(prfpath);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Writes the entries back to back in GBK with no separator of its own; modifyTxtToSpcToBill
	 * puts a "\r\n" entry after every line, which keeps the line breaks.
	 */
	private void writeFile(String filePath, List<String> list)
			throws IOException {
		// A missing file is created first; the FileOutputStream below truncates an existing one,
		// so the file holds exactly the list contents afterwards.
		File file = new File(filePath);
		if (!file.exists()) {
			file.createNewFile();
		}
		FileOutputStream outputStream = new FileOutputStream(file);
		try {
			// The stream is closed in finally, so an encoding or write failure still releases it
			// before the IOException reaches saveconfig.
			for (String str : list) {
				outputStream.write(str.getBytes("gbk"));
			}
		} finally {
			outputStream.close();
		}
	}

	/**
	 * Holds the last patched SpcToBill.ini lines built by saveconfig; modifyTxtToSpcToBill
	 * declares a local list of the same name and never touches this field.
	 */
	List<String> list = null;

	/**
	 * Returns the file as a list of lines, each followed by a "\r\n" entry, with the known keys
	 * replaced by current values. It reads the lines in GB2312, records key and value in a map,
	 * then for each known key whose file value differs from Constant data it finds the entry
	 * "key=oldvalue" and overwrites it. Example: "BmpSize=300" in the file with BmpSize "264" in
	 * memory becomes "BmpSize=264"; unknown keys and unchanged values are copied as they are.
	 */
	public List<String> modifyTxtToSpcToBill(String strFilePath) {
		File file = new File(strFilePath);
		List<String> list = new ArrayList<String>();
		String AppendedImageType;
		String AppendedBarCenterMode;

		String AppendedTxtCenterMode;
		String AppendedIDivident8;
		String AppendedFeedingLength;
		String AppendedSpaceCount;
		String TxtAddSpaceCounts;
		String ImgLineBeforeCounts;
		String ImgLineAfterCounts;
		String TxtLineBeforeCounts;
		String TxtLineAfterCounts;
		String BmpSize;
		// A missing path is not a directory, so it takes the else branch, where FileInputStream
		// throws FileNotFoundException; that is logged and an empty list is returned.
		if (file.isDirectory()) {
			log.info("The File doesn't not exist.");
		} else {
			InputStream instream = null;
			try {
				instream = new FileInputStream(file);
				if (instream != null) {
					// The file is decoded as GB2312 here, while writeFile encodes the output as
					// GBK.
					InputStreamReader inputreader = new InputStreamReader(
							instream, "GB2312");
					BufferedReader buffreader = new BufferedReader(inputreader);
					String line = "";
					String[] str = null;
					Map<String, String> map = new HashMap<String, String>();

					// readLine drops the line terminators, which is why the loop adds a separate
					// "\r\n" entry after each line.
					while ((line = buffreader.readLine()) != null) {// 读完文件
						// 读取之后数据之后转码 获取等（=）号之前字符串存入数据将前字符串作为Key 等号之之后存入Value
						String decodedLine = EncodingUtils.getString(
								line.getBytes(), "utf-8");
						// split("=") without a limit: "A=B=C" gives three parts and only "B" is
						// kept as the value; "A=" gives a single part and counts as an empty
						// value; a blank line is stored under the empty key.
						str = decodedLine.split("=");
						if (str.length > 1) {
							if (str != null) {// 判断其字符串长度是否大于两个，如果大于二，这第一个存入Map的key值，第二个存入Map的Value
								map.put(str[0], str[1]);
							}
						} else if (str.length == 1) {
							// Single-part lines are stored with an empty value, so a known key
							// written as "Key=" is still compared and patched through the entry
							// "Key=".
							map.put(str[0], "");
						}
						// The raw line is stored, not the decoded one, while the lookups below
						// search for key=value text built from the decoded parts; the two are the
						// same when the platform default charset is UTF-8, as EncodingUtils
						// decodes with UTF-8.
						list.add(line);
						list.add("\r\n");
					}// end while((line

					AppendedImageType = Constant.getConstant().getData()
							.getInstruction_types();
					AppendedBarCenterMode = Constant.getConstant().getData()
							.getPicture_center();
					AppendedTxtCenterMode = Constant.getConstant().getData()
							.getText_center();
					AppendedIDivident8 = Constant.getConstant().getData()
							.getPrinter_types();
					AppendedFeedingLength = Constant.getConstant().getData()
							.getPaper_length();
					AppendedSpaceCount = Constant.getConstant().getData()
							.getAdd_Space_numbers();
					TxtAddSpaceCounts = Constant.getConstant().getData()
							.getAdd_text_Space_numbers();
					ImgLineBeforeCounts = Constant.getConstant().getData()
							.getImage_fronts();
					ImgLineAfterCounts = Constant.getConstant().getData()
							.getImage_afters();
					TxtLineBeforeCounts = Constant.getConstant().getData()
							.getWords_fronts();
					TxtLineAfterCounts = Constant.getConstant().getData()
							.getWords_afters();
					BmpSize = Constant.getConstant().getData().getBmpSize();

					// An empty width is treated as 264, the same default BasicFragSave writes, so
					// both files get the same value.
					if (BmpSize.equals("")) {
						BmpSize = "264";
					}
					log.info("准备修改BmpSizes的值：：->" + BmpSize);
					String forceImgLineCmd = Constant.getConstant().getData()
							.getForceImgLineCmd();
					String appendedImgLineCmdBefore = Constant.getConstant()
							.getData().getAppendedImgLineCmdBefore();
					String appendedImgLineCmdAfter = Constant.getConstant()
							.getData().getAppendedImgLineCmdAfter();
					String appendedTxtLineCmdBefore = Constant.getConstant()
							.getData().getAppendedTxtLineCmdBefore();
					String appendedTxtLineCmdAfter = Constant.getConstant()
							.getData().getAppendedTxtLineCmdAfter();
					// The boolean becomes 1 or 0 so it can be compared as text against the file's
					// value.
					int isforcelinebreak = 0;
					if (Constant.getConstant().getData().getisForceLineBreak()) {
						isforcelinebreak = 1;
					} else {
						isforcelinebreak = 0;
					}

					// Empty command strings fall back to "0x0A", the same default BasicFragSave
					// uses, so the two files stay consistent.
					if (TextUtils.isEmpty(forceImgLineCmd)) {
						forceImgLineCmd = "0x0A";
					}
					if (TextUtils.isEmpty(appendedImgLineCmdBefore)) {
						appendedImgLineCmdBefore = "0x0A";
					}
					if (TextUtils.isEmpty(appendedImgLineCmdAfter)) {
						appendedImgLineCmdAfter = "0x0A";
					}
					if (TextUtils.isEmpty(appendedTxtLineCmdBefore)) {
						appendedTxtLineCmdBefore = "0x0A";
					}
					if (TextUtils.isEmpty(appendedTxtLineCmdAfter)) {
						appendedTxtLineCmdAfter = "0x0A";
					}

					// 遍历Map，替换与当前配置不同的行
					Iterator<Map.Entry<String, String>> entries = map
							.entrySet().iterator();
					// The map holds one entry per key with the last value read, so with duplicate
					// keys the comparison uses the last value, while indexOf below finds the first
					// matching line.
					while (entries.hasNext()) {
						Map.Entry<String, String> entry = entries.next();
						String key = entry.getKey();
						String value = entry.getValue();

						// Pattern used by every branch below: compare, find the exact "Key=value"
						// entry, replace it in place. Example: file "AppendedImageType=0" with
						// type "2" in memory replaces that entry with "AppendedImageType=2".
						if (key.equals("AppendedImageType")) {
							if (!AppendedImageType.equals(value)) {
								int index = list.indexOf("AppendedImageType="
										+ value);
								list.set(index, "AppendedImageType="
										+ AppendedImageType);
							}
						} else if (key.equals("AppendedBarCenterMode")) {
							if (!AppendedBarCenterMode.equals(value)) {
								int index = list
										.indexOf("AppendedBarCenterMode="
												+ value);
								list.set(index, "AppendedBarCenterMode="
										+ AppendedBarCenterMode);
							}
						} else if (key.equals("AppendedTxtCenterMode")) {
							if (!AppendedTxtCenterMode.equals(value)) {
								int index = list
										.indexOf("AppendedTxtCenterMode="
												+ value);
								list.set(index, "AppendedTxtCenterMode="
										+ AppendedTxtCenterMode);
							}
						} else if (key.equals("AppendedIDivident8")) {
							if (!AppendedIDivident8.equals(value)) {
								int index = list
										.indexOf("AppendedIDivident8=" + value);
								list.set(index, "AppendedIDivident8="
										+ AppendedIDivident8);
							}
						} else if (key.equals("AppendedFeedingLength")) {
							if (!AppendedFeedingLength.equals(value)) {
								int index = list
										.indexOf("AppendedFeedingLength="
												+ value);
								list.set(index, "AppendedFeedingLength="
										+ AppendedFeedingLength);
							}
						} else if (key.equals("AppendedSpaceCount")) {
							if (!AppendedSpaceCount.equals(value)) {
								int index = list.indexOf("AppendedSpaceCount="
										+ value);
								list.set(index, "AppendedSpaceCount="
										+ AppendedSpaceCount);
							}
						} else if (key.equals("TxtAddSpaceCounts")) {
							if (!TxtAddSpaceCounts.equals(value)) {
								int index = list.indexOf("TxtAddSpaceCounts="
										+ value);
								list.set(index, "TxtAddSpaceCounts="
										+ TxtAddSpaceCounts);
							}
						} else if (key.equals("ImgLineBeforeCounts")) {
							if (!ImgLineBeforeCounts.equals(value)) {
								int index = list.indexOf("ImgLineBeforeCounts="
										+ value);
								list.set(index, "ImgLineBeforeCounts="
										+ ImgLineBeforeCounts);
							}
						} else if (key.equals("ImgLineAfterCounts")) {
							if (!ImgLineAfterCounts.equals(value)) {
								int index = list.indexOf("ImgLineAfterCounts="
										+ value);
								list.set(index, "ImgLineAfterCounts="
										+ ImgLineAfterCounts);
							}
						} else if (key.equals("TxtLineBeforeCounts")) {
							if (!TxtLineBeforeCounts.equals(value)) {
								int index = list.indexOf("TxtLineBeforeCounts="
										+ value);
								list.set(index, "TxtLineBeforeCounts="
										+ TxtLineBeforeCounts);
							}
						} else if (key.equals("TxtLineAfterCounts")) {
							if (!TxtLineAfterCounts.equals(value)) {
								int index = list.indexOf("TxtLineAfterCounts="
										+ value);
								list.set(index, "TxtLineAfterCounts="
										+ TxtLineAfterCounts);
							}
						} else if (key.equals("BmpSize")) {
							// Both values are logged before patching because this key is checked
							// against the 264 default above rather than the raw field.
							if (!BmpSize.equals(value)) {
								log.info("比较BmpSizes的值：：->缓存中的值->" + BmpSize + "文件中的值->"
										+ value);
								int index = list
										.indexOf("BmpSize=" + value);
								list.set(index, "BmpSize=" + BmpSize);
							}
						}else if(key.equals("isForceLineBreak")){
							// The file value is compared with the text form of the 1/0 flag.
							// Example: file "isForceLineBreak=0" with the flag on becomes
							// "isForceLineBreak=1".
							if(!String.valueOf(isforcelinebreak).equals(
									value.toString())){
								int index = list
										.indexOf("isForceLineBreak=" + value);
								list.set(index,
										"isForceLineBreak=" + isforcelinebreak);
							}
						}else if (key.equals("ForceImgLineCmd")) {
							// The command keys compare against the values after the "0x0A"
							// defaults, so an empty field next to a file value of "0x0A" leaves
							// the line unchanged.
							if (!forceImgLineCmd.equals(value)) {
								int index = list
										.indexOf("ForceImgLineCmd=" + value);
								list.set(index,
										"ForceImgLineCmd=" + forceImgLineCmd);
							}
						} else if (key.equals("AppendedImgLineCmdBefore")) {
							if (!appendedImgLineCmdBefore.equals(value)) {
								int index = list
										.indexOf("AppendedImgLineCmdBefore="
												+ value);
								list.set(index,
										"AppendedImgLineCmdBefore="
												+ appendedImgLineCmdBefore);
							}
						} else if (key.equals("AppendedImgLineCmdAfter")) {
							if (!appendedImgLineCmdAfter.equals(value)) {
								int index = list.indexOf("AppendedImgLineCmdAfter="
										+ value);
								list.set(index,
										"AppendedImgLineCmdAfter="
												+ appendedImgLineCmdAfter);
							}
						} else if (key.equals("AppendedTxtLineCmdBefore")) {
							if (!appendedTxtLineCmdBefore.equals(value)) {
								int index = list
										.indexOf("AppendedTxtLineCmdBefore="
												+ value);
								list.set(index,
										"AppendedTxtLineCmdBefore="
												+ appendedTxtLineCmdBefore);
							}
						} else if (key.equals("AppendedTxtLineCmdAfter")) {
							if (!appendedTxtLineCmdAfter.equals(value)) {
								int index = list
										.indexOf("AppendedTxtLineCmdAfter="
												+ value);
								list.set(index,
										"AppendedTxtLineCmdAfter="
												+ appendedTxtLineCmdAfter);
							}
						}
					}
					// 关闭数据流对象
					instream.close();
				}
			} catch (FileNotFoundException e) {
				log.info("The File doesn't not exist.");
			} catch (IOException e) {
				log.info(e.getMessage());
			} finally {
				// The finally block closes the stream on every path, including after an exception
				// part way through the loop.
				IOUtils.close(instream);
			}
		}
		// Empty when the file could not be opened; otherwise as many entries as twice the number
		// of lines read.
		return list;
	}

	@Override
	protected void onDestroy() {
		// Lets the polling thread's while loop end; it must be cleared before the activity is gone
		// because the poller reads actionView.
		flag = false;
		super.onDestroy();
	}

	/**
	 * Shown for the restart code after a save that changed the network values; it cannot be
	 * cancelled, and only the positive button does anything, calling reconnectService.
	 */
	private void restartApplication() {
		// 提示是否重新连接平台
		AlertDialog.Builder consume_result_builder = new AlertDialog.Builder(
				this);
		consume_result_builder.setTitle("系统提示！");
		consume_result_builder.setMessage("是否重新连接平台！！");
		consume_result_builder.setPositiveButton("是",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Reconnection is started from the dialog button and runs on its own
						// thread.
						reconnectService();
					}
				});
		consume_result_builder.setNegativeButton("否",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		consume_result_builder.setCancelable(false);
		consume_result_builder.show();
	}
	/**
	 * Runs SocketThread's execReConnect on a new thread so the main thread does not wait on the
	 * reconnect.
	 */
	protected void reconnectService() {
		new Thread(new Runnable(){

			@Override
			public void run() {
				SocketThread.getThread().execReConnect();
			}
			
		}).start();;
	}

	/**清除数据*/
	public void clearData() {
		// Clears the static preferences held by ConfigHeadTailFragment if that fragment has set
		// them; commit writes synchronously on the calling thread.
		if (ConfigHeadTailFragment.Preferences != null) {
			ConfigHeadTailFragment.Preferences.edit().clear().commit();
		}
	}

	/**
	 * 保存配置文件信息.
	 */
	public void BasicFragSave() {

		// Calls DataCleanUtil.deleteInitfile first, then builds the whole of LocalBakConfig.ini in
		// one StringBuffer, section by section ([BaseModule], [CaptureConfig], [NetworkConfig],
		// [AppendPrint], [PortModule], [Tcp/IP], [ESCInfo]), with CRLF after every line. It also
		// changes Constant data: the port-slot flags are compacted and some slot spinner IDs reset
		// to "0".
		DataCleanUtil.deleteInitfile();

		// Values are read from Constant data once here; the port-slot section rereads the check
		// flags live because it changes them as it goes.
		String project_names = Constant.getConstant().getData()
				.getProject_name();// 工程名称
		String ProcessName = Constant.getConstant().getData().getProcessName();// 进程名称
		String FileDescriptor = Constant.getConstant().getData()
				.getFileDescriptor();// 文件描述符
		String Domain = Constant.getConstant().getData().getDomainName();// 域名
		String KEY = Constant.getConstant().getData().getKeyS();// Key
		String Port = Constant.getConstant().getData().getPortS();// 端口
		String Mac = Constant.getConstant().getData().getMacS();// Mac地址
		String prf = Constant.getConstant().getData().getPrfName();// prf
		String word_identifiers = Constant.getConstant().getData()
				.getWord_identifiers();// 文字标识符
		String image_width = Constant.getConstant().getData().getBmpSize();// 二维码图片宽度
		String end_additional_character = Constant.getConstant().getData()
				.getEnd_additional_characters();
		String market_timeout = Constant.getConstant().getData()
				.getMarket_timeouts();
		String market_image_width = Constant.getConstant().getData()
				.getMarket_image_widths();
		String add_data_timeout = Constant.getConstant().getData()
				.getAdd_data_timeouts();// 追加数据超时时间
		String rate_multiples = Constant.getConstant().getData()
				.getRate_multiples();// 接收规则倍率
		String count1 = Constant.getConstant().getData().getCountSize();
		String capturestart1 = Constant.getConstant().getData()
				.getCapturestartOne();
		String captureend1 = Constant.getConstant().getData()
				.getCaptureEndOne();
		String appendlen1 = Constant.getConstant().getData().getAppendlenOne();
		String capturestart2 = Constant.getConstant().getData()
				.getCapturestartTwo();
		String captureend2 = Constant.getConstant().getData()
				.getCaptureEndTwo();
		String appendlen2 = Constant.getConstant().getData().getAppendlenTwo();
		String capturestart3 = Constant.getConstant().getData()
				.getCapturestartThree();
		String captureend3 = Constant.getConstant().getData()
				.getCaptureEndThree();
		String appendlen3 = Constant.getConstant().getData()
				.getAppendlenThree();
		String capturestart4 = Constant.getConstant().getData()
				.getCapturestartFour();
		String captureend4 = Constant.getConstant().getData()
				.getCaptureEndFour();
		String appendlen4 = Constant.getConstant().getData().getAppendlenFour();
		String capturestart5 = Constant.getConstant().getData()
				.getCapturestartFive();
		String captureend5 = Constant.getConstant().getData()
				.getCaptureEndFive();
		String appendlen5 = Constant.getConstant().getData().getAppendlenFive();
		String timeout = Constant.getConstant().getData().getTimeouts();
		String usb_types = Constant.getConstant().getData().getUsb_types();
		String spinner_printerip_method = Constant.getConstant().getData()
				.getPrinterip_method();
		/**打印机IP*/
		String PrinterIP = Constant.getConstant().getData().getPrinteripValue();
		/**打印机端口*/
		String PrinterPort = Constant.getConstant().getData()
				.getPrinterPortValue();
		/**端口模块头尾使能*/
		boolean configHeadTailTogle = Constant.getConstant().getData()
				.getConfigHeadTailTogle();
		String paper_length_id = Constant.getConstant().getData()
				.getPaper_length();
		String add_Space_number = Constant.getConstant().getData()
				.getAdd_Space_numbers();
		String add_text_Space_number = Constant.getConstant().getData()
				.getAdd_text_Space_numbers();

		String image_front = Constant.getConstant().getData()
				.getImage_fronts();
		String image_after = Constant.getConstant().getData()
				.getImage_afters();
		String words_front = Constant.getConstant().getData()
				.getWords_fronts();
		String words_after = Constant.getConstant().getData()
				.getWords_afters();
		String forceImgLineCmd = Constant.getConstant().getData()
				.getForceImgLineCmd();
		String appendedImgLineCmdBefore = Constant.getConstant().getData()
				.getAppendedImgLineCmdBefore();
		String appendedImgLineCmdAfter = Constant.getConstant().getData()
				.getAppendedImgLineCmdAfter();
		String appendedTxtLineCmdBefore = Constant.getConstant().getData()
				.getAppendedTxtLineCmdBefore();
		String appendedTxtLineCmdAfter = Constant.getConstant().getData()
				.getAppendedTxtLineCmdAfter();
		boolean isForceLineBreak = Constant.getConstant().getData()
				.getisForceLineBreak();
		
		String IM_UnionPayTwoDimensionCode = Constant.getConstant().getData()
				.getIM_UnionPayTwoDimensionCode();
		String IM_WalletTwoDimensionCode = Constant.getConstant().getData()
				.getIM_WalletTwoDimensionCode();
		String IM_IntegralTwoDimensionCode = Constant.getConstant().getData()
				.getIM_IntegralTwoDimensionCode();
		String IM_LocalMarketRule = Constant.getConstant().getData()
				.getIM_LocalMarketRule();
		String IM_RealTimeMarketRule = Constant.getConstant().getData()
				.getIM_RealTimeMarketRule();
		String IM_FixedImage = Constant.getConstant().getData()
				.getIM_FixedImage();
		String IM_PayResult = Constant.getConstant().getData()
				.getIM_PayResult();
		String IM_FixedText = Constant.getConstant().getData()
				.getIM_FixedText();
		String IM_OneDimensionCode = Constant.getConstant().getData()
				.getIM_OneDimensionCode();
		
		// Any value other than "1", including an empty one, is written as UpgradeMode=0.
		String UpgradeMode =Constant.getConstant().getData()
				.getUpgradeMode();//判断大版本升级小版本升级（1，大版本）

		StringBuffer sb = new StringBuffer();
		sb.append("[BaseModule]");
		sb.append("\r\n");
		// Boolean options are written as 1 when the getter is true and 0 otherwise; ReadTxtFile
		// sets most of them back only for an exact "1" or "0".
		if (Constant.getConstant().getData().getIsDeleteSplFile()) {
			sb.append("isDeleteSplFile").append("=").append(1);
			sb.append("\r\n");
		} else {
			sb.append("isDeleteSplFile").append("=").append(0);
			sb.append("\r\n");
		}
		if (Constant.getConstant().getData().getIsEnableUpdate()) {
			sb.append("isEnableUpdate").append("=").append(1);
			sb.append("\r\n");
		} else {
			sb.append("isEnableUpdate").append("=").append(0);
			sb.append("\r\n");
		}
		if(UpgradeMode.equals("1")){
			sb.append("UpgradeMode").append("=").append(1);
			sb.append("\r\n");
		}else{
			sb.append("UpgradeMode").append("=").append(0);
			sb.append("\r\n");
		}
		if (Constant.getConstant().getData().getIsPosPrintAllRows()) {
			sb.append("isPosPrintAllRows").append("=").append(1);
			sb.append("\r\n");
		} else {
			sb.append("isPosPrintAllRows").append("=").append(0);
			sb.append("\r\n");
		}
		if (Constant.getConstant().getData().getIsEnableTrayIconShow()) {
			sb.append("isEnableTrayIconShow").append("=").append(1);
			sb.append("\r\n");
		} else {
			sb.append("isEnableTrayIconShow").append("=").append(0);
			sb.append("\r\n");
		}
		if (Constant.getConstant().getData().getIsUpLoadSuccessParseZip()) {
			sb.append("isUpLoadSuccessParseZip").append("=").append(1);
			sb.append("\r\n");
		} else {
			sb.append("isUpLoadSuccessParseZip").append("=").append(0);
			sb.append("\r\n");
		}
		if (Constant.getConstant().getData().getIsResultInZip()) {
			sb.append("isResultInZip").append("=").append(1);
			sb.append("\r\n");
		} else {
			sb.append("isResultInZip").append("=").append(0);
			sb.append("\r\n");
		}
		if (Constant.getConstant().getData().getIsTxtInZip()) {
			sb.append("isTxtInZip").append("=").append(1);
			sb.append("\r\n");
		} else {
			sb.append("isTxtInZip").append("=").append(0);
			sb.append("\r\n");
		}
		if(Constant.getConstant().getData().getServiceAnalytic()){
			sb.append("ServiceAnalytic").append("=").append(1);
			sb.append("\r\n");
		}else{
			sb.append("ServiceAnalytic").append("=").append(0);
			sb.append("\r\n");
		}
		if (Constant.getConstant().getData().getIsZipNameAddConfig()) {
			sb.append("isZipNameAddConfig").append("=").append(1);
			sb.append("\r\n");
		} else {
			sb.append("isZipNameAddConfig").append("=").append(0);
			sb.append("\r\n");
		}
		if (Constant.getConstant().getData().getIsDeleteZipFile()) {
			sb.append("isDeleteZipFile").append("=").append(1);
			sb.append("\r\n");
		} else {
			sb.append("isDeleteZipFile").append("=").append(0);
			sb.append("\r\n");
		}
		if (Constant.getConstant().getData().getIsSpcInZip()) {
			sb.append("isSpcInZip").append("=").append(1);
			sb.append("\r\n");
		} else {
			sb.append("isSpcInZip").append("=").append(0);
			sb.append("\r\n");
		}

		// 保存编码
		if (Constant.getConstant().getData().getCoded_Format()) {
			// The encoding flag is saved as EnableUTF8Match; ReadTxtFile turns any value other
			// than "1" back into false.
			sb.append("EnableUTF8Match").append("=").append(1);
			sb.append("\r\n");
		} else {
			sb.append("EnableUTF8Match").append("=").append(0);
			sb.append("\r\n");
		}

		// String values are appended as they are; StringBuffer appends the text "null" for a null
		// value.
		sb.append("ProjectName").append("=").append(project_names);
		sb.append("\r\n");

		// The process name and file descriptor are written without checks or defaults.
		sb.append("[CaptureConfig]");
		sb.append("\r\n");
		sb.append("ProcessName").append("=").append(ProcessName);
		sb.append("\r\n");
		sb.append("FileDescriptor").append("=").append(FileDescriptor);
		sb.append("\r\n");

		// These four network keys are the ones save compares against the old file to decide
		// whether to show the reconnect prompt.
		sb.append("[NetworkConfig]");
		sb.append("\r\n");
		sb.append("DomainName").append("=").append(Domain);
		sb.append("\r\n");
		sb.append("NetWorkPort").append("=").append(Port);
		sb.append("\r\n");
		sb.append("KeyID").append("=").append(KEY);
		sb.append("\r\n");
		sb.append("NetWorkMac").append("=").append(Mac);
		sb.append("\r\n");
		sb.append("prf").append("=").append(prf);
		sb.append("\r\n");
		// The [AppendPrint] section starts here; it holds the identifier, two-dimensional code,
		// width, marketing, timeout, rate and IM_ keys that follow.
		sb.append("[AppendPrint]");
		sb.append("\r\n");

		/**打印; 是否使用文字标识符;*/
		if (Constant.getConstant().getData().getIsEnableWordIdentifier()) {
			// AppendedBarFlag is written only when the identifier is both enabled and non-empty;
			// when disabled, the key is left out of the file.
			sb.append("isEnableWordIdentifier").append("=").append(1);
			sb.append("\r\n");
			if (!TextUtils.isEmpty(word_identifiers)) {
				sb.append("AppendedBarFlag").append("=")
						.append(word_identifiers);
				sb.append("\r\n");
			}
		} else {
			sb.append("isEnableWordIdentifier").append("=").append(0);
			sb.append("\r\n");
		}
		/**是否使用二维码;*/
		if (Constant.getConstant().getData().getIsEnableTwoDimsionCode()) {
			// AppendedBarAddText is written only while the two-dimensional code is enabled.
			sb.append("isEnableTwoDimsionCode").append("=").append(1);
			sb.append("\r\n");
			sb.append("AppendedBarAddText").append("=")
					.append(end_additional_character);
			sb.append("\r\n");
		} else {
			sb.append("isEnableTwoDimsionCode").append("=").append(0);
			sb.append("\r\n");
		}
		/**二维码图片宽度;*/
		String newimage_width = image_width.replaceAll("^(0+)", "");
		// Leading zeros are removed first; an empty or all-zero width writes the default 264.
		// Example: "0300" writes 300, while "000" and "" write 264.
		if (TextUtils.isEmpty(newimage_width)) {
			sb.append("BmpSize").append("=").append("264");
		} else {
			sb.append("BmpSize").append("=").append(newimage_width);

		}
		sb.append("\r\n");
		/**是否使用营销规则传图*/
		if (Constant.getConstant().getData().getIsEnableMarketingRules()) {
			// The marketing-rules flag is written on its own line as 1 or 0.
			sb.append("isEnableMarketingRules").append("=").append(1);
			sb.append("\r\n");
		} else {
			sb.append("isEnableMarketingRules").append("=").append(0);
			sb.append("\r\n");
		}
		// All-zero or empty marketing timeout writes 0. Example: "01500" writes 1500.
		String newmarket_timeout = market_timeout.replaceAll("^(0+)", "");
		if (TextUtils.isEmpty(newmarket_timeout)) {
			sb.append("MarketRuleTimeOut").append("=").append("0");
			sb.append("\r\n");
		} else {
			sb.append("MarketRuleTimeOut").append("=")
					.append(newmarket_timeout);
			sb.append("\r\n");
		}
		// The marketing width uses the same 264 default as BmpSize when it is empty or all zeros.
		market_image_width = market_image_width.replaceAll("^(0+)", "");
		if (TextUtils.isEmpty(market_image_width)) {
			sb.append("MarketRuleImageW").append("=").append("264");
			sb.append("\r\n");
		} else {
			sb.append("MarketRuleImageW").append("=").append(market_image_width);
			sb.append("\r\n");
		}

		// AddPrintFileBeforeFlag is written as 1 or 0 from its getter.
		if (Constant.getConstant().getData().getAddPrintFileBeforeFlag()) {
			sb.append("AddPrintFileBeforeFlag").append("=").append(1);
			sb.append("\r\n");
		} else {
			sb.append("AddPrintFileBeforeFlag").append("=").append(0);
			sb.append("\r\n");
		}

		// Unlike the other numeric keys this one has no default: "0500" writes 500 and "0" writes
		// an empty value; JudgmentCondition has already required a non-empty string.
		add_data_timeout = add_data_timeout.replaceAll("^(0+)", "");
		sb.append("AppendedPrintTimeOutMs").append("=").append(add_data_timeout);
		sb.append("\r\n");
		// Empty or all-zero rate multiples write AP_AppendRate=0.
		rate_multiples = rate_multiples.replaceAll("^(0+)", "");
		if (TextUtils.isEmpty(rate_multiples)) {
			sb.append("AP_AppendRate").append("=").append("0");
			sb.append("\r\n");
		} else {
			sb.append("AP_AppendRate").append("=").append(rate_multiples);
			sb.append("\r\n");

		}
		/**是否使用平台配置追加打印*/
		if (Constant.getConstant().getData().getPlatformAddPrint()) {
			// PlatformConfigPrint is written as 1 or 0 from getPlatformAddPrint.
			sb.append("PlatformConfigPrint").append("=").append(1);
			sb.append("\r\n");
		} else {
			sb.append("PlatformConfigPrint").append("=").append(0);
			sb.append("\r\n");
		}


		// The IM_ keys are always written, with whatever text their getters return, and
		// ReadTxtFile reads each back as it is.
		sb.append("IM_UnionPayTwoDimensionCode").append("=")
			.append(IM_UnionPayTwoDimensionCode);
			sb.append("\r\n");
		sb.append("IM_WalletTwoDimensionCode").append("=")
			.append(IM_WalletTwoDimensionCode);
			sb.append("\r\n");
		sb.append("IM_IntegralTwoDimensionCode").append("=")
			.append(IM_IntegralTwoDimensionCode);
			sb.append("\r\n");
		sb.append("IM_LocalMarketRule").append("=")
			.append(IM_LocalMarketRule);
			sb.append("\r\n");	
		sb.append("IM_RealTimeMarketRule").append("=")
			.append(IM_RealTimeMarketRule);
			sb.append("\r\n");			
		sb.append("IM_FixedImage").append("=")
			.append(IM_FixedImage);
			sb.append("\r\n");	
		sb.append("IM_PayResult").append("=")
			.append(IM_PayResult);
			sb.append("\r\n");	
		sb.append("IM_FixedText").append("=")
			.append(IM_FixedText);
			sb.append("\r\n");	
		sb.append("IM_OneDimensionCode").append("=")
			.append(IM_OneDimensionCode);
			sb.append("\r\n");	
			
		// The [PortModule] section: the usage switch, then up to five capture slots, then count,
		// timeout, USB type, IP method and print switch.
		sb.append("[PortModule]");
		sb.append("\r\n");

		// isUsingPortMon is written as the string "1" or "0" from the head/tail toggle.
		if (configHeadTailTogle) {
			sb.append("isUsingPortMon").append("=").append("1");
			sb.append("\r\n");
		} else {
			sb.append("isUsingPortMon").append("=").append("0");
			sb.append("\r\n");
		}
		// A slot is written only when it is checked and has at least one non-empty marker; slot 1
		// is always written with index 1, so its flags are never moved.
		if (Constant.getConstant().getData().getISCheckOne()) {
			if (!TextUtils.isEmpty(capturestart1)
					|| !TextUtils.isEmpty(captureend1)) {
				Constant.getConstant().getData().setISCheckOne(true);
				// CaptureHex lines are written only for spinner ID "0" or "1"; any other ID leaves
				// the key out.
				if (Constant.getConstant().getData().getSpinnerOneID()
						.equals("0")) {
					sb.append("CaptureHex1").append("=").append("0");
					sb.append("\r\n");
				}
				else if (Constant.getConstant().getData().getSpinnerOneID()
						.equals("1")) {
					sb.append("CaptureHex1").append("=").append("1");
					sb.append("\r\n");
				}
				sb.append("1_data_s").append("=").append(capturestart1);
				sb.append("\r\n");
				sb.append("1_data_e").append("=").append(captureend1);
				sb.append("\r\n");
				// AddVariableLength rule, repeated for every slot: empty or all zeros writes 0,
				// anything else has its leading zeros removed. Example: "007" writes 7, "000"
				// writes 0.
				if (TextUtils.isEmpty(appendlen1)) {
					/**0不在协议字段中添；则1_AddVariableLength_e=0*/
					sb.append("1_AddVariableLength_e").append("=").append(0);
					sb.append("\r\n");
				} else {
					String newStr = appendlen1.replaceAll("^(0+)", "");
					if (!newStr.equals("")) {
						sb.append("1_AddVariableLength_e").append("=")
								.append(newStr);
						sb.append("\r\n");
					} else {// 为空时存储为0
						sb.append("1_AddVariableLength_e").append("=").append(0);
						sb.append("\r\n");
					}
				}

			}
		}
		if (Constant.getConstant().getData().getISCheckTwo()) {
			if (!TextUtils.isEmpty(capturestart2)
					|| !TextUtils.isEmpty(captureend2)) {
				// getPresize counts the checked slots below this one, and that count picks the
				// index under which the slot is written, so the file's slot indices have no gaps.
				// The flags set in each case are visible to the getPresize calls made for the
				// later slots.
				int presize = getPresize(2);
				switch (presize) {
				// Slot 1 is not checked, so slot 2's data is written under index 1, the check
				// flags move from slot 2 to slot 1 and its spinner ID resets to "0".
				case 0:
					Constant.getConstant().getData().setISCheckOne(true);
					Constant.getConstant().getData().setISCheckTwo(false);
					if (Constant.getConstant().getData().getSpinnerTwoID()
							.equals("0")) {
						sb.append("CaptureHex1").append("=").append(0);
						sb.append("\r\n");
					} else if (Constant.getConstant().getData()
							.getSpinnerTwoID().equals("1")) {
						sb.append("CaptureHex1").append("=").append(1);
						sb.append("\r\n");
					}
					sb.append("1_data_s").append("=").append(capturestart2);
					sb.append("\r\n");
					sb.append("1_data_e").append("=").append(captureend2);
					sb.append("\r\n");
					if (TextUtils.isEmpty(appendlen2)) {

						sb.append("1_AddVariableLength_e").append("=").append(0);
						sb.append("\r\n");
					} else {
						String newStr = appendlen2.replaceAll("^(0+)", "");
						if (!newStr.equals("")) {
							sb.append("1_AddVariableLength_e").append("=")
									.append(newStr);
							sb.append("\r\n");
						} else {
							sb.append("1_AddVariableLength_e").append("=")
									.append(0);
							sb.append("\r\n");
						}

					}
					// The slot's spinner ID is reset only after the CaptureHex line has been
					// written from the old value.
					Constant.getConstant().getData().setSpinnerTwoID("0");
					break;
				// Slot 1 is checked, so slot 2 keeps index 2 and no flags change.
				case 1:
					if (Constant.getConstant().getData().getSpinnerTwoID()
							.equals("0")) {
						sb.append("CaptureHex2").append("=").append(0);
						sb.append("\r\n");
					} else if (Constant.getConstant().getData()
							.getSpinnerTwoID().equals("1")) {
						sb.append("CaptureHex2").append("=").append(1);
						sb.append("\r\n");
					}
					sb.append("2_data_s").append("=").append(capturestart2);
					sb.append("\r\n");
					sb.append("2_data_e").append("=").append(captureend2);
					sb.append("\r\n");
					if (TextUtils.isEmpty(appendlen2)) {

						sb.append("2_AddVariableLength_e").append("=").append(0);
						sb.append("\r\n");

					} else {
						String newStr = appendlen2.replaceAll("^(0+)", "");
						if (!newStr.equals("")) {
							sb.append("2_AddVariableLength_e").append("=")
									.append(newStr);
							sb.append("\r\n");
						} else {
							sb.append("2_AddVariableLength_e").append("=")
									.append(0);
							sb.append("\r\n");
						}

					}
					break;

				}// end switch

			}

		}
		// Slot 3 follows the same compaction as slot 2. Example: slots 2 and 3 checked, slot 1
		// not: slot 2 went to index 1 and set ISCheckOne, so getPresize(3) sees One on and Two
		// off, returns 1, and slot 3 is written as index 2 with its flag moved to Two.
		if (Constant.getConstant().getData().getISCheckThree()) {
			if (!TextUtils.isEmpty(capturestart3)
					|| !TextUtils.isEmpty(captureend3)) {
				// Cases 0 and 1 move the slot down and reset its spinner ID; case 2 keeps index 3
				// and, unlike slot 2's matching case, still resets the spinner ID to "0".
				int presize = getPresize(3);
				switch (presize) {
				// No slot below is checked, so slot 3's data is written under index 1.
				case 0:
					Constant.getConstant().getData().setISCheckThree(false);
					Constant.getConstant().getData().setISCheckOne(true);
					if (Constant.getConstant().getData().getSpinnerThreeID()
							.equals("0")) {
						sb.append("CaptureHex1").append("=").append(0);
						sb.append("\r\n");
					} else if (Constant.getConstant().getData()
							.getSpinnerThreeID().equals("1")) {
						sb.append("CaptureHex1").append("=").append(1);
						sb.append("\r\n");
					}
					sb.append("1_data_s").append("=").append(capturestart3);
					sb.append("\r\n");
					sb.append("1_data_e").append("=").append(captureend3);
					sb.append("\r\n");
					if (TextUtils.isEmpty(appendlen3)) {
						sb.append("1_AddVariableLength_e").append("=").append(0);
						sb.append("\r\n");
					} else {
						String newStr = appendlen3.replaceAll("^(0+)", "");
						if (!newStr.equals("")) {
							sb.append("1_AddVariableLength_e").append("=")
									.append(newStr);
							sb.append("\r\n");
						} else {
							sb.append("1_AddVariableLength_e").append("=")
									.append(0);
							sb.append("\r\n");
						}

					}
					Constant.getConstant().getData().setSpinnerThreeID("0");
					break;
				// One slot below is checked, so slot 3 is written under index 2 and its flag moves
				// to Two.
				case 1:
					Constant.getConstant().getData().setISCheckThree(false);
					Constant.getConstant().getData().setISCheckTwo(true);
					if (Constant.getConstant().getData().getSpinnerThreeID()
							.equals("0")) {
						sb.append("CaptureHex2").append("=").append(0);
						sb.append("\r\n");
					} else if (Constant.getConstant().getData()
							.getSpinnerThreeID().equals("1")) {
						sb.append("CaptureHex2").append("=").append(1);
						sb.append("\r\n");
					}
					sb.append("2_data_s").append("=").append(capturestart3);
					sb.append("\r\n");
					sb.append("2_data_e").append("=").append(captureend3);
					sb.append("\r\n");
					if (TextUtils.isEmpty(appendlen3)) {
						sb.append("2_AddVariableLength_e").append("=").append(0);
						sb.append("\r\n");
					} else {
						String newStr = appendlen3.replaceAll("^(0+)", "");
						if (!newStr.equals("")) {
							sb.append("2_AddVariableLength_e").append("=")
									.append(newStr);
							sb.append("\r\n");
						} else {
							sb.append("2_AddVariableLength_e").append("=")
									.append(0);
							sb.append("\r\n");
						}

					}
					break;
				// Both slots below are checked, so slot 3 keeps its own index.
				case 2:
					if (Constant.getConstant().getData().getSpinnerThreeID()
							.equals("0")) {
						sb.append("CaptureHex3").append("=").append(0);
						sb.append("\r\n");
					} else if (Constant.getConstant().getData()
							.getSpinnerThreeID().equals("1")) {
						sb.append("CaptureHex3").append("=").append(1);
						sb.append("\r\n");
					}
					sb.append("3_data_s").append("=").append(capturestart3);
					sb.append("\r\n");
					sb.append("3_data_e").append("=").append(captureend3);
					sb.append("\r\n");
					if (TextUtils.isEmpty(appendlen3)) {

						sb.append("3_AddVariableLength_e").append("=").append(0);
						sb.append("\r\n");
					} else {
						String newStr = appendlen3.replaceAll("^(0+)", "");
						if (!newStr.equals("")) {
							sb.append("3_AddVariableLength_e").append("=")
									.append(newStr);
							sb.append("\r\n");
						} else {
							sb.append("3_AddVariableLength_e").append("=")
									.append(0);
							sb.append("\r\n");
						}

					}
					Constant.getConstant().getData().setSpinnerThreeID("0");
					break;
				}// end switch

			}

		}
		// Slot 4 is written under index presize + 1: cases 0 to 2 move the flag down to that index
		// and reset the spinner ID, and case 3 keeps index 4 and leaves both unchanged.
		if (Constant.getConstant().getData().getISCheckFour()) {
			if (!TextUtils.isEmpty(capturestart4)
					|| !TextUtils.isEmpty(captureend4)) {
				// getPresize(4) sees flags One to Three as already compacted by the slots
				// processed above.
				int presize = getPresize(4);

				switch (presize) {
				case 0:
					Constant.getConstant().getData().setISCheckOne(true);
					Constant.getConstant().getData().setISCheckFour(false);
					if (Constant.getConstant().getData().getSpinnerFourID()
							.equals("0")) {
						sb.append("CaptureHex1").append("=").append(0);
						sb.append("\r\n");
					} else if (Constant.getConstant().getData()
							.getSpinnerFourID().equals("1")) {
						sb.append("CaptureHex1").append("=").append(1);
						sb.append("\r\n");
					}
					sb.append("1_data_s").append("=").append(capturestart4);
					sb.append("\r\n");
					sb.append("1_data_e").append("=").append(captureend4);
					sb.append("\r\n");
					if (TextUtils.isEmpty(appendlen4)) {
						sb.append("1_AddVariableLength_e").append("=").append(0);
						sb.append("\r\n");
					} else {
						String newStr = appendlen4.replaceAll("^(0+)", "");
						if (!newStr.equals("")) {
							sb.append("1_AddVariableLength_e").append("=")
									.append(newStr);
							sb.append("\r\n");
						} else {
							sb.append("1_AddVariableLength_e").append("=")
									.append(0);
							sb.append("\r\n");
						}

					}
					Constant.getConstant().getData().setSpinnerFourID("0");
					break;
				case 1:
					Constant.getConstant().getData().setISCheckTwo(true);
					Constant.getConstant().getData().setISCheckFour(false);
					if (Constant.getConstant().getData().getSpinnerFourID()
							.equals("0")) {
						sb.append("CaptureHex2").append("=").append(0);
						sb.append("\r\n");
					} else if (Constant.getConstant().getData()
							.getSpinnerFourID().equals("1")) {
						sb.append("CaptureHex2").append("=").append(1);
						sb.append("\r\n");
					}
					sb.append("2_data_s").append("=").append(capturestart4);
					sb.append("\r\n");
					sb.append("2_data_e").append("=").append(captureend4);
					sb.append("\r\n");
					if (TextUtils.isEmpty(appendlen4)) {
						sb.append("2_AddVariableLength_e").append("=").append(0);
						sb.append("\r\n");
					} else {
						String newStr = appendlen4.replaceAll("^(0+)", "");
						if (!newStr.equals("")) {
							sb.append("2_AddVariableLength_e").append("=")
									.append(newStr);
							sb.append("\r\n");
						} else {
							sb.append("2_AddVariableLength_e").append("=")
									.append(0);
							sb.append("\r\n");
						}

					}
					Constant.getConstant().getData().setSpinnerFourID("0");
					break;
				case 2:
					Constant.getConstant().getData().setISCheckThree(true);
					Constant.getConstant().getData().setISCheckFour(false);
					if (Constant.getConstant().getData().getSpinnerFourID()
							.equals("0")) {
						sb.append("CaptureHex3").append("=").append(0);
						sb.append("\r\n");
					} else if (Constant.getConstant().getData()
							.getSpinnerFourID().equals("1")) {
						sb.append("CaptureHex3").append("=").append(1);
						sb.append("\r\n");
					}
					sb.append("3_data_s").append("=").append(capturestart4);
					sb.append("\r\n");
					sb.append("3_data_e").append("=").append(captureend4);
					sb.append("\r\n");
					if (TextUtils.isEmpty(appendlen4)) {
						sb.append("3_AddVariableLength_e").append("=").append(0);
						sb.append("\r\n");
					} else {
						String newStr = appendlen4.replaceAll("^(0+)", "");
						if (!newStr.equals("")) {
							sb.append("3_AddVariableLength_e").append("=")
									.append(newStr);
							sb.append("\r\n");
						} else {
							sb.append("3_AddVariableLength_e").append("=")
									.append(0);
							sb.append("\r\n");
						}

					}
					Constant.getConstant().getData().setSpinnerFourID("0");
					break;
				// All three slots below are checked, so slot 4 keeps index 4 and its flags stay as
				// they are.
				case 3:
					if (Constant.getConstant().getData().getSpinnerFourID()
							.equals("0")) {

						sb.append("CaptureHex4").append("=").append(0);
						sb.append("\r\n");
					} else if (Constant.getConstant().getData()
							.getSpinnerFourID().equals("1")) {
						sb.append("CaptureHex4").append("=").append(1);
						sb.append("\r\n");
					}
					sb.append("4_data_s").append("=").append(capturestart4);
					sb.append("\r\n");
					sb.append("4_data_e").append("=").append(captureend4);
					sb.append("\r\n");
					if (TextUtils.isEmpty(appendlen4)) {
						sb.append("4_AddVariableLength_e").append("=").append(0);
						sb.append("\r\n");
					} else {
						String newStr = appendlen4.replaceAll("^(0+)", "");
						if (!newStr.equals("")) {
							sb.append("4_AddVariableLength_e").append("=")
									.append(newStr);
							sb.append("\r\n");
						} else {
							sb.append("4_AddVariableLength_e").append("=")
									.append(0);
							sb.append("\r\n");
						}

					}
					break;
				}// end switch

			}

		}
		// Slot 5 uses the same rule with five cases. Example: only slot 5 checked gives
		// getPresize(5) = 0, so its markers go out as 1_data_s and 1_data_e and ISCheckOne
		// replaces ISCheckFive.
		if (Constant.getConstant().getData().getISCheckFive()) {
			if (!TextUtils.isEmpty(capturestart5)
					|| !TextUtils.isEmpty(captureend5)) {
				// Uses flags One to Four after the moves made for slots 2 to 4 above.
				int presize = getPresize(5);

				switch (presize) {
				case 0:
					Constant.getConstant().getData().setISCheckFive(false);
					Constant.getConstant().getData().setISCheckOne(true);
					if (Constant.getConstant().getData().getSpinnerFiveID()
							.equals("0")) {
						sb.append("CaptureHex1").append("=").append(0);
						sb.append("\r\n");
					} else if (Constant.getConstant().getData()
							.getSpinnerFiveID().equals("1")) {
						sb.append("CaptureHex1").append("=").append(1);
						sb.append("\r\n");
					}
					sb.append("1_data_s").append("=").append(capturestart5);
					sb.append("\r\n");
					sb.append("1_data_e").append("=").append(captureend5);
					sb.append("\r\n");
					if (TextUtils.isEmpty(appendlen5)) {
						sb.append("1_AddVariableLength_e").append("=").append(0);
						sb.append("\r\n");
					} else {
						String newStr = appendlen5.replaceAll("^(0+)", "");
						if (!newStr.equals("")) {
							sb.append("1_AddVariableLength_e").append("=")
									.append(newStr);
							sb.append("\r\n");
						} else {
							sb.append("1_AddVariableLength_e").append("=")
									.append(0);
							sb.append("\r\n");
						}

					}
					Constant.getConstant().getData().setSpinnerFiveID("0");
					break;
				case 1:
					Constant.getConstant().getData().setISCheckFive(false);
					Constant.getConstant().getData().setISCheckTwo(true);
					if (Constant.getConstant().getData().getSpinnerFiveID()
							.equals("0")) {
						sb.append("CaptureHex2").append("=").append(0);
						sb.append("\r\n");
					} else if (Constant.getConstant().getData()
							.getSpinnerFiveID().equals("1")) {
						sb.append("CaptureHex2").append("=").append(1);
						sb.append("\r\n");
					}
					sb.append("2_data_s").append("=").append(capturestart5);
					sb.append("\r\n");
					sb.append("2_data_e").append("=").append(captureend5);
					sb.append("\r\n");
					if (TextUtils.isEmpty(appendlen5)) {
						sb.append("2_AddVariableLength_e").append("=").append(0);
						sb.append("\r\n");
					} else {
						String newStr = appendlen5.replaceAll("^(0+)", "");
						if (!newStr.equals("")) {
							sb.append("2_AddVariableLength_e").append("=")
									.append(newStr);
							sb.append("\r\n");
						} else {
							sb.append("2_AddVariableLength_e").append("=")
									.append(0);
							sb.append("\r\n");
						}

					}
					Constant.getConstant().getData().setSpinnerFiveID("0");
					break;
				case 2:
					Constant.getConstant().getData().setISCheckFive(false);
					Constant.getConstant().getData().setISCheckThree(true);
					if (Constant.getConstant().getData().getSpinnerFiveID()
							.equals("0")) {
						sb.append("CaptureHex3").append("=").append(0);
						sb.append("\r\n");
					} else if (Constant.getConstant().getData()
							.getSpinnerFiveID().equals("1")) {
						sb.append("CaptureHex3").append("=").append(1);
						sb.append("\r\n");
					}
					sb.append("3_data_s").append("=").append(capturestart5);
					sb.append("\r\n");
					sb.append("3_data_e").append("=").append(captureend5);
					sb.append("\r\n");
					if (TextUtils.isEmpty(appendlen5)) {
						sb.append("3_AddVariableLength_e").append("=").append(0);
						sb.append("\r\n");
					} else {
						String newStr = appendlen5.replaceAll("^(0+)", "");
						if (!newStr.equals("")) {
							sb.append("3_AddVariableLength_e").append("=")
									.append(newStr);
							sb.append("\r\n");
						} else {
							sb.append("3_AddVariableLength_e").append("=")
									.append(0);
							sb.append("\r\n");
						}

					}
					Constant.getConstant().getData().setSpinnerFiveID("0");
					break;
				case 3:
					Constant.getConstant().getData().setISCheckFive(false);
					Constant.getConstant().getData().setISCheckFour(true);
					if (Constant.getConstant().getData().getSpinnerFiveID()
							.equals("0")) {
						sb.append("CaptureHex4").append("=").append(0);
						sb.append("\r\n");
					} else if (Constant.getConstant().getData()
							.getSpinnerFiveID().equals("1")) {
						sb.append("CaptureHex4").append("=").append(1);
						sb.append("\r\n");
					}
					sb.append("4_data_s").append("=").append(capturestart5);
					sb.append("\r\n");
					sb.append("4_data_e").append("=").append(captureend5);
					sb.append("\r\n");
					if (TextUtils.isEmpty(appendlen5)) {
						sb.append("4_AddVariableLength_e").append("=").append(0);
						sb.append("\r\n");
					} else {
						String newStr = appendlen5.replaceAll("^(0+)", "");
						if (!newStr.equals("")) {
							sb.append("4_AddVariableLength_e").append("=")
									.append(newStr);
							sb.append("\r\n");
						} else {
							sb.append("4_AddVariableLength_e").append("=")
									.append(0);
							sb.append("\r\n");
						}

					}
					Constant.getConstant().getData().setSpinnerFiveID("0");
					break;
				// All four lower slots are checked, so slot 5 keeps index 5.
				case 4:
					if (Constant.getConstant().getData().getSpinnerFiveID()
							.equals("0")) {
						sb.append("CaptureHex5").append("=").append(0);
						sb.append("\r\n");
					} else if (Constant.getConstant().getData()
							.getSpinnerFiveID().equals("1")) {
						sb.append("CaptureHex5").append("=").append(1);
						sb.append("\r\n");
					}
					sb.append("5_data_s").append("=").append(capturestart5);
					sb.append("\r\n");
					sb.append("5_data_e").append("=").append(captureend5);
					sb.append("\r\n");
					if (TextUtils.isEmpty(appendlen5)) {
						sb.append("5_AddVariableLength_e").append("=").append(0);
						sb.append("\r\n");
					} else {
						String newStr = appendlen5.replaceAll("^(0+)", "");
						if (!newStr.equals("")) {
							sb.append("5_AddVariableLength_e").append("=")
									.append(newStr);
							sb.append("\r\n");
						} else {
							sb.append("5_AddVariableLength_e").append("=")
									.append(0);
							sb.append("\r\n");
						}

					}
					break;
				}// end switch

			}

		}
		// Count_s is written raw, without trimming or a default.
		sb.append("Count_s").append("=").append(count1);
		sb.append("\r\n");
		// The port timeout has three cases: a non-empty all-zero value writes 0, an empty value
		// writes the 4000 default, anything else has its leading zeros removed. Example: "0"
		// writes 0, "" writes 4000, "03000" writes 3000.
		String timeouts = timeout.replaceAll("^(0+)", "");
		if (!TextUtils.isEmpty(timeout) && TextUtils.isEmpty(timeouts)) {
			/**设置的0*/
			sb.append("PortDefault_PortElapseTimeMs").append("=").append(0);
			sb.append("\r\n");
		} else {
			if (TextUtils.isEmpty(timeouts)) {
				// timeout时间是空的
				sb.append("PortDefault_PortElapseTimeMs").append("=")
						.append(4000);
				sb.append("\r\n");
			} else {
				sb.append("PortDefault_PortElapseTimeMs").append("=")
						.append(timeouts);
				sb.append("\r\n");
			}
		}
		/**usb类型*/
		if (usb_types.equals("0")) {
			// PortUsbType is written only for "0" or "1"; any other value leaves the key out of
			// the file.
			sb.append("PortUsbType").append("=").append(usb_types);
			sb.append("\r\n");
		} else if (usb_types.equals("1")) {
			sb.append("PortUsbType").append("=").append(usb_types);
			sb.append("\r\n");
		}

		// 获取IP地址
		if (spinner_printerip_method.equals("0")) {
			// GetPrintIPMethod follows the same rule: only "0" or "1" is written.
			sb.append("GetPrintIPMethod").append("=")
					.append(spinner_printerip_method);
			sb.append("\r\n");
		} else if (spinner_printerip_method.equals("1")) {
			sb.append("GetPrintIPMethod").append("=")
					.append(spinner_printerip_method);
			sb.append("\r\n");
		}

		// 小票打印开关
		if (Constant.getConstant().getData().getPrint_Switch()) {
			// The receipt print switch is saved under the ClosePrint key as 1 or 0.
			sb.append("ClosePrint").append("=").append(1);
			sb.append("\r\n");
		} else {
			sb.append("ClosePrint").append("=").append(0);
			sb.append("\r\n");
		}

		// The [Tcp/IP] header is written even when the printer-IP option is off and the section
		// stays empty.
		sb.append("[Tcp/IP]");
		sb.append("\r\n");
		// IP01 is written only when the option is on and the address is non-empty; ReadTxtFile
		// turns the option on whenever it finds IP01.
		if (Constant.getConstant().getData().getPrinterIP()) {

			if (!TextUtils.isEmpty(PrinterIP)) {
				sb.append("IP01").append("=").append(PrinterIP);
				sb.append("\r\n");
			}
			if (!TextUtils.isEmpty(PrinterPort)) {
				sb.append("Port01").append("=").append(PrinterPort);
				sb.append("\r\n");
			} else {
				// An empty printer port writes 9100.
				sb.append("Port01").append("=").append("9100");
				sb.append("\r\n");
			}

		}

		// [ESCInfo] holds the keys that modifyTxtToSpcToBill also patches into SpcToBill.ini.
		sb.append("[ESCInfo]");
		sb.append("\r\n");
		// Only the values "0" to "4" produce an AppendedImageType line; any other value leaves the
		// key out.
		if (Constant.getConstant().getData().getInstruction_types().equals("0")) {// 是否使用图片
			sb.append("AppendedImageType").append("=").append(0);// 不使用图片
			sb.append("\r\n");
		} else if (Constant.getConstant().getData().getInstruction_types()
				.equals("1")) {
			sb.append("AppendedImageType").append("=").append(1);// 德图模式
			sb.append("\r\n");
		} else if (Constant.getConstant().getData().getInstruction_types()
				.equals("2")) {
			sb.append("AppendedImageType").append("=").append(2);// 中图模式
			sb.append("\r\n");
		} else if (Constant.getConstant().getData().getInstruction_types()
				.equals("3")) {
			sb.append("AppendedImageType").append("=").append(3);// 海图模式
			sb.append("\r\n");
		} else if (Constant.getConstant().getData().getInstruction_types()
				.equals("4")) {
			sb.append("AppendedImageType").append("=").append(4);// 讯图模式
			sb.append("\r\n");
		}

		// Centering keys are written only for "0" or "1".
		if (Constant.getConstant().getData().getPicture_center().equals("0")) {// 二维码居中方式
			sb.append("AppendedBarCenterMode").append("=").append(0);// 居左
			sb.append("\r\n");
		} else if (Constant.getConstant().getData().getPicture_center()
				.equals("1")) {
			sb.append("AppendedBarCenterMode").append("=").append(1);// 居中
			sb.append("\r\n");
		}

		if (Constant.getConstant().getData().getText_center().equals("0")) {// 文字居中方式
			sb.append("AppendedTxtCenterMode").append("=").append(0);// 居左
			sb.append("\r\n");
		} else if (Constant.getConstant().getData().getText_center()
				.equals("1")) {
			sb.append("AppendedTxtCenterMode").append("=").append(1);// 居中
			sb.append("\r\n");

		}

		// Only "1", "2" or "3" produce an AppendedIDivident8 line.
		if (Constant.getConstant().getData().getPrinter_types().equals("1")) {
			sb.append("AppendedIDivident8").append("=").append(1);// ESC/POS模式
			sb.append("\r\n");
		} else if (Constant.getConstant().getData().getPrinter_types()
				.equals("2")) {
			sb.append("AppendedIDivident8").append("=").append(2);// ESC/P模式
			sb.append("\r\n");
		} else if (Constant.getConstant().getData().getPrinter_types()
				.equals("3")) {
			sb.append("AppendedIDivident8").append("=").append(3);// 监视行走模式
			sb.append("\r\n");
		}

		// Same three-case rule as the port timeout, with 16 as the default: a non-empty all-zero
		// value writes 0, an empty one writes 16, otherwise the leading zeros are removed.
		// Example: "016" writes 16 and "00" writes 0.
		String str = paper_length_id.replaceAll("^(0+)", "");
		if (!TextUtils.isEmpty(paper_length_id)
				&& TextUtils.isEmpty(str)) {
			sb.append("AppendedFeedingLength").append("=").append(0);// 纸长
			sb.append("\r\n");
		} else {
			if (TextUtils.isEmpty(str)) {
				sb.append("AppendedFeedingLength").append("=").append(16);// 纸长
				sb.append("\r\n");
			} else {
				sb.append("AppendedFeedingLength").append("=").append(str);// 纸长
				sb.append("\r\n");
			}
		}
		// The space and line counts below all remove leading zeros and write 0 when nothing is
		// left. Example: "003" writes 3.
		add_Space_number = add_Space_number.replaceAll("^(0+)", "");
		if (TextUtils.isEmpty(add_Space_number)) {
			sb.append("AppendedSpaceCount").append("=").append(0);// 每行空格数
			sb.append("\r\n");
		} else {
			sb.append("AppendedSpaceCount").append("=").append(add_Space_number);// 每行空格数
			sb.append("\r\n");
		}

		add_text_Space_number = add_text_Space_number
				.replaceAll("^(0+)", "");
		if (TextUtils.isEmpty(add_text_Space_number)) {
			sb.append("TxtAddSpaceCounts").append("=").append(0);// 行尾添加每行空格数
			sb.append("\r\n");
		} else {
			sb.append("TxtAddSpaceCounts").append("=")// 行尾添加每行空格数
					.append(add_text_Space_number);
			sb.append("\r\n");
		}

		image_front = image_front.replaceAll("^(0+)", "");
		if (TextUtils.isEmpty(image_front)) {
			sb.append("ImgLineBeforeCounts").append("=").append(0);// 图片前加行数
			sb.append("\r\n");
		} else {
			sb.append("ImgLineBeforeCounts").append("=").append(image_front);// 图片前加行数
			sb.append("\r\n");
		}

		image_after = image_after.replaceAll("^(0+)", "");
		if (TextUtils.isEmpty(image_after)) {
			sb.append("ImgLineAfterCounts").append("=").append(0);// 图片后加行数
			sb.append("\r\n");
		} else {
			sb.append("ImgLineAfterCounts").append("=").append(image_after);// 图片后加行数
			sb.append("\r\n");
		}

		words_front = words_front.replaceAll("^(0+)", "");
		if (TextUtils.isEmpty(words_front)) {
			sb.append("TxtLineBeforeCounts").append("=")// 文字前加行数
					.append(0);
			sb.append("\r\n");
		} else {
			sb.append("TxtLineBeforeCounts").append("=")// 文字前加行数
					.append(words_front);
			sb.append("\r\n");
		}
		words_after = words_after.replaceAll("^(0+)", "");
		if (TextUtils.isEmpty(words_after)) {
			sb.append("TxtLineAfterCounts").append("=")// 文字后加行数
					.append(0);
			sb.append("\r\n");
		} else {
			sb.append("TxtLineAfterCounts").append("=")// 文字后加行数
					.append(words_after);
			sb.append("\r\n");
		}
		// isForceLineBreak is written as 1 or 0 from the boolean read above.
		if(isForceLineBreak){
			sb.append("isForceLineBreak").append("=").append(1);// 强制换行
			sb.append("\r\n");
		}else{
			sb.append("isForceLineBreak").append("=").append(0);// 强制换行
			sb.append("\r\n");
		}
		
		// Empty line commands write the "0x0A" default, which matches the fallback
		// modifyTxtToSpcToBill compares against.
		if (TextUtils.isEmpty(forceImgLineCmd)) {
			sb.append("ForceImgLineCmd").append("=").append("0x0A");
			sb.append("\r\n");
		} else {
			sb.append("ForceImgLineCmd").append("=").append(forceImgLineCmd);
			sb.append("\r\n");
		}
		if (TextUtils.isEmpty(appendedImgLineCmdBefore)) {
			sb.append("AppendedImgLineCmdBefore").append("=").append("0x0A");
			sb.append("\r\n");
		} else {
			sb.append("AppendedImgLineCmdBefore").append("=").append(
					appendedImgLineCmdBefore);
			sb.append("\r\n");
		}

		if (TextUtils.isEmpty(appendedImgLineCmdAfter)) {
			sb.append("AppendedImgLineCmdAfter").append("=").append("0x0A");
			sb.append("\r\n");
		} else {
			sb.append("AppendedImgLineCmdAfter").append("=").append(
					appendedImgLineCmdAfter);
			sb.append("\r\n");
		}

		if (TextUtils.isEmpty(appendedTxtLineCmdBefore)) {
			sb.append("AppendedTxtLineCmdBefore").append("=").append("0x0A");
			sb.append("\r\n");
		} else {
			sb.append("AppendedTxtLineCmdBefore").append("=").append(
					appendedTxtLineCmdBefore);
			sb.append("\r\n");
		}

		if (TextUtils.isEmpty(appendedTxtLineCmdAfter)) {
			sb.append("AppendedTxtLineCmdAfter").append("=").append("0x0A");
			sb.append("\r\n");
		} else {
			sb.append("AppendedTxtLineCmdAfter").append("=").append(
					appendedTxtLineCmdAfter);
			sb.append("\r\n");
		}

		// The finished text goes to MySP.writeFileSdcard for the same path that save and
		// ReadTxtFile read.
		MySP SP = new MySP(vContext);
		SP.writeFileSdcard("/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini",
				sb.toString());


	}

	/**
	 * 读取文件信息并保存到配置数据中.
	 * 
	 * @param strFilePath
	 */

	public void ReadTxtFile(String strFilePath) {
		// split("=", 2) keeps everything after the first "=" as the value, and lines with an empty
		// value are skipped, so a blank entry never clears a field. Example: "KeyID=ab=cd" stores
		// "ab=cd" for KeyID, while "Count_s=" is ignored.
		File file = new File(strFilePath);

		// A missing path is not a directory, so FileInputStream throws FileNotFoundException
		// below, which is logged, and Constant data stays unchanged.
		if (file.isDirectory()) {
			log.info("The File doesn't not exist.");
		} else {
			InputStream instream = null;
			try {
				instream = new FileInputStream(file);
				if (instream != null) {
					InputStreamReader inputreader = new InputStreamReader(
							instream, "GB2312");
					BufferedReader buffreader = new BufferedReader(inputreader);

					String line = "";
					String[] str = null;

					Map<String, String> map = new HashMap<String, String>();

					// Each line becomes a map entry; with a duplicate key the last line wins.
					while ((line = buffreader.readLine()) != null) {// 读完文件
						// 读取之后数据之后转码 获取等（=）号之前字符串存入数据将前字符串作为Key 等号之之后存入Value
						String decodedLine = EncodingUtils.getString(
								line.getBytes(), "utf-8");
						str = decodedLine.split("=", 2);
						if (str != null) {// 判断其字符串长度是否大于两个，如果大于二，这第一个存入Map的key值，第二个存入Map的Value
							// Lines without "=" or with nothing after it are dropped here.
							if (str.length > 1 && str[1].length() > 0) {
								map.put(str[0], str[1]);
							}
						}
					}// end while

					/** <p>
					 * 此处将文件读取出来的值与按钮一一对应显示在界面上
					 * 解析读出来的信息，key。
					 * value都获得，你所要的就可以通过key或者value的单独判断获取并显示出来。
					 * </p> */
					Iterator<Map.Entry<String, String>> entries = map
							.entrySet().iterator();
					// Each key sets its own field, so the unordered HashMap iteration does not
					// change the result.
					while (entries.hasNext()) {
						Map.Entry<String, String> entry = entries.next();
						String key = entry.getKey();
						String value = entry.getValue();

						// The presence of IP01 turns the printer-IP option on; when the key is
						// absent the option is left as it was.
						if (key.equals("IP01")) {
							Constant.getConstant().getData()
									.setPrinterIP(true);
							Constant.getConstant().getData()
									.setPrinteripValue(value);
						} else if (key.equals("Port01")) {
							// Port01 is taken as read, so a file without it keeps the previous
							// port value in memory.
							Constant.getConstant().getData().setPrinterPortValue(value);
						}else if (key.equals("ClosePrint")) {
							// Two-state keys such as this one change the field only for an exact
							// "1" or "0"; any other value leaves it as it was.
							if (value.equals("1")) {
								Constant.getConstant().getData()
										.setPrint_Switch(true);

							} else if (value.equals("0")) {

								Constant.getConstant().getData()
										.setPrint_Switch(false);

							}
						} else if (key.equals("DomainName")) {
							// The four network values are also committed to Preferences one key at
							// a time, synchronously, in addition to Constant data.
							Preferences.edit().putString("domainName", value)
									.commit();
							Constant.getConstant().getData()
							.setDomainName(value);
						} else if (key.equals("NetWorkPort")) {
							Constant.getConstant().getData().setPortS(value);
							Preferences.edit().putString("portS", value)
									.commit();
						} else if (key.equals("KeyID")) {
							Constant.getConstant().getData().setKeyS(value);
							Preferences.edit().putString("keyS", value)
									.commit();
						} else if (key.equals("NetWorkMac")) {
							Preferences.edit().putString("macS", value)
									.commit();
							Constant.getConstant().getData().setMacS(value);
						} else if (key.equals("prf")) {
							// The prf value read here is what saveconfig later hands to
							// GFetchdataService.initBillSO.
							Constant.getConstant().getData().setPrfName(value);
						} else if (key.equals("1_data_s")) {
							// Slot markers are stored under the file's index, which after a save
							// is the compacted index written by BasicFragSave.
							Constant.getConstant().getData()
									.setCapturestartOne(value);
						} else if (key.equals("1_data_e")) {
							Constant.getConstant().getData()
									.setCaptureEndOne(value);
						} else if (key.equals("1_AddVariableLength_e")) {
							Constant.getConstant().getData()
									.setAppendlenOne(value);
						} else if (key.equals("2_data_s")) {
							Constant.getConstant().getData()
									.setCapturestartTwo(value);
						} else if (key.equals("2_data_e")) {
							Constant.getConstant().getData()
									.setCaptureEndTwo(value);
						} else if (key.equals("2_AddVariableLength_e")) {
							Constant.getConstant().getData()
									.setAppendlenTwo(value);
						} else if (key.equals("3_data_s")) {
							Constant.getConstant().getData()
									.setCapturestartThree(value);
						} else if (key.equals("3_data_e")) {
							Constant.getConstant().getData()
									.setCaptureEndThree(value);
						} else if (key.equals("3_AddVariableLength_e")) {
							Constant.getConstant().getData()
									.setAppendlenThree(value);
						} else if (key.equals("4_data_s")) {
							Constant.getConstant().getData()
									.setCapturestartFour(value);
						} else if (key.equals("4_data_e")) {
							Constant.getConstant().getData()
									.setCaptureEndFour(value);
						} else if (key.equals("4_AddVariableLength_e")) {
							Constant.getConstant().getData()
									.setAppendlenFour(value);
						} else if (key.equals("5_data_s")) {
							Constant.getConstant().getData()
									.setCapturestartFive(value);
						} else if (key.equals("5_data_e")) {
							Constant.getConstant().getData()
									.setCaptureEndFive(value);
						} else if (key.equals("5_AddVariableLength_e")) {
							Constant.getConstant().getData()
									.setAppendlenFive(value);
						} else if (key.equals("Count_s")) {
							Constant.getConstant().getData().setCountSize(value);
						} else if (key.equals("CaptureHex1")) {
							// CaptureHex values are stored as spinner IDs as they are, without
							// checking for "0" or "1".
							Constant.getConstant().getData()
									.setSpinnerOneID(value);
						} else if (key.equals("CaptureHex2")) {
							Constant.getConstant().getData()
									.setSpinnerTwoID(value);
						} else if (key.equals("CaptureHex3")) {
							Constant.getConstant().getData()
									.setSpinnerThreeID(value);
						} else if (key.equals("CaptureHex4")) {
							Constant.getConstant().getData()
									.setSpinnerFourID(value);
						} else if (key.equals("CaptureHex5")) {
							Constant.getConstant().getData()
									.setSpinnerFiveID(value);
						}

						else if (key.equals("isUsingPortMon")) {
							// The head/tail toggle follows the "1"/"0" rule; other values leave it
							// unchanged.
							if ("1".equals(value)) {
								Constant.getConstant().getData()
										.setConfigHeadTailTogle(true);
							} else if ("0".equals(value)) {
								Constant.getConstant().getData()
										.setConfigHeadTailTogle(false);
							}
						} else if (key.equals("PortDefault_PortElapseTimeMs")) {

							// The port timeout is stored as text, so a file value of "0" becomes
							// "0" in memory, which JudgmentCondition treats as no timeout.
							Constant.getConstant().getData().setTimeouts(value);

						} else if (key.equals("ProcessName")) {

							Constant.getConstant().getData().setProcessName(
									value);
						} else if (key.equals("FileDescriptor")) {

							Constant.getConstant().getData()
									.setFileDescriptor(value);

						} else if (key.equals("ProjectName")) {
							Constant.getConstant().getData()
									.setProject_name(value);

						} else if (key.equals("isDeleteSplFile")) {
							// Each zip and file-handling flag below maps "1" to true and "0" to
							// false and ignores other values.
							if (value.equals("1")) {
								Constant.getConstant().getData()
										.setIsDeleteSplFile(true);
							} else if (value.equals("0")) {
								Constant.getConstant().getData()
										.setIsDeleteSplFile(false);
							}

						} else if (key.equals("isEnableUpdate")) {
							if (value.equals("1")) {
								Constant.getConstant().getData()
										.setIsEnableUpdate(true);
							} else if (value.equals("0")) {
								Constant.getConstant().getData()
										.setIsEnableUpdate(false);
							}

						} else if (key.equals("isPosPrintAllRows")) {
							if (value.equals("1")) {
								Constant.getConstant().getData()
										.setIsPosPrintAllRows(true);
							} else if (value.equals("0")) {
								Constant.getConstant().getData()
										.setIsPosPrintAllRows(false);
							}

						} else if (key.equals("isEnableTrayIconShow")) {
							if (value.equals("1")) {
								Constant.getConstant().getData()
										.setIsEnableTrayIconShow(true);
							} else if (value.equals("0")) {
								Constant.getConstant().getData()
										.setIsEnableTrayIconShow(false);
							}

						} else if (key.equals("isUpLoadSuccessParseZip")) {
							if (value.equals("1")) {
								Constant.getConstant().getData()
										.setIsUpLoadSuccessParseZip(true);
							} else if (value.equals("0")) {
								Constant.getConstant().getData()
										.setIsUpLoadSuccessParseZip(false);
							}

						} else if (key.equals("isResultInZip")) {
							if (value.equals("1")) {
								Constant.getConstant().getData()
										.setIsResultInZip(true);
							} else if (value.equals("0")) {
								Constant.getConstant().getData()
										.setIsResultInZip(false);
							}

						} else if (key.equals("isTxtInZip")) {
							if (value.equals("1")) {
								Constant.getConstant().getData()
										.setIsTxtInZip(true);
							} else if (value.equals("0")) {
								Constant.getConstant().getData()
										.setIsTxtInZip(false);
							}

						}
						else if (key.equals("isZipNameAddConfig")) {
							if (value.equals("1")) {
								Constant.getConstant().getData()
										.setIsZipNameAddConfig(true);
							} else if (value.equals("0")) {
								Constant.getConstant().getData()
										.setIsZipNameAddConfig(false);
							}

						} else if (key.equals("isDeleteZipFile")) {
							if (value.equals("1")) {
								Constant.getConstant().getData()
										.setIsDeleteZipFile(true);
							} else if (value.equals("0")) {
								Constant.getConstant().getData()
										.setIsDeleteZipFile(false);
							}

						} else if (key.equals("isSpcInZip")) {
							if (value.equals("1")) {
								Constant.getConstant().getData()
										.setIsSpcInZip(true);
							} else if (value.equals("0")) {
								Constant.getConstant().getData()
										.setIsSpcInZip(false);
							}

						} else if (key.equals("AppendedImageType")) {

							// ESC values are stored raw; BasicFragSave writes them back only when
							// they fall within the allowed value lists.
							Constant.getConstant().getData()
									.setInstruction_types(value);

						} else if (key.equals("AppendedBarCenterMode")) {

							Constant.getConstant().getData()
									.setPicture_center(value);

						} else if (key.equals("AppendedTxtCenterMode")) {

							Constant.getConstant().getData().setText_center(
									value);

						} else if (key.equals("AppendedIDivident8")) {

							Constant.getConstant().getData()
									.setPrinter_types(value);

						} else if (key.equals("AppendedFeedingLength")) {
							Constant.getConstant().getData()
									.setPaper_length(value);
						} else if (key.equals("AppendedSpaceCount")) {
							Constant.getConstant().getData()
									.setAdd_Space_numbers(value);
						} else if (key.equals("TxtAddSpaceCounts")) {
							Constant.getConstant().getData()
									.setAdd_text_Space_numbers(value);
						} else if (key.equals("ImgLineBeforeCounts")) {
							Constant.getConstant().getData().setImage_fronts(
									value);
						} else if (key.equals("ImgLineAfterCounts")) {
							Constant.getConstant().getData()
									.setImage_afters(value);
						} else if (key.equals("TxtLineBeforeCounts")) {
							Constant.getConstant().getData().setWords_fronts(
									value);
						} else if (key.equals("TxtLineAfterCounts")) {
							Constant.getConstant().getData()
									.setWords_afters(value);
						} else if (key.equals("isEnableWordIdentifier")) {
							// The identifier flag follows the "1"/"0" rule; the identifier text
							// itself comes from AppendedBarFlag.
							if (value.equals("1")) {

								Constant.getConstant().getData()
										.setIsEnableWordIdentifier(true);
							} else if (value.equals("0")) {

								Constant.getConstant().getData()
										.setIsEnableWordIdentifier(false);
							}
						} else if (key.equals("AppendedBarFlag")) {

							Constant.getConstant().getData()
									.setWord_identifiers(value);
						} else if (key.equals("isEnableTwoDimsionCode")) {
							if (value.equals("0")) {

								Constant.getConstant().getData()
										.setIsEnableTwoDimsionCode(false);
							} else if (value.equals("1")) {
								Constant.getConstant().getData()
										.setIsEnableTwoDimsionCode(true);
							}
						} else if (key.equals("BmpSize")) {

							// The width is stored as text; BasicFragSave and modifyTxtToSpcToBill
							// apply the 264 default only when saving.
							Constant.getConstant().getData().setBmpSize(value);
						} else if (key.equals("AppendedBarAddText")) {

							Constant.getConstant().getData()
									.setEnd_additional_characters(value);
						} else if (key.equals("isEnableMarketingRules")) {
							if (value.equals("1")) {
								Constant.getConstant().getData()
										.setIsEnableMarketingRules(true);
							} else if (value.equals("0")) {
								Constant.getConstant().getData()
										.setIsEnableMarketingRules(false);
							}
						} else if (key.equals("MarketRuleTimeOut")) {

							Constant.getConstant().getData()
									.setMarket_timeouts(value);
						} else if (key.equals("MarketRuleImageW")) {

							Constant.getConstant().getData()
									.setMarket_image_widths(value);
						} else if (key.equals("AddPrintFileBeforeFlag")) {
							if (value.equals("1")) {
								Constant.getConstant().getData()
										.setAddPrintFileBeforeFlag(true);
							} else if (value.equals("0")) {
								Constant.getConstant().getData()
										.setAddPrintFileBeforeFlag(false);
							}
						} else if (key.equals("AppendedPrintTimeOutMs")) {

							// AppendedPrintTimeOutMs is skipped when empty, so the previous
							// add-data timeout stays in memory.
							Constant.getConstant().getData()
									.setAdd_data_timeouts(value);
						} else if (key.equals("AP_AppendRate")) {

							Constant.getConstant().getData().setRate_multiples(
									value);
						} else if (key.equals("PortUsbType")) {

							Constant.getConstant().getData().setUsb_types(
									value);
						} else if (key.equals("GetPrintIPMethod")) {

							Constant.getConstant().getData().setPrinterip_method(
									value);
						} else if (key.equals("IM_UnionPayTwoDimensionCode")) {

							// The IM_ values are stored without any checks, the same way
							// BasicFragSave writes them.
							Constant.getConstant().getData()
							.setIM_UnionPayTwoDimensionCode(value);
						} else if (key.equals("IM_WalletTwoDimensionCode")) {

							Constant.getConstant().getData()
							.setIM_WalletTwoDimensionCode(value);
						} else if (key.equals("IM_IntegralTwoDimensionCode")) {

							Constant.getConstant().getData()
							.setIM_IntegralTwoDimensionCode(value);
						} else if (key.equals("IM_LocalMarketRule")) {

							Constant.getConstant().getData()
							.setIM_LocalMarketRule(value);
						} else if (key.equals("IM_RealTimeMarketRule")) {

							Constant.getConstant().getData()
							.setIM_RealTimeMarketRule(value);
						} else if (key.equals("IM_FixedImage")) {

							Constant.getConstant().getData()
							.setIM_FixedImage(value);
						} else if (key.equals("IM_PayResult")) {

							Constant.getConstant().getData()
							.setIM_PayResult(value);
						}else if (key.equals("IM_FixedText")) {

							Constant.getConstant().getData()
							.setIM_FixedText(value);
						}
						else if (key.equals("IM_OneDimensionCode")) {

							Constant.getConstant().getData()
							.setIM_OneDimensionCode(value);
						}
						else if (key.equals("ForceImgLineCmd")) {
							Constant.getConstant().getData().setForceImgLineCmd(
									value);
						} else if (key.equals("AppendedImgLineCmdBefore")) {
							Constant.getConstant().getData()
									.setAppendedImgLineCmdBefore(value);
						} else if (key.equals("AppendedImgLineCmdAfter")) {
							Constant.getConstant().getData().setAppendedImgLineCmdAfter(
									value);
						} else if (key.equals("AppendedTxtLineCmdBefore")) {
							Constant.getConstant().getData()
									.setAppendedTxtLineCmdBefore(value);
						} else if (key.equals("AppendedTxtLineCmdAfter")) {
							Constant.getConstant().getData().setAppendedTxtLineCmdAfter(
									value);
						} else if(key.equals("isForceLineBreak")){
							// isForceLineBreak uses the "1"/"0" rule like the other two-state
							// keys.
							if("1".equals(value)){
								Constant.getConstant().getData().setisForceLineBreak(true);
							}
							else if("0".equals(value)){
								Constant.getConstant().getData().setisForceLineBreak(false);
							}
						}
						else if(key.equals("ServiceAnalytic")){
							// Unlike the two-state keys above, these three set false for any value
							// other than "1".
							Constant.getConstant().getData().setServiceAnalytic(value.equals("1"));
						}else if (key.equals("PlatformConfigPrint")) {
							Constant.getConstant().getData()
									.setPlatformAddPrint(value.equals("1"));
						}else if(key.equals("EnableUTF8Match")){
							Constant.getConstant().getData().setCoded_Format(value.equals("1"));
						}
						else if(key.equals("UpgradeMode")){
							// UpgradeMode is stored as text; BasicFragSave writes it back as 1
							// only when it equals "1".
							Constant.getConstant().getData().setUpgradeMode(value);//判断大版本升级小版本升级（1，大版本）
						}
					}

					// 关闭数据流对象
					instream.close();
				}
			} catch (FileNotFoundException e) {
				log.info("The File doesn't not exist.");
			} catch (IOException e) {
				log.info(e.getMessage());
			} finally {
				// The finally block closes the stream on every path, including when reading fails
				// part way through.
				IOUtils.close(instream);
			}
		}
	}

	/**
	 * Shared by both buttons of the back-key dialog, which it tells apart by the which argument.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			// Saving here calls saveconfig directly, skipping JudgmentCondition and save, so
			// neither the checks nor the reconnect prompt run; no progress dialog is opened first.
			case AlertDialog.BUTTON_POSITIVE:// "保存" 按钮
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Runs on a new thread and posts success or failure; MyHandler then
						// dismisses whatever progressDialog is set and shows the result dialog.
						mHandler.sendEmptyMessage(saveconfig() ? preservation_success : save_failed);
							
					}
					
				}).start();

				break;
			// The exit button shows the floating small window first when ISDisplayWindow is set,
			// then asks the application to exit.
			case AlertDialog.BUTTON_NEGATIVE:

				if(Constant.getConstant().getData().getISDisplayWindow()){
					MyWindowManager.createSmallWindow(getApplicationContext());
				}
				// Exit goes through GabelApplication.exit, with which onCreate registered this
				// activity.
				GabelApplication.getInstance().exit();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 判断头尾标识符.
	 * 
	 * @param checkIndex
	 *            判断相对应的标识符
	 * @return 该标识符在已勾选项中的序号
	 */
	private synchronized int getPresize(int checkIndex) {
		// Returns how many of the slots below checkIndex are currently checked, which
		// BasicFragSave uses as the slot's 0-based position. For example, with One off, Two on,
		// Three on and Four off, getPresize(5) is 2 and slot 5 is written as index 3. The flags
		// are read live, so the results depend on the changes BasicFragSave has already made.
		boolean ISCheckOne = Constant.getConstant().getData().getISCheckOne();
		boolean ISCheckTwo = Constant.getConstant().getData().getISCheckTwo();
		boolean ISCheckThree = Constant.getConstant().getData()
				.getISCheckThree();
		boolean ISCheckFour = Constant.getConstant().getData().getISCheckFour();
		// Stays -1 for a checkIndex outside 1..5; BasicFragSave has no case for -1, so nothing
		// would be written for such a slot.
		int prisize = -1;
		switch (checkIndex) {
		case 1:
			prisize = 0;
			break;
		case 2:
			if (ISCheckOne) {
				prisize = 1;
			} else {
				prisize = 0;
			}
			break;
		case 3:
			// For slot 3: both lower slots checked gives 2, neither gives 0, exactly one gives 1.
			if (ISCheckOne && ISCheckTwo) {
				prisize = 2;
			} else {
				if (!ISCheckOne && !ISCheckTwo) {
					prisize = 0;
				} else {
					prisize = 1;
				}
			}
			break;
		case 4:
			// For slot 4 the explicit cases are all three checked (3), none (0) and exactly one
			// (1); the remaining else covers exactly two (2).
			if (ISCheckOne && ISCheckTwo && ISCheckThree) {
				prisize = 3;
			} else {
				if (!ISCheckOne && !ISCheckTwo && !ISCheckThree)
					prisize = 0;
				else if (!ISCheckOne && !ISCheckTwo && ISCheckThree
						|| !ISCheckOne && ISCheckTwo && !ISCheckThree
						|| ISCheckOne && !ISCheckTwo && !ISCheckThree) {
					prisize = 1;

				} else {
					prisize = 2;
				}
			}
			break;
		case 5:
			// For slot 5: all four checked gives 4 and none gives 0; the next test covers exactly
			// one (1), the one after it exactly three (3), and the final else exactly two (2).
			if (ISCheckOne && ISCheckTwo && ISCheckThree && ISCheckFour) {
				prisize = 4;
			} else {
				if (!ISCheckOne && !ISCheckTwo && !ISCheckThree
						&& !ISCheckFour) {
					prisize = 0;
				} else {
					if (!ISCheckOne && !ISCheckTwo && !ISCheckThree
							&& ISCheckFour || !ISCheckOne && !ISCheckTwo
							&& ISCheckThree && !ISCheckFour || !ISCheckOne
							&& ISCheckTwo && !ISCheckThree && !ISCheckFour
							|| ISCheckOne && !ISCheckTwo && !ISCheckThree
							&& !ISCheckFour) {
						prisize = 1;
					} else {
						if (ISCheckOne && ISCheckTwo && ISCheckThree
								&& !ISCheckFour || ISCheckOne && ISCheckTwo
								&& !ISCheckThree && ISCheckFour || ISCheckOne
								&& !ISCheckTwo && ISCheckThree && ISCheckFour
								|| !ISCheckOne && ISCheckTwo && ISCheckThree
								&& ISCheckFour) {
							prisize = 3;
						} else {
							prisize = 2;
						}
					}
				}
			}
			break;
		}

		// Callers use the value directly as a switch case, so the count has to stay within the
		// case labels each caller handles.
		return prisize;
	}

	/**
	 * Runs on the main thread; result codes dismiss the progress dialog and show their alert,
	 * connection codes only change the label, and codes not listed are ignored.
	 */
	private class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only the dismiss is guarded by the null check; the success dialog and the fragment
			// refresh run in every case.
			if (msg.what == preservation_success) {// 保存成功
				if (progressDialog != null)
					progressDialog.dismiss();

					preservationSuccessDailog();
					
					// If the additional-print fragment is attached under that tag, it reloads its
					// layout from the file just written, so it shows the saved values.
					AdditionalPrintFragment addFrag = (AdditionalPrintFragment) getFragmentManager()
							.findFragmentByTag("additionalPrintConfigFragment");
			if (addFrag != null) {
				addFrag
						.ReadMyLayout("/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini");
			}

			} 
			else if (msg.what == TimeoutISNOTEmpty) {

				if (progressDialog != null)
					progressDialog.dismiss();
					TimeoutISNOTEmpty();
			} else if (msg.what == restart) {

				// The restart code means the save succeeded with changed network values, so the
				// reconnect question replaces the plain success dialog.
				if (progressDialog != null)
					progressDialog.dismiss();

					restartApplication();
			} else if (msg.what == Port_module_configured_isEmpty) {// 端口模块未配置

				if (progressDialog != null)
					progressDialog.dismiss();

				Port_module_configured_isEmptyDailog();

			} else if (msg.what == Isword_identifiers) {// 文字标识符是否为空

				if (progressDialog != null)
					progressDialog.dismiss();

				Isword_identifiers();

			} else if (msg.what == HeadTailIsEmptyDailog) {// 端口模块中是空的

				if (progressDialog != null)
					progressDialog.dismiss();

				HeadTailIsEmptyDailog();
			} else if (msg.what == Add_Data_Timeout) {// 追加数据超时时间为空

				if (progressDialog != null)
					progressDialog.dismiss();

				/**should prompt errors*/
				Add_Data_TimeoutDailog();
			} else if (msg.what == Comparison_Time) {

				if (progressDialog != null)
					progressDialog.dismiss();
				Comparison_TimeDailog();
			} else if (msg.what == UnreasonableData) {

				if (progressDialog != null)
					progressDialog.dismiss();
				// The connection branches that follow only set the label text and leave
				// progressDialog alone.
				UnreasonableData();

			}

			else if (msg.what == Connect_true) {
				/**显示已连接*/
				actionView.setText("\u5DF2\u8FDE\u63A5");

			} else if (msg.what == Connect_false) {
				/**显示已断开*/
				actionView.setText("\u5DF2\u65AD\u5F00");
			} else if (msg.what == image_width_BeyondThreshold) {
				/**
				 * 二维码图片宽度阈值判断
				 */
				if (progressDialog != null)
					progressDialog.dismiss();

				image_width_BeyondThreshold();
			} else if (msg.what == market_image_width_BeyondThreshold) {
				/**
				 * 营销规则图片宽度阈值判断
				 */
				if (progressDialog != null)
					progressDialog.dismiss();

				market_image_width_BeyondThreshold();
			} else if (msg.what == image_width_width_Normal) {

				// The width-normal codes only close the progress dialog; the outcome dialog comes
				// from the code save posted earlier.
				if (progressDialog != null)
					progressDialog.dismiss();
				//结束ProgressDialog
			} else if (msg.what == market_image_width_Normal) {

				if (progressDialog != null)
					progressDialog.dismiss();
			}else if (msg.what == passWord_error) {

				if (progressDialog != null)
					progressDialog.dismiss();
				PassWord_Error();
			}else if (msg.what == save_failed) {

				if (progressDialog != null)
					progressDialog.dismiss();
				saveFailedDailog();
			}
		}
	}

	/**
	 * Set on the main thread by the save button or by OperationFileAsyncTask and dismissed by
	 * MyHandler; it holds only the most recent dialog.
	 */
	private ProgressDialog progressDialog;

	/**
	 * AsyncTask form of the save flow: it opens the progress dialog on the UI thread in
	 * onPreExecute, then waits 500 ms and runs JudgmentCondition in the background; results still
	 * arrive through MyHandler.
	 */
	class OperationFileAsyncTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Assigns the shared field, so MyHandler dismisses this dialog when the result code
			// comes back.
			progressDialog = ProgressDialog.show(MainActivity.this, "系统提示！",
					"正在保存配置文件.....");
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// The task returns nothing; the outcome is reported only through the codes
			// JudgmentCondition and save post.
			JudgmentCondition();
			return null;
		}
	}

	/**
	 * Makes sure the log directory under BASE_DIR exists, then restricts it to its owner.
	 */
	private void initFile() {
		// Both files share one parent directory, so either check creates it; mkdirs returns
		// quietly when it already exists.
		if (!mFileErrorLog.exists()) {
			mFileErrorLog.getParentFile().mkdirs();
		}

		if (!mFileErrorLogOld.exists()) {
			mFileErrorLogOld.getParentFile().mkdirs();
		}

		// Mode 0700 gives only the owner read, write and execute on the log directory; the -1 uid
		// and gid arguments leave ownership unchanged.
		FileUtils.setPermissions(mFileErrorLog.getParent(), 0700, -1, -1); // 设置日志目录权限
	}

}
