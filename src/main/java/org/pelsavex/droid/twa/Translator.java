/*
 * Constructor and start both have empty bodies; the context is ignored.
 */
package org.pelsavex.droid.twa;

import android.content.Context;

public class Translator {

    public Translator(Context context) {
    }

    public void start() {
    }
}
