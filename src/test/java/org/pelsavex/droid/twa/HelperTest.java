/*
 * Checks Helper against a started main activity: its orientation request, its connectivity check
 * through the shadow ConnectivityManager, and its launch and home-key flags.
 */
package org.pelsavex.droid.twa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsavex.droid.twa.activity.MainActivity;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {
	@Test
	public void helperFollowsDeviceAndLaunchState() throws Exception {
		MainActivity main = Apps.start().get();
		Helper.setOrientation(OrientationEnum.LANDSCAPE, main);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());

		assertTrue(Helper.isConnected());
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, isConnected must report false.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(Helper.isConnected());

		// After two calls, homeKeyPressed stays false until checkHomeKeyPressed(true) sets it.
		Helper.checkJustLaunched();
		Helper.checkJustLaunched();
		assertFalse(Helper.homeKeyPressed);
		Helper.checkHomeKeyPressed(true);
		assertTrue(Helper.homeKeyPressed);
	}
}
