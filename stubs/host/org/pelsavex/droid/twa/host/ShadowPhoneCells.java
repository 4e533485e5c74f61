// Stand-in for the phone's radio, the host's part: Robolectric's TelephonyManager has no
// neighbouring cells, so this shadow answers with the cells that a run gives it (none unless set).
package org.pelsavex.droid.twa.host;

import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowTelephonyManager;

@Implements(TelephonyManager.class)
public class ShadowPhoneCells extends ShadowTelephonyManager {
	private static final List<NeighboringCellInfo> cells = new ArrayList<NeighboringCellInfo>();

	public static void setCells(List<NeighboringCellInfo> given) {
		cells.clear();
		cells.addAll(given);
	}

	@Implementation
	protected List<NeighboringCellInfo> getNeighboringCellInfo() {
		return new ArrayList<NeighboringCellInfo>(cells);
	}

	@Resetter
	public static void reset() {
		cells.clear();
	}
}
