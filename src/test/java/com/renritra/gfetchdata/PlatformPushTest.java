package com.renritra.gfetchdata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renritra.host.Host;
import com.renritra.modle.SendPcFileInfo;
import com.renritra.stubs.platform.PlatformServer;
import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.db.dbService.SendPcFileDBService;
import com.renritra.tsutils.entity.Marketinginfo;
import com.renritra.tsutils.socket.entity.Add;
import com.renritra.tsutils.socket.entity.Body;
import com.renritra.tsutils.thread.platform.SendCouponVerification;
import com.renritra.tsutils.thread.platform.SendMemberVerification;

/** What the platform sends down, pushed (gtsfNN) or answered, and what it leaves on the box. */
@RunWith(RobolectricTestRunner.class)
public class PlatformPushTest {

	/** The add-on print configuration and a marketing picture the platform serves (gtsa40 is asked at the login). */
	@BeforeClass
	public static void platformData() throws Exception {
		PlatformServer server = PlatformRun.server();
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", new File(PlatformRun.files, "logo.png"));
		ImageIO.write(new BufferedImage(80, 40, BufferedImage.TYPE_INT_RGB), "png", new File(PlatformRun.files, "picture.png"));
		server.adds.add(add("2", "qr", server.getHttpUrl() + "/logo.png"));
		server.adds.add(add("1", "picture", server.getHttpUrl() + "/picture.png"));
	}

	/** J28: pushed invoice (gtsf03), invoice printed elsewhere (gtsf05), dynamic QR (gtsf07) and message (gtsf08) each leave a zip queued for the PC. */
	@Test
	public void pushesLeaveTheirFilesForThePc() throws Exception {
		PlatformServer server = PlatformRun.start();
		Body invoice = new Body();
		invoice.setInvoiceid("INV28");
		invoice.setCustname("ACME");
		assertEquals("0", server.push("gtsf03", invoice).header.getResult());
		assertTrue(pcFile(0xA3, "InvoiceID=INV28").get("").contains("CustName=ACME"));

		Body printed = new Body();
		printed.setInvoiceid("INV28B");
		printed.setInvoicedtime("20300102030405");
		assertEquals("0", server.push("gtsf05", printed).header.getResult());
		assertTrue(pcFile(0xA3, "invoiceid=INV28B").get("").contains("invoicedtime=20300102030405"));

		Body qr = new Body();
		qr.setQrcode("https://pay.example/qr28");
		qr.setBillfilename("001122334455$20300102030405-0028");
		assertEquals("0", server.push("gtsf07", qr).header.getResult());
		assertTrue(pcFile(0xA9, "Qrcode=https://pay.example/qr28").get("").contains("Billfilename=001122334455$20300102030405-0028"));

		Body message = new Body();
		message.setTitle("Notice28");
		message.setContent("closing at ten");
		assertEquals("0", server.push("gtsf08", message).header.getResult());
		assertTrue(pcFile(0xAF, "Notice28").get("").contains("closing at ten"));
	}

	/** J29: marketing rules answered to gtsa23 (auto) and pushed in gtsf04 become marketing zips with their pictures. */
	@Test
	public void marketingRulesBecomeMarketingZips() throws Exception {
		PlatformServer server = PlatformRun.start();
		server.marketing.setBillno("0029");
		server.marketing.setMarketinginfos(Arrays.asList(rule("R29A")));
		Map<String, String> auto = pcFile(0xA6, "Ruleid=R29A");
		assertTrue(auto.get("").contains("Auto=1"));
		assertTrue(auto.keySet().toString(), auto.keySet().stream().anyMatch(n -> n.endsWith(".bmp")));
		server.marketing.setMarketinginfos(null);

		Body pushed = new Body();
		pushed.setBillfilename("001122334455$20300102030405-0029");
		pushed.setMarketinginfos(Arrays.asList(rule("R29B")));
		assertEquals("0", server.push("gtsf04", pushed).header.getResult());
		Map<String, String> push = pcFile(0xA6, "Ruleid=R29B");
		assertTrue(push.get("").contains("Auto=0"));
		assertTrue(push.get("").contains("Billfilename=001122334455$20300102030405-0029"));
	}

