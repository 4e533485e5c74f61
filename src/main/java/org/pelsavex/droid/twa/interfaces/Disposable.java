/*
 * Declares one no-argument dispose method for implementers to provide.
 */
package org.pelsavex.droid.twa.interfaces;

public interface Disposable {
	void dispose();
}
