/*
 * Backs a view pager with a list of fragments handed in by the caller. The pager asks for a count
 * and for the fragment at a position, and both answers read that same list, so the list decides
 * which pages exist and in what order.
 */
package org.pelsavex.droid.twa.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through a fixed list of fragments.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
	public final List<Fragment> fragments;

	public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		// The reference is stored, not copied, so a later change to the list changes what the
		// pager reports.
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
