/*
 * Checks three things, each from a reset state: how ScanDevices keeps records across scans, how
 * ScanComparator orders records, and how ScanRating spreads each access point's signal onto nearby
 * channels. find looks a record up by SSID in the device list.
 */
package org.pelsavex.droid.twa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.wifi.ScanResult;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsavex.droid.twa.db.RatingRecord;
import org.pelsavex.droid.twa.db.ScanRecord;
import org.pelsavex.droid.twa.sorting.ScanComparator;
import org.pelsavex.droid.twa.sorting.ScanComparator.SortModeEnum;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanDevicesTest {
	private final ScanResult a = Apps.ap("a", "00:11:22:00:00:01", "[ESS]", 2437, -40);
	private final ScanResult b = Apps.ap("B", "00:11:22:00:00:02", "[ESS]", 2412, -70);

	@Before
	public void setUp() throws Exception {
		Apps.reset();
	}

	private static ScanRecord find(String ssid) {
		for (ScanRecord r : ScanDevices.getDeviceList()) {
			if (r.lastInfo.SSID.equals(ssid)) return r;
		}
		return null;
	}

	@Test
	public void updateKeepsHistoryOverScans() {
		ScanDevices.update(Arrays.asList(a, b));
		ScanRecord rb = find("B");
		assertEquals(2, ScanDevices.getDeviceList().size());
		// A new record's history starts with -100 before the first measured level, and start is -1
		// while no history limit is set.
		assertEquals(Arrays.asList(-100, -70), rb.history);
		assertEquals(-1, rb.start);

		ScanDevices.update(Arrays.asList(a));
		assertEquals(2, ScanDevices.getDeviceList().size());
		// A network missing from a scan stays in the list with a null status and a null history
		// entry.
		assertNull(rb.status);
		assertNull(rb.history.getLast());
		// -85 is the mean of -100 and -70, and the null gap is not counted. avgLevel counts only
		// measured levels, giving -70.
		assertEquals(-85f, rb.avgTotal, 0.001f);
		assertEquals(-70f, rb.avgLevel, 0.001f);

		ScanDevices.setMaxHistoryItems(2);
		ScanDevices.update(Arrays.asList(a, b));
		// With a limit of 2, only the last two entries remain: the gap and the new -70.
		assertEquals(Arrays.asList(null, -70), rb.history);
		assertEquals(1, rb.start);
		// a appeared in every scan, so its last two entries are both -40.
		assertEquals(Arrays.asList(-40, -40), find("a").history);
	}

	@Test
	public void comparatorOrdersByModeAndDirection() {
		ScanRecord strong = new ScanRecord(a, 0, 0);
		ScanRecord weak = new ScanRecord(b, 0, 0);
		ScanRecord gone = new ScanRecord(Apps.ap("c", "00:11:22:00:00:03", "[ESS]", 2462, -20), 0, 0);
		// beginUpdate puts gone in the not-updated state, and it sorts last in every ordering
		// below.
		gone.beginUpdate();
		List<ScanRecord> list = new ArrayList<ScanRecord>(Arrays.asList(gone, weak, strong));

		ScanComparator power = new ScanComparator(SortModeEnum.POWER);
		Collections.sort(list, power);
		// Ascending power order puts -40 before -70. Turning on descending swaps those two, but
		// gone stays last.
		assertEquals(Arrays.asList(strong, weak, gone), list);
		power.setDescending(true);
		Collections.sort(list, power);
		assertEquals(Arrays.asList(weak, strong, gone), list);

		ScanComparator ssid = new ScanComparator(SortModeEnum.SSID);
		Collections.sort(list, ssid);
		// Case-sensitive order puts "B" before "a", because uppercase letters have lower code
		// points.
		assertEquals(Arrays.asList(weak, strong, gone), list);
		ssid.setIgnoreCase(true);
		Collections.sort(list, ssid);
		assertEquals(Arrays.asList(strong, weak, gone), list);
	}

	@Test
	public void ratingPushesNeighbouringChannels() {
		ScanDevices.update(Arrays.asList(a));
		SparseArray<RatingRecord> rating = ScanRating.getRatingList();
		// avgTotal -40, avgLevel -40 and min -40 add 160 on the access point's own channel.
		assertEquals(160f, rating.get(2437).score, 0.001f);
		// Scores fall with distance from 2437 MHz: 112 at 5 MHz away, 80 at 10 MHz and 0 at 15
		// MHz. The 5 GHz band gets nothing.
		assertEquals(112f, rating.get(2432).score, 0.001f);
		assertEquals(112f, rating.get(2442).score, 0.001f);
		assertEquals(80f, rating.get(2427).score, 0.001f);
		assertEquals(80f, rating.get(2447).score, 0.001f);
		assertEquals(0f, rating.get(2422).score, 0.001f);
		assertEquals(0f, rating.get(5180).score, 0.001f);
		// The maximum is the highest channel score, here the access point's own channel.
		assertEquals(160f, ScanRating.getMax(), 0.001f);
		assertTrue(rating.size() > 14);

		// Once starred, the network is left out of the rating on the next update, so its channel
		// and the maximum both drop to 0.
		ScanStars.toggleStar(find("a"));
		ScanDevices.update(Arrays.asList(a));
		assertEquals(0f, rating.get(2437).score, 0.001f);
		assertEquals(0f, ScanRating.getMax(), 0.001f);
	}
}
