/*
 * Starts the main activity under Robolectric and checks its opening state: five pager pages
 * opening on page 1, a swiped page kept over pause and resume, and Wi-Fi that is off being warned
 * about and switched on.
 */
package org.pelsavex.droid.twa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsavex.droid.twa.activity.MainActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void opensOnScanList() throws Exception {
		MainActivity activity = Apps.start().get();
		ViewPager pager = activity.findViewById(R.id.mainViewpager);
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void swipedPageIsKeptOverPauseAndResume() throws Exception {
		ActivityController<MainActivity> app = Apps.start();
		((ViewPager) app.get().findViewById(R.id.mainViewpager)).setCurrentItem(3);
		app.pause().resume();
		assertEquals(3, MainActivity.getPosition());
	}

	@Test
	public void wifiOffIsWarnedAndTurnedOn() throws Exception {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi is off before the activity starts, so the warning and the switch-on must happen
		// during start-up.
		wifi.setWifiEnabled(false);
		Apps.start();
		assertTrue(ShadowToast.showedToast(Shared.getString(R.string.wifi_offline)));
		assertTrue(wifi.isWifiEnabled());
	}
}
