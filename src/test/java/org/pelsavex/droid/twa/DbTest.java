/*
 * Checks vendor lookup against the database that ships with the app. Also checks that a failed
 * copy, caused by a folder sitting where the data file goes, leaves the stored database version at
 * the 10 the test expects.
 */
package org.pelsavex.droid.twa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsavex.droid.twa.db.Db;
import org.pelsavex.droid.twa.db.VendorDb;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DbTest {
	@Test
	public void vendorComesFromTheShippedDatabase() throws Exception {
		Apps.reset();
		// The first lookup opens the database, and a toast with the updated message is expected to
		// follow. An unknown id yields null.
		assertEquals("Raspberry Pi Foundation", VendorDb.getVendorById(0xB827EB));
		assertEquals(Shared.getString(R.string.db_updated), ShadowToast.getTextOfLatestToast());
		assertNull(VendorDb.getVendorById(0x060000));
	}

	@Test
	public void failedCopyIsNotRecordedAsDone() throws Exception {
		Apps.reset();
		File blocker = new File((String) Apps.get(Db.class, "DataFileName"));
		blocker.delete();
		// A non-empty folder at the data file path makes both the copy and the open fail.
		new File(blocker, "in-the-way").mkdirs();
		try {
			Db.getDb();
		} catch (RuntimeException cannotOpen) {
			// the file is a folder here, so it cannot be opened either
		} finally {
			new File(blocker, "in-the-way").delete();
			blocker.delete();
		}
		assertEquals(10, Settings.getInteger(PreferencesEnum.DB_VERSION));
	}
}
