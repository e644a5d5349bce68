package com.renritra.tsutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.renritra.host.Host;
import com.renritra.tsutils.constant.Constant;

@RunWith(RobolectricTestRunner.class)
public class GabelApplicationTest {

	/** J01, first part: the host creates GabelApplication and Constant's settings reach it. */
	@Test
	public void hostStartsGabelApplicationAndSettingsAreReachable() {
		Host.app();
		assertSame(RuntimeEnvironment.getApplication(), GabelApplication.getInstance());
		Constant.getConstant().getData().setPrfName("/mnt/sdcard/fetchdata/initfile/main.prf");
		assertEquals("/mnt/sdcard/fetchdata/initfile/main.prf", GabelApplication.getInstance()
				.getSharedPreferences("enter", 0).getString("prfname", null));
	}

	/** J42: going back never passes "wait_main", and returns the page below the top. */
	@Test
	public void pageStackGoesBackToThePageBelowAndStopsAtMain() {
		ExitApplication pages = ExitApplication.getInstance();
		pages.addFragment("a");
		pages.addFragment("wait_main");
		pages.addFragment("b");
		pages.addFragment("c");
		assertEquals("b", pages.ageFragment());
		assertEquals("wait_main", pages.ageFragment());
		assertEquals("wait_main", pages.ageFragment());
	}
}
