package com.renritra.tsutils.thread;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.renritra.host.Host;
import com.renritra.stubs.peers.PcCapturePeer;
import com.renritra.stubs.platform.PlatformServer;
import com.renritra.tsutils.db.dbService.SoftVersionDBService;
import com.renritra.tsutils.entity.Template;

/**
 * J38: the S_PRO templates of gtsa03 reach UpdateBillCapturerThread, which downloads the changed
 * capture-software file and sends it to the PC over USB (0xA0).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateBillCapturerThreadTest {

	@Test
	public void captureSoftwareFileReachesThePc() throws Exception {
		FileUtils.deleteDirectory(new File("/mnt/sdcard/fetchdata"));
		File files = Files.createTempDirectory("files").toFile();
		byte[] zip = "PK capture software 2.0.0.1".getBytes();
		FileUtils.writeByteArrayToFile(new File(files, "capture.zip"), zip);
		PlatformServer platform = new PlatformServer(0, 0, "1234567890abcdef", files);
		Template t = platform.template("S_PRO", "S_X_PRO", "capture.zip", "2.0.0.1");
		t.setFunctype("BILL & OCR");
		t.setVerbig("2");
		platform.templates.add(t);
		platform.shop.setUptime("3");
		PcCapturePeer pc = new PcCapturePeer(0, null);
		System.setProperty("gfetch.usb.port", String.valueOf(pc.getPort()));
		// the box's saved settings: its capture functions, and the check period of an earlier login
		Host.app().getSharedPreferences("enter", 0).edit().putString("billcapturefunctype", "OCR")
				.putString("checkupdatetime", "1").commit();
		Host.writeIni(platform.getPort());
		Host.boot();

		assertTrue(Host.await(Duration.ofSeconds(60), () -> pc.received.stream().anyMatch(f -> f.type == 0xA0)));
		assertArrayEquals(zip, pc.awaitFile(0xA0, 0).data);
		assertEquals(t.getMd5(), SoftVersionDBService.getInstance().queryMd5ByFileName("capture.zip"));
		assertNotNull(platform.waitFor("gtsa11", null, 0));
	}
}
