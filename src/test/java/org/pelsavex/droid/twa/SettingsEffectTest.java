/*
 * Opens the settings screen from the main menu and changes preferences on it. After each change it
 * checks that the next scan reorders the device list or hides row fields. order starts a scan,
 * runs the looper and returns the SSIDs in list order.
 */
package org.pelsavex.droid.twa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsavex.droid.twa.activity.MainActivity;
import org.pelsavex.droid.twa.activity.PrefsActivity;
import org.pelsavex.droid.twa.fragment.ScanFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsEffectTest {
	private static String order() {
		Shared.getWifiManager().startScan();
		Apps.idle();
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < ScanDevices.getDeviceList().size(); i++) {
			out.append(ScanDevices.getDevice(i).lastInfo.SSID).append(' ');
		}
		return out.toString().trim();
	}

	@Test
	public void settingsScreenChangesTheList() throws Exception {
		MainActivity main = Apps.start(Apps.ap("alpha", "00:11:22:00:00:01", "[ESS]", 2412, -70),
				Apps.ap("Beta", "00:11:22:00:00:02", "[ESS]", 2437, -40),
				Apps.ap("gamma", "00:11:22:00:00:03", "[ESS]", 2462, -60)).get();
		// The starting order follows signal strength: Beta at -40, gamma at -60, then alpha at
		// -70.
		assertEquals("Beta gamma alpha", order());
		shadowOf(main).clickMenuItem(R.id.mainmenu_settings);
		PrefsActivity prefs = Robolectric.buildActivity(PrefsActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();

		((ListPreference) prefs.findPreference(PreferencesEnum.SORT_MODE.key)).setValue("1");
		// Sort mode "1" orders by SSID, and case is ignored by default.
		assertEquals("alpha Beta gamma", order());
		((CheckBoxPreference) prefs.findPreference(PreferencesEnum.SORT_DESCENDING.key)).setChecked(true);
		// Descending reverses the SSID order.
		assertEquals("gamma Beta alpha", order());
		((CheckBoxPreference) prefs.findPreference(PreferencesEnum.SORT_IGNORE_CASE.key)).setChecked(false);
		// Case-sensitive descending puts "Beta" last, because uppercase "B" has a lower code point
		// than "a" or "g".
		assertEquals("gamma alpha Beta", order());

		((CheckBoxPreference) prefs.findPreference(PreferencesEnum.SHOW_VENDOR.key)).setChecked(false);
		((CheckBoxPreference) prefs.findPreference(PreferencesEnum.SHOW_SECURITY.key)).setChecked(false);
		ListView list = ScanFragment.getListView();
		// A row built fresh picks up the hidden vendor and security fields.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(View.GONE, row.findViewById(R.id.item_vendor).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.item_security).getVisibility());
	}
}
