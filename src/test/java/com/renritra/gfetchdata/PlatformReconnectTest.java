package com.renritra.gfetchdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.renritra.host.Host;
import com.renritra.stubs.platform.PlatformServer;
import com.renritra.stubs.platform.PlatformServer.Frame;
import com.renritra.tsutils.constant.Constant;

/**
 * J16: the box logs in (gtsa01), keeps the link with a heartbeat every minute, marks the link down
 * when the platform drops it, and logs in anew on the third silent minute. SocketThread's fixed
 * one-minute ticks make this test take about four minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformReconnectTest {

	@Test
	public void logsInKeepsTheLinkAndLogsInAgainAfterTheLinkDrops() throws Exception {
		PlatformServer server = PlatformRun.start();
		// the link is marked up first, the stored service state right after it
		assertTrue(Host.await(Duration.ofSeconds(10), () -> Constant.getConstant().getData().getServiceStat()));
		Frame heartbeat = PlatformRun.next(null, 0, f -> f.type == 2, 70);
		assertNotNull(heartbeat);
		assertEquals("Y", heartbeat.json);

		int n = server.received.size();
		server.dropLink();
		assertTrue(Host.await(Duration.ofSeconds(10), () -> !Constant.getConstant().isSocketConnect()));
		assertNotNull(PlatformRun.next("gtsa01", n, f -> true, 200));
		assertTrue(Host.await(Duration.ofSeconds(10), () -> Constant.getConstant().isSocketConnect()));
	}
}
