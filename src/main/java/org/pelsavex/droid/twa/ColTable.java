/*
 * Defines five fixed, fully opaque colour constants, packed as ARGB ints by Color.rgb, including a
 * darker and a brighter red.
 */
package org.pelsavex.droid.twa;

import android.graphics.Color;

public final class ColTable {
	public static final int COL_DKRED = Color.rgb(64, 0, 0);
	public static final int COL_RED = Color.rgb(128, 0, 0);
	public static final int COL_YELLOW = Color.rgb(128, 128, 0);
	public static final int COL_GREEN = Color.rgb(40, 128, 40);
	public static final int COL_GRAY = Color.rgb(128, 128, 128);
}
