/*
 * Opens the settings screen as a user does, through the main activity's options menu, then checks
 * the stored sort mode's summary and that the orientation and do-not-lock options are disabled
 * with the full-feature-only warning as summary.
 */
package org.pelsavex.droid.twa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsavex.droid.twa.activity.MainActivity;
import org.pelsavex.droid.twa.activity.PrefsActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
	@Test
	public void optionsMenuOpensSettingsWithSummaries() throws Exception {
		MainActivity main = Apps.start().get();
		// Stored before the menu click so the settings screen is built with it; the value "1" must
		// show as the summary SSID.
		Settings.setString(PreferencesEnum.SORT_MODE, "1");
		shadowOf(main).clickMenuItem(R.id.mainmenu_settings);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(PrefsActivity.class.getName(), intent.getComponent().getClassName());

		// Robolectric only records the started intent, so the settings activity is built from it
		// here.
		PrefsActivity prefs = Robolectric.buildActivity(PrefsActivity.class, intent).setup().get();
		assertEquals("SSID", prefs.findPreference(PreferencesEnum.SORT_MODE.key).getSummary());
		for (PreferencesEnum pro : new PreferencesEnum[] { PreferencesEnum.ORIENTATION, PreferencesEnum.DO_NOT_LOCK }) {
			Preference pref = prefs.findPreference(pro.key);
			assertFalse(pref.isEnabled());
			assertEquals(Shared.getString(R.string.warn_full_feature_only), pref.getSummary());
		}
	}
}
