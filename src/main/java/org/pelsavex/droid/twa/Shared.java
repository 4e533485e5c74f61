/*
 * Holds process-wide static state: the context, activity and base view set by init, plus the
 * layout and view ids used by the fragments. The WifiManager, SharedPreferences and Resources are
 * created lazily from the stored context and then cached, each under its own lock. init must run
 * before any getter, because every getter dereferences context. Ad requests for the banner are
 * also built here.
 */
package org.pelsavex.droid.twa;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import org.pelsavex.droid.twa.adapters.MyPagerAdapter;

public class Shared {

    private static final String TAG = Shared.class.getSimpleName();

    public static Context context;

    private static WifiManager wifiManager;

    private static SharedPreferences preferences;

    private static Resources resources;

    private static Object wifiManagerLock = new Object();
    private static Object preferencesLock = new Object();
    private static Object resourcesLock = new Object();

    private static Object initLock = new Object();

    public static Activity activity;

    public static MyPagerAdapter pagerAdapter;

    public static View baseView;

    // LAYOUTs

    public static final int LAYOUT_SCAN_LIST = R.layout.fragment_scan_list;

    public static final int LAYOUT_RATING_LIST = R.layout.fragment_rating_list;

    public static final int LAYOUT_SPECTRUM1 = R.layout.fragment_spectrum1_analyzer;

    public static final int LAYOUT_SPECTRUM2 = R.layout.fragment_spectrum2_analyzer;

    public static final int LAYOUT_HISTORY = R.layout.fragment_analyzer_history;

    public static final int LAYOUT_SAVED_LIST = R.layout.fragment_saved_list;

    public static final int LAYOUT_MAP = R.layout.fragment_map;

    // VIEWs

    public static final int VIEW_SCAN_LIST = R.id.scan_list;

    public static final int VIEW_RATING_LIST = R.id.rating_list;

    public static final int VIEW_SPECTRUM1 = R.id.channels1;

    public static final int VIEW_SPECTRUM2 = R.id.channels2;

    public static final int VIEW_SPECTRUM2b = R.id.channels2b;

    public static final int VIEW_HISTORY = R.id.history;

    private Shared() {
    }

    // P U B L I C  S T A T I C  +  S H A R E D

    /**
     * Only allow one instance of @see WifiManager.
     *
     * @return instance of {@link WifiManager}
     */
    public static WifiManager getWifiManager() {
        // The lock makes concurrent first calls create only one instance. A null context throws
        // NullPointerException here.
        synchronized (wifiManagerLock) {
            if (wifiManager == null) {
                wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            }
            return wifiManager;
        }
    }

    /**
     * Only allow one instance of @see SharedPreferences.
     *
     * @return instance of {@link android.content.SharedPreferences}
     */
    public static SharedPreferences getPreferences() {
        synchronized (preferencesLock) {
            if (preferences == null) {
                // The instance is cached on first use, so a later init with a different context
                // does not replace it.
                preferences = PreferenceManager.getDefaultSharedPreferences(context);
            }
            return preferences;
        }
    }

    /**
     * The context is assigned first because Analytics and MobileAds both read it in the next
     * steps. Calling init again replaces the context, activity and base view, but the cached
     * managers stay bound to the first context.
     */
    public static void init(Context context, Activity activity, View baseView) {
        synchronized (initLock) {
            Shared.context = context;
            setActivity(activity);
            Shared.baseView = baseView;

            // INIT other
            Analytics.initialize(context);
            MobileAds.initialize(context, context.getString(R.string.banner_pub_id));
        }
    }

    public static Resources getResources() {
        synchronized (resourcesLock) {
            if (resources == null) {
                // Cached from whichever context was current at the first call.
                resources = context.getResources();
            }
            return resources;
        }
    }

    public static String getString(int id) {
        // An id that names no string resource throws Resources.NotFoundException.
        return getResources().getString(id);
    }

    public static Drawable getDrawable(int id) {
        // Reads the current context directly instead of the cached Resources, so it follows a
        // context replaced by init.
        return ContextCompat.getDrawable(context, id);
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity activity) {
        Shared.activity = activity;
    }

    static final Object registeredLock = new Object();
    static boolean registered = false;

    public static AdRequest getAdRequest() {
        // A new builder is made on each call, so no state is shared between requests.
        AdRequest.Builder build = new AdRequest.Builder();

        // To get test ads on these devices.
        build.addTestDevice("F8D58F891B9513D13860C06FD2459502");
        build.addTestDevice("79DEDAA5020DF807355E69D1E955000A");
        return build.build();
    }
}
