/*
 * Runs the app's main screen as a five-page swipe pager. It starts a scan once setup is done. Both
 * a finished scan and a page change call redraw, which passes scanFinished on to each page
 * fragment that implements the scan listener. The current page index lives in a static field, so
 * it outlives the activity instance and onResume can reapply it. Lifecycle callbacks pause and
 * resume scanning, and the menus open settings, screenshot, community and purchase actions or
 * toggle a star on the static selectedItem.
 */
package org.pelsavex.droid.twa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.pelsavex.droid.twa.Analytics;
import org.pelsavex.droid.twa.Helper;
import org.pelsavex.droid.twa.R;
import org.pelsavex.droid.twa.Scan;
import org.pelsavex.droid.twa.ScanStars;
import org.pelsavex.droid.twa.Shared;
import org.pelsavex.droid.twa.Translator;
import org.pelsavex.droid.twa.adapters.MyPagerAdapter;
import org.pelsavex.droid.twa.adapters.ScanListAdapter;
import org.pelsavex.droid.twa.db.ChannelsDb;
import org.pelsavex.droid.twa.db.ScanRecord;
import org.pelsavex.droid.twa.fragment.AnalyzerHistoryFragment;
import org.pelsavex.droid.twa.fragment.RatingFragment;
import org.pelsavex.droid.twa.fragment.ScanFragment;
import org.pelsavex.droid.twa.fragment.Spectrum1AnalyzerFragment;
import org.pelsavex.droid.twa.fragment.Spectrum2AnalyzerFragment;

public class MainActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, Scan.OnScanFinishedListener {

	private static final String PRO_VERSION_PACKAGE = "org.example.droid.twapro";
	private static final String COMMUNITY_URL = "https://community.example/wifi-analyzer";

	private static final String TAG = MainActivity.class.getSimpleName();

	public static int dbVersion = 19;
	public static int dbFileSize = 942080;
	/**
	 * Notified after a star toggle in onContextItemSelected, so it must be non-null by the time
	 * the context menu is used.
	 */
	public static ScanListAdapter mainAdapter;
	/**
	 * Must be set before the context menu opens, because onCreateContextMenu reads its SSID and
	 * star state without a null check.
	 */
	public static ScanRecord selectedItem;
	public static boolean freeVersion = true;
	public static Translator translator;

