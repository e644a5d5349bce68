package com.renritra.gfetchdata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renritra.host.Host;
import com.renritra.stubs.platform.PlatformServer;
import com.renritra.tsutils.constant.Constant;

/**
 * MainActivity with the platform stand-in's link up: the start (J01), the APK upload (J11) and
 * the save button on good input (J12).
 */
@RunWith(RobolectricTestRunner.class)
public class MainLinkTest {

	private static final Charset GBK = Charset.forName("GBK");
	private static PlatformServer server;
	private static boolean booted;

	@BeforeClass
	public static void platform() throws Exception {
		server = new PlatformServer(0, 0, "1234567890abcdef", Files.createTempDirectory("plat").toFile());
	}

	@AfterClass
	public static void stop() throws Exception {
		server.close();
	}

	/** The box boots once (its services keep running), then the launcher opens MainActivity. */
	private static MainActivity open(String... ini) throws Exception {
		Host.app();
		Host.writeIni(server.getPort(), ini);
		if (!booted) {
			Host.boot();
			booted = true;
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host.pump();
		return main;
	}

	private static void tap(ListView list, int position) {
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		Host.pump();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		Host.pump();
	}

	private static String title(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getTitle());
	}

	@Test
	public void startShowsMenuFirstScreenAndLinkState() throws Exception {
		MainActivity main = open();
		ListView menu = (ListView) main.findViewById(R.id.left_fragment);
		assertEquals(7, menu.getCount());
		assertEquals("基本配置", ((TextView) menu.getChildAt(0)).getText().toString());
		assertEquals("上传APK", ((TextView) menu.getChildAt(6)).getText().toString());
		assertEquals(main.getColor(R.color.bulu), ((ColorDrawable) menu.getChildAt(0).getBackground()).getColor());
		assertTrue(main.getFragmentManager().findFragmentByTag("BasicFrag").isVisible());
		TextView link = (TextView) main.getWindow().getDecorView().findViewById(R.id.analogClockItem);
		assertTrue(link.isShown());
		assertTrue(Host.await(Duration.ofSeconds(20), () -> "已连接".equals(link.getText().toString())));
	}

	@Test
	public void apkUploadReachesThePlatform() throws Exception {
		// the box's Android 4 lists running apps through ActivityManager
		ShadowBuild.setVersionRelease("4.4.2");
		MainActivity main = open();
		File apk = new File("/mnt/sdcard/pos/base.apk");
		apk.getParentFile().mkdirs();
		Files.write(apk.toPath(), "PK-pos-app".getBytes());
		PackageInfo pos = new PackageInfo();
		pos.packageName = "com.shop.pos";
		pos.applicationInfo = new ApplicationInfo();
		pos.applicationInfo.packageName = pos.packageName;
		pos.applicationInfo.processName = pos.packageName;
		pos.applicationInfo.sourceDir = apk.getPath();
		pos.applicationInfo.nonLocalizedLabel = "收银";
		shadowOf(main.getPackageManager()).installPackage(pos);
		int pid = (int) ProcessHandle.current().pid();
		shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(
				new ActivityManager.RunningAppProcessInfo(pos.packageName, pid, new String[] { pos.packageName })));
		assertTrue(Host.await(Duration.ofSeconds(20), () -> Constant.getConstant().isSocketConnect()));

		tap((ListView) main.findViewById(R.id.left_fragment), 6);
		ListView apps = (ListView) main.getFragmentManager().findFragmentByTag("uploadAPKFragment").getView()
				.findViewById(R.id.apk_listview);
		assertEquals(1, apps.getCount());
		tap(apps, 0);
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);// 上传APK
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("上传APK到平台", title(confirm));
		press(confirm, AlertDialog.BUTTON_POSITIVE);
		PlatformServer.Frame[] frame = new PlatformServer.Frame[1];
		assertTrue(Host.await(Duration.ofSeconds(10), () -> {
			synchronized (server.received) {
				for (PlatformServer.Frame f : server.received) {
					if ("gtsa05".equals(f.itype) && f.body.getFname().endsWith("-com.shop.pos.apk")) {
						frame[0] = f;
					}
				}
			}
			return frame[0] != null;
		}));
		assertEquals("9903", frame[0].body.getAbftype());
		assertTrue(frame[0].body.getFname().startsWith(Constant.getConstant().getData().getMacAddressNOSymbol() + "$"));
		assertArrayEquals(Files.readAllBytes(apk.toPath()), frame[0].file);
		assertTrue(Host.await(Duration.ofSeconds(10), () -> "上传成功。".equals(title(ShadowAlertDialog.getLatestAlertDialog()))));

		// 文件详情: the process's details
		tap(apps, 0);
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals(ProcessDetails.class.getName(), details.getComponent().getClassName());
		ProcessDetails shown = Robolectric.buildActivity(ProcessDetails.class, details).setup().get();
		String text = ((TextView) shown.findViewById(R.id.process_detail)).getText().toString();
		assertTrue(text, text.contains("Pid:\t" + pid));
	}

	@Test
	public void saveWritesTheIniFilesAndAsksToReconnect() throws Exception {
		File spc = new File("/mnt/sdcard/fetchdata/initfile/SpcToBill.ini");
		Files.write(spc.toPath(), "[SpcToBill]\r\nBmpSize=100\r\n".getBytes(GBK));
		MainActivity main = open("isUsingPortMon=1", "CaptureHex1=0", "1_data_s=AB", "1_data_e=CD",
				"PortDefault_PortElapseTimeMs=3000", "AppendedPrintTimeOutMs=3000");
		ListView menu = (ListView) main.findViewById(R.id.left_fragment);
		tap(menu, 1);
		tap(menu, 2);
		EditText mac = (EditText) main.findViewById(R.id.mac);
		mac.requestFocus();
		mac.setText("00:11:22:33:44:66");
		main.findViewById(R.id.save_configuration).performClick();
		assertTrue(Host.await(Duration.ofSeconds(10), () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "是否重新连接平台！！".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
		String ini = new String(Files.readAllBytes(new File(Host.INI).toPath()), GBK);
		assertTrue(ini, ini.contains("NetWorkMac=00:11:22:33:44:66\r\n"));
		assertTrue(ini, ini.contains("1_data_s=AB\r\n"));
		assertTrue(ini, ini.contains("PortDefault_PortElapseTimeMs=3000\r\n"));
		assertTrue(new String(Files.readAllBytes(spc.toPath()), GBK).contains("BmpSize=264"));
	}
}
