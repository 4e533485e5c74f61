package org.pelsavex.droid.twa;

import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.List;

import org.pelsavex.droid.twa.db.BandEnum;
import org.pelsavex.droid.twa.db.ChannelsDb;
import org.pelsavex.droid.twa.db.RatingRecord;
import org.pelsavex.droid.twa.db.ScanRecord;

/**
 * Static list of channel ratings computed from last scan. Can be used in multiple views.
 */
public final class ScanRating {
    private static final String TAG = ScanRating.class.getSimpleName();
    private static final SparseArray<RatingRecord> ratingList = new SparseArray<>();
    private static final Object ratingLock = new Object();
    private static float max;

    // prevent instantiation and subclassing
    private ScanRating() { }

    static void rebuildRatingList() {
        synchronized (ratingLock) {
            cleanUp(BandEnum.BAND_2_4GHZ);
            cleanUp(BandEnum.BAND_5GHZ);

            float min = 0;
            float max = -100;
            List<ScanRecord> deviceList = ScanDevices.getDeviceList();
            // prepocitej pro kazdy signal
            for (int i = deviceList.size() - 1; i >= 0; i--) {
                ScanRecord nr = deviceList.get(i);

                if (min > nr.avgLevel) min = nr.avgLevel;
                if (min > nr.avgTotal) min = nr.avgTotal;

                if (max < nr.avgLevel) max = nr.avgLevel;
                if (max < nr.avgTotal) max = nr.avgTotal;
            }

            for (int i = deviceList.size() - 1; i >= 0; i--) {
                ScanRecord nr = deviceList.get(i);

                // Starred networks never lower any score.
                if (ScanStars.isStarred(nr))
                    continue;

                // Only frequencies listed in ChannelsDb have records; devices on other frequencies
                // are logged and skipped.
                RatingRecord rating = ratingList.get(nr.lastInfo.frequency);
                if (rating == null) {
                    Log.w(TAG, "rating null");
                    continue;
                }
                // With min = -90, a device at avgTotal -40 and avgLevel -50 subtracts -270, which
                // raises the score by 270. A device at -90 for both raises it by 360.
                rating.score -= nr.avgTotal + nr.avgLevel + min + min; // chci cely signal potlacit, je-li silny
                // drcnuti do okoli, hlavne na stejnem kanali

                SparseIntArray channels = ChannelsDb.getChannels(nr.band);
                // take se drci okolni frekvence - a kazda o trochu jinak
                for (int j = channels.size() - 1; j >= 0; j--) {
                    int frq = channels.valueAt(j);
                    if (nr.lastInfo.frequency == frq) continue;
                    // Only channels of the same band within ±11 MHz are changed. Those within
                    // ±8.38 MHz take 0.7 of that amount and the rest take 0.5: for a device at
                    // 2437, 2432 gets 0.7 and 2427 gets 0.5.
                    if (frq >= nr.lastInfo.frequency - 11 && frq <= nr.lastInfo.frequency + 11) {

                        // This is non-null only when nr.band is one of the two bands seeded by
                        // cleanUp.
                        RatingRecord nearRating = ratingList.get(frq);

                        if (frq >= nr.lastInfo.frequency - 8.38f && frq <= nr.lastInfo.frequency + 8.38f) {
                            nearRating.score = nearRating.score - ((nr.avgTotal + nr.avgLevel + min + min) * 0.7f);
                        } else {
                            nearRating.score = nearRating.score - ((nr.avgTotal + nr.avgLevel + min + min) * 0.5f);
                        }
                    }
                }
            }

            // najdi maximum
            Float maxScore = null;
            // If ratingList is empty, maxScore stays null and unboxing it below throws
            // NullPointerException.
            for (int i = ratingList.size() - 1; i >= 0; i--) {
                float score = ratingList.valueAt(i).score;
                if (maxScore == null || maxScore < score) {
                    maxScore = score;
                }
            }

            ScanRating.max = maxScore;
        }
    }

    /**
     * Share clean up code to refresh scan list results.
     *
     * @param band which band clean?
     */
    private static void cleanUp(BandEnum band) {
        // initialize with all available channels of that band
        // will not initialize any repeating values
        SparseIntArray channels = ChannelsDb.getChannels(band);
        // Existing records are zeroed in place, so held RatingRecord references see the new
        // scores.
        for (int i = channels.size() - 1; i >= 0; i--) {
            int frq = channels.valueAt(i);
            if (ratingList.indexOfKey(frq) < 0) { // not included yet
                RatingRecord rating = new RatingRecord();
                rating.band = band;
                rating.channel = Scan.getChannel(frq);
                rating.frequency = frq;
                rating.score = 0;
                ratingList.put(frq, rating);
            } else {
                RatingRecord rating = ratingList.get(frq);
                rating.score = 0;
            }
        }
    }

    /**
     * Remove those locally cached channels which are of particular band.
     *
     * @param band which band remove?
     */
    private static void remove(BandEnum band) {
        SparseIntArray channels = ChannelsDb.getChannels(band);
        for (int i = channels.size() - 1; i >= 0; i--) {
            int frq = channels.valueAt(i);
            if (ratingList.indexOfKey(frq) >= 0) {
                ratingList.remove(frq);
            }
        }
    }

    /**
     * index follows ascending frequency, from 0 to size - 1.
     */
    public static RatingRecord getRating(int index) {
        synchronized (ratingLock) {
            return ratingList.valueAt(index);
        }
    }

    /**
     * Returns the live array, so callers iterate it outside ratingLock.
     */
    public static SparseArray<RatingRecord> getRatingList() {
        synchronized (ratingLock) {
            return ratingList;
        }
    }

    public static RatingRecord getScanResult(int position) {
        synchronized (ratingLock) {
            return ratingList.valueAt(position);
        }
    }

    /**
     * Reads the highest score of the last completed rebuild without taking ratingLock.
     */
    public static float getMax() {
        return max;
    }
}
