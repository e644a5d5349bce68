package com.renritra.tsutils.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.renritra.host.Host;
import com.renritra.stubs.platform.PlatformServer;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.entity.Template;
import com.renritra.tsutils.socket.entity.Body;

/**
 * J18: a pushed S_A_CONFIG file (gtsf02) is downloaded over HTTP and replaces LocalBakConfig.ini
 * once its md5 checks; a file whose md5 does not match is not applied.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUpdateTest {

	private static final File INI = new File(Host.INI);

	@Test
	public void pushedConfigReplacesTheIniOnlyWhenItsMd5Checks() throws Exception {
		FileUtils.deleteDirectory(new File("/mnt/sdcard/fetchdata"));
		File files = Files.createTempDirectory("files").toFile();
		PlatformServer platform = new PlatformServer(0, 0, "1234567890abcdef", files);
		Host.writeIni(platform.getPort());
		String ini = FileUtils.readFileToString(INI, "GBK");
		FileUtils.writeStringToFile(new File(files, "bad.ini"), ini + "UpgradeMode=9\r\n", "GBK");
		FileUtils.writeStringToFile(new File(files, "new.ini"), ini + "UpgradeMode=2\r\n", "GBK");
		Host.boot();
		assertTrue(Host.await(Duration.ofSeconds(20), () -> Constant.getConstant().isSocketConnect()));

		Template bad = platform.template("S_A_CONFIG", "S_A_X_CONFIG", "bad.ini", "1.0.0.1");
		bad.setMd5(platform.template("S_A_CONFIG", "S_A_X_CONFIG", "new.ini", "1.0.0.1").getMd5());
		push(platform, bad);
		// DownloadUtils writes in place; after four downloads that never match it deletes the file
		assertTrue(Host.await(Duration.ofSeconds(30), () -> !Constant.getConstant().isConfigIsDownloading() && !INI.exists()));

		push(platform, platform.template("S_A_CONFIG", "S_A_X_CONFIG", "new.ini", "1.0.0.1"));
		assertTrue(Host.await(Duration.ofSeconds(30), () -> read().endsWith("UpgradeMode=2\r\n")));
		assertEquals(ini + "UpgradeMode=2\r\n", read());
	}

	private static void push(PlatformServer platform, Template t) throws Exception {
		Body body = new Body();
		body.setTemplate(Collections.singletonList(t));
		assertNotNull(platform.push("gtsf02", body));
	}

	private static String read() {
		try {
			return FileUtils.readFileToString(INI, "GBK");
		} catch (IOException e) {
			return "";
		}
	}
}
