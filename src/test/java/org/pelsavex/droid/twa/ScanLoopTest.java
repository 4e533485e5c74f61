/*
 * Checks the repeating scan cycle in real time. After the delay, a new scan adds a history entry
 * even for an access point that has vanished, and that row's power bar then reads -100. While the
 * activity is paused, no results are taken in until it resumes. nextRound sleeps past Scan.DELAY
 * with a 300 ms margin and then idles the main looper.
 */
package org.pelsavex.droid.twa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsavex.droid.twa.activity.MainActivity;
import org.pelsavex.droid.twa.db.ScanRecord;
import org.pelsavex.droid.twa.fragment.ScanFragment;
import org.pelsavex.droid.twa.view.PowerViewBar;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScanLoopTest {
	/** Waits past the app's one-second scan delay and lets the results come in. */
	static void nextRound() throws InterruptedException {
		Thread.sleep(Scan.DELAY + 300);
		Apps.idle();
	}

	@Test
	public void nextScanComesASecondLater() throws Exception {
		Apps.start(Apps.ap("a", "00:11:22:00:00:01", "[ESS]", 2437, -40),
				Apps.ap("b", "00:11:22:00:00:02", "[ESS]", 2412, -70));
		ScanRecord b = ScanDevices.getDevice(1);
		int rounds = b.history.size();
		// b is left out of the next scan, yet it must stay in the list with a grown history.
		Apps.radio(Apps.ap("a", "00:11:22:00:00:01", "[ESS]", 2437, -40));
		nextRound();
		// A busy machine may run the timer late.
		for (int wait = 0; wait < 20 && b.history.size() <= rounds; wait++) {
			Thread.sleep(250);
			Apps.idle();
		}

		assertTrue(b.history.size() > rounds);
		ListView list = ScanFragment.getListView();
		assertEquals(2, list.getAdapter().getCount());
		PowerViewBar power = list.getAdapter().getView(1, null, list).findViewById(R.id.item_power);
		// A vanished access point's power bar reads -100.
		assertEquals(-100, power.getPower());
	}

	@Test
	public void pauseStopsResultsAndResumeBringsThemBack() throws Exception {
		ActivityController<MainActivity> app = Apps.start(Apps.ap("a", "00:11:22:00:00:01", "[ESS]", 2437, -40));
		ScanRecord a = ScanDevices.getDevice(0);
		app.pause();
		int rounds = a.history.size();
		// A scan started by hand while paused must not add history entries.
		Shared.getWifiManager().startScan();
		nextRound();
		assertEquals(rounds, a.history.size());

		app.resume();
		Apps.idle();
		// Resuming and idling are enough to bring results back; no further sleep is needed.
		assertTrue(a.history.size() > rounds);
	}
}