	// actual page
	private static int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_flipper);

		// debug
		Package pkg = MainActivity.class.getPackage();
		Log.w(TAG, pkg.getName());

		Shared.init(this.getBaseContext(), this, findViewById(R.id.mainViewpager).getRootView());

		Scan.init();
		Shared.activity = this;

		Helper.updateScreenLock();
		Helper.updateScreenOrientation();
		ChannelsDb.init();

		// Paging has to exist before runNewScan, because scanFinished leads to redraw, which
		// dereferences Shared.pagerAdapter.
		initialisePaging();

		runNewScan();

		translator = new Translator(this);
	}

	/**
	 * The listener is registered before the scan starts, so its completion reaches redraw.
	 */
	private void runNewScan() {
		Scan.setOnScanFinishedListener(this);
		Scan.doScan();
	}

	@Override
	public void scanFinished() {
		redraw();
	}

	/**
	 * The order of the list fixes the page indexes 0 to 4 that the analytics switch in
	 * onPageSelected relies on.
	 */
	private void initialisePaging() {

		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(Fragment.instantiate(this, AnalyzerHistoryFragment.class.getName()));
		fragments.add(Fragment.instantiate(this, ScanFragment.class.getName()));
		fragments.add(Fragment.instantiate(this, RatingFragment.class.getName()));
		fragments.add(Fragment.instantiate(this, Spectrum1AnalyzerFragment.class.getName()));
		fragments.add(Fragment.instantiate(this, Spectrum2AnalyzerFragment.class.getName()));

		Shared.pagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);

		ViewPager pager = (ViewPager) super.findViewById(R.id.mainViewpager);
		pager.setAdapter(Shared.pagerAdapter);
		pager.addOnPageChangeListener(this);

		// The pager starts on index 1, the scan list fragment. onPageSelected is called directly
		// so the stored position, the redraw and the screen report all run for this start page.
		int pos = 1;
		setPage(pos);
		onPageSelected(pos);
	}

	/**
	 * Stores the static page index read by getPosition() and onResume(); onPageSelected stores it
	 * too when the user swipes.
	 */
	private void setPage(int position) {
		ViewPager pager = (ViewPager) super.findViewById(R.id.mainViewpager);
		pager.setCurrentItem(position);
		MainActivity.position = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		Log.w(TAG, String.format("onPageSelected %s", position));
		MainActivity.position = position;

		redraw();

		// analytic
		switch (position) {
		case 0:
			Analytics.showScreen("History");
			break;
		case 1:
			Analytics.showScreen("List");
			break;
		case 2:
			Analytics.showScreen("Rating");
			break;
		case 3:
			Analytics.showScreen("Spectrum 2.4GHz");
			break;
		case 4:
			Analytics.showScreen("Spectrum 5Ghz");
			break;
		}
	}

	private void redraw() {
		// Fragments that don't implement the listener are skipped, so only listening pages
		// refresh.
		for (Fragment fragment : Shared.pagerAdapter.fragments) {
			if (fragment instanceof Scan.OnScanFinishedListener) {
				((Scan.OnScanFinishedListener) fragment).scanFinished();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);

		// Only the full version hides the purchase entry. In the free version it stays visible.
		if (!freeVersion) {
			menu.findItem(R.id.mainmenu_buypro).setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, final MenuItem item) {
		// The first four actions break out and then fall through to the superclass. Exit finishes
		// the activity and returns true at once.
		switch (item.getItemId()) {
		case R.id.mainmenu_settings:
			Analytics.showScreen("Settings");
			doSettings();
			break;
		case R.id.mainmenu_screenshot:
			Analytics.action("Menu", "Screenshot", "Action");
			doScreenshot();
			break;
		case R.id.mainmenu_community:
			Analytics.action("Menu", "Community", "Action");
			doCommunity();
			break;
		case R.id.mainmenu_buypro:
			Analytics.action("Menu", "Buy PRO", "Action");
			doBuy();
			break;
		case R.id.mainmenu_exit:
			finish();
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	private void doCommunity() {
		Helper.openUrl(COMMUNITY_URL);
	}

	private void doBuy() {
		Helper.openPlay(PRO_VERSION_PACKAGE);
	}

	private void doScreenshot() {
		Helper.saveScreenshot(this);
	}

	@Override
	protected void onPause() {
		Log.w(TAG, "Pause");

		super.onPause();
		// Scanning is paused both here and in onStop.
		Scan.pause();
	}

	@Override
	protected void onResume() {
		Log.w(TAG, "Resume");

		super.onResume();
		// Reapplying the stored position refreshes the fragments and repeats the screen report
		// when coming back. The listener is re-registered after scanning resumes.
		onPageSelected(position);
		Scan.resume();
		Scan.setOnScanFinishedListener(this);
	}

	@Override
	protected void onStart() {
		Log.w(TAG, "Start");

		super.onStart();
		redraw();
	}

	@Override
	protected void onStop() {
		Log.w(TAG, "Stop");

		super.onStop();
		Scan.pause();
	}

	private void doSettings() {
		Intent settingsActivity = new Intent(getBaseContext(), PrefsActivity.class);
		startActivity(settingsActivity);
	}

	public static int getPosition() {
		return MainActivity.position;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// The menu is inflated through the activity stored in Shared, not through this instance.
		MenuInflater inflater = Shared.activity.getMenuInflater();
		inflater.inflate(R.menu.context_menu, menu);

		menu.setHeaderTitle(selectedItem.lastInfo.SSID);

		MenuItem mi = menu.findItem(R.id.cm1_optimize);
		// The check mark mirrors whether selectedItem is currently starred.
		mi.setChecked(ScanStars.isStarred(selectedItem));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.cm1_optimize:

			selectedItem.toggleStar();
			// The adapter is notified so the list redraws with the new star state.
			mainAdapter.notifyDataSetChanged();
			return true;

		default:
			return super.onContextItemSelected(item);
		}
	}

}
