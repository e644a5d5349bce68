package com.renritra.gfetchdata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.renritra.host.Host;
import com.renritra.modle.SendPcFileInfo;
import com.renritra.stubs.peers.PcCapturePeer;
import com.renritra.stubs.platform.PlatformServer;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.db.dbService.SendPcFileDBService;
import com.renritra.tsutils.entity.Coupondetail;
import com.renritra.tsutils.socket.entity.Body;

/**
 * J32 USB link with the PC capture software and J27 pay-result query: one start of the program
 * (GFetchdataService through BOOT_COMPLETED) with the platform stand-in and the PC peer on the USB
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UsbLinkTest {
	private static final Duration WAIT = Duration.ofSeconds(20);
	private static PlatformServer platform;
	private static PcCapturePeer pc;

	@Before
	public void start() throws Exception {
		Host.app();
		if (platform == null) {
			platform = new PlatformServer(0, 0, "1234567890abcdef", new File("/tmp"));
			pc = new PcCapturePeer(0, null);
			System.setProperty("gfetch.usb.port", "" + pc.getPort());
			Host.writeIni(platform.getPort());
			Host.boot();
		}
		// 平台已连上且平台时间已同步（gtsa02），PC 在线（0xCA）
		assertTrue(Host.await(WAIT, () -> Constant.getConstant().isSocketConnect() && Constant.getSysTimeToS() != null
				&& Constant.getConstant().getData().getPosStat()));
	}

	/** J32: a bill file sent by the PC lands in bills/ (whence it is uploaded) and is acknowledged. */
	@Test
	public void billFromPcIsAcknowledgedAndUploaded() throws Exception {
		String name = billName("0001");
		byte[] bill = zip("bill.txt", "单号:0001\n合计:12.50\n");
		assertTrue(pc.sendFile(name, bill, 0));
		assertTrue(Host.await(WAIT, () -> upload(name) != null));
		assertArrayEquals(bill, upload(name).file);
	}

	/** J32: a bill named with an upper-case .ZIP, newer than any before it, is taken and uploaded too. */
	@Test
	public void billWithUpperCaseExtensionIsAcknowledgedAndUploaded() throws Exception {
		String name = Constant.getConstant().getData().getMacAddressNOSymbol() + "$"
				+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + 60000)) + "-0004.ZIP";
		byte[] bill = zip("bill.txt", "单号:0004\n合计:3.00\n");
		assertTrue(pc.sendFile(name, bill, 0));
		assertTrue(Host.await(WAIT, () -> upload(name) != null));
		assertArrayEquals(bill, upload(name).file);
	}

	/** A page whose CRC is wrong is not taken: the whole file is refused and nothing lands in bills/. */
	@Test
	public void fileWithBadCrcPageIsRefused() throws Exception {
		String name = billName("0002");
		assertFalse(pc.sendFile(name, zip("bill.txt", "单号:0002\n"), 2));
		assertFalse(new File(Constant.BILLPATHS, name).exists());
	}

	/** J32: a file queued for the PC goes out over USB; once the PC acknowledges it the box deletes it. */
	@Test
	public void queuedFileGoesOutToThePc() throws Exception {
		byte[] data = zip("msg.txt", "[Message]\nTitle=通知\nContent=今日特价\n");
		File file = queue((byte) 0xAF, "pushmessage_1.zip", data);
		PcCapturePeer.Received r = pc.awaitFile(0xAF, WAIT.toMillis());
		assertNotNull(r);
		assertArrayEquals(data, r.data);
		assertEquals(0, r.resendRequests);
		assertTrue(Host.await(WAIT, () -> !file.exists()));
	}

	/** A page lost on the way is asked for again (0xCB list) and resent (0x0B); the file arrives whole. */
	@Test
	public void missingPageIsAskedForAgain() throws Exception {
		byte[] data = zip("msg.txt", "[Message]\nTitle=第二条\nContent=" + "满100减20，".repeat(10) + "\n");
		pc.dropPage = 2;
		queue((byte) 0xAF, "pushmessage_2.zip", data);
		PcCapturePeer.Received r = pc.awaitFile(0xAF, WAIT.toMillis());
		assertNotNull(r);
		assertArrayEquals(data, r.data);
		assertEquals(1, r.resendRequests);
	}

	/** J27: a pay query from the PC goes out as gtsa14, and the pay-result file, with its coupon, comes back to the PC. */
	@Test
	public void payQueryGoesOutAsGtsa14AndResultComesBack() throws Exception {
		String bill = billName("0003").replace(".zip", "");
		Body pay = new Body();
		pay.setBillfilename(bill);
		pay.setPaysn("P20261216001");
		pay.setAmount(1250);
		Coupondetail coupon = new Coupondetail();
		coupon.setId("C77");
		coupon.setCouponfee("500");
		coupon.setCoupondes("minus5");
		coupon.setCource("mall");
		pay.setCoupondetail(Collections.singletonList(coupon));
		platform.pays.add(pay);
		pc.command(7, "2;" + bill);
		PlatformServer.Frame q = platform.waitFor("gtsa14", null, WAIT.toMillis());
		assertNotNull(q);
		assertEquals(bill, q.body.getBillfilename());
		PcCapturePeer.Received r = pc.awaitFile(0xB0, WAIT.toMillis());
		assertNotNull(r);
		String result = unzip(r.data);
		assertTrue(result, result.contains("Result=0") && result.contains("Paysn=P20261216001") && result.contains("Amount=1250"));
		assertTrue(result, result.contains("01_ID=C77") && result.contains("01_Coupondes=minus5") && result.contains("01_Source=mall"));
	}

	private static String billName(String billno) {
		return Constant.getConstant().getData().getMacAddressNOSymbol() + "$" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
				+ "-" + billno + ".zip";
	}

	/** a file queued for the PC as the box's own writers queue it (SendPcFileDBService) */
	private static File queue(byte type, String name, byte[] data) throws Exception {
		File file = new File("/mnt/sdcard/fetchdata/message/", name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), data);
		SendPcFileDBService.getInstance().save(new SendPcFileInfo(type, name, file.getPath()));
		return file;
	}

	private static PlatformServer.Frame upload(String name) {
		synchronized (platform.received) {
			for (PlatformServer.Frame f : platform.received) {
				if ("gtsa05".equals(f.itype) && name.equals(f.body.getFname())) {
					return f;
				}
			}
		}
		return null;
	}

	private static byte[] zip(String entry, String text) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(b)) {
			z.putNextEntry(new ZipEntry(entry));
			z.write(text.getBytes("GBK"));
		}
		return b.toByteArray();
	}

	private static String unzip(byte[] zip) throws Exception {
		try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(zip))) {
			z.getNextEntry();
			return new String(IOUtils.toByteArray(z), "GBK");
		}
	}
}
