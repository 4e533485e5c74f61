/*
 * Renders the graph and rating pages into bitmaps and checks where each access point's colour
 * lands. setUp starts the app on two access points in each band. page switches the pager without
 * animation and lets layout run. draw paints a view into a bitmap. find averages the positions of
 * the pixels near a colour and counts them.
 */
package org.pelsavex.droid.twa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsavex.droid.twa.activity.MainActivity;
import org.pelsavex.droid.twa.fragment.RatingFragment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The rating and graph pages, drawn with real pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagesTest {
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		// Red (first colour) on 2.4 GHz channel 1 and 5 GHz channel 36, green (second) on 2.4 GHz
		// channel 13 and 5 GHz channel 149.
		main = Apps.start(Apps.ap("red24", "00:11:22:00:00:01", "[ESS]", 2412, -40),
				Apps.ap("green24", "00:11:22:00:00:02", "[ESS]", 2472, -80),
				Apps.ap("red5", "00:11:22:00:00:03", "[ESS]", 5180, -50),
				Apps.ap("green5", "00:11:22:00:00:04", "[ESS]", 5745, -60)).get();
	}

	private View page(int page, int view) {
		((ViewPager) main.findViewById(R.id.mainViewpager)).setCurrentItem(page, false);
		Apps.idle();
		return main.findViewById(view);
	}

	private static Bitmap draw(View view) {
		// The view must already have a non-zero size, because createBitmap rejects a width or
		// height of 0.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Mean x and y of the pixels near the given pure colour, and their count. */
	private static float[] find(Bitmap bitmap, int colour) {
		float x = 0, y = 0, n = 0;
		for (int j = 0; j < bitmap.getHeight(); j++) {
			for (int i = 0; i < bitmap.getWidth(); i++) {
				int p = bitmap.getPixel(i, j);
				// Each channel may differ from the target by less than 80, which tolerates
				// antialiasing and blending. For a target of (255, 0, 0), a pixel of (200, 30, 30)
				// counts: the differences are 55, 30 and 30.
				if (Math.abs(Color.red(p) - Color.red(colour)) < 80 && Math.abs(Color.green(p) - Color.green(colour)) < 80
						&& Math.abs(Color.blue(p) - Color.blue(colour)) < 80) {
					x += i;
					y += j;
					n++;
				}
			}
		}
		// With no match, n is 0 and both means become NaN. Callers check the count before they
		// compare positions.
		return new float[] { x / n, y / n, n };
	}

	private static void assertLeftAndRight(View graph) {
		Bitmap bitmap = draw(graph);
		float[] red = find(bitmap, Scan.colourList[0]);
		float[] green = find(bitmap, Scan.colourList[1]);
		assertTrue(red[2] > 0 && green[2] > 0);
		// The lower channel of each band sits left of the graph's middle and the higher channel
		// right of it.
		assertTrue(red[0] < graph.getWidth() / 2f && green[0] > graph.getWidth() / 2f);
		assertTrue(red[1] < graph.getHeight() && green[1] < graph.getHeight());
	}

	@Test
	public void spectrum24DrawsItsAccessPointsAtTheirChannels() {
		// Pager index 3 holds the 2.4 GHz spectrum, and index 4 holds the 5 GHz one.
		assertLeftAndRight(page(3, R.id.channels1));
	}

	@Test
	public void spectrum5DrawsItsAccessPointsAtTheirChannels() {
		assertLeftAndRight(page(4, R.id.channels2));
	}

	@Test
	public void historyDrawsStrongerSignalsHigher() {
		Bitmap bitmap = draw(page(0, R.id.history));
		float[] red = find(bitmap, Scan.colourList[0]);
		float[] green = find(bitmap, Scan.colourList[1]);
		assertTrue(red[2] > 0 && green[2] > 0);
		// Bitmap y grows downward, so red at -40 dBm drawn higher than green at -80 dBm means a
		// smaller y.
		assertTrue(red[1] < green[1]);
	}

	@Test
	public void ratingRowsShowScoreAgainstTheMaximum() {
		ListView list = RatingFragment.getListView();
		// One row per rated channel: 14 for the 2.4 GHz band plus 37 for the 5 GHz band. Index 6
		// is therefore 2.4 GHz channel 7.
		assertEquals(14 + 37, list.getAdapter().getCount());
		// Channel 7 is far from every access point: a full bar. Channel 1 is close to the best
		// score: a short one.
		View free = list.getChildAt(6);
		assertEquals("2.4 GHz", ((TextView) free.findViewById(R.id.item_band)).getText().toString());
		assertEquals("ch 7", ((TextView) free.findViewById(R.id.item_channel)).getText().toString());
		Bitmap full = draw(free.findViewById(R.id.item_rating));
		Bitmap busy = draw(list.getChildAt(0).findViewById(R.id.item_rating));
		// The pixel three quarters of the way across is coloured only when the bar is nearly full.
		// On the busy channel's shorter bar it stays black.
		int x = full.getWidth() * 3 / 4, y = full.getHeight() / 2;
		assertTrue(full.getPixel(x, y) != Color.BLACK);
		assertEquals(Color.BLACK, busy.getPixel(x, y));
	}
}
