package com.renritra.start;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.renritra.gfetchdata.MainActivity;
import com.renritra.host.Host;

/**
 * The program's start (mvn -B -Pstart test -Dstart.seconds=N): Robolectric plays the host. It creates
 * GabelApplication, delivers BOOT_COMPLETED, opens the launcher MainActivity, writes a screenshot of
 * its window to target/start-main.png and keeps the main looper going for start.seconds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

	@Test
	public void start() throws Exception {
		long seconds = Long.parseLong(System.getProperty("start.seconds", "30"));
		Host.app();
		Host.writeIni(Integer.parseInt(System.getProperty("platform.port", "9100")));
		Host.boot();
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
