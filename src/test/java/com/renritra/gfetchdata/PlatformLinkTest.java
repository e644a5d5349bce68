package com.renritra.gfetchdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Build;

import com.renritra.host.Host;
import com.renritra.stubs.platform.PlatformServer;
import com.renritra.stubs.platform.PlatformServer.Frame;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.socket.entity.BasicInfo;
import com.renritra.tsutils.socket.entity.Body;
import com.renritra.tsutils.socket.entity.Header;
import com.renritra.tsutils.socket.entity.SendGTSInfoSocket;
import com.renritra.tsutils.thread.platform.BillResultThread;
import com.renritra.tsutils.thread.platform.SendGTSInfoThreadSocket;
import com.renritra.tsutils.thread.platform.SendInvoicePrintedConfirmThread;
import com.renritra.tsutils.thread.platform.SendMsg2PlatformThread;
import com.renritra.tsutils.thread.platform.UpLoadFileThread;
import com.renritra.tsutils.thread.platform.UpdateMarketingThread;

/** The platform link from the program's start: boot, time, status report, logs, and the frame rules. */
@RunWith(RobolectricTestRunner.class)
public class PlatformLinkTest {

	private static final File OLD_LOG = new File("/mnt/sdcard/logs/PlatformLinkTest-earlier-run.txt");

	@BeforeClass
	public static void logOfAnEarlierRun() throws Exception {
		FileUtils.writeStringToFile(OLD_LOG, "an earlier run's log", "UTF-8");
	}

	/** J15: BOOT_COMPLETED starts SilenceService, then GFetchdataService, which starts the background parts. */
	@Test
	public void bootStartsTheBackgroundParts() throws Exception {
		PlatformServer server = start();
		assertNotNull(server.waitFor("gtsa01", null, 0));
		for (String dir : new String[] { "bill", "screenshot", "posinfo", "bills", "print" }) {
			assertTrue(dir, new File("/mnt/sdcard/fetchdata/" + dir).isDirectory());
		}
		assertTrue(UpLoadFileThread.getUpLoadFileThread().isAlive());
		assertTrue(BillResultThread.getBillResultThread().isAlive());
		assertTrue(SendGTSInfoThreadSocket.getThread().isAlive());
		assertTrue(UpdateMarketingThread.getThread().isAlive());
		assertTrue(SendInvoicePrintedConfirmThread.getThread().isAlive());
		assertTrue(SendMsg2PlatformThread.getInstance().isAlive());
	}

	/** J17: after the login the box asks the platform's time (gtsa02) and its clock follows it. */
	@Test
	public void platformTimeBecomesTheBoxTime() throws Exception {
		PlatformServer server = start();
		assertNotNull(server.waitFor("gtsa02", null, 20000));
		assertTrue(Host.await(Duration.ofSeconds(10), () -> PlatformRun.SYSDATE.equals(Constant.getConstant().getData().getSystemTime())));
		assertTrue(Constant.getSysTimeToS().startsWith("20300102"));
	}

	/** J20: the status report (gtsa06) carries the terminal's MAC, build, app version, bill-capture state and the ini's UpgradeMode. */
	@Test
	public void statusReportCarriesTheTerminalFields() throws Exception {
		PlatformServer server = start();
		Frame f = PlatformRun.next("gtsa06", server.received.size());
		assertNotNull(f);
		SendGTSInfoSocket info = f.body.getInfo();
		assertEquals(Constant.getConstant().getData().getMacAddressNOSymbol(), info.getMac());
		assertEquals(Build.BOARD, info.getBoardplatform());
		assertEquals(Build.PRODUCT, info.getProductmodel());
		assertEquals(Build.MANUFACTURER, info.getManufacture());
		assertEquals("disconnect", info.getBillcaptureSo());
		assertEquals("3", info.getUpgradeMode());
		assertEquals("1.0.0.1", info.getGtsver());// 清单中本应用的versionName
		assertTrue(f.header.getTime().startsWith("20300102"));
	}

	/** J23: after the login earlier logs are zipped and uploaded (gtsa05 ftype 2), then deleted. */
	@Test
	public void earlierLogsAreZippedAndUploaded() throws Exception {
		PlatformServer server = start();
		Frame f = PlatformRun.next("gtsa05", 0, g -> "2".equals(g.body.getFtype())
				&& PlatformRun.unzip(g.file).containsKey(OLD_LOG.getName()));
		assertNotNull(f);
		assertEquals("an earlier run's log", PlatformRun.unzip(f.file).get(OLD_LOG.getName()));
		assertFalse(OLD_LOG.exists());
		assertTrue(PlatformRun.gone(new File("/mnt/sdcard/logs", f.body.getFname())));
	}

	/** J23: the platform's "get log" command (gtsf01) uploads the error log with the logs. */
	@Test
	public void getLogCommandUploadsTheErrorLog() throws Exception {
		PlatformServer server = start();
		FileUtils.writeStringToFile(new File("/data/data/com.renritra.gfetchdata/log/error.log"), "a crash", "UTF-8");
		int n = server.received.size();
		Body cmd = new Body();
		cmd.setCmd("get log");
		assertNotNull(server.push("gtsf01", cmd));
		Frame f = PlatformRun.next("gtsa05", n, g -> g.body.getFname().startsWith("CMD-GetLog-"));
		assertNotNull(f);
		Map<String, String> zip = PlatformRun.unzip(f.file);
		assertTrue(zip.toString(), zip.containsValue("a crash"));
	}

	/** A frame whose signature was made with another key is refused: no reply, no effect. */
	@Test
	public void frameWithWrongSignatureIsRefused() throws Exception {
		PlatformServer server = start();
		server.setKey("another-key-0000");
		server.send(new BasicInfo(new Header(0, 0, "wrong-sign", "gtsf01", Header.VERSION_1, null, PlatformRun.SYSDATE), new Body()));
		server.setKey("1234567890abcdef");
		assertNotNull(server.push("gtsf01", new Body()));
		assertNull(server.waitFor("gtsf01", "wrong-sign", 0));
	}

	/** A reply whose serial matches no request of the box is ignored. */
	@Test
	public void replyWithForeignSerialIsIgnored() throws Exception {
		PlatformServer server = start();
		assertTrue(Host.await(Duration.ofSeconds(10), () -> PlatformRun.SYSDATE.equals(Constant.getConstant().getData().getSystemTime())));
		Body body = new Body();
		body.setSysdate("20991231235959");
		server.send(new BasicInfo(new Header(1, 0, "no-such-request", "gtsa02", Header.VERSION_1, null, PlatformRun.SYSDATE, "0", "成功"), body));
		assertNotNull(server.push("gtsf01", new Body()));
		assertEquals(PlatformRun.SYSDATE, Constant.getConstant().getData().getSystemTime());
	}

	private static PlatformServer start() throws Exception {
		return PlatformRun.start("UpgradeMode=3");
	}
}
