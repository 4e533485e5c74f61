/*
 * Shows the 5 GHz channel graph: onCreateView inflates the layout, sets up one or two graph views
 * depending on the layout and starts an ad load, and each finished scan redraws every graph
 * present. With two graphs each covers one part of the band; with one it covers the whole band. Ad
 * failures are reported to Analytics and swallowed.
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

public class Spectrum2AnalyzerFragment extends Fragment implements Scan.OnScanFinishedListener {
	private static final String TAG = Spectrum2AnalyzerFragment.class.getSimpleName();

	private View layout;

	private ChannelsGraphView view;
	private ChannelsGraphView view2;

	public Spectrum2AnalyzerFragment() {
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView");
		layout = inflater.inflate(R.layout.fragment_spectrum2_analyzer, container, false);

		view = (ChannelsGraphView) layout.findViewById(R.id.channels2);
		view.setBand(BandEnum.BAND_5GHZ);

		// a second graph exists only in layouts that split the 5 GHz band in two parts
		view2 = (ChannelsGraphView) layout.findViewById(R.id.channels2b);
		if (view2 != null) {
			// With two graphs the first draws part 1 and the second part 2 of the band.
			view.setPart(1);
			view2.setBand(BandEnum.BAND_5GHZ);
			view2.setPart(2);
		} else {
			// Part 0 is used when a single graph covers the band alone.
			view.setPart(0);
		}

		try {
			final AdView mAdView = (AdView) layout.findViewById(R.id.spectrum2AdControl);
			final AdRequest adRequest = Shared.getAdRequest();
			mAdView.loadAd(adRequest);
		} catch (Exception ex) {
			Analytics.error(ex);
		}

		return layout;
	}

	@Override
	public void scanFinished() {
		if (view != null) {
			view.invalidate();
		}
		// view2 stays null in single-graph layouts, so only graphs that exist are redrawn.
		if (view2 != null) {
			view2.invalidate();
		}
	}
}
