package com.renritra.tsutils.print;

import android.graphics.Bitmap;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.entity.GPrintCodeProperty;
import com.renritra.tsutils.entity.GPrintQRProperty;
import com.renritra.tsutils.entity.GPrintTextProperty;
import com.renritra.tsutils.queue.AddContentQueueFilesList;
import com.renritra.tsutils.queue.QueueList;
import com.renritra.tsutils.usb.USBOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 打印到收银机打印机：内容转为ESC/POS指令写入/mnt/sdcard/fetchdata/print/下的文件，作为追加打印内容(0xA2)
 * 经USB发给PC，由PC送打印机
 */
public class PrintToPos {

	private static Logger log = Logger.getLogger(PrintToPos.class);
	private static final Charset GBK = Charset.forName("GBK");

	public static boolean printText(String text) {
		GPrintTextProperty p = new GPrintTextProperty();
		p.setgText(text);
		return printText(p);
	}

	public static boolean printText(GPrintTextProperty gPrintTextProperty) {
		return printText(Collections.singletonList(gPrintTextProperty));
	}

	public static boolean printText(List<GPrintTextProperty> gPrintTextPropertys) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (GPrintTextProperty p : gPrintTextPropertys) {
			text(out, p);
		}
		return send(out);
	}

	/**
	 * 文字后接图片，两者都可为null
	 */
	public static boolean printTB(GPrintTextProperty gPrintTextProperty, Bitmap bitmap) {
		return printBitmap(gPrintTextProperty,
				bitmap == null ? Collections.<Bitmap> emptyList() : Collections.singletonList(bitmap));
	}

	public static boolean printBitmap(GPrintTextProperty gPrintTextProperty, List<Bitmap> bitmaps) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (gPrintTextProperty != null) {
			text(out, gPrintTextProperty);
		}
		for (Bitmap bitmap : bitmaps) {
			raster(out, bitmap);
		}
		return send(out);
	}

	public static boolean printBitmap(Bitmap bitmap) {
		return printTB(null, bitmap);
	}

	/**
	 * 打印机自带二维码指令(GS ( k)：模块宽度、纠错级别L/M/Q/H
	 */
	public static boolean printQR(GPrintQRProperty q) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] data = q.getgQText().getBytes(Charset.forName("UTF-8"));
		int level = Math.max(0, "LMQH".indexOf(String.valueOf(q.getgQTCodeFaultTolerance())));
		write(out, 0x1B, 0x40);
		margin(out, q.getgQHorstartingPosition());
		write(out, 0x1D, 0x28, 0x6B, 4, 0, 49, 65, 50, 0); // model 2
		write(out, 0x1D, 0x28, 0x6B, 3, 0, 49, 67, q.getgQBasicElementWidth()); // 模块宽度
		write(out, 0x1D, 0x28, 0x6B, 3, 0, 49, 69, 48 + level); // 纠错级别
		write(out, 0x1D, 0x28, 0x6B, (data.length + 3) & 0xFF, (data.length + 3) >> 8, 49, 80, 48);
		out.write(data, 0, data.length);
		write(out, 0x1D, 0x28, 0x6B, 3, 0, 49, 81, 48, 0x0A); // 打印
		return send(out);
	}

	/**
	 * codeType同GPrintCodeProperty.gOType：1普通文本，2二维码，3条形码
	 */
	public static boolean printBarcode(int codeType, String code) {
		GPrintCodeProperty c = new GPrintCodeProperty();
		c.setgOType(codeType);
		c.setgOText(code);
		return printBarcode(c);
	}

	public static boolean printBarcode(GPrintCodeProperty c) {
		switch (c.getgOType()) {
		case 1:
			GPrintTextProperty p = new GPrintTextProperty();
			p.setgText(c.getgOText());
			p.setgTHorstartingPosition(c.getgOHorstartingPosition());
			return printText(p);
		case 2:
			GPrintQRProperty q = new GPrintQRProperty();
			q.setgQText(c.getgOText());
			q.setgQHorstartingPosition(c.getgOHorstartingPosition());
			q.setgQBasicElementWidth(c.getgOBasicElementWidth());
			return printQR(q);
		case 3:
			// CODE128，数据前加{B选字符集B，条码下方打印可读字符
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] data = ("{B" + c.getgOText()).getBytes(GBK);
			write(out, 0x1B, 0x40);
			margin(out, c.getgOHorstartingPosition());
			write(out, 0x1D, 0x68, c.getgOBasicElementHight(), 0x1D, 0x77, c.getgOBasicElementWidth(), 0x1D, 0x48, 2);
			write(out, 0x1D, 0x6B, 73, data.length);
			out.write(data, 0, data.length);
			write(out, 0x0A);
			return send(out);
		default:
			return false;
		}
	}

	/**
	 * 文字：加粗、下划线、对齐、起始位置、倍数、行高、上方走纸
	 */
	private static void text(ByteArrayOutputStream out, GPrintTextProperty p) {
		int w = Math.max(1, Math.min(8, (int) p.getgTHorizontalTimes()));
		int h = Math.max(1, Math.min(8, (int) p.getgTVerticalTimes()));
		write(out, 0x1B, 0x40, 0x1B, 0x45, p.getgTBold(), 0x1B, 0x2D, p.getgTUnderline(), 0x1B, 0x61,
				p.getgTAlignmentType(), 0x1D, 0x21, (w - 1) << 4 | (h - 1));
		margin(out, p.getgTHorstartingPosition());
		if (p.getgTLineHeight() > 0) {
			write(out, 0x1B, 0x33, (int) p.getgTLineHeight());
		}
		if (p.getgTVerstartingPosition() > 0) {
			write(out, 0x1B, 0x4A, p.getgTVerstartingPosition());
		}
		byte[] b = p.getgText().getBytes(GBK);
		out.write(b, 0, b.length);
		write(out, 0x0A);
	}

	/**
	 * 位图(GS v 0)，每字节8点，高位在左
	 */
	private static void raster(ByteArrayOutputStream out, Bitmap bitmap) {
		int w = bitmap.getWidth(), h = bitmap.getHeight(), wb = (w + 7) / 8;
		write(out, 0x1D, 0x76, 0x30, 0, wb & 0xFF, wb >> 8, h & 0xFF, h >> 8);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < wb * 8; x += 8) {
				int v = 0;
				for (int k = 0; k < 8 && x + k < w; k++) {
					if (PrintToPosNative.isBlack(bitmap.getPixel(x + k, y))) {
						v |= 0x80 >> k;
					}
				}
				out.write(v);
			}
		}
		write(out, 0x0A);
	}

	// 左边距(GS L)
	private static void margin(ByteArrayOutputStream out, int x) {
		write(out, 0x1D, 0x4C, x & 0xFF, (x >> 8) & 0xFF);
	}

	private static void write(ByteArrayOutputStream out, int... bytes) {
		for (int b : bytes) {
			out.write(b);
		}
	}

	/**
	 * 走纸后写入打印目录，加入追加打印队列并通知PC(0xA2)。没有内容或写文件失败返回false
	 */
	private static synchronized boolean send(ByteArrayOutputStream out) {
		if (out.size() == 0) {
			return false;
		}
		write(out, 0x1B, 0x64, 3);
		try {
			File dir = new File(Constant.PRINTPATH);
			dir.mkdirs();
			File file = File.createTempFile("print_", ".prn", dir);
			FileOutputStream fos = new FileOutputStream(file);
			out.writeTo(fos);
			fos.close();
			AddContentQueueFilesList.getQueueList().addQueue(file.getPath());
			QueueList.getQueueList().addQueue(USBOptions.AD((byte) 0xA2, (int) file.length(), -1, -1, -1, null));
			log.info("打印文件:" + file.getPath() + ",filelength=" + file.length());
			return true;
		} catch (IOException e) {
			log.error("写打印文件失败", e);
			return false;
		}
	}
}
