/*
 * Checks the row context menu. Tapping a scan-list row opens a menu titled with that network's
 * SSID. Its first item stars the network. The row background and the item's checked mark then
 * reflect the star.
 */
package org.pelsavex.droid.twa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsavex.droid.twa.fragment.ScanFragment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContextMenuTest {
	/** Taps the first row and returns the context menu that opens. */
	private static AlertDialog tapFirstRow() {
		// The app must already be started and laid out. Before the first row is drawn,
		// getChildAt(0) returns null.
		ListView list = ScanFragment.getListView();
		list.performItemClick(list.getChildAt(0), 0, 0);
		Apps.idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static MenuItem optimize(AlertDialog menu) {
		return (MenuItem) menu.getListView().getAdapter().getItem(0);
	}

	@Test
	public void tapOpensMenuWhoseItemTogglesTheStar() throws Exception {
		Apps.start(Apps.ap("home", "00:11:22:33:44:55", "[ESS]", 2437, -40));
		AlertDialog menu = tapFirstRow();
		assertEquals("home", shadowOf(menu).getTitle());
		assertEquals(R.id.cm1_optimize, optimize(menu).getItemId());
		assertFalse(optimize(menu).isChecked());

		// Entry 0 is the optimize item. After idle, device 0 is starred and its row is redrawn
		// with the starred background.
		shadowOf(menu.getListView()).performItemClick(0);
		Apps.idle();
		assertTrue(ScanStars.isStarred(ScanDevices.getDevice(0)));
		assertEquals(R.drawable.item_background_starred,
				shadowOf(ScanFragment.getListView().getChildAt(0).getBackground()).getCreatedFromResId());

		// A second tap builds a new menu, and that menu must show the item checked now that the
		// network is starred.
		assertTrue(optimize(tapFirstRow()).isChecked());
	}
}
