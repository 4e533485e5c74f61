/*
 * Stars and unstars access points by long-pressing rows of the scan list, then checks each freshly
 * bound row's background and marker and the colour Scan.getColor gives each device. A star marks
 * the row on a channel 5 MHz away red as overlapping and the one 25 MHz away grey; unstarring
 * brings back the plain background and the colourList entry. In the free version only one star is
 * kept, with a warning toast.
 */
package org.pelsavex.droid.twa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsavex.droid.twa.fragment.ScanFragment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StarTest {
	private static void longPress(ListView list, int position) {
		// The long-click listener is called directly, with the position passed also as the row id;
		// Apps.idle then runs before the caller reads the outcome.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
		Apps.idle();
	}

	/** Asserts the background and marker that a freshly bound row shows. */
	private static void assertRow(ListView list, int position, int background, int marker) {
		View row = list.getAdapter().getView(position, null, list);
		// Compares the resource id the drawable was loaded from, not its pixels.
		assertEquals(background, shadowOf(row.getBackground()).getCreatedFromResId());
		ImageView markerView = row.findViewById(R.id.item_marker);
		assertEquals(marker, shadowOf(markerView.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void longPressStarsAndMarksOverlappingRows() throws Exception {
		// Sorted by signal: home (ch 6), near (ch 7, 5 MHz away), far (ch 1, 25 MHz away).
		Apps.start(Apps.ap("home", "00:11:22:00:00:01", "[ESS]", 2437, -40),
				Apps.ap("near", "00:11:22:00:00:02", "[ESS]", 2442, -60),
				Apps.ap("far", "00:11:22:00:00:03", "[ESS]", 2412, -70));
		ListView list = ScanFragment.getListView();
		longPress(list, 0);
		assertTrue(ScanStars.isStarred(ScanDevices.getDevice(0)));
		assertRow(list, 0, R.drawable.item_background_starred, R.drawable.star);
		assertRow(list, 1, R.drawable.item_background_overlapping, R.drawable.red);
		assertRow(list, 2, R.drawable.item_background, R.drawable.gray);
		assertEquals(Color.rgb(153, 217, 234), Scan.getColor(ScanDevices.getDevice(0), 0));
		assertEquals(Color.rgb(237, 28, 36), Scan.getColor(ScanDevices.getDevice(1), 1));
		assertEquals(Color.rgb(195, 195, 195), Scan.getColor(ScanDevices.getDevice(2), 2));

		longPress(list, 0);
		assertFalse(ScanStars.isStarred());
		assertEquals(R.drawable.item_background,
				shadowOf(list.getAdapter().getView(1, null, list).getBackground()).getCreatedFromResId());
		// Once unstarred, the second device's colour is again the palette entry for its position.
		assertEquals(Scan.colourList[1], Scan.getColor(ScanDevices.getDevice(1), 1));
	}

	@Test
	public void freeVersionKeepsOneStar() throws Exception {
		Apps.start(Apps.ap("home", "00:11:22:00:00:01", "[ESS]", 2437, -40),
				Apps.ap("far", "00:11:22:00:00:03", "[ESS]", 2412, -70));
		ListView list = ScanFragment.getListView();
		longPress(list, 0);
		// Starring a second row in the free version moves the star instead of adding one, and
		// shows the warning toast.
		longPress(list, 1);
		assertFalse(ScanStars.isStarred(ScanDevices.getDevice(0)));
		assertTrue(ScanStars.isStarred(ScanDevices.getDevice(1)));
		assertEquals(Shared.getString(R.string.warn_free_star), ShadowToast.getTextOfLatestToast());
	}
}
