/*
 * Checks what the scan list adapter shows for each access point: SSID, address, channel and band,
 * security label and vendor. A frequency that maps to no channel is shown in MHz instead. A
 * recycled row that was hidden earlier is shown again.
 */
package org.pelsavex.droid.twa;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsavex.droid.twa.fragment.ScanFragment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanListTest {
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void scannedAccessPointsShowAsRows() throws Exception {
		Apps.start(Apps.ap("home", "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", 2437, -40),
				Apps.ap("lab", "02:00:00:00:00:01", "[ESS]", 5000, -70));
		ListView list = ScanFragment.getListView();
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("home", text(row, R.id.item_ssid));
		assertEquals("00:11:22:33:44:55", text(row, R.id.item_bssid));
		assertEquals("ch 6", text(row, R.id.item_channel));
		assertEquals("2.4 GHz", text(row, R.id.item_band));
		assertEquals("WPA2 ESS PSK CCMP", text(row, R.id.item_security));
		// The vendor comes from looking up the address prefix in the shipped database.
		assertEquals("CIMSYS Inc", text(row, R.id.item_vendor));
		View other = list.getAdapter().getView(1, null, list);
		// 5000 MHz has no channel, so the raw frequency is shown.
		assertEquals("5000 MHz", text(other, R.id.item_channel));
		assertEquals("Open ESS", text(other, R.id.item_security));
		other.setVisibility(View.GONE);
		// Passing the hidden row as convertView checks that reuse resets its visibility.
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, other, list).getVisibility());
	}
}
