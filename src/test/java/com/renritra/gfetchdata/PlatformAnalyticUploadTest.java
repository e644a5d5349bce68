package com.renritra.gfetchdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.renritra.host.Host;
import com.renritra.stubs.platform.PlatformServer;
import com.renritra.stubs.platform.PlatformServer.Frame;
import com.renritra.tsutils.constant.Constant;

/** J21 with ServiceAnalytic set: the program starts Gtsa35UpLoadFileThread instead of UpLoadFileThread. */
@RunWith(RobolectricTestRunner.class)
public class PlatformAnalyticUploadTest {

	/**
	 * Bills go out as gtsa35 with the shop and the bill's name parts, and on result 0 move to Notdeletezip
	 * (the screens' isDeleteZipFile is off); an unknown file (gtsa05) before them does not hold them up.
	 */
	@Test
	public void billGoesOutAsGtsa35AfterAnUnknownFile() throws Exception {
		Host.app();
		Constant.getConstant().getData().setServiceAnalytic(true);
		FileUtils.writeStringToFile(new File("/mnt/sdcard/fetchdata/unknown/PlatformAnalyticUploadTest.dat"), "unknown", "UTF-8");
		PlatformServer server = PlatformRun.start();
		assertNotNull(PlatformRun.next("gtsa05", 0, f -> "PlatformAnalyticUploadTest.dat".equals(f.body.getFname())));

		int n = server.received.size();
		File tmp = new File("/mnt/sdcard/fetchdata/001122334455$20300102030405-0035.zip");
		FileUtils.writeStringToFile(tmp, "bill 35", "UTF-8");
		File bill = new File("/mnt/sdcard/fetchdata/bills", tmp.getName());
		File kept = new File("/mnt/sdcard/fetchdata/Notdeletezip", tmp.getName());
		kept.delete();
		assertTrue(tmp.renameTo(bill));
		Frame f = PlatformRun.next("gtsa35", n);
		assertNotNull(f);
		assertEquals("07", f.body.getFtype());
		assertEquals("S0001", f.body.getShopid());
		assertEquals("001122334455$20300102030405-0035", f.body.getBillfilename());
		assertEquals("0035", f.body.getBillno());
		assertTrue(PlatformRun.gone(bill));
		assertEquals("bill 35", FileUtils.readFileToString(kept, "UTF-8"));
	}
}
