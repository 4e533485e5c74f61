package org.pelsavex.droid.twa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsavex.droid.twa.db.VendorDb;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DbTest {
	@Test
	public void vendorComesFromTheShippedDatabase() throws Exception {
		Apps.reset();
		assertEquals("Raspberry Pi Foundation", VendorDb.getVendorById(0xB827EB));
		assertEquals(Shared.getString(R.string.db_updated), ShadowToast.getTextOfLatestToast());
		assertNull(VendorDb.getVendorById(0x060000));
	}
}
