/*
 * Lists the app's stored preferences with their keys and default values, and looks a preference up
 * by its key. Pro-only entries carry a separate default, which is returned while the free version
 * flag is set.
 */
package org.pelsavex.droid.twa;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.pelsavex.droid.twa.activity.MainActivity;

public enum PreferencesEnum {
	SHOW_VENDOR("pref_show_vendor", true), //
	SHOW_SECURITY("pref_show_security", true), //
	SORT_MODE("pref_sort_mode", "0"), //
	SORT_IGNORE_CASE("pref_sort_ignore_case", true), //
	SORT_DESCENDING("pref_sort_descending", false), //
	ORIENTATION("pref_orientation", "0", "0"), //
	DO_NOT_LOCK("pref_do_not_lock", false, false), //
	DB_VERSION("db_version", 10), //
	DB_FILE_VERSION("db_file_version", "2");

	public final String key;
	private final Object defaultValue;
	private final Object freeDefaultValue;
	public final boolean proFeatureOnly;

	private static final Map<String, PreferencesEnum> lookup = new HashMap<String, PreferencesEnum>();
	static {
		for (PreferencesEnum s : EnumSet.allOf(PreferencesEnum.class)) {
			lookup.put(s.key, s);
		}
	}

	/**
	 * Two-argument entries share one default across both versions and are not pro-only.
	 */
	private PreferencesEnum(String key, Object defaultValue) {
		this.key = key;
		this.defaultValue = defaultValue;
		this.freeDefaultValue = defaultValue;
		proFeatureOnly = false;
	}

	/**
	 * Three-argument entries are marked pro-only and keep a separate free-version default.
	 */
	private PreferencesEnum(String key, Object defaultValue, Object freeDefaultValue) {
		this.key = key;
		this.defaultValue = defaultValue;
		this.freeDefaultValue = freeDefaultValue;
		proFeatureOnly = true;
	}

	/**
	 * Returns null for a key that no entry uses.
	 */
	public static PreferencesEnum get(String value) {
		if (!lookup.containsKey(value)) {
			return null;
		} else {
			return lookup.get(value);
		}
	}

	public Object getDefault() {
		if (MainActivity.freeVersion) {
			return freeDefaultValue;
		} else {
			return defaultValue;
		}
	}
}
