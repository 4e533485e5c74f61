/*
 * Broadcast receiver that logs each received intent, its action and one string extra, then, for a
 * Wi-Fi state change, reads the enabled flag and current state from the WifiManager held by
 * Shared. Only those reads and log lines follow from a broadcast.
 */
package org.pelsavex.droid.twa.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Log;

import org.pelsavex.droid.twa.Shared;

public class WifiStateChangedReceiver extends BroadcastReceiver {
	private static final String TAG = WifiStateChangedReceiver.class.getSimpleName();

	@Override
	public void onReceive(final Context context, final Intent intent) {
		Log.d(TAG, "onReceive " + intent);

		Log.d(TAG, intent.getAction());
		// String.valueOf turns a missing extra into the text "null", so Log.d never gets a null
		// message.
		Log.d(TAG, String.valueOf(intent.getStringExtra("android.net.wifi.PICK_WIFI_NETWORK")));

		// Calling equals on the constant keeps an intent with a null action from throwing here.
		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
			final WifiManager mgr = Shared.getWifiManager();
			if (mgr.isWifiEnabled()) {
				if (mgr.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
				}
			}
		}
	}
}
