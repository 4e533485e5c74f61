/*
 * Puts the app's static state back to a known start for each Robolectric test, feeds fake access
 * points to the shadow WifiManager, and launches the main activity. reset clears private statics
 * by reflection through get and set. start calls reset and then radio before it builds the
 * activity, so the first scan already sees the fake results. idle runs the work queued on the main
 * looper, which is how posted scan results reach the app.
 */
package org.pelsavex.droid.twa;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import org.pelsavex.droid.twa.activity.MainActivity;
import org.pelsavex.droid.twa.db.Db;
import org.pelsavex.droid.twa.db.ScanRecord;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowScanResult;

/**
 * Test helper: the app keeps its state in statics, which outlive one Robolectric test, so each
 * test starts from a fresh process state here.
 */
public final class Apps {
	private Apps() {
	}

	/**
	 * Fields are reached by their exact names, so renaming any of them in the app makes this throw
	 * NoSuchFieldException. The timer is cancelled before its field is nulled. Without the cancel,
	 * the old Timer thread would keep firing scans into the next test.
	 */
	public static void reset() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		for (String name : new String[] { "wifiManager", "preferences", "resources" }) {
			set(Shared.class, name, null);
		}
		Shared.registered = false;
		Timer timer = (Timer) get(Scan.class, "timer");
		if (timer != null) timer.cancel();
		set(Scan.class, "timer", null);
		set(Scan.class, "scanning", false);
		Shared.context = app;
		Scan.setOnScanFinishedListener(null);
		ScanDevices.getDeviceList().clear();
		ScanDevices.setMaxHistoryItems(0);
		ScanDevices.comparator.setSortMode(null);
		ScanDevices.comparator.setIgnoreCase(true);
		ScanDevices.comparator.setDescending(false);
		((List<?>) get(ScanStars.class, "starred")).clear();
		Db.close();
		set(ScanRecord.class, "lastColorIndex", 0);
		set(ScanRecord.class, "lastColorIndex5", 0);
	}

	public static ScanResult ap(String ssid, String bssid, String caps, int frequency, int level) {
		// The shadow factory takes level before frequency, the opposite order from this helper's
		// parameters.
		return ShadowScanResult.newInstance(ssid, bssid, caps, level, frequency);
	}

	public static void radio(ScanResult... results) {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setScanResults(Arrays.asList(results));
	}

	/** Starts the app on the given access points and lets its first scan come in. */
	public static ActivityController<MainActivity> start(ScanResult... results) throws Exception {
		reset();
		radio(results);
		// setup runs create, start and resume. The idle that follows delivers the scan results
		// posted during startup.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return controller;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Object get(Class<?> cls, String name) throws Exception {
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		// The null receiver works only for static fields. For an instance field, f.get(null)
		// throws NullPointerException.
		return f.get(null);
	}

	private static void set(Class<?> cls, String name, Object value) throws Exception {
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}
}
