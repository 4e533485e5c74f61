/*
 * Broadcast receiver whose onReceive body is empty, so received intents cause no action.
 */
package org.pelsavex.droid.twa.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocationChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, final Intent intent) {
	}
}