	/** J30: the adds answered to gtsa40 are kept sorted by addsort, with their logo and picture saved in initfile/. */
	@Test
	public void addsAreKeptWithTheirImages() throws Exception {
		PlatformRun.start();
		assertTrue(Host.await(Duration.ofSeconds(20), () -> Constant.getConstant().getAdds().size() == 2
				&& Constant.getConstant().getAdds().get(1).getQrlogofilepath() != null
				&& Constant.getConstant().getAdds().get(0).getFixedpicturepath() != null));
		List<Add> adds = Constant.getConstant().getAdds();
		assertEquals("1", adds.get(0).getAddsort());
		assertArrayEquals(FileUtils.readFileToByteArray(new File(PlatformRun.files, "picture.png")),
				FileUtils.readFileToByteArray(new File(adds.get(0).getFixedpicturepath())));
		assertEquals("/mnt/sdcard/fetchdata/initfile/logo.png", adds.get(1).getQrlogofilepath());
		assertArrayEquals(FileUtils.readFileToByteArray(new File(PlatformRun.files, "logo.png")),
				FileUtils.readFileToByteArray(new File(adds.get(1).getQrlogofilepath())));
	}

	/** J31: the answers to a coupon check (gtsa39) and a member check (gtsa36) come back as Coupon_Result and member_result. */
	@Test
	public void couponAndMemberAnswersComeBackAsBroadcasts() throws Exception {
		PlatformServer server = PlatformRun.start();
		Body.Marketingcouponoffline coupon = new Body.Marketingcouponoffline();
		coupon.setCouponnum("C31");
		coupon.setCouponbatchname("ten off");
		server.coupons.put("C31", coupon);
		Body member = new Body();
		member.setMembermsg("gold");
		Body.CouponlistBean own = new Body.CouponlistBean();
		own.setCouponnum("C31M");
		member.setCouponlist(new ArrayList<Body.CouponlistBean>(Arrays.asList(own)));
		server.members.put("M31", member);
		List<Intent> got = new ArrayList<Intent>();
		IntentFilter filter = new IntentFilter("Coupon_Result");
		filter.addAction("member_result");
		GabelApplication.getInstance().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				got.add(intent);
			}
		}, filter);

		Constant.getConstant().getData().setCouponnum("C31");
		Constant.getConstant().getData().setMembercardnumber("M31");
		SendCouponVerification.getThread().start();
		SendMemberVerification.getThread().start();
		assertTrue(Host.await(Duration.ofSeconds(20), () -> got.size() == 2));
		Intent c = "Coupon_Result".equals(got.get(0).getAction()) ? got.get(0) : got.get(1);
		Intent m = got.get(got.indexOf(c) ^ 1);
		assertEquals("0", c.getStringExtra("marketingresult"));
		assertEquals("ten off", c.getStringExtra("couponbatchname"));
		assertEquals("0", m.getStringExtra("memberresult"));
		assertEquals("gold", m.getStringExtra("membermsg"));
		assertEquals("C31M", m.getStringArrayListExtra("Couponlist").get(0));
	}

	/** The zip of a file row of the type queued for the PC whose text holds the given words, within 20 s; "" is its text. */
	private static Map<String, String> pcFile(int type, String words) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			for (SendPcFileInfo row : SendPcFileDBService.getInstance().queryAll()) {
				File zip = new File(row.getFilepath());
				if ((row.getType() & 0xFF) == type && zip.isFile()) {
					Map<String, String> entries = PlatformRun.unzip(FileUtils.readFileToByteArray(zip));
					String text = String.join("\n", entries.values());
					if (text.contains(words)) {
						entries.put("", text);
						return entries;
					}
				}
			}
			Host.pump();
			Thread.sleep(100);
		}
		throw new AssertionError("no file of type " + type + " with " + words);
	}

	private static Marketinginfo rule(String id) {
		Marketinginfo m = new Marketinginfo();
		m.setRuleid(id);
		m.setContent("second cup half price");
		m.setUrl(PlatformRun.server.getHttpUrl() + "/picture.png");
		return m;
	}

	private static Add add(String sort, String type, String url) throws Exception {
		Add a = new Add();
		a.setAddsort(sort);
		if ("qr".equals(type)) {
			a.setAddtype("2");
			a.setQrlogo(URLEncoder.encode(url, "UTF-8"));
		} else {
			a.setAddtype("3");
			a.setAdddata(URLEncoder.encode(url, "UTF-8"));
		}
		return a;
	}
}
