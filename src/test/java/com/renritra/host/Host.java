package com.renritra.host;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

/**
 * Plays the Android host for tests and the start runner: the box's paths, the settings ini,
 * the boot broadcast, and the services the app starts.
 */
public class Host {

	public static final String INI = "/mnt/sdcard/fetchdata/initfile/LocalBakConfig.ini";

	private static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
	/** The application the services above belong to: Robolectric gives each test method a new one. */
	private static Application servicesApp;
	private static long lastPump;

	/** External storage at /mnt/sdcard as on the box; logs to the console. */
	public static Application app() {
		ShadowLog.stream = System.out;
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		ShadowEnvironment.setExternalStorageDirectory(new File("/mnt/sdcard").toPath());
		// the microphone input blocks until samples come, as on the box (here: silence)
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				try {
					Thread.sleep(size * 1000L / 44100);
				} catch (InterruptedException e) {
					return 0;
				}
				return size;
			}
		});
		return RuntimeEnvironment.getApplication();
	}

	/** Writes LocalBakConfig.ini (GBK key=value) pointing the box at the platform on this machine. */
	public static void writeIni(int platformPort, String... extra) throws Exception {
		File ini = new File(INI);
		ini.getParentFile().mkdirs();
		try (Writer w = new OutputStreamWriter(new FileOutputStream(ini), Charset.forName("GBK"))) {
			w.write("[BaseModule]\r\nDomainName=127.0.0.1\r\nNetWorkPort=" + platformPort
					+ "\r\nKeyID=1234567890abcdef\r\nNetWorkMac=001122334455\r\n");
			for (String line : extra) {
				w.write(line + "\r\n");
			}
		}
	}

	/** Delivers BOOT_COMPLETED as the host does after boot, then starts what the app asked for. */
	public static void boot() {
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		pump();
	}

	/** Runs the main looper and creates/starts each service the app asked the host to start. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void pump() {
		if (servicesApp != RuntimeEnvironment.getApplication()) {
			services.clear();
			servicesApp = RuntimeEnvironment.getApplication();
		}
		// the host's clock goes on with real time, and the main looper runs what falls due
		long now = System.currentTimeMillis();
		ShadowLooper.idleMainLooper(lastPump == 0 ? 0 : now - lastPump, TimeUnit.MILLISECONDS);
		lastPump = now;
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			try {
				Class cls = Class.forName(intent.getComponent().getClassName());
				ServiceController<? extends Service> c = services.get(cls);
				if (c == null) {
					c = Robolectric.buildService(cls, intent).create();
					services.put(cls, c);
				}
				c.withIntent(intent).startCommand(0, 1);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			ShadowLooper.idleMainLooper();
		}
	}

	/** Keeps the main looper going for the given time, pumping as the host would. */
	public static void run(Duration time) throws InterruptedException {
		long end = System.currentTimeMillis() + time.toMillis();
		while (System.currentTimeMillis() < end) {
			pump();
			Thread.sleep(50);
		}
	}

	/** Waits up to the given time for a condition, pumping the main looper meanwhile. */
	public static boolean await(Duration time, java.util.function.BooleanSupplier cond) throws InterruptedException {
		long end = System.currentTimeMillis() + time.toMillis();
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			pump();
			Thread.sleep(50);
		}
		return true;
	}
}
