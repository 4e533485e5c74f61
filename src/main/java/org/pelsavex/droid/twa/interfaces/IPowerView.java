package org.pelsavex.droid.twa.interfaces;

/**
 * Declares the power, maximum, redraw and visibility calls a power view offers.
 */
public interface IPowerView {
	int getPower();
	void setPower(int power);
	void setMax(int max);
	void invalidate();
	void setVisibility(int visibility);
}
