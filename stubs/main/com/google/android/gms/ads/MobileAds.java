// Stand-in for the ad service's entry point: the ad service is not served here and not rebuilt,
// so there is nothing to initialise.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
	private MobileAds() {
	}

	public static void initialize(Context context, String publisherId) {
	}
}
