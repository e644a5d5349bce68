package com.renritra.gfetchdata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import org.apache.commons.io.FileUtils;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import android.app.AlarmManager;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.renritra.host.Host;
import com.renritra.stubs.platform.PlatformServer;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.downloadapk.Dao;
import com.renritra.tsutils.downloadapk.DownLoadSoftCollectorAPK;
import com.renritra.tsutils.downloadapk.DownloadInfo;
import com.renritra.tsutils.entity.Template;
import com.renritra.tsutils.md5.MD5Util;
import com.renritra.tsutils.socket.entity.Body;

import io.sigpipe.jbsdiff.Diff;

/**
 * J19: a newer APK offered by gtsa03 is downloaded (resuming a download cut in an earlier run),
 * flagged, and installed through su/pm with the restart alarm; the restart confirms with gtsa12.
 * Then a pushed patch is applied to the installed APK and installed the same way.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the upgrade starts the program first: its singletons keep that application
public class SilentUpgradeTest {

	private static final String DIR = "/mnt/sdcard/fetchdata/download/";
	private static final String PKG = "com.renritra.gfetchdata";

	@Test
	public void newerApkIsInstalledAndConfirmedThenAPatchIsApplied() throws Exception {
		FileUtils.deleteDirectory(new File("/mnt/sdcard/fetchdata"));
		File files = Files.createTempDirectory("files").toFile();
		byte[] v2 = new byte[300000];
		new Random(2).nextBytes(v2);
		byte[] v3 = v2.clone();
		Arrays.fill(v3, 1000, 1100, (byte) 3);
		FileUtils.writeByteArrayToFile(new File(files, "v2.apk"), v2);
		FileUtils.writeByteArrayToFile(new File(files, "v3.patch"), diff(v2, v3));
		PlatformServer platform = new PlatformServer(0, 0, "1234567890abcdef", files);
		Template full = platform.template("S_A_ALL_PRO", "S_A_X_ALL_", "v2.apk", "1.0.0.2");
		platform.templates.add(full);
		platform.shop.setUptime("1");

		// left by an earlier run: the download cut half-way, its progress in download.db
		byte[] cut = v2.clone();
		Arrays.fill(cut, v2.length / 2, v2.length, (byte) 0);
		FileUtils.writeByteArrayToFile(new File(DIR, "new.apk"), cut);
		DownloadInfo info = new DownloadInfo(0, 0, v2.length, v2.length / 2, full.getUrl());
		info.setMd5(full.getMd5());
		Dao.getDao().saveInfo(info);
		// the host's package manager: the app and the downloaded APK carry the same signature
		Application app = Host.app();
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		Signature sig = new Signature("30820122");
		pm.getInternalMutablePackageInfo(PKG).signatures = new Signature[] { sig };
		PackageInfo archive = new PackageInfo();
		archive.packageName = PKG;
		archive.signatures = new Signature[] { sig };
		pm.setPackageArchiveInfo(DIR + "/new.apk", archive);
		// the check period of an earlier login
		app.getSharedPreferences("enter", 0).edit().putString("checkupdatetime", "1").commit();
		Host.writeIni(platform.getPort());
		Host.boot();

		File apk = new File(DIR, "new.apk");
		assertTrue(Host.await(Duration.ofSeconds(60), () -> full.getMd5().equals(md5(apk))));
		platform.templates.clear();
		ShadowAlarmManager.ScheduledAlarm alarm = installs(app, 1);
		assertEquals("install_and_start", shadowOf(alarm.operation).getSavedIntent().getAction());

		// the host installed 1.0.0.2 at the alarm; its restart broadcast reaches BootReceiver
		pm.getInternalMutablePackageInfo(PKG).versionName = "1.0.0.2";
		shadowOf(app.getSystemService(AlarmManager.class)).fireAlarm(alarm);
		assertTrue(Host.await(Duration.ofSeconds(20), () -> platform.received.stream().anyMatch(f -> "gtsa12".equals(f.itype))));
		assertFalse(apk.exists());

		// a patch from 1.0.0.2 to 1.0.0.3, against the installed APK
		File installed = new File(files, "installed.apk");
		FileUtils.writeByteArrayToFile(installed, v2);
		app.getApplicationInfo().sourceDir = installed.getPath();
		Template patch = platform.template("S_A_INC_PRO", "S_A_X_INC_", "v3.patch", "1.0.0.3");
		patch.setFunctype("1002-1003");
		Body body = new Body();
		body.setTemplate(Collections.singletonList(patch));
		assertNotNull(platform.push("gtsf02", body));
		File patchFile = new File(DIR, "apkTmp.patch");
		assertTrue(Host.await(Duration.ofSeconds(30), () -> patch.getMd5().equals(md5(patchFile))));
		assertNotNull(installs(app, 2));
		assertArrayEquals(v3, FileUtils.readFileToByteArray(apk));
		assertFalse(patchFile.exists());
	}

	/** J19: an APK whose download finished in an earlier run is flagged for the upgrade when it is offered again. */
	@Test
	public void offeredApkFinishedInAnEarlierRunIsFlaggedForTheUpgrade() throws Exception {
		File files = Files.createTempDirectory("files").toFile();
		byte[] done = new byte[4000];
		new Random(7).nextBytes(done);
		FileUtils.writeByteArrayToFile(new File(files, "done.apk"), done);
		PlatformServer platform = new PlatformServer(0, 0, "1234567890abcdef", files);
		Template t = platform.template("S_A_ALL_PRO", "S_A_X_ALL_", "done.apk", "1.0.0.7");
		FileUtils.writeByteArrayToFile(new File(DIR, "done.apk"), done);
		DownloadInfo info = new DownloadInfo(0, 0, done.length, done.length, t.getUrl());
		info.setMd5(t.getMd5());
		Dao.getDao().saveInfo(info);
		DownLoadSoftCollectorAPK.down(t.getUrl(), "done.apk", t.getVer(), t.getMd5(), 1, 1);
		assertTrue(Host.await(Duration.ofSeconds(10), () -> !Constant.getConstant().getDownloaders().get(t.getUrl()).isdownloading()));
		DownLoadSoftCollectorAPK.down(t.getUrl(), "done.apk", t.getVer(), t.getMd5(), 1, 1);
		assertEquals("done.apk", Constant.getConstant().getData().getUpAPKName());
		assertEquals("1.0.0.7", Constant.getConstant().getData().getVersionAPKUp());
	}

	/** J19 error path: a download that broke off while the platform was out of reach is taken up again at the next offer. */
	@Test
	public void offeredApkWhoseDownloadBrokeOffIsResumedAtTheNextOffer() throws Exception {
		File files = Files.createTempDirectory("files").toFile();
		byte[] v = new byte[6000];
		new Random(5).nextBytes(v);
		File source = new File(files, "later.apk");
		FileUtils.writeByteArrayToFile(source, v);
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		String url = "http://127.0.0.1:" + port + "/later.apk";
		File apk = new File(DIR, "later.apk");
		byte[] cut = v.clone();
		Arrays.fill(cut, v.length / 2, v.length, (byte) 0);
		FileUtils.writeByteArrayToFile(apk, cut);
		DownloadInfo info = new DownloadInfo(0, 0, v.length, v.length / 2, url);
		info.setMd5(md5(source));
		Dao.getDao().saveInfo(info);
		DownLoadSoftCollectorAPK.down(url, "later.apk", "1.0.0.8", md5(source), 1, 1);
		assertTrue(Host.await(Duration.ofSeconds(10), () -> !Constant.getConstant().getDownloaders().containsKey(url)));
		PlatformServer platform = new PlatformServer(0, port, "1234567890abcdef", files);
		try {
			DownLoadSoftCollectorAPK.down(url, "later.apk", "1.0.0.8", md5(source), 1, 1);
			assertTrue(Host.await(Duration.ofSeconds(20), () -> md5(source).equals(md5(apk))));
		} finally {
			platform.close();
		}
	}

	/** J19 error path: an offered APK whose MD5 never matches its file is fetched again three times, then left. */
	@Test
	public void offeredApkWithAWrongMd5IsFetchedAtMostFourTimes() throws Exception {
		File files = Files.createTempDirectory("files").toFile();
		FileUtils.writeByteArrayToFile(new File(files, "bad.apk"), new byte[5000]);
		PlatformServer platform = new PlatformServer(0, 0, "1234567890abcdef", files);
		Template bad = platform.template("S_A_ALL_PRO", "S_A_X_ALL_", "bad.apk", "1.0.0.9");
		DownLoadSoftCollectorAPK.down(bad.getUrl(), "bad.apk", bad.getVer(), "00000000000000000000000000000000", 1, 1);
		assertTrue(Host.await(Duration.ofSeconds(20), () -> platform.downloads.getOrDefault("/bad.apk", 0) >= 4));
		assertFalse(Host.await(Duration.ofSeconds(5), () -> platform.downloads.get("/bad.apk") > 4));
	}

	/** Waits for the n-th su/pm install (the host's CLOSE_WRITE of the download sets the upgrade flag); returns the restart alarm. */
	private static ShadowAlarmManager.ScheduledAlarm installs(Application app, int n) throws Exception {
		assertTrue(Host.await(Duration.ofSeconds(20), () -> ShadowLog.getLogsForTag(SilenceService.class.getName()).stream()
				.filter(l -> l.msg.startsWith("静默安装返回值") || l.msg.startsWith("静默安装异常")).count() >= n));
		return shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
	}

	private static byte[] diff(byte[] from, byte[] to) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Diff.diff(from, to, out);
		return out.toByteArray();
	}

	private static String md5(File file) {
		try {
			return file.exists() ? MD5Util.getFileMD5String(file) : null;
		} catch (IOException e) {
			return null;
		}
	}
}
