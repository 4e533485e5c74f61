/*
 * Checks app rules from a reset state: how capability strings become security flags and labels,
 * how frequency maps to channel and band, how the free version treats pro-only settings, and how
 * gradient rows interpolate colours.
 */
package org.pelsavex.droid.twa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsavex.droid.twa.db.BandEnum;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Before
	public void setUp() throws Exception {
		Apps.reset();
	}

	private static SecurityInfo security(String capabilities) {
		// SecurityInfo instances come from Pooling rather than a constructor, and setSource fills
		// in their flags.
		SecurityInfo info = (SecurityInfo) Pooling.create(SecurityInfo.class);
		info.setSource(capabilities);
		return info;
	}

	@Test
	public void securityInfoParsesCapabilities() {
		SecurityInfo wpa = security("[WPA-PSK-TKIP+CCMP][WPA2-PSK-CCMP][ESS]");
		assertTrue(wpa.wpa && wpa.wpa2 && wpa.psk && wpa.tkip && wpa.ccmp && wpa.ess);
		assertFalse(wpa.wep || wpa.open);
		assertEquals("WPA/WPA2 ESS PSK TKIP+CCMP", wpa.toString());

		SecurityInfo wep = security("[WEP][ESS]");
		assertTrue(wep.wep && wep.ess);
		assertFalse(wep.wpa || wep.wpa2 || wep.open);
		assertEquals("WEP ESS", wep.toString());

		SecurityInfo adhoc = security("[IBSS]");
		// With no WEP or WPA tag, a network counts as open.
		assertTrue(adhoc.open && adhoc.ibss);
		assertEquals("Open IBSS", adhoc.toString());
	}

	@Test
	public void channelAndBandFollowFrequency() {
		assertEquals(Integer.valueOf(6), Scan.getChannel(2437));
		assertEquals(BandEnum.BAND_2_4GHZ, Scan.getBand(2437));
		assertEquals(Integer.valueOf(36), Scan.getChannel(5180));
		assertEquals(BandEnum.BAND_5GHZ, Scan.getBand(5180));
		assertEquals(Integer.valueOf(5180), Scan.getFrequency(BandEnum.BAND_5GHZ, 36));
		// 5000 MHz matches no channel, so both channel and band are null.
		assertNull(Scan.getChannel(5000));
		assertNull(Scan.getBand(5000));
	}

	@Test
	public void freeVersionKeepsProSettingsAtTheirFreeDefault() {
		// Pro values are written straight into the shared preferences, bypassing Settings.
		Shared.getPreferences().edit().putString(PreferencesEnum.ORIENTATION.key, "2")
				.putBoolean(PreferencesEnum.DO_NOT_LOCK.key, true).commit();
		// Reads through Settings return the free defaults whatever is stored.
		assertEquals("0", Settings.getString(PreferencesEnum.ORIENTATION));
		assertFalse(Settings.getBoolean(PreferencesEnum.DO_NOT_LOCK));

		// A write through Settings to a pro key leaves the stored "2" unchanged.
		Settings.setString(PreferencesEnum.ORIENTATION, "1");
		assertEquals("2", Shared.getPreferences().getString(PreferencesEnum.ORIENTATION.key, null));

		// Keys open to the free version are stored and read back as usual.
		Settings.setString(PreferencesEnum.SORT_MODE, "2");
		Settings.setBoolean(PreferencesEnum.SHOW_VENDOR, false);
		assertEquals("2", Settings.getString(PreferencesEnum.SORT_MODE));
		assertFalse(Settings.getBoolean(PreferencesEnum.SHOW_VENDOR));
	}

	@Test
	public void gradientInterpolatesInsideItsRow() {
		GradientColorTable table = new GradientColorTable(new int[][] {
				{ 0, 10, Color.rgb(0, 0, 0), Color.rgb(100, 50, 20) },
				{ 10, 20, Color.rgb(0, 0, 0), Color.rgb(0, 0, 0) },
				{ 20, 120, Color.rgb(0, 0, 0), Color.rgb(10, 0, 0) } });
		// Power 4 falls in row {0, 10}. Red is 4 * 100 / 10 = 40, green is 4 * 50 / 10 = 20 and
		// blue is 4 * 20 / 10 = 8.
		assertEquals(Color.rgb(40, 20, 8), table.getColor(4));
		// Power 15 falls in the middle row, which is black at both ends.
		assertEquals(Color.rgb(0, 0, 0), table.getColor(15));
		// Power 70 falls in row {20, 120}. Red is (70 - 20) * 10 / 100 = 5.
		assertEquals(Color.rgb(5, 0, 0), table.getColor(70));
	}
}
