/*
 * Maps an integer power to a colour by linear interpolation between the start and end colours of a
 * table row, each row being {low, high, startRGB, endRGB}.
 */
package org.pelsavex.droid.twa;

import android.graphics.Color;

public class GradientColorTable {
	private final int[][] settings;

	public GradientColorTable(int[][] settings) {
		this.settings = settings;
	}

	public int getColor(int power) {
		int[] item = null;
		// Scans rows from last to first and stops at the first one whose half-open range low <=
		// power < high holds.
		for (int i = settings.length - 1; i >= 0; i--) {
			item = settings[i];
			if ((item[0] <= power) && (power < item[1]))
				break;
		}
		// This is true only when the table has no rows.
		if (item == null)
			return -1;

		int p1 = item[0];
		int p2 = item[1];
		int c1 = item[2];
		int c2 = item[3];

		// Worked example: with row {0, 10, 0x000000, 0x0A0000} and power 5, red is 0 + 5 * 10 /
		// 10 = 5.
		int r = ((c1 >> 16) & 0xff) + (power - p1) * (((c2 >> 16) & 0xff) - ((c1 >> 16) & 0xff)) / (p2 - p1);
		int g = ((c1 >> 8) & 0xff) + (power - p1) * (((c2 >> 8) & 0xff) - ((c1 >> 8) & 0xff)) / (p2 - p1);
		int b = (c1 & 0xff) + (power - p1) * ((c2 & 0xff) - (c1 & 0xff)) / (p2 - p1);

		return Color.rgb(r, g, b);
	}
}
