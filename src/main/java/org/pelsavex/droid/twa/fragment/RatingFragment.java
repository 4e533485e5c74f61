/*
 * Shows rating results in a list: onCreateView inflates the layout, stores the list view and
 * starts an ad load, and each finished scan refreshes the list through a lazily created adapter.
 * The adapter, layout and list view are static, so all instances share them, and every access goes
 * through the same lock. A new onCreateView drops the adapter, so the next refresh binds a fresh
 * one to the newly inflated list.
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
import org.pelsavex.droid.twa.adapters.RatingAdapter;

public class RatingFragment extends Fragment implements Scan.OnScanFinishedListener {
	private static final String TAG = RatingFragment.class.getSimpleName();
	/**
	 * Null until the first refresh after an onCreateView; resetting it there keeps an adapter from
	 * staying bound to a list from an earlier layout.
	 */
	private static RatingAdapter adapter = null;
	private static final Object lock = new Object();

	private static View layout;
	private static ListView listView;

	public RatingFragment() {
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		synchronized (lock) {
			adapter = null;
			layout = inflater.inflate(R.layout.fragment_rating_list, container, false);

			listView = (ListView) layout.findViewById(R.id.rating_list);

			try {
				final AdView mAdView = (AdView) layout.findViewById(R.id.ratingAdControl);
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
			// The first refresh after inflation creates and binds the adapter; later refreshes
			// only notify it.
			if (adapter == null) {
				// A scan can finish before any view exists; then nothing is refreshed and the
				// adapter stays null, so the next call tries again.
				if (listView == null) {
					Log.e(TAG, "listView = null");
					return;
				}
				adapter = new RatingAdapter(Shared.context.getApplicationContext());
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
	 * Static, so callers get whichever list view was inflated last, or null before any
	 * onCreateView.
	 */
	public static ListView getListView() {
		synchronized (lock) {
			return listView;
		}
	}
}
