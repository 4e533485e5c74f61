/*
 * Recycles instances of subclasses through two shared lists, each guarded by its own lock. create
 * takes an idle instance of the exact class or builds one by reflection, records it as in use and
 * calls init. dispose removes it from the in-use list, calls free and parks it for reuse.
 */
package org.pelsavex.droid.twa;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.pelsavex.droid.twa.interfaces.Disposable;

public class Pooling<T> implements Disposable {

	private static final String TAG = Pooling.class.getSimpleName();

	private final static List<Pooling<?>> used = new ArrayList<Pooling<?>>();

	private final static List<Pooling<?>> released = new ArrayList<Pooling<?>>();

	private final static Object usedLock = new Object();

	private final static Object releasedLock = new Object();

	/**
	 * Throws ClassCastException when obj is not a Pooling.
	 */
	public static void dispose(Object obj) {
		((Pooling<?>) obj).dispose();
	}

	@Override
	public void dispose() {
		synchronized (usedLock) {
			if (used.contains(this)) {
				used.remove(this);
			}
		}
		free();
		synchronized (releasedLock) {
			released.add(this);
		}
	}

	public static <T> Pooling<? extends T> create(Class<T> cls) {
		Pooling<T> newObj = null;
		synchronized (releasedLock) {
			for (Pooling<?> obj : released) {
				// Matches only the exact runtime class, so a subclass instance is never handed out
				// for its parent.
				if (cls.equals(obj.getClass())) {
					newObj = (Pooling<T>) obj;
					released.remove(obj);
					break;
				}
			}
			if (newObj == null) {
				try {
					// Requires a public no-argument constructor, and each reflection failure is
					// logged and reported.
					Constructor<T> constructor = cls.getConstructor();
					newObj = (Pooling<T>) constructor.newInstance();
				} catch (NoSuchMethodException e) {
					Analytics.error(e);
					Log.e(TAG, null, e);
				} catch (IllegalArgumentException e) {
					Analytics.error(e);
					Log.e(TAG, null, e);
				} catch (InstantiationException e) {
					Analytics.error(e);
					Log.e(TAG, null, e);
				} catch (IllegalAccessException e) {
					Analytics.error(e);
					Log.e(TAG, null, e);
				} catch (InvocationTargetException e) {
					Analytics.error(e);
					Log.e(TAG, null, e);
				}
			}
		}

		synchronized (usedLock) {
			used.add(newObj);
		}

		newObj.init();
		return newObj;
	}

	protected Pooling() {
	}

	/**
	 * Subclasses override these hooks: init runs on every create and free on every dispose.
	 */
	public void init() {

	}

	public void free() {

	}
}
