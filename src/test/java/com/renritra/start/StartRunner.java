package com.renritra.start;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.renritra.gfetchdata.MainActivity;
import com.renritra.host.Host;
import com.renritra.tsutils.constant.Constant;
import com.renritra.stubs.peers.HookClientPeer;
import com.renritra.stubs.peers.HubPeer;
import com.renritra.stubs.peers.PcCapturePeer;
import com.renritra.stubs.platform.PlatformServer;

/**
 * The program's start (mvn -B -Pstart test -Dstart.seconds=N): Robolectric plays the host. It creates
 * GabelApplication, starts the platform stand-in beside it, delivers BOOT_COMPLETED, opens the launcher
 * MainActivity, writes a screenshot of its window to target/start-main.png and keeps the main looper
 * going for start.seconds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h600dp-land")
public class StartRunner {

	@Test
	public void start() throws Exception {
		long seconds = Long.parseLong(System.getProperty("start.seconds", "30"));
		Host.app();
		// the platform stand-in beside the app, on loopback; the ini's KeyID signs the frames
		PlatformServer server = new PlatformServer(0, 0, "1234567890abcdef", new File("target/platform"));
		// update templates gtsa03 offers: -Dstart.templates=FILETYPE:CATEGORYTYPE:FILE:VER,... (files in target/platform)
		for (String t : System.getProperty("start.templates", "").split(",")) {
			if (!t.isEmpty()) {
				String[] f = t.split(":");
				server.templates.add(server.template(f[0], f[1], f[2], f[3]));
			}
		}
		// the PC capture software and the UnionPay hub, unless the user runs them on the ports given
		if (System.getProperty("gfetch.usb.port") == null) {
			System.setProperty("gfetch.usb.port", "" + new PcCapturePeer(0, new File("target/pc")).getPort());
		}
		if (System.getProperty("gfetch.uart.port") == null) {
			System.setProperty("gfetch.uart.port", "" + new HubPeer(0).getPort());
		}
		boolean hook = System.getProperty("gfetch.hook.port") == null;
		if (hook) {
			ServerSocket free = new ServerSocket(0);
			System.setProperty("gfetch.hook.port", "" + free.getLocalPort());
			free.close();
		}
		// the intervals (s) saved by an earlier login: the loops' first wait uses them
		Constant.getConstant().getData().setMonitorTime("30");
		Constant.getConstant().getData().setUpdateTime("30");
		Constant.getConstant().getData().setUpMarketingTime("30");
		Host.writeIni(server.getPort());
		Host.boot();
		if (hook) {
			new HookClientPeer(Integer.getInteger("gfetch.hook.port"), "pos.exe");
		}
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host.run(Duration.ofSeconds(Math.min(5, seconds)));
		screenshot(main.getWindow().getDecorView(), new File("target/start-main.png"));
		Host.run(Duration.ofSeconds(seconds));
	}

	static void screenshot(View view, File file) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file.getAbsolutePath());
	}
}
