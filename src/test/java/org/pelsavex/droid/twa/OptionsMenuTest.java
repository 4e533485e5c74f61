/*
 * Drives the main activity's options menu. The screenshot item writes a PNG of the window under
 * the next free number. The community and pro items start view intents. The exit item finishes the
 * activity. click selects an item and returns the next activity the app started, or null if it
 * started none.
 */
package org.pelsavex.droid.twa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsavex.droid.twa.activity.MainActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {
	private static Intent click(MainActivity main, int item) {
		shadowOf(main).clickMenuItem(item);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void screenshotTakesTheNextNumber() throws Exception {
		MainActivity main = Apps.start(Apps.ap("home", "00:11:22:33:44:55", "[ESS]", 2437, -40)).get();
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/100MEDIA/Tiny WiFi Analyzer");
		dir.mkdirs();
		// With wifi002 and wifi007 already present, the new file must be wifi008: one past the
		// highest number, not the first free gap such as wifi001.
		new File(dir, "wifi002.png").createNewFile();
		new File(dir, "wifi007.png").createNewFile();
		click(main, R.id.mainmenu_screenshot);
		File shot = new File(dir, "wifi008.png");
		byte[] png = Files.readAllBytes(shot.toPath());
		// The saved image is as wide as the window's decor view.
		assertEquals(main.getWindow().getDecorView().getWidth(), BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
		String[] names = dir.list();
		Arrays.sort(names);
		// Exactly one file is added, and neither existing file is replaced.
		assertArrayEquals(new String[] { "wifi002.png", "wifi007.png", "wifi008.png" }, names);
	}

	@Test
	public void menuItemsOpenTheirPagesAndExit() throws Exception {
		MainActivity main = Apps.start().get();
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.mainmenu_buypro).isVisible());

		Intent community = click(main, R.id.mainmenu_community);
		assertEquals(Intent.ACTION_VIEW, community.getAction());
		assertEquals("https", community.getData().getScheme());

		assertEquals("market", click(main, R.id.mainmenu_buypro).getData().getScheme());
		// With no app for the market scheme, the store's web page opens instead.
		Application app = RuntimeEnvironment.getApplication();
		// From here on, starting an intent with no matching activity fails, so the app falls back
		// from the market scheme to a web address. A browser activity for http and https is
		// registered so that fallback can resolve.
		shadowOf(app).checkActivities(true);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addDataScheme("https");
		web.addDataScheme("http");
		web.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("browser", "browser.Main"));
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("browser", "browser.Main"), web);
		Intent store = click(main, R.id.mainmenu_buypro);
		// The fallback uses http rather than https, with the store's app-details path.
		assertEquals("http", store.getData().getScheme());
		assertEquals("/store/apps/details", store.getData().getPath());

		click(main, R.id.mainmenu_exit);
		assertTrue(main.isFinishing());
	}
}
