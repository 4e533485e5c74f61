/*
 * Draws a horizontal signal meter: a black background, a bar whose length and colour follow the
 * current dBm power, a marker at the maximum level, the power as centred text and a grey border.
 * setPower and setMax only store values under a lock that onDraw also holds. Neither setter
 * requests a redraw, so new values show on the next draw.
 */
package org.pelsavex.droid.twa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import org.pelsavex.droid.twa.ColTable;
import org.pelsavex.droid.twa.GradientColorTable;
import org.pelsavex.droid.twa.Scan;
import org.pelsavex.droid.twa.interfaces.IPowerView;

public class PowerViewBar extends View implements IPowerView {
	private static final String TAG=PowerViewBar.class.getSimpleName();

	private static final Typeface font=Typeface.create(
    		Typeface.SANS_SERIF, Typeface.BOLD);
	/**
	 * Each row holds a dBm range and its start and end colours, running from dark red near -100 to
	 * grey near 0.
	 */
	public static final GradientColorTable gradient=
	new GradientColorTable(new int[][]{
		{-100, -95,	ColTable.COL_DKRED,	ColTable.COL_RED},
		{-95, -70,	ColTable.COL_RED,	ColTable.COL_YELLOW},
		{-70, -40,	ColTable.COL_YELLOW,ColTable.COL_GREEN},
		{-40,   0,	ColTable.COL_GREEN,	ColTable.COL_GRAY}});
	
	/** Received signal level (RSSI). */
	private int power=Scan.BASE_LEVEL;
	/** Maximal power. */
	private int max=Scan.BASE_LEVEL;

	private final Paint	ptBorder	=new Paint(),
						ptBar		=new Paint(),
						ptText		=new Paint(),
						ptLine		=new Paint();

	private final Path	path=new Path();
	private final Rect	rect=new Rect();
	
	private final Object lock=new Object();
	
	public PowerViewBar(Context context) {
		super(context);
		init(context);
	}
	public PowerViewBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public PowerViewBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context){
	    ptBorder.setColor(Color.GRAY);
	    ptBorder.setStyle(Paint.Style.STROKE);
	    ptBorder.setStrokeCap(Cap.ROUND);

	    ptLine.setColor(Color.GRAY);
	    ptLine.setStyle(Paint.Style.STROKE);
	    ptLine.setStrokeCap(Cap.ROUND);
	    ptBar.setStyle(Paint.Style.FILL);

	    ptText.setTypeface(Typeface.SANS_SERIF);
	    ptText.setColor(Color.WHITE);
	    ptText.setStyle(Paint.Style.FILL_AND_STROKE);
	    ptText.setStrokeWidth(0);
		ptText.setTypeface(font);
		ptText.setTextAlign(Align.CENTER);
	}

	@Override
    public void setPower(int value) {
    	synchronized(lock) {
	    	power=value;
    	}
    }
	@Override
    public int getPower() {
    	synchronized(lock) {
    		return power;
    	}
    }

	@Override
	public void setMax(int value) {
    	synchronized(lock) {
			max=value;
    	}
	}

	@Override
	protected void onDraw(Canvas canvas) {
    	synchronized(lock) {
		super.onDraw(canvas);
		
		final float w=getWidth();
		final float h=getHeight();

		// Sizes scale with the view height. For example, h 40 gives 23 px text (the ceiling of
		// 22.86), a 3.33 px marker line and a 6.67 px border.
		ptText.setTextSize((float)Math.ceil(h / 1.75f));
	    ptLine.setStrokeWidth(h / 12f);
	    ptBar.setStrokeWidth(h / 24f);
	    ptBorder.setStrokeWidth(h / 6f);
	    
	    ptBar.setColor(Color.BLACK);
		rect.set(0, 0, (int)w, (int)h);
		canvas.drawRect(rect, ptBar);
		
		ptBar.setColor(gradient.getColor(power));
		// -100 dBm maps to zero length and 0 dBm to the full width. For example, w 300 and -60 dBm
		// give 120 px.
		rect.set(0, 0, (int)(w / 100 * (power + 100)), (int)(h-1));
		canvas.drawRect(rect, ptBar);

	    // max level marker
		if (max > Scan.BASE_LEVEL) {
		    // Drawn only when max is above Scan.BASE_LEVEL, on the same x scale as the bar.
		    ptLine.setColor(gradient.getColor(max));
			float pos = w / 100 * (max + 100);
			path.reset();
			path.moveTo(pos, 0);
			path.lineTo(pos, h-1);
			canvas.drawPath(path, ptLine);
		}
		
		// No text is drawn while power equals Scan.BASE_LEVEL. The baseline (textSize + h) / 2 - 2
		// roughly centres the digits, for example 29.5 for h 40.
		if (power != Scan.BASE_LEVEL) {
		    canvas.drawText(String.format("%ddBm", power),
					    w / 2,
					    (ptText.getTextSize() + h) / 2 - 2f,
					    ptText
		    );
		}
		
		// The border is drawn last, over the bar edges.
		rect.set(0, 0, (int)(w-1), (int)(h-1));
		canvas.drawRect(rect, ptBorder);
    	}
	}

}
