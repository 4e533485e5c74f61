/*
 * Shows a history graph in a fragment: onCreateView inflates the layout, keeps the graph view and
 * starts an ad load, and each finished scan asks the graph to redraw. No scan data is passed to
 * the graph here, only an invalidate call.
 */
package org.pelsavex.droid.twa.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.pelsavex.droid.twa.Analytics;
import org.pelsavex.droid.twa.R;
import org.pelsavex.droid.twa.Scan;
import org.pelsavex.droid.twa.Shared;
import org.pelsavex.droid.twa.view.ChannelsHistoryView;

public class AnalyzerHistoryFragment extends Fragment implements Scan.OnScanFinishedListener {
	private static final String TAG = AnalyzerHistoryFragment.class.getSimpleName();

	private RelativeLayout layout;
	private ChannelsHistoryView view;

	public AnalyzerHistoryFragment() {
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView");
		layout = (RelativeLayout) inflater.inflate(R.layout.fragment_analyzer_history, container, false);

		view = (ChannelsHistoryView) layout.findViewById(R.id.history);

		// A failure while loading the ad is reported to Analytics and swallowed, so the layout is
		// still returned, just without an ad.
		try {
			final AdView mAdView = (AdView) layout.findViewById(R.id.historyAdControl);
			final AdRequest adRequest = Shared.getAdRequest();
			mAdView.loadAd(adRequest);
		} catch (Exception ex) {
			Analytics.error(ex);
		}

		return layout;
	}

	@Override
	public void scanFinished() {
		// The view is null until onCreateView has run, so a scan that finishes earlier is ignored
		// instead of throwing.
		if (view != null) {
			view.invalidate();
		}
	}
}
