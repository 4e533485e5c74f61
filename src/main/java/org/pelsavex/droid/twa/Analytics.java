package org.pelsavex.droid.twa;

import android.content.Context;
import android.util.Log;

/**
 * Usage reporting. There is no analytics service, so every call is reported to the device log.
 */
public final class Analytics {
	private static final String TAG = Analytics.class.getSimpleName();

	private Analytics() {
	}

	public static void initialize(Context context) {
		Log.i(TAG, "initialize " + context.getPackageName());
	}

	public static void showScreen(String name) {
		Log.i(TAG, "screen " + name);
	}

	public static void action(String category, String action, String label) {
		Log.i(TAG, String.format("action %s / %s / %s", category, action, label));
	}

	public static void error(Throwable error) {
		Log.e(TAG, "error", error);
	}

	public static void error(String message) {
		Log.e(TAG, message);
	}
}
