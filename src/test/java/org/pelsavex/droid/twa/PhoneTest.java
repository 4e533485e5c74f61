/*
 * Checks that constructing the app's Test class, once phone and location permissions are granted,
 * logs each neighbouring cell's id and signal under the GSM tag. It then checks that a simulated
 * location fix is logged under the Location tag as provider, latitude and longitude. The cells
 * come from ShadowPhoneCells. logs gathers the messages ShadowLog recorded for one tag.
 */
package org.pelsavex.droid.twa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.NeighboringCellInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsavex.droid.twa.host.ShadowPhoneCells;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PhoneTest {
	private static List<String> logs(String tag) {
		List<String> out = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			out.add(item.msg);
		}
		return out;
	}

	@Test
	public void logsCellsAndLocationFixes() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		ShadowPhoneCells.setCells(Arrays.asList(new NeighboringCellInfo(-60, 1234), new NeighboringCellInfo(-80, 5678)));

		// The constructor must run before the fix is simulated, because the location messages are
		// expected from it afterward.
		new org.pelsavex.droid.twa.Test(app);
		assertTrue(logs("GSM").containsAll(Arrays.asList("cid:1234", "cid:5678", "rssi:-60", "rssi:-80")));

		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(50.5);
		fix.setLongitude(14.25);
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// The idle that follows delivers the simulated fix on the main looper.
		shadowOf(locations).simulateLocation(fix);
		Apps.idle();
		List<String> located = logs("Location");
		// The provider name is the first message under that tag, ahead of the coordinates.
		assertEquals(LocationManager.NETWORK_PROVIDER, located.get(0));
		assertTrue(located.containsAll(Arrays.asList("latitude:50.5", "longitude:14.25")));
	}
}
