/*
 * Checks the app's manifest receivers. A Wi-Fi state broadcast reaches WifiStateChangedReceiver,
 * which logs the action. A LocationChangeReceiver is registered for provider changes.
 */
package org.pelsavex.droid.twa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsavex.droid.twa.receiver.LocationChangeReceiver;
import org.pelsavex.droid.twa.receiver.WifiStateChangedReceiver;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
	@Test
	public void manifestReceiversGetTheirBroadcasts() throws Exception {
		Apps.reset();
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
		Apps.idle();
		// The action is expected as the second message under the receiver's tag, at index 1. The
		// earlier message is not checked.
		assertEquals(WifiManager.WIFI_STATE_CHANGED_ACTION,
				ShadowLog.getLogsForTag(WifiStateChangedReceiver.class.getSimpleName()).get(1).msg);

		boolean location = false;
		// Any one receiver of the right type is enough. The loop ORs the instanceof result of each
		// receiver.
		for (BroadcastReceiver r : shadowOf(app).getReceiversForIntent(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION))) {
			location |= r instanceof LocationChangeReceiver;
		}
		assertTrue(location);
	}
}
