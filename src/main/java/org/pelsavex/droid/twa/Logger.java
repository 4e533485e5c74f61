/*
 * Declares an empty class with no fields or methods.
 */
package org.pelsavex.droid.twa;

public class Logger {
}
