package org.pelsavex.droid.twa;

import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.pelsavex.droid.twa.db.ScanRecord;
import org.pelsavex.droid.twa.sorting.ScanComparator;

/**
 * Collection of all devices detected by scanning.
 */
public final class ScanDevices {
	
	private ScanDevices() {		
	}
	
	/** List of devices */
	private static List<ScanRecord> deviceList = new ArrayList<ScanRecord>();
	
	/** Synchronization object for reading/modifying deviceList */
	private final static Object deviceListLock = new Object();
	
	/** Maximum number of history items per signal to keep */
	private static int maxHistoryItems = 0;
	
	/** Shared comparator instance */
	public static final ScanComparator comparator = new ScanComparator();
	
	/**
	 * Returns the device list.
	 */
	public static List<ScanRecord> getDeviceList() {
		// Returns the live list, not a copy. Callers that iterate it outside the lock can overlap
		// with update.
		synchronized (deviceListLock) {
			return deviceList;
		}
	}
	
	/**
	 * Locates device index based on a SSID and BSSID
	 * @param SSID SSID to locate
	 * @param BSSID BSSID to locate
	 * @return Device index or <code>null</code> if not present
	 */
	public static Integer getDeviceIndex(String SSID, String BSSID) {
		synchronized (deviceListLock) {
			// A record matches only when both SSID and BSSID are equal, so a BSSID that shows up
			// with a new SSID gets a new record.
			for (int deviceKey = deviceList.size() - 1; deviceKey >= 0; deviceKey--) {
				ScanRecord device = deviceList.get(deviceKey);
				if (device.lastInfo.SSID.equals(SSID) && device.lastInfo.BSSID.equals(BSSID)) {
					return deviceKey;
				}
		}
			return null;
		}
	}
	
	/**
	 * Returns device by index
	 */
	public static ScanRecord getDevice(int deviceKey) {
		synchronized (deviceListLock) {
			return deviceList.get(deviceKey);
		}
	}
	
	/**
	 * Update device list with scan results.
	 * @param results Scan results to process
	 */
	public static void update(List<ScanResult> results) {
		long currentDate = new Date().getTime();
				
		synchronized (deviceListLock) {
			// First mark ALL devices as invalid. Any valid result sets lastUpdate parameter
			for (int deviceKey = deviceList.size() - 1; deviceKey >= 0; deviceKey--) {
				deviceList.get(deviceKey).beginUpdate();
			}
		
			// Compute starting index of the data
			// Determine maximum history index among all items
			int currentHistoryIndex = 0;
			// start is where a device's history begins on a shared timeline. A new device starts
			// at the furthest end, so a device with start 5 and 10 items puts newcomers at 15.
			for (int deviceKey = deviceList.size() - 1; deviceKey >= 0; deviceKey--) {
				ScanRecord device = deviceList.get(deviceKey);
				int endHistory = device.history.size() + device.start;
				if (endHistory > currentHistoryIndex)
					currentHistoryIndex = endHistory;
			}
			
			// Insert wifi items
			for (ScanResult result: results) {
				// Called while already holding deviceListLock. Java monitors are reentrant, so
				// this does not block.
				Integer deviceIndex = getDeviceIndex(result.SSID, result.BSSID);
				if (deviceIndex == null) {
					deviceIndex = deviceList.size();
					ScanRecord device = new ScanRecord(result, currentHistoryIndex, currentDate);
					deviceList.add(device);
				} else {
					ScanRecord device = deviceList.get(deviceIndex);
					device.update(result, currentDate);
				}
			}
			
			// Recompute valid status
			for (int deviceKey = deviceList.size() - 1; deviceKey >= 0; deviceKey--) {
				deviceList.get(deviceKey).finishUpdate(currentDate);
			}
			
			// Sorting reorders indices, so any index from getDeviceIndex is stale after this.
			Collections.sort(deviceList, comparator);
			
			// Remove old history items when a limit is set
			if (maxHistoryItems > 0) {
				for (int deviceKey = deviceList.size() - 1; deviceKey >= 0; deviceKey--) {
					ScanRecord device = deviceList.get(deviceKey);
					
					int deleteCount = device.history.size() - maxHistoryItems;
					if (deleteCount > 0) {
						// start moves by the number removed, so the end index stays the same. With
						// 20 items and a limit of 16, four are dropped and start grows by 4.
						device.start += deleteCount;
						while (deleteCount > 0) {
							device.history.removeFirst();
							deleteCount--;
						}
					}
				}
			}
						
			// Device list has changed. So rebuild rating list, too.
			ScanRating.rebuildRatingList();
		}
	}
	
	/**
	 * Set maximum number of history items to keep
	 */
	public static void setMaxHistoryItems(int maxHistoryItems) {
		ScanDevices.maxHistoryItems = maxHistoryItems;
	}


}
