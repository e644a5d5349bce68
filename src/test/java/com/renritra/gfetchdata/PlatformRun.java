package com.renritra.gfetchdata;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;

import com.renritra.host.Host;
import com.renritra.stubs.platform.PlatformServer;
import com.renritra.stubs.platform.PlatformServer.Frame;
import com.renritra.tsutils.constant.Constant;

/**
 * One start of the program per test class, beside the platform stand-in. The first call starts the
 * stand-in and writes the ini; every call delivers the boot to the test's application (Robolectric
 * gives each test method a new one, the program's threads keep running) and waits for the login.
 */
final class PlatformRun {

	/** The platform's clock, other than this machine's */
	static final String SYSDATE = "20300102030405";

	static PlatformServer server;
	/** The stand-in's folder served over HTTP */
	static File files;

	/** The platform stand-in, started on the first call; a test may set what it answers before the start. */
	static PlatformServer server() throws Exception {
		if (server == null) {
			files = Files.createTempDirectory("platform").toFile();
			// the key of Host.writeIni
			server = new PlatformServer(0, 0, "1234567890abcdef", files);
			server.sysdate = SYSDATE;
			// short intervals from the gtsa01 answer
			server.shop.setMtime("2");
			server.shop.setUpmarketingtime("2");
		}
		return server;
	}

	private static boolean started;

	static PlatformServer start(String... ini) throws Exception {
		Host.app();
		if (!started) {
			started = true;
			// the loops' first wait uses the intervals of an earlier login
			Constant.getConstant().getData().setMonitorTime("2");
			Constant.getConstant().getData().setUpMarketingTime("2");
			Host.writeIni(server().getPort(), ini);
		}
		Host.boot();
		assertTrue(Host.await(Duration.ofSeconds(30), () -> Constant.getConstant().isSocketConnect()));
		return server;
	}

	/** The first frame of itype after the first `after` frames, within 20 s. */
	static Frame next(String itype, int after) throws Exception {
		return next(itype, after, f -> true);
	}

	/** The first frame of itype after the first `after` frames that passes the check, within 20 s. */
	static Frame next(String itype, int after, Check check) throws Exception {
		return next(itype, after, check, 20);
	}

	/** The same within the given seconds; the heartbeat's itype is null. */
	static Frame next(String itype, int after, Check check, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		for (int i = after; System.currentTimeMillis() < end;) {
			if (i < server.received.size()) {
				Frame f = server.received.get(i++);
				if (Objects.equals(itype, f.itype) && check.test(f)) {
					return f;
				}
			} else {
				Host.pump();
				Thread.sleep(50);
			}
		}
		return null;
	}

	interface Check {
		boolean test(Frame f) throws Exception;
	}

	/** Entries of a zip, name -> text. */
	static Map<String, String> unzip(byte[] zip) throws Exception {
		Map<String, String> m = new HashMap<String, String>();
		ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
		for (ZipEntry e; (e = in.getNextEntry()) != null;) {
			m.put(e.getName(), new String(IOUtils.toByteArray(in), "UTF-8"));
		}
		return m;
	}

	static boolean gone(File f) throws InterruptedException {
		return Host.await(Duration.ofSeconds(20), () -> !f.exists());
	}
}
