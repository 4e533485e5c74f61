package org.pelsavex.droid.twa;

import java.util.ArrayList;
import java.util.List;

import org.pelsavex.droid.twa.activity.MainActivity;
import org.pelsavex.droid.twa.db.ScanRecord;

/**
 * Toggle stars in scan list.
 */
public final class ScanStars {

    /**
     * List of starred networks and its lock.
     */
    private static final List<ScanRecord> starred = new ArrayList<>();
    private static final Object starredLock = new Object();

    /**
     * Prevent instantiation and inheritance.
     */
    private ScanStars() {
    }

    /**
     * Toggle star of the item.
     */
    public static void toggleStar(ScanRecord item) {
        synchronized (starredLock) {
            // Membership uses ScanRecord.equals.
            if (starred.contains(item)) {
                Analytics.action("Action", "Remove star", "Action");
                starred.remove(item);
                // starredLock is reentrant, so this refresh can take it again while it is held.
                refreshOverlapping();
            } else if (MainActivity.freeVersion && starred.size() > 0) {
                Analytics.action("Action", "Add star", "Action");
                Analytics.action("Event", "Star notification", "Event");
                starred.clear();
                Helper.makeToast(R.string.warn_free_star);
                starred.add(item);
            } else {
                Analytics.action("Action", "Add star", "Action");
                starred.add(item);
            }
        }
        // Runs on every path after the lock is released; each device then takes starredLock
        // separately.
        refreshOverlapping();
    }

    /**
     * Has selected any item?
     *
     * @return true if any item selected, false otherwise
     */
    public static boolean isStarred() {
        synchronized (starredLock) {
            return starred.size() > 0;
        }
    }

    /**
     * Is item starred?
     */
    public static boolean isStarred(ScanRecord item) {
        synchronized (starredLock) {
            return starred.contains(item);
        }
    }

    /**
     * Recalculate it all to figure out which networks are overlapping starred networks
     */
    private static void refreshOverlapping() {
        List<ScanRecord> list = ScanDevices.getDeviceList();
        for (int i = list.size() - 1; i >= 0; i--) {
            ScanRecord item = list.get(i);
            refreshOverlapping(item);
        }
    }

    /**
     * Are there any star nearby?
     */
    private static void refreshOverlapping(ScanRecord item) {
        synchronized (starredLock) {
            boolean overlap = false;
            for (ScanRecord i : starred) {
                // Overlap means centres at most 22 MHz apart, inclusive: 2412 and 2432 (20 apart)
                // overlap, 2412 and 2437 (25 apart) do not. A starred network also marks itself.
                if (Math.abs(i.lastInfo.frequency - item.lastInfo.frequency) <= Scan.SIGNAL_WIDTH) {
                    overlap = true;
                    break;
                }
            }
            item.overlapping = overlap;
        }
    }
}
