/*
 * Checks that SavedListFragment, added to a plain FragmentActivity without starting the app,
 * builds a view that holds the saved-network ListView.
 */
package org.pelsavex.droid.twa;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsavex.droid.twa.fragment.SavedListFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedListTest {
	@Test
	public void showsTheSavedList() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		SavedListFragment fragment = new SavedListFragment();
		// commitNow runs the transaction at once, so getView is ready when the assert runs.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		assertTrue(fragment.getView().findViewById(R.id.savedNetworkList) instanceof ListView);
	}
}
