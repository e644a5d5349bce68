package com.renritra.gfetchdata;

import static org.junit.Assert.assertNotNull;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.renritra.host.Host;
import com.renritra.stubs.platform.PlatformServer;
import com.renritra.tsutils.constant.Constant;

@RunWith(RobolectricTestRunner.class)
public class SpikeG35Test {
	@Test
	public void g35() throws Exception {
		Host.app();
		Constant.getConstant().getData().setServiceAnalytic(true);
		FileUtils.writeStringToFile(new File("/mnt/sdcard/fetchdata/unknown/x.dat"), "unknown", "UTF-8");
		PlatformServer server = PlatformRun.start();
		Thread.sleep(3000);
		FileUtils.writeStringToFile(new File("/mnt/sdcard/fetchdata/bills/001122334455$20300102030405-0035@BillOK.zip"), "b", "UTF-8");
		assertNotNull(PlatformRun.next("gtsa35", 0, f -> true, 30));
	}
}
