/*
 * Builds and parses the byte frames exchanged with the serial listener. Incoming data frames start
 * with 0x04 and a two-byte big-endian length, followed by fixed-width text fields that getMsgNew
 * decodes into a YinLianPos. getLen and checkLRCXOR let the caller validate a frame before parsing
 * it. sendRecBuf builds the acknowledgement, while the other builders make command frames ending
 * in a CRC8 byte chained through JNIAndroid.crc8main.
 */
package com.renritra.tsutils.device.yinlian.rs232;

import com.renritra.jni.JNIAndroid;
import com.renritra.modle.YinLianPos;
import com.renritra.tsutils.usb.USBOptions;

public class SerialUtilsYinlian {

	/**
	 * Same layout as getMsgNew but stops at the card number: no shop id is set and no md5 is read.
	 */
	public static YinLianPos getMsg(byte[] buf) {
		int start = 5;// 4 协议头 1 返回码

		String shopid = new String(buf, start, 15);
		start += shopid.length();
		String posno = new String(buf, start, 8);
		start += posno.length();

		String paymenttime = new String(buf, start, 14);
		start += paymenttime.length();
		String serial = new String(buf, start, 6);
		start += serial.length();
		String amount = new String(buf, start, 12);
		start += amount.length();
		int cardLen = buf[start];
		start += 1;
		String cardno = new String(buf, start, cardLen);

		YinLianPos ylpos = new YinLianPos();
		ylpos.setPosno(posno);
		ylpos.setPaymenttime(paymenttime);
		ylpos.setSerial(serial);
		int amountInt = 0;
		try {
			amountInt = Integer.parseInt(amount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ylpos.setAmount(amountInt);
		ylpos.setCardno(cardno);
		System.out.println(ylpos.toString());

		return ylpos;
	}
	
	public static YinLianPos getMsgNew(byte[] buf) {
		// Each offset advances by the decoded string's length. With one char per byte, the fields
		// start at 5, 20, 28, 42 and 48, the card length sits at 60, the card at 61, and the
		// 32-character md5 follows the card.
		int start = 5;// 4 协议头 1 返回码

		String shopid = new String(buf, start, 15);
		start += shopid.length();
		String posno = new String(buf, start, 8);
		start += posno.length();

		String paymenttime = new String(buf, start, 14);
		start += paymenttime.length();
		String serial = new String(buf, start, 6);
		start += serial.length();
		String amount = new String(buf, start, 12);
		start += amount.length();
		int cardLen = buf[start];
		start+=1;
		String cardno = new String(buf, start, cardLen);
		start+=cardLen;
		String md5 = new String(buf, start, 32);
		YinLianPos ylpos = new YinLianPos();
		ylpos.setShopid(shopid);
		ylpos.setPosno(posno);
		ylpos.setPaymenttime(paymenttime);
		ylpos.setSerial(serial);
		ylpos.setMd5(md5);
		int amountInt = 0;
		try {
			// If parsing fails, the amount stays 0.
			amountInt = Integer.parseInt(amount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ylpos.setAmount(amountInt);
		ylpos.setCardno(cardno);
		System.out.println(ylpos.toString());

		return ylpos;
	}
	

	/**
	 * Builds a 9-byte acknowledgement: 0x04, length 0x00 0x04, path + 1, 0x01, two ASCII status
	 * digits, 0x05, and an XOR of the first 8 bytes. getLen on this frame gives 4 + 5 = 9, which
	 * is the array size.
	 */
	public static byte[] sendRecBuf(int path, int success) {
		byte[] buf = new byte[9];
		buf[0] = (byte) 0x04;
		byte[] temp = inttobyte(4);
		System.arraycopy(temp, 0, buf, 1, temp.length);
		buf[3] = (byte) (path + 1);
		buf[4] = (byte) 0x01;
		byte[] conts_success = { (byte) 0x30, (byte) 0x30 };
		byte[] conts_rec_fail = { (byte) 0x30, (byte) 0x31 };
		byte[] conts_check_fail = { (byte) 0x30, (byte) 0x32 };
		byte[] conts = null;
		if (success == 0) {
			conts = conts_success;
		} else if (success == 1) {
			conts = conts_rec_fail;
		} else if (success == 2) {
			conts = conts_check_fail;

		}
		System.arraycopy(conts, 0, buf, 5, conts.length);
		buf[7] = (byte) 0x05;
		buf[8] = checkLRCXOR(buf, buf.length - 1);
		return buf;

	}
	
	public static byte checkLRC(byte[] src, int len) {

		byte lrc = 0;
		for (int i = 0; i < len; i++) {
			lrc = (byte) (lrc + src[i]);
		}

		// Negates the byte sum, so the data plus this value sums to 0 mod 256; bytes 1 and 2 give
		// 3, then 0xFD.
		lrc = (byte) (~(lrc) + 1);

		return lrc;
	}
	
	/**
	 * XOR of the first len bytes; the listener passes len - 1 and compares the result with the
	 * frame's last byte.
	 */
	public static byte checkLRCXOR(byte[] src, int len) {

		byte lrc = 0;
		for (int i = 0; i < len; i++) {
			lrc = (byte) (lrc ^ src[i]);
		}
		return lrc;
	}

	public static int getLen(byte[] buf) {
		// The length bytes are read unsigned and count the bytes after the 5-byte header; 0x00
		// 0x4A gives 74 + 5 = 79.
		int len = getInt(buf[1]) * 256 + getInt(buf[2]);

		len = len + 5;
		return len;
	}

	/**
	 * Big-endian two bytes for values 0 to 65535; 300 gives 1 and 44.
	 */
	public static byte[] inttobyte(int length) {
		byte[] buf = { (byte) (length / 256), (byte) (length % 256) };
		return buf;
	}

	private static int getInt(byte buf) {
		int result = 0;
		if (buf < 0) {
			result = buf + 256;
		} else {
			result = buf;
		}
		return result;
	}

	private static String fenToYuan(String amount) {
		// Divides by 100 as a float, so "150" becomes "1.5".
		float amounts = Float.parseFloat(amount) / 100;
		return amounts + "";
	}

	public static byte[] queryVersion() {
		byte[] buf = new byte[3];
		buf[0] = 0x5a;
		buf[1] = 0x01;
		byte crc8 = 0x00;
		for (int i = 0; i < buf.length - 1; i++) {
			crc8 = JNIAndroid.crc8main(crc8, buf[i]);
		}
		buf[2] = crc8;
		return buf;
	}

	public static byte[] configBaund(int baund) {
		byte[] buf = new byte[7];
		buf[0] = 0x5b;
		buf[1] = 0x05;
		byte[] bbaunds = USBOptions.intToByteArray2(baund);
		// The converted bytes are copied from offset 2, and index 6 gets the CRC8 of bytes 0 to 5.
		System.arraycopy(bbaunds, 0, buf, 2, bbaunds.length);
		byte crc8 = 0x00;
		for (int i = 0; i < buf.length - 1; i++) {
			crc8 = JNIAndroid.crc8main(crc8, buf[i]);

		}
		buf[6] = crc8;
		for (int i = 0; i < buf.length; i++) {
			System.out.print("," + buf[i]);

		}
		System.out.println();
		return buf;
	}

	public static byte[] configTimeout(int milltime) {
		byte[] buf = new byte[7];
		buf[0] = 0x5c;
		buf[1] = 0x05;
		byte[] timeoutBytes = USBOptions.intToByteArray(milltime);
		System.arraycopy(timeoutBytes, 0, buf, 2, timeoutBytes.length);
		byte crc8 = 0x00;
		for (int i = 0; i < buf.length - 1; i++) {
			crc8 = JNIAndroid.crc8main(crc8, buf[i]);

		}
		buf[6] = crc8;
		return buf;
	}
}
