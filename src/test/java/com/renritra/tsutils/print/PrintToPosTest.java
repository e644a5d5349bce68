package com.renritra.tsutils.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.renritra.host.Host;
import com.renritra.stubs.peers.PcCapturePeer;
import com.renritra.stubs.platform.PlatformServer;
import com.renritra.tsutils.RenritraService;
import com.renritra.tsutils.constant.Constant;

/** J35: the print calls of RenritraService and Constant reach the PC capture software over USB. */
@RunWith(RobolectricTestRunner.class)
public class PrintToPosTest {
	private static final Duration WAIT = Duration.ofSeconds(20);
	private PcCapturePeer pc;

	/**
	 * Text, a bitmap and a barcode through RenritraService, and text with two bitmaps through
	 * Constant.printTB (as UploadData prints a bill's QR code and marketing images): each becomes a
	 * print_*.prn file of ESC/POS commands that the box announces to the PC as add-content (0xA2),
	 * sends when the PC asks, and deletes once the PC has acknowledged it.
	 */
	@Test
	public void printCallsReachThePcAsAddContentFiles() throws Exception {
		Host.app();
		PlatformServer platform = new PlatformServer(0, 0, "1234567890abcdef", new File("/tmp"));
		pc = new PcCapturePeer(0, null);
		System.setProperty("gfetch.usb.port", "" + pc.getPort());
		Host.writeIni(platform.getPort());
		Host.boot();
		assertTrue(Host.await(WAIT, () -> Constant.getConstant().getData().getPosStat()));
		RenritraService service = RenritraService.getInstance();

		assertTrue(service.printText("合计:12.50"));
		received("合计:12.50\n".getBytes("GBK"));
		// 9x1：第1、9点黑，每行2字节
		Bitmap bitmap = Bitmap.createBitmap(9, 1, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		bitmap.setPixel(0, 0, Color.BLACK);
		bitmap.setPixel(8, 0, Color.BLACK);
		byte[] raster = { 0x1D, 0x76, 0x30, 0, 2, 0, 1, 0, (byte) 0x80, (byte) 0x80 };
		assertTrue(service.printBitmap(bitmap));
		received(raster);
		assertTrue(service.printBarcode(3, "6901234567892"));
		received("{B6901234567892\n".getBytes("GBK"));
		assertTrue(Constant.getConstant().printTB(null, Arrays.asList(bitmap, bitmap)));
		byte[] data = received(raster);
		assertEquals(2 * raster.length + 2 + 3, data.length);// 两幅图各接换行，末尾走纸

		assertTrue(Host.await(WAIT, () -> new File(Constant.PRINTPATH).list((d, n) -> n.startsWith("print_")).length == 0));
	}

	/** the next add-content file the PC gets; it holds these bytes and ends with the paper feed */
	private byte[] received(byte[] part) throws Exception {
		PcCapturePeer.Received f = pc.awaitFile(0xA2, WAIT.toMillis());
		assertNotNull(f);
		assertTrue(indexOf(f.data, part) >= 0);
		assertTrue(indexOf(f.data, new byte[] { 0x1B, 0x64, 3 }) == f.data.length - 3);
		return f.data;
	}

	private static int indexOf(byte[] data, byte[] part) {
		for (int i = 0; i + part.length <= data.length; i++) {
			if (Arrays.equals(Arrays.copyOfRange(data, i, i + part.length), part)) {
				return i;
			}
		}
		return -1;
	}
}
