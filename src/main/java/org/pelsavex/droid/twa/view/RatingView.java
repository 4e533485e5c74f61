/*
 * Paints a horizontal rating bar over an image view. The bar fills the percentage (max - score) /
 * max of the width and is coloured from red at 0 % through yellow at 50 % to green at 100 %.
 * setScore and setMax store values under the same lock that draw holds.
 */
package org.pelsavex.droid.twa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.pelsavex.droid.twa.ColTable;
import org.pelsavex.droid.twa.GradientColorTable;

public class RatingView extends ImageView {
    private static final Typeface font=Typeface.create(
    		Typeface.SANS_SERIF, Typeface.BOLD);
	public static final GradientColorTable gradient=
	new GradientColorTable(new int[][]{
			{50, 100, 	ColTable.COL_YELLOW,ColTable.COL_GREEN},
			{0,    50,	ColTable.COL_RED,	ColTable.COL_YELLOW}});
	
	
    private final Paint	ptBar		=new Paint();
    private final Rect	rect		=new Rect();
    private final Object lock		=new Object();
    
	private float max;
	private float score;
 
	public RatingView(Context context) {
		super(context);
		init(context);
	}

	public RatingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RatingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
		
	private void init(Context context){
	    ptBar.setStyle(Paint.Style.FILL);
	}
	
	@Override
	public void draw(Canvas canvas) {
    	synchronized(lock) {
		// The bar is painted after super.draw, so it covers whatever the image view drew inside
		// its rectangle.
		super.draw(canvas);

		final int w=getWidth(),
				  h=getHeight();

		float per;
		// A max of 0 gives an empty bar. For example, max 200 and score 50 give 75 %, and a width
		// of 202 gives a 150 px bar.
		if (max==0) per=0; else
			per = (max - score) *100/ max;
		
		int pos=(int)((w-2) / 100f * per);
		
		ptBar.setColor(Color.BLACK);
		rect.set(0, 0, w-1, h-1);
		canvas.drawRect(rect, ptBar);
		
		ptBar.setColor(RatingView.gradient.getColor((int)(per)));
		rect.set(0, 0, pos, h-1);
		canvas.drawRect(rect, ptBar);
    	}
	}

	public void setScore(float currentScore) {
    	synchronized(lock) {
		this.score =currentScore;
    	}
	}

    public void setMax(float maxScore) {
    	synchronized(lock) {
		this.max=maxScore;
    	}
	}
}
