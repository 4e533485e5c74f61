/*
 * Shows the 2.4 GHz channel graph: onCreateView inflates the layout, takes the graph view, sets
 * its band and starts an ad load, and each finished scan asks the graph to redraw. Any ad failure
 * is reported to Analytics without stopping the view from being returned.
 */
package org.pelsavex.droid.twa.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.pelsavex.droid.twa.Analytics;
import org.pelsavex.droid.twa.R;
import org.pelsavex.droid.twa.Scan;
import org.pelsavex.droid.twa.Shared;
import org.pelsavex.droid.twa.db.BandEnum;
import org.pelsavex.droid.twa.view.ChannelsGraphView;

public class Spectrum1AnalyzerFragment extends Fragment implements Scan.OnScanFinishedListener {
	private static final String TAG = Spectrum1AnalyzerFragment.class.getSimpleName();

	private View layout;

	private ChannelsGraphView view;

	public Spectrum1AnalyzerFragment() {
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView");
		layout = inflater.inflate(R.layout.fragment_spectrum1_analyzer, container, false);

		view = (ChannelsGraphView) layout.findViewById(R.id.channels1);
		// The band is set right after lookup so the graph knows its band before it is first drawn.
		view.setBand(BandEnum.BAND_2_4GHZ);

		try {
			final AdView mAdView = (AdView) layout.findViewById(R.id.spectrum1AdControl);
			final AdRequest adRequest = Shared.getAdRequest();
			mAdView.loadAd(adRequest);
		} catch (Exception ex) {
			// The exception is only reported, so the layout is returned even when the ad cannot
			// load.
			Analytics.error(ex);
		}

		return layout;
	}

	@Override
	public void scanFinished() {
		// Null before onCreateView has run, so an early scan result is skipped.
		if (view != null) {
			view.invalidate();
		}
	}
}
