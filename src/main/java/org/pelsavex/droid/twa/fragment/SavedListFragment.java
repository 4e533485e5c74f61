/*
 * Inflates the saved-list layout and returns it as the fragment's view, with no fields, listeners
 * or ad loading.
 */
package org.pelsavex.droid.twa.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.pelsavex.droid.twa.R;

public class SavedListFragment extends Fragment {
	public SavedListFragment() {
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Passing false leaves attaching the view to the container to the fragment manager.
		final View rootView = inflater.inflate(R.layout.fragment_saved_list, container, false);
		return rootView;
	}
}
