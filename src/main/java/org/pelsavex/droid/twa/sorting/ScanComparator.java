/*
 * Comparator for scan records that sorts by signal level, SSID or BSSID, set up either from a mode
 * passed in plus setters or from stored preferences. The nested SortModeEnum maps the integer held
 * in the SORT_MODE preference to a mode; an unknown code yields null, which compare turns into
 * POWER. The setters change mode, case handling and direction for later comparisons.
 */
package org.pelsavex.droid.twa.sorting;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.pelsavex.droid.twa.PreferencesEnum;
import org.pelsavex.droid.twa.Settings;
import org.pelsavex.droid.twa.db.ScanRecord;

public class ScanComparator implements Comparator<ScanRecord> {
	private SortModeEnum sortMode;
	private boolean ignoreCase;
	private boolean descending;

	public ScanComparator(final SortModeEnum sortMode) {
		this.sortMode = sortMode;
	}

	public ScanComparator() {
		// The preference holds the mode number as text, e.g. "1" parses to 1 and maps to SSID;
		// non-numeric text makes parseInt throw NumberFormatException. Descending stays false with
		// this constructor.
		this.sortMode = SortModeEnum.get(Integer.parseInt(Settings.getString(PreferencesEnum.SORT_MODE)));
		this.ignoreCase = Settings.getBoolean(PreferencesEnum.SORT_IGNORE_CASE);
	}

	@Override
	public int compare(final ScanRecord f1, final ScanRecord f2) {
		// A null mode, from either constructor, falls back to POWER and is kept for later calls.
		if (sortMode == null) {
			sortMode = SortModeEnum.POWER;
		}

		int result = 0;

		switch (sortMode) {
			case POWER:
				// Ascending here means stronger signal first: the arguments are swapped, e.g.
				// levels -40 and -70 give Float.compare(-70, -40) = -1, so the -40 record sorts
				// first.
				if (!descending) {
					if (f1.status == null && f2.status == null) {
						// When neither record has a status, the more recently seen one comes
						// first, in both directions.
						result = Long.valueOf(f2.lastSeen).compareTo(f1.lastSeen);
					} else if (f1.status == null) {
						// records without a status always sort after those with one
						result = 1;
					} else if (f2.status == null) {
						result = -1;
					} else {
						result = Float.compare(f2.status.level, f1.status.level);
					}
				} else {
					if (f1.status == null && f2.status == null) {
						result = Long.valueOf(f2.lastSeen).compareTo(f1.lastSeen);
					} else if (f1.status == null) {
						result = 1;
					} else if (f2.status == null) {
						result = -1;
					} else {
						// Descending reverses only the level order, putting weaker signals first;
						// status-less records still go last.
						result = Float.compare(f1.status.level, f2.status.level);
					}
				}
				break;

			case SSID:
				if (!descending) {
					// Both records need a non-null lastInfo with a non-null SSID; case handling
					// uses the comparator's ignoreCase field.
					result = ignoreCase ? f1.lastInfo.SSID.compareToIgnoreCase(f2.lastInfo.SSID) : f1.lastInfo.SSID.compareTo(f2.lastInfo.SSID);
				} else {
					result = ignoreCase ? f2.lastInfo.SSID.compareToIgnoreCase(f1.lastInfo.SSID) : f2.lastInfo.SSID.compareTo(f1.lastInfo.SSID);
				}
				break;

			case BSSID:
				if (!descending) {
					// Same rule for BSSID: lastInfo and BSSID of both records must be non-null.
					result = ignoreCase ? f1.lastInfo.BSSID.compareToIgnoreCase(f2.lastInfo.BSSID) : f1.lastInfo.BSSID.compareTo(f2.lastInfo.BSSID);
				} else {
					result = ignoreCase ? f2.lastInfo.BSSID.compareToIgnoreCase(f1.lastInfo.BSSID) : f2.lastInfo.BSSID.compareTo(f1.lastInfo.BSSID);
				}
				break;
		}

		return result;
	}

	public enum SortModeEnum {
		POWER(0, false),
		SSID(1, true),
		BSSID(2, false);

		private int value;
		private boolean ignoreCase;
		/**
		 * Filled once in the static block from each constant's value, so get is a map lookup.
		 */
		private static final Map<Integer, SortModeEnum> lookup = new HashMap<Integer, SortModeEnum>();

		static {
			for (final SortModeEnum s : EnumSet.allOf(SortModeEnum.class)) {
				lookup.put(s.getValue(), s);
			}
		}

		private SortModeEnum(final int value, final boolean ignoreCase) {
			this.value = value;
			this.ignoreCase = ignoreCase;
		}

		public int getValue() {
			return value;
		}

		public boolean isIgnoreCase() {
			return ignoreCase;
		}

		public static SortModeEnum get(final int code) {
			// Returns null for a code with no mode, e.g. 3; compare then sorts by POWER.
			return !lookup.containsKey(code) ? null : lookup.get(code);
		}

		public static PreferencesEnum fromKey(final String key) {
			return null;
		}
	}

	public void setSortMode(final SortModeEnum sortMode) {
		this.sortMode = sortMode;
	}

	public void setIgnoreCase(final boolean ignoreCase) {
		this.ignoreCase = ignoreCase;
	}

	/**
	 * Reverses each mode's order; under POWER, records without a status still sort last either
	 * way.
	 */
	public void setDescending(final boolean descending) {
		this.descending = descending;
	}
}
