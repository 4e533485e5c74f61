/*
 * Drives periodic Wi-Fi scanning and hands the results to ScanDevices. init warns about and
 * enables Wi-Fi, then registers a receiver for scan-result broadcasts. doScan sends a request only
 * while none is pending. Each broadcast schedules the next doScan after DELAY ms, clears the
 * pending flag, updates the device list and notifies the listener. pause unregisters the receiver;
 * resume re-registers it and scans at once. Shared.registered, guarded by Shared.registeredLock,
 * records whether the receiver is registered.
 */
package org.pelsavex.droid.twa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.widget.Toast;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.pelsavex.droid.twa.db.BandEnum;
import org.pelsavex.droid.twa.db.ChannelsDb;
import org.pelsavex.droid.twa.db.ScanRecord;
import org.pelsavex.droid.twa.view.Dynamic;

/**
 * Wi-Fi scanning functions
 */
public final class Scan {
	protected static final String TAG = "Scan";

	public interface OnScanFinishedListener {
		void scanFinished();
	}

	// variables
	private static boolean scanning = false;

	private static OnScanFinishedListener onScanFinishedListener = null;

	// constants
	public static final int BASE_LEVEL = -100;
	public static final int MAX_LEVEL = Integer.MAX_VALUE;

	public static final int DELAY = 1000;

	public static final float SIGNAL_WIDTH_LO = 16.76f;
	public static final int SIGNAL_WIDTH = 22;

	/**
	 * getColor picks from these 19 entries by colorIndex modulo length, so colorIndex 20 maps to
	 * index 1, green.
	 */
	public static final int[] colourList = { 

	Color.rgb(255, 0, 0), 
	Color.rgb(0, 255, 0), 
	Color.rgb(0, 0, 255), 
	
	Color.rgb(255, 255, 0), 
	Color.rgb(255, 0, 255), 
	Color.rgb(0, 255, 255), 
	
	Color.rgb(255, 255, 128), 
	Color.rgb(255, 128, 255), 
	Color.rgb(128, 255, 255), 
	
	Color.rgb(128, 128, 255), 
	Color.rgb(0, 128, 255), 
	Color.rgb(128, 0, 255), 
	
	Color.rgb(255, 128, 128), 
	Color.rgb(255, 128, 0), 
	Color.rgb(255, 0, 128), 
	
	Color.rgb(0, 128, 128), 
	Color.rgb(128, 255, 128), 
	Color.rgb(0, 255, 128), 
	
	Color.rgb(128, 255, 0)

	};

	private static Timer timer;

	/**
	 * The timer is created on first use. Each call queues one run of doScan after DELAY ms, and
	 * the receiver calls this on every broadcast, which keeps the scan loop going.
	 */
	public static void scheduleTimer() {
		if (timer == null)
			timer = new Timer();

		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				doScan();

			}
		}, DELAY);
	}


	public static void init() {
		try {
			WifiManager wifi = Shared.getWifiManager();
			// warn user when WiFi is disabled
			if (!wifi.isWifiEnabled()) {
				Toast.makeText(Shared.context, Shared.getString(R.string.wifi_offline), Toast.LENGTH_LONG).show();
				wifi.setWifiEnabled(true);
			}
		}
		catch (Exception e) {
			Log.e(TAG, "Enable WiFi", e);
			Analytics.error(e);
		}

		startScan();

	}

	public boolean isScanning() {
		return scanning;
	}

	// perform scan

	public static void doScan() {
		// Allows one outstanding request; the flag is cleared by the result broadcast or by
		// resume.
		if (!scanning) {
			WifiManager wifi = Shared.getWifiManager();
			// Set before the request, so a result broadcast that comes back at once clears it.
			scanning = true;
			wifi.startScan();
		}
	}

	public static void setOnScanFinishedListener(OnScanFinishedListener onScanFinishedListener) {
		Scan.onScanFinishedListener = onScanFinishedListener;
	}

	public static Integer getChannel(int freq) {
		return ChannelsDb.getChannelByFrequency(freq);
	}

	public static Integer getFrequency(BandEnum band, int channel) {
		return ChannelsDb.getFrequencyByChannel(band, channel);
	}

	public static BandEnum getBand(int freq) {
		return ChannelsDb.getBandByFrequency(freq);
	}


	public static int getColor(ScanRecord item, int pos) {
		// With any star set, starred records are light blue, overlapping ones red, the rest grey.
		if (ScanStars.isStarred()) {
			return (ScanStars.isStarred(item)) ? Color.rgb(153, 217, 234) : (item.overlapping ? Color.rgb(237, 28, 36)
					: Color.rgb(195, 195, 195));
		}
		else {
			return colourList[item.colorIndex % colourList.length];
		}
	}


	/**
	 * Compute the number of history items to keep from the view size
	 * 
	 * @param dyn dynamic view dimensions
	 */
	public static void resize(Dynamic dyn) {
		// For example, sizeW 300 and stepW 20 keep 300 / 20 + 1 = 16 history items; the cast
		// truncates fractions.
		ScanDevices.setMaxHistoryItems((int) (dyn.sizeW / dyn.stepW) + 1);
	}

	private static final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			scheduleTimer();

			WifiManager wifi = Shared.getWifiManager();
			
			List<ScanResult> list = wifi.getScanResults();
			// An empty list still lets update run, so every existing device passes through
			// beginUpdate and finishUpdate.
			if (list == null) list = new LinkedList<ScanResult>();

			scanning = false;

			ScanDevices.update(list);
			
			if (onScanFinishedListener != null) onScanFinishedListener.scanFinished();
		}

	};

	public static void pause() {
		suspendScan();
	}


	public static void resume() {
		// A request left open while paused got no result here, so a new one is allowed.
		scanning = false;
		// Registers the receiver before the request so its broadcast is caught.
		startScan();
		doScan();
	}

	static void startScan() {
		try {
			// Unregisters first, so the block below always registers afresh.
			suspendScan();
			synchronized (Shared.registeredLock) {
				if (!Shared.registered) {
					Shared.registered = true;
					Shared.context.registerReceiver(broadcastReceiver, new IntentFilter(
							WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
				}
			}
		}
		catch (RuntimeException ex) {
			Analytics.error(ex);
		}
	}

	static void suspendScan() {
		try {
			synchronized (Shared.registeredLock) {
				if (Shared.registered) {
					Shared.registered = false;
					Shared.context.unregisterReceiver(broadcastReceiver);
				}
			}
		}
		catch (RuntimeException ex) {
			Analytics.error(ex);
		}
	}


	

}
