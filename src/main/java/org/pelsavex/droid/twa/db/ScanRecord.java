/*
 * Tracks one access point across scans: the latest and last-seen ScanResult, an RSSI history with
 * one entry per scan, running averages, a peak level, its band and a colour index. Each scan round
 * calls beginUpdate to clear status, then update with the result if the point was seen, then
 * finishUpdate, which records a miss when update was not called. The vendor name is looked up
 * lazily from the BSSID through VendorDb.
 */
package org.pelsavex.droid.twa.db;

import android.net.wifi.ScanResult;

import java.util.LinkedList;

import org.pelsavex.droid.twa.Pooling;
import org.pelsavex.droid.twa.Scan;
import org.pelsavex.droid.twa.ScanStars;
import org.pelsavex.droid.twa.SecurityInfo;
import org.pelsavex.droid.twa.interfaces.Disposable;

/**
 * Scan record is object that holds all information about one access point
 * 
 */
public class ScanRecord implements Disposable
{

        /**
         * Round-robin colour counters, one per band and shared by all records; each constructed
         * record advances one of them by one.
         */
        private static int lastColorIndex = 0;
        private static int lastColorIndex5 = 0;

        public int centerFreq0;

        public int centerFreq1;

        public int channelWidth;

        public float avgTotal;

        public float avgLevel;

        // RSSI history
        public LinkedList<Integer> history;

        public BandEnum band;

        public boolean overlapping;

        public final int colorIndex;

        public long lastSeen;

        public long lastSeenScans;

        public CharSequence venueName;

        public SecurityInfo securityInfo;

        // ScanResult data from the last scan that saw this access point
        public ScanResult lastInfo;

        // Maximum signal level from this access point
        public int deviceMax;

        // scan which generate this device
        public int start;

        // Actual data record
        public ScanResult status;

        // Holds MAC vendor name. null -> not known
        private String vendor;

        // Is the vendor already checked
        private boolean isVendorChecked;

        /**
         * The history starts with Scan.BASE_LEVEL and update then appends the first level, so a
         * new record holds two entries.
         */
        public ScanRecord(ScanResult scan, int start, long currentDate)
        {
                deviceMax = Scan.BASE_LEVEL;
                history = new LinkedList<Integer>();
                status = null;
                lastInfo = null;
                vendor = null;
                isVendorChecked = false;

                lastInfo = scan;
                securityInfo = (SecurityInfo) Pooling.create(SecurityInfo.class);
                securityInfo.setSource(scan.capabilities);

                // quick hack - make add result scan older
                this.start = start - 1;
                history.add(Scan.BASE_LEVEL);
                update(scan, currentDate);

                // The first band whose inclusive range holds the frequency wins; a frequency
                // outside both ranges leaves band null, and such a record takes its colour from
                // the 2.4 GHz counter below.
                for (BandEnum be : BandEnum.values())
                {
                        if ((scan.frequency >= be.freqMin) && (scan.frequency <= be.freqMax))
                        {
                                band = be;
                                break;
                        }
                }

                // Assigned after update so both averages start at exactly the first level rather
                // than the halved value that update computed from zero.
                avgLevel = scan.level;
                avgTotal = scan.level;

                if (band == BandEnum.BAND_5GHZ)
                {
                        colorIndex = lastColorIndex5;
                        // Indices wrap: with a colourList of length 3, successive 5 GHz records
                        // get 0, 1, 2, 0.
                        lastColorIndex5 = (lastColorIndex5 + 1) % Scan.colourList.length;
                }
                else
                {
                        colorIndex = lastColorIndex;
                        lastColorIndex = (lastColorIndex + 1) % Scan.colourList.length;
                }

        }

        public void beginUpdate()
        {
                status = null;
        }

        @Override
        public void dispose()
        {
                Pooling.dispose(this);
        }

        /**
         * A miss is recorded only when update has not been called since beginUpdate cleared
         * status.
         */
        public void finishUpdate(long currentDate)
        {
                if (status == null)
                {
                        update(null, currentDate);
                }
        }

        public String getVendor()
        {
                if (lastInfo == null || lastInfo.BSSID == null)
                {
                        return null;
                }

                if (vendor != null)
                {
                        return vendor;
                }

                // The OUI is the first six hex digits of the BSSID without colons: 00:1A:2B:...
                // gives 001A2B, parsed as 0x1A2B = 6699.
                if (!isVendorChecked)
                {
                        String BSSID = lastInfo.BSSID.replace(":", "");

                        if (BSSID.length() < 6)
                        {
                                return null;
                        }

                        int idVendor = Integer.parseInt(BSSID.substring(0, 6), 16);
                        vendor = VendorDb.getVendorById(idVendor);
                }

                return vendor;
        }

        @Override
        public int hashCode()
        {
                // Relies on lastInfo and its BSSID being set; the constructor assigns lastInfo
                // from the first scan.
                return lastInfo.BSSID.hashCode();
        }

        public void toggleStar()
        {
                ScanStars.toggleStar(this);
        }

        public void update(ScanResult scan, long currentDate)
        {
                status = scan;

                if (scan != null)
                {
                        history.add(scan.level);
                        lastSeen = currentDate;
                        lastSeenScans = 0;

                        lastInfo = status;

                        if (deviceMax < scan.level)
                        {
                                deviceMax = scan.level;
                        }

                        // Each new level weighs half: an average of -70 and a level of -50 give
                        // -60.
                        avgLevel = (avgLevel + scan.level) / 2.0f;
                        avgTotal = (avgTotal + scan.level) / 2.0f;
                }
                else
                {
                        history.add(null);
                        lastSeenScans++;
                        // A miss counts as -100 in avgTotal only: -60 becomes (-60 - 100) / 2 =
                        // -80, while avgLevel stays unchanged.
                        avgTotal = (avgTotal - 100.0f) / 2.0f;
                }
        }
}
