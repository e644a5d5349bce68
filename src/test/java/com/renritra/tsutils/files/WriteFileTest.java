package com.renritra.tsutils.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.renritra.jni.JNIAndroid;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.usb.USBListener;

@RunWith(RobolectricTestRunner.class)
public class WriteFileTest {
	private static final String NAME = "001122334455$20240101120000-0001.zip";

	/**
	 * J32: a bill that the PC sends as 64-byte USB pages is stored in bills/ under its name; a
	 * damaged page is refused (-1, the PC gets 0xFFFF). The bill zip's name gives gtsa35's bill
	 * file name, bill number and intercept time.
	 */
	@Test
	public void usbPagesBecomeABillFileWhoseNameIsParsed() {
		byte[] content = new byte[130]; // 58 + 58 + 14
		new Random(1).nextBytes(content);
		byte[] pages = pages(content);
		File bill = new File(Constant.BILLPATHS, NAME);
		bill.delete();

		assertEquals(130, WriteFile.writeFile(0, pages, USBListener.BILLFILE, NAME, content.length));
		assertArrayEquals(content, WriteFile.getBytesFromFile(bill));
		pages[70]++;
		assertEquals(-1, WriteFile.writeFile(0, pages, USBListener.BILLFILE, NAME, content.length));
		bill.delete();

		assertEquals("001122334455$20240101120000-0001", WriteFile.getBillFileNameFromZip(NAME));
		assertEquals("0001", WriteFile.getBillnoFromZip(NAME));
		assertEquals("20240101120000", WriteFile.getIntercepttimeFromZip(NAME));
	}

	/** The PC's pages: [0]=1 [1]=0xFB [2..3] page LSB first, [4] length+1, data, then the CRC. */
	private static byte[] pages(byte[] content) {
		int n = (content.length + 57) / 58;
		byte[] out = new byte[n * 64];
		for (int p = 0; p < n; p++) {
			int o = p * 64;
			int len = Math.min(58, content.length - p * 58);
			out[o] = 1;
			out[o + 1] = (byte) 0xFB;
			out[o + 2] = (byte) (p + 1);
			out[o + 4] = (byte) (len + 1);
			System.arraycopy(content, p * 58, out, o + 5, len);
			byte crc = 0;
			for (int i = 1; i < len + 5; i++) {
				crc = JNIAndroid.crc8main(crc, out[o + i]);
			}
			out[o + len + 5] = crc;
		}
		return out;
	}
}
