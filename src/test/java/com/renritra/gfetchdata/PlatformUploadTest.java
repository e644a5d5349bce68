package com.renritra.gfetchdata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.time.Duration;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.fastjson.JSON;
import com.renritra.host.Host;
import com.renritra.modle.SendPlatformMsgInfo;
import com.renritra.stubs.platform.PlatformServer;
import com.renritra.stubs.platform.PlatformServer.Frame;
import com.renritra.tsutils.db.BillResultDBService;
import com.renritra.tsutils.db.dbService.GoodsDetailDBService;
import com.renritra.tsutils.db.dbService.InvoicePrintedDBService;
import com.renritra.tsutils.db.dbService.SendPlatformMsgDBService;
import com.renritra.tsutils.entity.GBillResult;
import com.renritra.tsutils.entity.GoodsDetail;
import com.renritra.tsutils.entity.InvoicePrinted;
import com.renritra.tsutils.queue.QueueList;
import com.renritra.tsutils.socket.entity.Body;
import com.renritra.tsutils.socket.entity.Header;

/** What the box sends up to the platform from its folders and tables, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class PlatformUploadTest {

	/** J21: a bill zip in bills/ goes out as gtsa05 with its bytes; on result 0 it is deleted, or kept in Notdeletezip when isDeleteZipFile=0. */
	@Test
	public void billZipIsUploadedThenDeletedOrKept() throws Exception {
		PlatformServer server = PlatformRun.start();
		File notDeleted = new File("/mnt/sdcard/fetchdata/Notdeletezip", "001122334455$20300102030405-0002@BillOK.zip");
		notDeleted.delete();
		int n = server.received.size();
		File bill = bill("001122334455$20300102030405-0001@BillOK.zip", "bill 1");
		Frame f = PlatformRun.next("gtsa05", n, g -> bill.getName().equals(g.body.getFname()));
		assertNotNull(f);
		assertEquals("00", f.body.getFtype());
		assertArrayEquals("bill 1".getBytes(), f.file);
		assertTrue(PlatformRun.gone(bill));
		assertFalse(new File("/mnt/sdcard/fetchdata/Notdeletezip", bill.getName()).exists());

		Host.writeIni(server.getPort(), "isDeleteZipFile=0");
		File kept = bill(notDeleted.getName(), "bill 2");
		assertTrue(PlatformRun.gone(kept));
		assertEquals("bill 2", FileUtils.readFileToString(notDeleted, "UTF-8"));
		Host.writeIni(server.getPort());
	}

	/** J22: a parsed bill result goes out as gtsa08, DES-encrypted with the key, and its rows are deleted. */
	@Test
	public void billResultGoesOutEncryptedAndIsDeleted() throws Exception {
		PlatformServer server = PlatformRun.start();
		int n = server.received.size();
		GBillResult bill = new GBillResult();
		bill.setId("R22");
		bill.setBillfilename("001122334455$20300102030405-0022");
		bill.setBillno("0022");
		bill.setTotalfee(new BigDecimal("25.00"));
		GoodsDetail tea = new GoodsDetail("tea", "0022", new BigDecimal("12.50"), new BigDecimal("2"), new BigDecimal("25.00"));
		tea.setId("R22");
		assertTrue(GoodsDetailDBService.getInstance().saveHistoryInfoToDb(tea));
		assertTrue(BillResultDBService.getInstance().saveHistoryInfoToDb(bill));

		Frame f = PlatformRun.next("gtsa08", n);
		assertNotNull(f);
		assertEquals(Header.VERSION_2, f.header.getVersion());
		Body<?> sent = JSON.parseObject(f.param, Body.class);
		assertEquals("001122334455$20300102030405-0022", sent.getBillfilename());
		assertEquals("S0001", sent.getShopid());
		assertEquals("tea", sent.getGoodsdetails().get(0).getName());
		assertTrue(Host.await(Duration.ofSeconds(20), () -> BillResultDBService.getInstance().queryData().isEmpty()
				&& GoodsDetailDBService.getInstance().queryData("R22").isEmpty()));
	}

	/** J25: an invoice-printed row goes out as gtsa04 and is deleted on result 0. */
	@Test
	public void invoicePrintedRowGoesOutAndIsDeleted() throws Exception {
		PlatformServer server = PlatformRun.start();
		int n = server.received.size();
		InvoicePrinted printed = new InvoicePrinted();
		printed.setInvoiceid("INV25");
		printed.setInvoicedtime("20300102030405");
		assertTrue(InvoicePrintedDBService.getInstance().save(printed));

		Frame f = PlatformRun.next("gtsa04", n);
		assertNotNull(f);
		assertEquals("INV25", f.body.getInvoiceid());
		assertEquals("20300102030405", f.body.getInvoicedtime());
		assertTrue(Host.await(Duration.ofSeconds(20), () -> InvoicePrintedDBService.getInstance().queryAll().isEmpty()));
	}

	/** J26: queued gtsa13 and gtsa17 rows go out with their bodies; the gtsa13 answer is queued for the PC (0xFE). */
	@Test
	public void queuedRequestsGoOutAndThePayAnswerIsQueuedForThePc() throws Exception {
		PlatformServer server = PlatformRun.start();
		int n = server.received.size();
		SendPlatformMsgInfo pay = new SendPlatformMsgInfo("gtsa13", "{\"authcode\":\"134567890123456789\",\"amount\":100}", 0, Header.VERSION_1, "pay");
		pay.setBillid("0011223344550026");
		SendPlatformMsgInfo invoice = new SendPlatformMsgInfo("gtsa17", "{\"billfilename\":\"001122334455$20300102030405-0026\"}", 1, Header.VERSION_1, "inv");
		assertTrue(SendPlatformMsgDBService.getInstance().save(pay));
		assertTrue(SendPlatformMsgDBService.getInstance().save(invoice));

		Frame f13 = PlatformRun.next("gtsa13", n);
		assertNotNull(f13);
		assertEquals("134567890123456789", f13.body.getAuthcode());
		Frame f17 = PlatformRun.next("gtsa17", n);
		assertNotNull(f17);
		assertEquals("001122334455$20300102030405-0026", f17.body.getBillfilename());
		assertTrue(Host.await(Duration.ofSeconds(20), () -> SendPlatformMsgDBService.getInstance().queryAll().isEmpty()));

		String expected = "0;0026;" + server.pays.get(0).getPaysn();
		boolean queued = false;
		for (byte[] p : QueueList.getQueueList().getQueue()) {
			queued |= (p[1] & 0xFF) == 0xFE && p[4] == 3 && expected.equals(new String(p, 5, p[3] - 2));
		}
		assertTrue(queued);
	}

	/** A bill file as the capture leaves it: written beside bills/, then moved in. */
	private static File bill(String name, String content) throws Exception {
		File tmp = new File("/mnt/sdcard/fetchdata", name);
		FileUtils.writeStringToFile(tmp, content, "UTF-8");
		File bill = new File("/mnt/sdcard/fetchdata/bills", name);
		assertTrue(tmp.renameTo(bill));
		return bill;
	}
}
