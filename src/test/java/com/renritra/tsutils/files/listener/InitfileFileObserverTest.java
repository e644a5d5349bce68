package com.renritra.tsutils.files.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.widget.ListView;
import android.widget.TextView;

import com.renritra.gfetchdata.MainActivity;
import com.renritra.gfetchdata.R;
import com.renritra.host.Host;
import com.renritra.stubs.peers.HookClientPeer;
import com.renritra.stubs.platform.PlatformServer;

/** J36: a changed file in initfile/ reloads the screens (file_has_updated) and reaches the hook client. */
@RunWith(RobolectricTestRunner.class)
public class InitfileFileObserverTest {
	private static final Duration WAIT = Duration.ofSeconds(20);
	private static final Charset GBK = Charset.forName("GBK");

	/** The ini rewritten with a new DomainName: the network screen shows it, the hook client gets "config changed". */
	@Test
	public void rewrittenIniReloadsTheNetworkScreenAndReachesTheHook() throws Exception {
		Host.app();
		PlatformServer platform = new PlatformServer(0, 0, "1234567890abcdef", new File("/tmp"));
		int hookPort;
		try (ServerSocket s = new ServerSocket(0)) {
			hookPort = s.getLocalPort();
		}
		System.setProperty("gfetch.hook.port", "" + hookPort);
		Host.writeIni(platform.getPort());
		Host.boot();
		HookClientPeer hook = new HookClientPeer(hookPort, "pos.exe");
		assertTrue(Host.await(WAIT, () -> hook.endpoints != null));

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView menu = (ListView) main.findViewById(R.id.left_fragment);
		menu.performItemClick(menu.getChildAt(2), 2, menu.getItemIdAtPosition(2));// 网络配置
		Host.pump();
		TextView domain = (TextView) main.findViewById(R.id.domain_name);
		assertEquals("127.0.0.1", domain.getText().toString());

		int changes = hook.configChanges.get();
		File ini = new File(Host.INI);
		String text = new String(Files.readAllBytes(ini.toPath()), GBK);
		Files.write(ini.toPath(), text.replace("DomainName=127.0.0.1", "DomainName=localhost").getBytes(GBK));
		assertTrue(Host.await(WAIT, () -> "localhost".equals(domain.getText().toString()) && hook.configChanges.get() > changes));
		hook.close();
	}
}
