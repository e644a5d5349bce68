package com.renritra.tsutils.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.renritra.host.Host;
import com.renritra.stubs.platform.PlatformServer;
import com.renritra.tsutils.entity.SystemConfigurationRoot;

/**
 * J39: JSONRequest 的调用经 HTTP 发到平台的 trans.do，应答解析成实体。
 */
@RunWith(RobolectricTestRunner.class)
public class JSONRequestTest {

	private PlatformServer platform;

	@Before
	public void start() throws Exception {
		Host.app();
		platform = new PlatformServer(0, 0, "1234567890abcdef", new File("/mnt/sdcard"));
	}

	@After
	public void stop() throws Exception {
		platform.close();
	}

	@Test
	public void initPostsTheMacAndParsesTheShop() throws Exception {
		SystemConfigurationRoot root = JSONRequest.jsonInit(platform.getHttpUrl(), "00:11:22:33:44:55");
		assertTrue(root.isResult());
		assertEquals("测试门店", root.getShopinfo().getShopentityname());
		PlatformServer.Frame f = platform.waitFor("gtsa01", null, 0);
		assertTrue(f.json, f.json.contains("\"mac\":\"00:11:22:33:44:55\""));
	}
}
