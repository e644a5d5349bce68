/*
 * Turns a file name into a QR code image. encodeFileName swaps each decimal digit for a letter and
 * then shifts every byte by m; sumAll prefixes n random digits and a base-36 check character
 * computed over them and the encoded text. The result, behind a domain prefix, is rendered with
 * ZXing into a black-and-white bitmap that is returned, written as PNG by saveBitmap, or passed to
 * PrintToPosNative.saveBmp. Encoding must come before sumAll, since the check character covers the
 * shifted text. createQRImageWithLogo picks a logo path from Constant's Add list and hands the
 * text to createQRImage.
 */
package com.renritra.tsutils.print;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.socket.entity.Add;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 本地二维码生成类
 */
public class QrCodeNatvieUtils {

	// 校验前缀中的随机数字位数
	public final static int n = 3 ;
	// 字节偏移量
	public final static int m = 6;
	/**
	 * Prefix used only by Create2DCode; the other builders take their prefix from the caller.
	 */
	public final static String head = "http://f.qrcode.example/b";

	/**
	 * Works one character at a time: a digit is swapped for the letter in its case, and any
	 * non-digit makes Integer.valueOf throw, so the catch keeps it unchanged; for example "a1"
	 * becomes "am".
	 */
	public static String convertChar(String str) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			String temp = str.substring(i, i + 1);
			try {
				switch (Integer.valueOf(temp)) {
				case 0:
					sb.append("f");
					break;
				case 1:
					sb.append("m");
					break;
				case 2:
					sb.append("e");
					break;
				case 3:
					sb.append("i");
					break;
				case 4:
					sb.append("b");
					break;
				case 5:
					sb.append("k");
					break;
				case 6:
					sb.append("d");
					break;
				case 7:
					sb.append("c");
					break;
				case 8:
					sb.append("n");
					break;
				case 9:
					sb.append("a");
					break;
				default:
					sb.append(temp);
					break;
				}
			} catch (Exception e) {
				sb.append(temp);
			}
		}
		return sb.toString();
	}

	/**
	 * Encodes with the platform default charset, adds m to every byte with byte wraparound, and
	 * decodes back; with m = 6, 'm' (109) becomes 's' (115).
	 */
	public static String moveBit(String str, int m) {
		System.out.println("str:" + str);
		byte[] buf = str.getBytes();
		for (int i = 0; i < buf.length; i++) {
			buf[i] += m;
		}
		return new String(buf);
	}

	public static String encodeFileName(String filename) {
		String reuslt = moveBit(convertChar(filename),
				m);
		System.out.println("reuslt:" + reuslt);
		return reuslt;
	}

	/**
	 * Output is the check character, then n random digits, then str. Char codes of the digits and
	 * str are summed, taken mod 36, and mapped to '0'-'9' (plus 48) or 'A'-'Z' (plus 55); e.g.
	 * digits "123" and str "s" give 49+50+51+115 = 265, 265 % 36 = 13, 13 + 55 = 68, so "D123s".
	 */
	public static String sumAll(String str) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < n; i++) {
			// Fresh random digits on each call mean the same file name usually yields a different
			// string and QR code each time.
			sb.append((int) (Math.random() * 10));
		}

		System.out.println("str:" + str);
		str = sb.toString() + str;
		int total = 0;
		for (int i = 0; i < str.length(); i++) {
			try {
				int c = (int) str.charAt(i);
				total += c;
			} catch (Exception e) {
			}
		}
		total %= 36;
		System.out.println(total);
		if (total > 9) {
			total += 55;
		} else {
			total += 48;
		}
		System.out.println(total);
		return (char) total + str;
	}

	/**
	 * 生成二维码图片
	 */
	public static Bitmap Create2DCode(String filename) throws WriterException {
		// 把文件名编码，加上校验信息，产生二维码图片

		filename = encodeFileName(filename);
		filename = sumAll(filename);
		filename = head + filename;
		MultiFormatWriter writer = new MultiFormatWriter();

		int QR_WIDTH = 128, QR_HEIGHT = 128;
		// The 128 x 128 size is a request; the matrix ZXing returns decides the real width and
		// height read back below.
		BitMatrix matrix = writer.encode(filename, BarcodeFormat.QR_CODE,
				QR_WIDTH, QR_HEIGHT);
		// 二维矩阵转为一维像素数组,也就是一直横着排了
		QR_WIDTH = matrix.getWidth();
		QR_HEIGHT = matrix.getHeight();
		int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
		for (int y = 0; y < QR_HEIGHT; y++) {
			for (int x = 0; x < QR_WIDTH; x++) {
				if (matrix.get(x, y)) {
					// Pixels are stored row by row at index y * width + x; set modules become
					// opaque black, all others opaque white.
					pixels[y * QR_WIDTH + x] = 0xff000000;
				} else {
					pixels[y * QR_WIDTH + x] = 0xffffffff;
				}
			}
		}
		System.out.println("pixels=" + pixels.length);

		Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
				Bitmap.Config.ARGB_8888);

		bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
		return bitmap;
	}

	/**
	 * Unlike Create2DCode, adds no check character, so the QR content is just domainhead followed
	 * by the encoded name.
	 */
	public static File Create2DCodeFile(String domainhead, String filename,
			String destpath) throws WriterException {
		// 把文件名编码，产生二维码图片并保存

		filename = encodeFileName(filename);
		filename = domainhead + filename;
		MultiFormatWriter writer = new MultiFormatWriter();

		int QR_WIDTH = 128, QR_HEIGHT = 128;
		BitMatrix matrix = writer.encode(filename, BarcodeFormat.QR_CODE,
				QR_WIDTH, QR_HEIGHT);
		// 二维矩阵转为一维像素数组,也就是一直横着排了
		QR_WIDTH = matrix.getWidth();
		QR_HEIGHT = matrix.getHeight();
		int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
		for (int y = 0; y < QR_HEIGHT; y++) {
			for (int x = 0; x < QR_WIDTH; x++) {
				if (matrix.get(x, y)) {
					pixels[y * QR_WIDTH + x] = 0xff000000;
				} else {
					pixels[y * QR_WIDTH + x] = 0xffffffff;
				}
			}
		}
		System.out.println("pixels=" + pixels.length);

		Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
				Bitmap.Config.ARGB_8888);

		bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
		return saveBitmap(bitmap, destpath);
	}

	/**
	 * Any existing file at path is deleted first; write errors are only printed and the File is
	 * returned either way, so the result does not show whether the write succeeded.
	 */
	public static File saveBitmap(Bitmap bitmap, String path) {
		Log.e("QrCode", "保存图片");
		final File f = new File(path);

		if (f.exists()) {

			f.delete();

		}
		try {

			FileOutputStream out = new FileOutputStream(f);

			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);

			out.flush();

			out.close();

			Log.i("QrCode", "已经保存");

		} catch (FileNotFoundException e) {

			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();

		}
		return f;

	}

	/**
	 * Same encoding and check character as Create2DCode but with a caller-given prefix, and the
	 * bitmap goes to PrintToPosNative.saveBmp instead of being returned.
	 */
	public static void Create2DCodeNew(String domainhead, String filename, String destpath) throws WriterException {

		filename = encodeFileName(filename);
		filename = sumAll(filename);
		filename = domainhead + filename;
		System.out.println("encodestr:" + filename);
		MultiFormatWriter writer = new MultiFormatWriter();

		int QR_WIDTH = 128, QR_HEIGHT = 128;
		BitMatrix matrix = writer.encode(filename, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT);
		// 二维矩阵转为一维像素数组,也就是一直横着排了
		QR_WIDTH = matrix.getWidth();
		QR_HEIGHT = matrix.getHeight();
		int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
		for (int y = 0; y < QR_HEIGHT; y++) {
			for (int x = 0; x < QR_WIDTH; x++) {
				if (matrix.get(x, y)) {
					pixels[y * QR_WIDTH + x] = 0xff000000;
				} else {
					pixels[y * QR_WIDTH + x] = 0xffffffff;
				}
			}
		}
		System.out.println("pixels=" + pixels.length);

		Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);

		bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
		PrintToPosNative.saveBmp(bitmap,destpath);
	}

	/**
	 * Copies the stream into memory in reads of up to 1024 bytes until read returns -1; the stream
	 * is left open, so the caller closes it.
	 */
	public static byte[] getBytes(InputStream is) throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int len;

        int size = 1024;

        byte[] buf = new byte[size];

        while ((len = is.read(buf, 0, size)) != -1) {

            baos.write(buf, 0, len);

            baos.flush();

        }

        byte[] bytes = baos.toByteArray();

        baos.close();

        return bytes;

    }

	/**
	 * 查找二维码logo图片路径，生成带logo的二维码图片
	 */
	public static void createQRImageWithLogo(String domainhead, String filename, String destpath) {
        filename = encodeFileName(filename);
        filename = sumAll(filename);
        filename = domainhead + filename;
        System.out.println("encodestr:" + filename);
        List<Add> adds = Constant.getConstant().getAdds();
        String qrCodePath = null;
        // When several Add entries have type "2" and a non-empty qrlogo, the path from the last
        // one wins; with none, qrCodePath stays null and a QR code without logo is requested.
        for (Add add : adds) {
        	if(add.getAddtype().equals("2")){
        		if(!TextUtils.isEmpty(add.getQrlogo())){
        			qrCodePath = add.getQrlogofilepath();
        		}
        	}
        }
        QrCodeNatvieUtils.createQRImage(filename, qrCodePath, destpath);
	}

	/**
	 * 打开本地logo图片，读取字节转化为bitmap，然后生成二维码图片
	 */
	public static void createQRImage(String content, String logopath, String destpath) {
		Bitmap logobmp = null;
		// If the file cannot be opened or read, or its bytes do not decode as an image, logobmp
		// stays null and the QR code is built without a logo.
		if (logopath != null) {
			try {
				FileInputStream fis = new FileInputStream(logopath);
				byte[] b = getBytes(fis);
				logobmp = BitmapFactory.decodeByteArray(b, 0, b.length);
				fis.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Bitmap bitmap = QRCodeUtil.createQRImage(content, 300, 300, logobmp);
		PrintToPosNative.saveBmp(bitmap,destpath);
	}

}
