/*
 * Collects static app utilities: a two-step flag that decides when to kill the process, numbered
 * PNG screenshots of the main view, a connectivity check, toasts, Play Store and URL intents, and
 * applying the keep-screen-on and orientation settings. Most helpers rely on Shared.context or
 * Shared.activity being set before they are called.
 */
package org.pelsavex.droid.twa;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class Helper {

	public static boolean homeKeyPressed = false;

	private static boolean justLaunched = true;

	/**
	 * The first call ever sets homeKeyPressed to true, and every later call clears it.
	 */
	public static void checkJustLaunched() {
		if (justLaunched) {
			justLaunched = false;
			homeKeyPressed = true;
		} else {
			homeKeyPressed = false;
		}
	}

	/**
	 * Kills the app when the flag is already set and otherwise sets it, so a second call with no
	 * reset in between kills the app.
	 */
	public static void checkHomeKeyPressed(boolean killSafely) {
		if (homeKeyPressed) {
			killApp(killSafely);
		} else {
			homeKeyPressed = true;
		}
	}

	/**
	 * System.exit runs a normal JVM shutdown, while killProcess ends this process by its pid at
	 * once.
	 */
	public static void killApp(boolean killSafely) {
		if (killSafely) {
			System.exit(0);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	private static final String SCREENSHOT_FOLDER = "/DCIM/100MEDIA/Tiny WiFi Analyzer";
	private static final String SCREENSHOT_FILENAME = "/wifi%03d.png";

	// image naming and location to save
	public static void saveScreenshot(Activity ctx) {
		try {
			String mPath = Environment.getExternalStorageDirectory().toString() + SCREENSHOT_FOLDER;
			if (!new File(mPath).exists()) {
				new File(mPath).mkdirs();
			}
			// Finds the highest N among wifiN.png files: with wifi007.png and wifi012.png the next
			// file is wifi013.png, and an empty folder yields wifi000.png because -1 becomes 0.
			int maxVal = -1;
			for (String file : new File(mPath).list()) {
				if (file.matches("^wifi[0-9]+\\.png$")) {
					int val = Integer.parseInt(file.replace("wifi", "").replace(".png", ""));
					if (maxVal < val) {
						maxVal = val;
					}
				}
			}
			maxVal++;
			// %03d pads to three digits, and numbers above 999 just give longer names that still
			// match the pattern above.
			mPath = mPath + String.format(SCREENSHOT_FILENAME, maxVal);

			// create bitmap screen capture
			View v1 = ctx.findViewById(R.id.mainViewpager).getRootView();
			// The drawing cache must be enabled for getDrawingCache to return the rendered view,
			// and it is turned off again once the bitmap is built.
			v1.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
			v1.setDrawingCacheEnabled(false);

			File imageFile = new File(mPath);

			try (OutputStream fout = new FileOutputStream(imageFile)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
				fout.flush();
			}

		} catch (Exception e) {
			// Any failure, from listing the folder to writing the file, is logged and reported and
			// does not reach the caller.
			Log.e("", "menu", e);
			Analytics.error(e);
		}
	}

	public static boolean isConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) Shared.context.getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo info = connMgr.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which counts as not
		// connected.
		return info != null && info.isConnected();
	}

	public static void makeToast(int resId) {
		makeToast(Shared.context.getString(resId));
	}

	public static void makeToast(String message) {
		Toast toast = Toast.makeText(Shared.context, message, Toast.LENGTH_LONG);
		toast.show();
	}

	public static void updateScreenLock() {
		boolean doNotLock = Settings.getBoolean(PreferencesEnum.DO_NOT_LOCK);
		View v = Shared.activity.findViewById(R.id.mainViewpager);
		v.setKeepScreenOn(doNotLock);
	}

	public static void openPlay(String appName) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName));
			// NEW_TASK is needed because the intent is started from a context that may not be an
			// activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			Shared.context.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			// Falls back to the web store page when no app handles the market scheme.
			Analytics.error(anfe);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			Shared.context.startActivity(intent);
		}
	}

	public static void openUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		Shared.context.startActivity(intent);
	}

	public static void setOrientation(OrientationEnum orientation, Activity activity) {
		switch (orientation) {
			case AUTOMATIC:
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
				break;
			case PORTRAIT:
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
			case LANDSCAPE:
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
			default:
				break;
		}
	}

	public static void updateScreenOrientation() {
		updateScreenOrientation(null);
	}

	public static void updateScreenOrientation(Activity activity) {
		// The stored orientation is a numeric string mapped through OrientationEnum, so "1" gives
		// PORTRAIT.
		OrientationEnum orientation = OrientationEnum.get(Integer.parseInt(Settings.getString(PreferencesEnum.ORIENTATION)));

		if (activity != null) {
			setOrientation(orientation, activity);
		}
		setOrientation(orientation, Shared.activity);
	}

}
