// The host's part of the start command: Robolectric plays the phone and its Wi-Fi radio. It gives
// the access points of a text file to the shadow WifiManager, starts the real MainActivity, lets
// the app's own scan loop run, and saves a picture of each page and of the settings screen.
// Run: mvn test -Dtest=StartApp [-Daccess.points=FILE]
package org.pelsavex.droid.twa.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsavex.droid.twa.R;
import org.pelsavex.droid.twa.activity.MainActivity;
import org.pelsavex.droid.twa.activity.PrefsActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowScanResult;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h640dp")
public class StartApp {
	private static final String[] PAGES = { "history", "list", "rating", "spectrum-2.4GHz", "spectrum-5GHz" };

	@Test
	public void run() throws Exception {
		String file = System.getProperty("access.points", "stubs/host/access-points.txt");
		List<ScanResult> results = new ArrayList<ScanResult>();
		for (String line : Files.readAllLines(Paths.get(file))) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split(",", -1);
			results.add(ShadowScanResult.newInstance(f[0].trim(), f[1].trim(), f[2].trim(),
					Integer.parseInt(f[4].trim()), Integer.parseInt(f[3].trim())));
		}
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setScanResults(results);
		System.out.println("Access points from " + file + ": " + results.size());

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The app asks for the next scan a second after each result: let it run a few rounds.
		for (int round = 0; round < 5; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(1100);
		}
		shadowOf(Looper.getMainLooper()).idle();

		File dir = new File("target/screens");
		dir.mkdirs();
		ViewPager pager = activity.findViewById(R.id.mainViewpager);
		for (int page = 0; page < PAGES.length; page++) {
			pager.setCurrentItem(page, false);
			shadowOf(Looper.getMainLooper()).idle();
			save(activity, new File(dir, page + "-" + PAGES[page] + ".png"));
		}

		// The settings screen, opened as a user does: through the options menu.
		shadowOf(activity).clickMenuItem(R.id.mainmenu_settings);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		PrefsActivity prefs = Robolectric.buildActivity(PrefsActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		save(prefs, new File(dir, "5-settings.png"));
	}

	private static void save(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + file.getAbsolutePath());
	}
}
