/*
 * Orders rating records by score, highest first, places null records after all others, and logs
 * each result at warning level.
 */
package org.pelsavex.droid.twa.sorting;

import android.util.Log;

import java.util.Comparator;

import org.pelsavex.droid.twa.db.RatingRecord;

public class RatingComparator implements Comparator<RatingRecord> {
	private static final String TAG = RatingComparator.class.getSimpleName();

	@Override
	public int compare(final RatingRecord f1, final RatingRecord f2) {
		if (f1 == null) {
			Log.w(TAG, "1");
			// Two nulls compare equal; a single null sorts after any record.
			return f2 == null ? 0 : 1;
		}
		if (f2 == null) {
			Log.w(TAG, "-1");
			return -1;
		}
		// Higher scores return -1 so they come first, e.g. scores 8 and 5 put the 8 record ahead.
		if (f1.score > f2.score) {
			Log.w(TAG, "-1");
			return -1;
		}
		if (f1.score < f2.score) {
			Log.w(TAG, "1");
			return 1;
		}
		Log.w(TAG, "0");
		return 0;
	}
}
