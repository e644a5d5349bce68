package com.renritra.tsutils.files.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.FileObserver;

import com.renritra.host.Host;
import com.renritra.tsutils.OnRenritraServiceListener;
import com.renritra.tsutils.RenritraService;
import com.renritra.tsutils.entity.GCOLDetail;

@RunWith(RobolectricTestRunner.class)
public class ResolveFileTest {

	private static final String DIR = "/mnt/sdcard/fetchdata/screenshot/";
	private final List<String> callbacks = new ArrayList<String>();
	private final RenritraService service = RenritraService.getInstance();
	// Robolectric's FileObserver reports no CLOSE_WRITE, so the test plays the kernel's event.
	private final ResolveFileObserver observer = new ResolveFileObserver(DIR);
	private final GCOLDetail col = new GCOLDetail();

	@Before
	public void start() throws Exception {
		service.setOnRenritraServiceListener(new OnRenritraServiceListener() {
			public void onServiceError(int code, String msg, Exception e) {
			}

			public boolean onPosScreenChanged(int actionType, String groupNo, String vesFrom) {
				callbacks.add(actionType + " " + groupNo + " " + vesFrom);
				return true;
			}

			public boolean onBillPrinted(int j, String groupNo, String content) {
				return true;
			}
		});
		service.start(Host.app());
		// 第0列为序号
		col.setColskuid("1");
		col.setColskuname("2");
		col.setColskuprice("3");
		col.setColskunum("4");
		col.setColskutotalprice("5");
		service.setCOLDetail(col, ResolveFile.TEST);
		screenshot("Restart.zip", null);// 从账单0开始
	}

	@After
	public void stop() {
		service.stop();
	}

	/** J34: each shop type's parser reports the new rows of its screenshot. */
	@Test
	public void screenshotOfEachShopTypeReachesTheListener() throws Exception {
		String cola = "1\tA01\t可乐\t3.00\t2\t6.00";
		// 1 没有商品列表：同一菜品连续出现只记一次
		service.setCOLDetail(col, ResolveFile.SHOPTYPENOHAVE);
		screenshot("000001$0001.zip", cola + "\n" + cola);
		// 2 带标题：跳过列标题和小计，翻页重复的序号不再回传
		service.setCOLDetail(col, ResolveFile.SHOPTYPEHAVETIT);
		screenshot("000002$0001.zip", "序号\t编码\t品名\t单价\t数量\t金额\n1\tB01\t雪碧\t.50\t1\t.50\n小计\t\t\t\t\t.50");
		screenshot("000002$0002.zip", "序号\t编码\t品名\t单价\t数量\t金额\n1\tB01\t雪碧\t.50\t1\t.50");
		// 3 多支付：与任一已保存的相同都不再记录
		service.setCOLDetail(col, ResolveFile.SHOPTYPENHC);
		screenshot("000003$0001.zip", "1\tP01\t现金\t5.00\t1\t5.00\n" + cola);
		// 4 测试：本次的每一行都回传，末格为空的行也照样分列
		service.setCOLDetail(col, ResolveFile.TEST);
		screenshot("000004$0001.zip", cola + "\n2\tD501\t橙汁\t4.00\t1\t");

		String item = "{\"skudiscountprice\":\"0\",\"skuid\":\"%s\",\"skuname\":\"%s\",\"skunum\":\"%s\","
				+ "\"skuprice\":\"%s\",\"skutotalprice\":\"%s\"}";
		String json = "[" + item + "]";
		String colaJson = String.format(json, "A01", "可乐", "2", "3.00", "6.00");
		assertEquals("0 解析成功 " + colaJson, callbacks.get(0));
		assertEquals("0 解析成功 " + String.format(json, "B01", "雪碧", "1", "0.50", "0.50"), callbacks.get(1));
		assertEquals("0 解析成功 ", callbacks.get(2));
		assertEquals("0 解析成功 " + String.format(json, "P01", "现金", "1", "5.00", "5.00"), callbacks.get(3));
		assertEquals("0 解析成功 " + String.format("[" + item + "," + item + "]", "A01", "可乐", "2", "3.00", "6.00",
				"D501", "橙汁", "1", "4.00", "0"), callbacks.get(4));
		assertEquals(5, callbacks.size());
		assertFalse(new File(DIR + "000004$0001.spt").exists());
	}

	/** A row shorter than the column layout gives the error callback. */
	@Test
	public void malformedScreenshotGivesTheErrorCallback() throws Exception {
		screenshot("000001$0001.zip", "1\tA01");
		assertEquals("-1 解析异常 ", callbacks.get(0));
	}

	// 写出截屏zip(内含同名.spt)，再报告写完
	private void screenshot(String name, String spt) throws Exception {
		new File(DIR).mkdirs();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(DIR + name));
		if (spt != null) {
			zip.putNextEntry(new ZipEntry(name.replace(".zip", ".spt")));
			zip.write(spt.getBytes("GBK"));
		}
		zip.close();
		observer.onEvent(FileObserver.CLOSE_WRITE, name);
	}
}
