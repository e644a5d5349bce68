package com.renritra.tsutils.print;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.renritra.modle.SendPcFileInfo;
import com.renritra.tsutils.constant.Constant;
import com.renritra.tsutils.db.dbService.SendPcFileDBService;
import com.renritra.tsutils.entity.Marketinginfo;
import com.renritra.tsutils.files.WriteFile;
import com.renritra.tsutils.impl.InvoiceImpl;
import com.renritra.tsutils.loadimg.BitmapUtil;
import com.renritra.tsutils.queue.QueueFilesList;
import com.renritra.tsutils.zip.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 本地生成发往收银机打印的文件：单色bmp、营销文件，以及USB待发送文件队列
 */
public class PrintToPosNative {

	private static Logger log = Logger.getLogger(PrintToPosNative.class);
	private static final String GN = "\n";

	/**
	 * 将文件加入USB待发送文件队列，PC请求数据(0xBE)时USBimpl从队列取出发送
	 */
	public static void addQueueFileName(String path) {
		QueueFilesList.getQueueList().addQueue(path);
	}

	/**
	 * 保存到打印目录/mnt/sdcard/fetchdata/print/下的name
	 */
	public static void saveBmpOne(Bitmap bitmap, String name) {
		saveBmp(bitmap, Constant.PRINTPATH + name);
	}

	/**
	 * 保存为打印机用的单色(1位)bmp
	 */
	public static void saveBmp(Bitmap bitmap, String destPath) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int rowSize = (w + 31) / 32 * 4; // 每行按4字节对齐
		ByteBuffer buf = ByteBuffer.allocate(62 + rowSize * h).order(ByteOrder.LITTLE_ENDIAN);
		// 文件头、信息头、调色板(0黑1白)
		buf.put((byte) 'B').put((byte) 'M').putInt(62 + rowSize * h).putInt(0).putInt(62);
		buf.putInt(40).putInt(w).putInt(h).putShort((short) 1).putShort((short) 1).putInt(0)
				.putInt(rowSize * h).putInt(0).putInt(0).putInt(2).putInt(0);
		buf.putInt(0x000000).putInt(0xFFFFFF);
		// 像素行从下往上
		for (int y = h - 1; y >= 0; y--) {
			byte[] row = new byte[rowSize];
			for (int x = 0; x < w; x++) {
				if (!isBlack(bitmap.getPixel(x, y))) {
					row[x / 8] |= 0x80 >> (x % 8);
				}
			}
			buf.put(row);
		}
		try {
			new File(destPath).getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(destPath);
			out.write(buf.array());
			out.close();
		} catch (IOException e) {
			log.error("保存bmp失败：" + destPath, e);
		}
	}

	/**
	 * 灰度小于128为黑点，透明为白
	 */
	static boolean isBlack(int color) {
		return Color.alpha(color) >= 128
				&& Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 < 128000;
	}

	/**
	 * 营销规则生成营销文件：规则写入marketurls.ini，每条规则的图片缩放到营销图片宽度存为单色bmp，都放在营销规则目录
	 * /mnt/sdcard/fetchdata/marketurl/marketurls/（替换旧规则）；再压缩为marketurls_*.zip，作为0xA6文件发给PC打印
	 */
	public static synchronized void createMarketImageZipBySocket(String billfilename, String billno,
			List<Marketinginfo> marketinginfos, String submarketing, boolean auto) {
		if (marketinginfos == null) {
			return;
		}
		Constant.getConstant().setMarketFileIsSaving(true);
		try {
		File dir = new File(Constant.MARKETURLS_1);
		if (dir.exists()) {
			for (File f : dir.listFiles()) {
				f.delete();
			}
		}
		dir.mkdirs();
		int width = Integer.parseInt(Constant.getConstant().getData().getMarket_image_widths());
		StringBuffer sb = new StringBuffer();
		sb.append("[Market]").append(GN);
		sb.append("Billfilename=" + billfilename).append(GN);
		sb.append("Billno=" + billno).append(GN);
		sb.append("Submarketing=" + submarketing).append(GN);
		sb.append("Auto=" + (auto ? 1 : 0)).append(GN);
		sb.append("Count=" + marketinginfos.size());
		int i = 1;
		for (Marketinginfo m : marketinginfos) {
			String n = InvoiceImpl.intToString(i++);
			sb.append(GN).append(n + "_Ruleid=" + m.getRuleid());
			sb.append(GN).append(n + "_Ruletype=" + m.getRuletype());
			sb.append(GN).append(n + "_Printtype=" + m.getPrinttype());
			sb.append(GN).append(n + "_Goodsname=" + m.getGoodsname());
			sb.append(GN).append(n + "_Minconsume=" + m.getMinconsume());
			sb.append(GN).append(n + "_Maxconsume=" + m.getMaxconsume());
			sb.append(GN).append(n + "_Starttime=" + m.getStarttime());
			sb.append(GN).append(n + "_Endtime=" + m.getEndtime());
			sb.append(GN).append(n + "_Effectweeks=" + m.getEffectweeks());
			sb.append(GN).append(n + "_Effectstime=" + m.getEffectstime());
			sb.append(GN).append(n + "_Effectetime=" + m.getEffectetime());
			sb.append(GN).append(n + "_Content=" + m.getContent());
			if (!TextUtils.isEmpty(m.getUrl())) {
				Bitmap bitmap = BitmapUtil.loadImageFromUrl(m.getUrl(), false);
				if (bitmap != null) {
					bitmap = Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
					saveBmp(bitmap, new File(dir, n + ".bmp").getPath());
					sb.append(GN).append(n + "_Image=" + n + ".bmp");
				}
			}
		}
		WriteFile.appendMethod(new File(dir, "marketurls.ini").getPath(), sb.toString());

		File zipFile = new File(Constant.MARKETURLS, Constant.MARKET_NAME + System.currentTimeMillis() + ".zip");
		zipFile.getParentFile().mkdirs();
		try {
			ZipUtils.zipFiles(dir.listFiles(), zipFile, true);
			SendPcFileDBService.getInstance().save(new SendPcFileInfo((byte) 0xA6, zipFile.getName(), zipFile.getPath()));
			log.info("营销文件已生成：" + zipFile.getPath());
		} catch (Exception e) {
			log.error("营销文件压缩失败", e);
		}
		} finally {
			Constant.getConstant().setMarketFileIsSaving(false);
		}
	}
}
