package org.pelsavex.droid.twa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.pelsavex.droid.twa.R;

/**
 * Marker of a scan-list row: a colour square, or the star / overlap state while a network is
 * starred (the same state colours as Scan.getColor).
 */
public class MarkerView extends ImageView {
	public MarkerView(Context context) {
		super(context);
	}

	public MarkerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarkerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setStar(boolean starred) {
		if (starred) {
			setImageResource(R.drawable.star);
		}
	}

	public void setOverlapping(boolean overlapping) {
		setImageResource(overlapping ? R.drawable.red : R.drawable.gray);
	}
}
