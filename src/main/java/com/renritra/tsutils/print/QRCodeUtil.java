package com.renritra.tsutils.print;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 二维码生成，可在中间加logo
 */
public class QRCodeUtil {

	private static Logger log = Logger.getLogger(QRCodeUtil.class);

	/**
	 * 生成width x height的二维码图片，logo不为null时画在中间（占1/5宽高），用H级纠错。失败返回null
	 */
	public static Bitmap createQRImage(String content, int width, int height, Bitmap logo) {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix;
		try {
			matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
		} catch (WriterException e) {
			log.error("生成二维码失败：" + content, e);
			return null;
		}
		// 内容过长时矩阵可能大于请求的尺寸，按实际尺寸取
		width = matrix.getWidth();
		height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		if (logo != null) {
			int lw = width / 5, lh = height / 5;
			Rect dst = new Rect((width - lw) / 2, (height - lh) / 2, (width + lw) / 2, (height + lh) / 2);
			new Canvas(bitmap).drawBitmap(logo, null, dst, null);
		}
		return bitmap;
	}
}
