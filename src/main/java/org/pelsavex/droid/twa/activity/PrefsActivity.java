/*
 * Shows the settings screen built from the preferences XML and listens for preference changes
 * between onCreate and onDestroy. For list preferences it shows the chosen entry's label as the
 * summary. It pushes sort changes to ScanDevices.comparator and reports each change to analytics.
 * In the free version it disables every preference marked as a pro feature.
 */
package org.pelsavex.droid.twa.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;

import org.pelsavex.droid.twa.Analytics;
import org.pelsavex.droid.twa.Helper;
import org.pelsavex.droid.twa.OrientationEnum;
import org.pelsavex.droid.twa.PreferencesEnum;
import org.pelsavex.droid.twa.R;
import org.pelsavex.droid.twa.ScanDevices;
import org.pelsavex.droid.twa.Settings;
import org.pelsavex.droid.twa.sorting.ScanComparator;

public class PrefsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	protected static final String TAG = PrefsActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.preferences);
		this.getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		Helper.updateScreenOrientation(this);

		// The sort mode is stored as a string and parsed as an integer. A non-numeric value would
		// throw NumberFormatException here, outside any try block.
		String value = Settings.getString(PreferencesEnum.SORT_MODE);
		ScanComparator.SortModeEnum sortMode = ScanComparator.SortModeEnum.get(Integer.parseInt(value));
		updateSortMode(sortMode);
		updateScreenOrientation();

		// disable pro features
		for (PreferencesEnum item : PreferencesEnum.values()) {
			// Each pro-only preference is looked up by key and gets the warning summary, so the
			// XML must define every such key.
			if (MainActivity.freeVersion && item.proFeatureOnly) {
				Preference pref = getByKey(item.key);
				pref.setEnabled(false);
				pref.setSummary(R.string.warn_full_feature_only);
			}
		}
	}

	@Override
	protected void onDestroy() {
		this.getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	private void updateSortMode(ScanComparator.SortModeEnum sortMode) {

		// A null sort mode leaves both the summary and the ignore-case toggle as they were.
		if (sortMode != null) {
			// list
			updateListDescription(PreferencesEnum.SORT_MODE.key, R.array.pref_sort_mode_val, R.array.pref_sort_mode_list, sortMode.getValue());
			// ignore case
			Preference pref = getByKey(PreferencesEnum.SORT_IGNORE_CASE.key);
			if (pref != null) {
				// Ignore-case can only be edited when the chosen sort mode compares text.
				pref.setEnabled(sortMode.isIgnoreCase());
			}
		}
	}

	private void updateScreenOrientation() {
		// The screen lock is refreshed before the orientation summary is rebuilt.
		Helper.updateScreenLock();

		// description
		OrientationEnum orientation = OrientationEnum.get(Integer.parseInt(Settings.getString(PreferencesEnum.ORIENTATION)));
		updateListDescription(PreferencesEnum.ORIENTATION.key, R.array.pref_orientation_val, R.array.pref_orientation_list, orientation.getValue());

	}

	/**
	 * The value and text arrays must be parallel. The loop finds the index whose value string
	 * equals the number's decimal text and shows the text at that index. For example, value 2
	 * matches "2" at index i and shows strings[i]. If nothing matches, the summary is left
	 * unchanged.
	 */
	private void updateListDescription(String prefKey, int arrayValue, int arrayText, int value) {
		Preference pref = getByKey(prefKey);

		String[] values = getResources().getStringArray(arrayValue);
		String[] strings = getResources().getStringArray(arrayText);

		for (int i = 0; i < values.length; ++i) {
			if (values[i].equals(Integer.valueOf(value).toString())) {
				pref.setSummary(strings[i]);
				break;
			}
		}
	}

	private Preference getByKey(String key) {
		return this.findPreference(key);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

		try {
			Log.w(TAG, "onSharedPreferenceChanged " + key);

			// resolve key
			PreferencesEnum prefKey = PreferencesEnum.get(key);

			// An unknown key is turned into an exception so it goes through the same logging and
			// reporting path as real failures.
			if (prefKey == null) {
				throw new Exception("Unknown key " + key);
			}

			// act
			switch (prefKey) {
			case SORT_MODE:
				// The value is re-read from Settings instead of the prefs argument before updating
				// the summary and the shared comparator.
				ScanComparator.SortModeEnum sortMode = ScanComparator.SortModeEnum.get(Integer.parseInt(Settings.getString(PreferencesEnum.SORT_MODE)));
				updateSortMode(sortMode);
				// update comparator
				ScanDevices.comparator.setSortMode(sortMode);
				// analytics
				Analytics.action("Action", "Sort mode " + sortMode, "Settings");
				break;
			case SORT_IGNORE_CASE:
				boolean ignoreCase = Settings.getBoolean(PreferencesEnum.SORT_IGNORE_CASE);
				ScanDevices.comparator.setIgnoreCase(ignoreCase);
				// analytics
				Analytics.action("Action", "Ignore case " + ignoreCase, "Settings");
				break;
			case SORT_DESCENDING:
				boolean descending = Settings.getBoolean(PreferencesEnum.SORT_DESCENDING);
				ScanDevices.comparator.setDescending(descending);
				// analytics
				Analytics.action("Action", "Sort descending " + descending, "Settings");
				break;
			case DO_NOT_LOCK:
				// Turning screen lock on or off reruns updateScreenLock and rebuilds the
				// orientation summary.
				updateScreenOrientation();
				// analytics
				boolean doNotLock = Settings.getBoolean(PreferencesEnum.DO_NOT_LOCK);
				Analytics.action("Action", "Do not lock " + doNotLock, "Settings");
				break;
			case ORIENTATION:
				// The new orientation is applied to this screen right away, with its summary.
				Helper.updateScreenOrientation(this);
				updateScreenOrientation();
				// analytics
				Integer orientation = Settings.getInteger(PreferencesEnum.ORIENTATION);
				Analytics.action("Action", "Orientation " + orientation, "Settings");
				break;
			case SHOW_VENDOR:
				// Vendor and security display changes are only reported here, and no other state
				// is updated.
				boolean showVendor = Settings.getBoolean(prefKey);
				Analytics.action("Action", "Show vendor " + showVendor, "Settings");
				break;
			case SHOW_SECURITY:
				boolean showSecurity = Settings.getBoolean(prefKey);
				Analytics.action("Action", "Show security " + showSecurity, "Settings");
				break;
			}

		} catch (Throwable t) {
			// Throwable is caught, not just Exception, so errors are logged and reported instead
			// of crashing the settings screen.
			Log.e(TAG, "onSharedPreferenceChanged", t);
			Analytics.error(t);
		}

	}
}
