package org.pelsavex.droid.twa;

import android.util.SparseArray;

import java.util.EnumSet;

/**
 * The values must match the strings stored for the orientation preference.
 */
public enum OrientationEnum {
	AUTOMATIC(0), PORTRAIT(1), LANDSCAPE(2);

	private int value;

	private OrientationEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * To find element by value.
	 * 
	 * @param value
	 * @return {@link OrientationEnum}, or null if no element has the value
	 */
	public static final OrientationEnum get(int value) {
		return lookup.get(value);
	}

	/**
	 * Declared above the static block, so it already exists when the block fills it.
	 */
	private static final SparseArray<OrientationEnum> lookup = new SparseArray<OrientationEnum>();

	static {
		for (OrientationEnum s : EnumSet.allOf(OrientationEnum.class)) {
			lookup.put(s.getValue(), s);
		}
	}
}
