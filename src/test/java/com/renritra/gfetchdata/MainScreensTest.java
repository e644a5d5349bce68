package com.renritra.gfetchdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.renritra.host.Host;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.share.SharepreferenceData;

/**
 * The screens of the left menu (J02-J10), the save button's refusal (J12), the back key's exit
 * (J13) and the standalone activities (J14), each through MainActivity as the launcher opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void open() throws Exception {
		Host.app();
		Host.writeIni(6000);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		Host.pump();
	}

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	private static SharepreferenceData data() {
		return Constant.getConstant().getData();
	}

	/** Taps a row of a list, as a finger would. */
	private static void tap(AdapterView<?> list, int position) {
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
				list.getItemIdAtPosition(position));
		Host.pump();
	}

	/** Taps the menu row and returns the root view of the screen it shows. */
	private View row(int n) {
		tap((ListView) main.findViewById(R.id.left_fragment), n);
		return shown();
	}

	/** The one screen visible in the details pane. */
	private View shown() {
		ViewGroup details = (ViewGroup) main.findViewById(R.id.details_layout);
		View visible = null;
		for (int i = 0; i < details.getChildCount(); i++) {
			if (details.getChildAt(i).getVisibility() == View.VISIBLE) {
				assertEquals("one screen shown", null, visible);
				visible = details.getChildAt(i);
			}
		}
		return visible;
	}

	private Fragment fragment(String tag) {
		return main.getFragmentManager().findFragmentByTag(tag);
	}

	private static void click(View root, int id) {
		root.findViewById(id).performClick();
		Host.pump();
	}

	/** Focuses the field and types into it, as the screens route text by focus. */
	private static void type(View root, int id, String text) {
		EditText field = (EditText) root.findViewById(id);
		assertTrue("focusable " + field, field.requestFocus());
		field.setText(text);
		Host.pump();
	}

	private static AlertDialog latestAlert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	private static int position(AdapterView<?> list, String item) {
		for (int i = 0; i < list.getCount(); i++) {
			if (item.equals(list.getItemAtPosition(i))) {
				return i;
			}
		}
		throw new AssertionError(item + " not listed");
	}

	@Test
	public void basicConfigurationSwitchesAndNames() throws Exception {
		View basic = shown();
		assertTrue(fragment("BasicFrag").isVisible());
		CheckBox delete = (CheckBox) basic.findViewById(R.id.delete_source_file);
		boolean before = data().getIsDeleteSplFile();
		assertEquals(before, delete.isChecked());
		click(basic, R.id.delete_source_file);
		assertEquals(!before, data().getIsDeleteSplFile());
		type(basic, R.id.project_name, "一号店");
		assertEquals("一号店", data().getProject_name());
	}

	@Test
	public void portModuleLinesTimeoutAndPrinter() throws Exception {
		View port = row(1);
		assertTrue(fragment("coFragment").isVisible());
		click(port, R.id.ck_enabled);
		assertTrue(data().getConfigHeadTailTogle());
		click(port, R.id.checkBox2);
		assertTrue(data().getISCheckOne());
		((Spinner) port.findViewById(R.id.spinner1)).setSelection(1);
		Host.pump();
		assertEquals("1", data().getSpinnerOneID());
		type(port, R.id.capturestart2, "1B 40");
		type(port, R.id.captureend2, "0A");
		type(port, R.id.timeout, "3000");
		assertEquals("1B 40", data().getCapturestartOne());
		assertEquals("0A", data().getCaptureEndOne());
		assertEquals("3000", data().getTimeouts());
		// a second line only after the first has its markers
		click(port, R.id.checkBox3);
		assertTrue(data().getISCheckTwo());
		click(port, R.id.checkip);
		((Spinner) port.findViewById(R.id.spinner_printerip_method)).setSelection(1);
		Host.pump();
		type(port, R.id.printerip, "127.0.0.1");
		type(port, R.id.printer_domain, "9101");
		assertTrue(data().getPrinterIP());
		assertEquals("127.0.0.1", data().getPrinteripValue());
		assertEquals("9101", data().getPrinterPortValue());
	}

	@Test
	public void networkSettings() throws Exception {
		View net = row(2);
		assertTrue(fragment("doFragment").isVisible());
		assertEquals("127.0.0.1", ((TextView) net.findViewById(R.id.domain_name)).getText().toString());
		type(net, R.id.domain_name, "localhost");
		type(net, R.id.key, "abcdefgh");
		type(net, R.id.mac, "00:11:22:33:44:66");
		type(net, R.id.port, "70000");
		assertEquals("端口输入有误，请检查！", ShadowToast.getTextOfLatestToast());
		type(net, R.id.port, "7000");
		assertEquals("localhost", data().getDomainName());
		assertEquals("7000", data().getPortS());
		assertEquals("abcdefgh", data().getKeyS());
		assertEquals("00:11:22:33:44:66", data().getMacS());
	}

	@Test
	public void prfChosenOnTheSdCard() throws Exception {
		File prf = new File("/mnt/sdcard/shop.prf");
		Files.write(prf.toPath(), new byte[] { 1 });
		click(row(2), R.id.view);
		View sd = shown();
		assertTrue(fragment("sdCardCatalogFragment").isVisible());
		ListView list = (ListView) sd.findViewById(R.id.sd_list);
		tap(list, position(list, prf.getPath()));
		View net = shown();
		assertTrue(fragment("doFragment").isVisible());
		assertEquals(prf.getPath(), ((TextView) net.findViewById(R.id.prf)).getText().toString());
		assertEquals(prf.getPath(), data().getPrfName());
	}

	@Test
	public void licFileFromUsbDrive() throws Exception {
		// the drive is looked for under /mnt; the host's sdcard is one of its folders
		File drive = new File("/mnt/sdcard/udisk");
		drive.mkdirs();
		Files.write(new File(drive, "net.lic").toPath(), ("LDomainName=127.0.0.1\r\nLPort=7010\r\nKEY=876543==\r\n"
				+ "MAC=00:AA:BB:CC:DD:EE\r\nProjectName=测试项目\r\n").getBytes(Charset.forName("GB2312")));
		click(row(2), R.id.viewusb);
		View usb = shown();
		assertTrue(fragment("usbCatalogFragment").isVisible());
		ListView list = (ListView) usb.findViewById(R.id.sd_list);
		tap(list, position(list, "/mnt/sdcard"));
		tap(list, position(list, drive.getPath()));
		tap(list, position(list, drive.getPath() + "/net.lic"));
		assertTrue(Host.await(Duration.ofSeconds(5), () -> fragment("doFragment").isVisible()));
		View net = shown();
		assertEquals("7010", ((TextView) net.findViewById(R.id.port)).getText().toString());
		assertEquals("127.0.0.1", data().getDomainName());
		assertEquals("7010", data().getPortS());
		assertEquals("876543==", data().getKeyS());// 值里的等号也是值
		assertEquals("00:AA:BB:CC:DD:EE", data().getMacS());
		assertEquals("测试项目", data().getProject_name());
	}

	@Test
	public void instructionResolutionEscSettings() throws Exception {
		click(row(2), R.id.instrument);
		View esc = shown();
		assertTrue(fragment("instructionResolutionFragment").isVisible());
		((Spinner) esc.findViewById(R.id.instruction_types)).setSelection(2);
		((Spinner) esc.findViewById(R.id.printer_types)).setSelection(1);
		Host.pump();
		assertEquals("2", data().getInstruction_types());
		assertEquals("2", data().getPrinter_types());
		type(esc, R.id.paper_length_id, "20");
		assertEquals("20", data().getPaper_length());
		// pick the second command of the list for the image line command
		click(esc, R.id.btn_2);
		ListView commands = (ListView) esc.findViewById(R.id.command_list_item);
		View second = commands.getAdapter().getView(1, null, commands);
		assertTrue(second.findViewById(R.id.tv_command_desc).performClick());
		assertEquals("0x0D", data().getAppendedImgLineCmdBefore());
		assertEquals(View.GONE, commands.getVisibility());
	}

	@Test
	public void additionalPrintLayoutItem() throws Exception {
		View add = row(3);
		assertTrue(fragment("additionalPrintConfigFragment").isVisible());
		click(add, R.id.enable_word_identifier_checkbox);
		assertTrue(data().getIsEnableWordIdentifier());
		type(add, R.id.word_identifier, "二维码");
		type(add, R.id.add_data_timeout, "3000");
		assertEquals("二维码", data().getWord_identifiers());
		assertEquals("3000", data().getAdd_data_timeouts());
		// the first item (UnionPay QR) placed on row 2, column 1, centred
		click(add, R.id.btn_showConf);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_layout_raw)).setText("2");
		((EditText) dialog.findViewById(R.id.et_layout_column)).setText("1");
		((CheckBox) dialog.findViewById(R.id.cbox_iscenter)).setChecked(true);
		assertTrue(dialog.findViewById(R.id.dialog_positiveButton).performClick());
		Host.pump();
		assertFalse(dialog.isShowing());
		assertEquals("2;1;1;0;0;", data().getIM_UnionPayTwoDimensionCode());
	}

	@Test
	public void factoryResetEmptiesTheScreens() throws Exception {
		View net = row(2);
		assertEquals("127.0.0.1", ((TextView) net.findViewById(R.id.domain_name)).getText().toString());
		View reset = row(4);
		assertTrue(fragment("factorySetFragment").isVisible());
		click(reset, R.id.button1);
		assertTrue(latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
		Host.pump();
		assertFalse(new File(Host.INI).exists());
		assertEquals("", ((TextView) net.findViewById(R.id.domain_name)).getText().toString());
		assertEquals("", data().getDomainName());
	}

	@Test
	public void aboutShowsTheVersion() throws Exception {
		TextView about = (TextView) row(5);
		assertTrue(fragment("aboutFragment").isVisible());
		String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
		assertTrue(about.getText().toString(), about.getText().toString().contains(version));
		// the tapped row is highlighted, the first no more
		ListView menu = (ListView) main.findViewById(R.id.left_fragment);
		assertEquals(main.getColor(R.color.bulu), ((ColorDrawable) menu.getChildAt(5).getBackground()).getColor());
		assertEquals(main.getColor(R.color.white), ((ColorDrawable) menu.getChildAt(0).getBackground()).getColor());
	}

	@Test
	public void saveRefusesAnEmptyTimeout() throws Exception {
		String ini = new String(Files.readAllBytes(new File(Host.INI).toPath()), "GBK");
		View port = row(1);
		for (int box : new int[] { R.id.ck_enabled, R.id.checkBox2 }) {
			if (!((CheckBox) port.findViewById(box)).isChecked()) {
				click(port, box);
			}
		}
		// only the first line is on: the settings outlive the other tests of this class
		data().setISCheckTwo(false);
		data().setISCheckThree(false);
		data().setISCheckFour(false);
		data().setISCheckFive(false);
		type(port, R.id.capturestart2, "");
		type(port, R.id.captureend2, "");
		type(port, R.id.timeout, "");
		click(main.getWindow().getDecorView(), R.id.save_configuration);
		assertTrue(Host.await(Duration.ofSeconds(5),
				() -> latestAlert() != null && message(latestAlert()).equals("超时时间不能为空！！")));
		assertEquals(ini, new String(Files.readAllBytes(new File(Host.INI).toPath()), "GBK"));
		// the line's markers, left empty in that refused save, are typed: the next save no more asks for them
		type(port, R.id.capturestart2, "1B 40");
		type(port, R.id.captureend2, "0A");
		type(port, R.id.timeout, "3000");
		AlertDialog refused = latestAlert();
		Thread.sleep(5000);// the button takes one click in five seconds
		click(main.getWindow().getDecorView(), R.id.save_configuration);
		assertTrue(Host.await(Duration.ofSeconds(5), () -> latestAlert() != refused && !(latestAlert() instanceof ProgressDialog)));
		assertNotEquals("请设置端口模块中的文件标志！！", message(latestAlert()));
	}

	@Test
	public void backKeyExitShowsTheSmallWindowAndEndsTheApp() throws Exception {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = latestAlert();
		assertEquals("是否保存配置文件信息", message(dialog));
		SecurityManager host = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			Host.pump();
			fail("the app did not exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(host);
		}
		assertTrue(main.isFinishing());
		WindowManager wm = (WindowManager) main.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		boolean small = false;
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
			small |= v instanceof ImageView;
		}
		assertTrue("small window shown", small);
	}

	@Test
	public void standaloneActivitiesOpenTheirScreens() throws Exception {
		Map<Class<? extends Activity>, Function<Activity, View>> screens = new LinkedHashMap<>();
		screens.put(BasicConfigurationActivity.class, a -> a.findViewById(R.id.project_name));
		screens.put(DomainPortActivity.class, a -> a.findViewById(R.id.domain_name));
		screens.put(ConfigHeadTailActivity.class, a -> a.findViewById(R.id.timeout));
		screens.put(AdditionalPrintConfigActivity.class, a -> a.findViewById(R.id.word_identifier));
		screens.put(FactorySetActivity.class, a -> a.findViewById(R.id.button1));
		screens.put(UploadAPKActivity.class, a -> a.getFragmentManager().findFragmentByTag("uploadAPKFragment").getView());
		screens.put(NetPortInterceptActivity.class, a -> text(a, R.string.netportintercept_interface));
		screens.put(CustomCaptureActivity.class, a -> text(a, R.string.customcapture_fragment_interface));
		for (Map.Entry<Class<? extends Activity>, Function<Activity, View>> screen : screens.entrySet()) {
			ActivityController<? extends Activity> c = Robolectric.buildActivity(screen.getKey()).setup();
			View view = screen.getValue().apply(c.get());
			assertTrue(screen.getKey().getSimpleName(), view != null && view.isShown());
			c.pause().stop().destroy();
		}
	}

	/** The activity's content when it is the text given. */
	private static View text(Activity a, int text) {
		TextView content = (TextView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		return a.getString(text).equals(content.getText().toString()) ? content : null;
	}
}
