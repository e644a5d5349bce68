package com.renritra.tsutils.files.listener;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.renritra.host.Host;
import com.renritra.stubs.platform.PlatformServer;
import com.renritra.tsutils.share.SharepreferenceData;
import com.sun.net.httpserver.HttpServer;

/**
 * J39: 账单 zip 以 multipart 经 HTTP 传到平台（prefs 的 billupload），按应答删除或移到 billserror。
 */
@RunWith(RobolectricTestRunner.class)
public class ParseDataBillTest {

	private PlatformServer platform;

	@Before
	public void start() throws Exception {
		platform = new PlatformServer(0, 0, "1234567890abcdef", new File("/mnt/sdcard"));
		SharepreferenceData.getInstance(Host.app()).setbillupload(platform.getHttpUrl() + "/upload");
	}

	@After
	public void stop() throws Exception {
		platform.close();
	}

	@Test
	public void acceptedBillIsDeletedRejectedOneGoesToBillsError() throws Exception {
		File bill = bill("00000001&0001$20240101.zip", "bill content".getBytes());
		assertTrue(ParseDataBill.getInstance().parseData(bill.getName(), false));
		assertFalse(bill.exists());
		PlatformServer.Frame f = platform.waitFor("upload", null, 0);
		assertArrayEquals("bill content".getBytes(), f.file);
		assertTrue(f.json, f.json.contains("\"fileName\":\"" + bill.getName() + "\""));

		File empty = bill("00000002&0002$20240101.zip", new byte[0]);// 空文件平台校验不过
		assertFalse(ParseDataBill.getInstance().parseData(empty.getName(), false));
		assertFalse(empty.exists());
		assertTrue(new File("/mnt/sdcard/fetchdata/billserror/" + empty.getName()).exists());

		// a reply that is no result (an error page with 200) neither accepts nor rejects the bill
		HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		page.createContext("/", ex -> {
			byte[] out = "<html>busy</html>".getBytes();
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		page.start();
		try {
			SharepreferenceData.getInstance(Host.app()).setbillupload("http://127.0.0.1:" + page.getAddress().getPort() + "/upload");
			File third = bill("00000003&0003$20240101.zip", "bill three".getBytes());
			assertFalse(ParseDataBill.getInstance().parseData(third.getName(), false));
			assertTrue(third.exists());
		} finally {
			page.stop(0);
		}
	}

	private static File bill(String name, byte[] content) throws Exception {
		File f = new File("/mnt/sdcard/fetchdata/bill/" + name);
		FileUtils.writeByteArrayToFile(f, content);
		return f;
	}
}
