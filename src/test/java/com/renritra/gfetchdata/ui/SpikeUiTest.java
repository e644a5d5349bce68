package com.renritra.gfetchdata.ui;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.view.Menu;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.renritra.gfetchdata.MainActivity;
import com.renritra.gfetchdata.R;
import com.renritra.host.Host;
import com.renritra.stubs.platform.PlatformServer;
import com.renritra.tsutils.constant.Constant;

@RunWith(RobolectricTestRunner.class)
public class SpikeUiTest {
	@Test
	public void spike() throws Exception {
		Host.app();
		PlatformServer server = new PlatformServer(0, 0, "1234567890abcdef", new File("/tmp/uitest-plat"));
		Host.writeIni(server.getPort());
		Host.boot();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host.pump();
		System.out.println("SPIKE optionsMenu=" + shadowOf(main).getOptionsMenu() + " clock=" + android.os.SystemClock.uptimeMillis());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		java.lang.reflect.Field fav = MainActivity.class.getDeclaredField("actionView"); fav.setAccessible(true);
		System.out.println("SPIKE actionView=" + fav.get(main));
		System.out.println("SPIKE optionsMenu2=" + shadowOf(main).getOptionsMenu() + " clock=" + android.os.SystemClock.uptimeMillis());
		System.out.println("SPIKE actionbar=" + main.getActionBar());
		ListView menu = (ListView) main.findViewById(R.id.left_fragment);
		System.out.println("SPIKE menu=" + menu + " count=" + (menu == null ? -1 : menu.getCount()) + " children=" + (menu == null ? -1 : menu.getChildCount()));
		System.out.println("SPIKE basic=" + main.getFragmentManager().findFragmentByTag("BasicFrag"));
		Menu m = new PopupMenu(main, menu).getMenu();
		main.onCreateOptionsMenu(m);
		TextView tv = (TextView) m.findItem(R.id.analogClockItem).getActionView();
		boolean ok = Host.await(Duration.ofSeconds(20), () -> "已连接".equals(tv.getText().toString()));
		System.out.println("SPIKE connected=" + ok + " text=" + tv.getText() + " sock=" + Constant.getConstant().isSocketConnect());
	}
}
