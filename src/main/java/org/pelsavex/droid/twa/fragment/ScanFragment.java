/*
 * Shows scan results in a list: onCreateView inflates the layout, stores the list view and starts
 * an ad load, and each finished scan refreshes the list through a lazily created adapter. The
 * adapter, layout and list view are static and shared by all instances, guarded by one lock.
 * Inflating again resets the adapter, so the next refresh binds a new one to the new list.
 */
package org.pelsavex.droid.twa.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.pelsavex.droid.twa.Analytics;
import org.pelsavex.droid.twa.R;
import org.pelsavex.droid.twa.Scan;
import org.pelsavex.droid.twa.Shared;
import org.pelsavex.droid.twa.adapters.ScanListAdapter;

public class ScanFragment extends Fragment implements Scan.OnScanFinishedListener {
	private static final String TAG = ScanFragment.class.getSimpleName();
	/**
	 * Reset to null in onCreateView so the next refresh builds an adapter for the current list
	 * rather than reusing one bound to an older list.
	 */
	private static ScanListAdapter adapter = null;
	private static final Object lock = new Object();
	private static View layout;
	private static ListView listView;

	public ScanFragment() {
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		synchronized (lock) {
			adapter = null;
			layout = inflater.inflate(R.layout.fragment_scan_list, container, false);

			listView = (ListView) layout.findViewById(R.id.scan_list);

			try {
				final AdView mAdView = (AdView) layout.findViewById(R.id.scanAdControl);
				final AdRequest adRequest = Shared.getAdRequest();
				mAdView.loadAd(adRequest);
			} catch (Exception ex) {
				Analytics.error(ex);
			}

			return layout;
		}
	}

	private void refreshList() {
		synchronized (lock) {
			// Only the first refresh after inflation creates and binds an adapter; each later one
			// just notifies it that its data changed.
			if (adapter == null) {
				// If a scan finishes before any view is inflated, the refresh is skipped and
				// logged, and the adapter stays null so a later call retries.
				if (listView == null) {
					Log.e(TAG, "listView = null");
					return;
				}
				adapter = new ScanListAdapter(Shared.context.getApplicationContext());
				listView.setAdapter(adapter);
			}

			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void scanFinished() {
		refreshList();
	}

	/**
	 * Returns the list view from the most recent inflation, or null before the first one.
	 */
	public static ListView getListView() {
		synchronized (lock) {
			return listView;
		}
	}
}
