/*
 * Holds the pixel layout shared by the chart views. It is computed from the view size and cached
 * until that size changes; subclasses adjust it through the resize() hook.
 */
package org.pelsavex.droid.twa.view;

import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.util.Log;
import android.view.View;

public class Dynamic {
	private static final String TAG=Dynamic.class.getSimpleName();
	public float top, right, bottom;
	public float left, leftT, leftS;
	/** Font size for title elements. */
	public float fontSize, fontSize2;
	public float stepW, stepH, width, height, sizeW, sizeH, levelSize, frqStep;
	
	private float pw=-1f, ph=-1f;
	
	public final Paint ptText=new Paint(), ptText2=new Paint();
	
	public void resize(View view) {
		width=view.getWidth();
		height=view.getHeight();
		
		// Work is done only when the size changes. For example, an 800x400 view gives fontSize 20,
		// top 20, bottom 22, sizeH 358, stepH 17.9 per 5 dB and levelSize 3.58 per dB.
		if (pw!=width || ph!=height) {
			pw=width; ph=height;
			
			fontSize=Math.min(width, height) / 20f;
			fontSize2=fontSize*0.8f;
			top=fontSize;
			bottom=fontSize+2f;

			ptText.setTextSize(fontSize);
			ptText.setStrokeWidth(1);
			ptText.setStyle(Style.FILL_AND_STROKE);
			ptText.setStrokeCap(Cap.ROUND);
			
			ptText2.setTextSize(fontSize2);
			ptText2.setStrokeWidth(1);
			ptText2.setStyle(Style.FILL_AND_STROKE);
			ptText2.setStrokeCap(Cap.ROUND);

			// The left margin is 1.5 times the measured width of "-100". This method never assigns
			// right.
			left=ptText.measureText("-100");
			leftT=left/4;
			left+=leftT*2;
			leftS=leftT/5;
			if (leftS == 0) leftS=1;

			sizeH=height-top-bottom;
			sizeW=width-left-right;
			
			stepH=sizeH*5f/100;
			levelSize=sizeH/100;
			// Pixels per history sample, rounded up and never below 4.
			stepW=(int)Math.max(Math.ceil(sizeW/100), 4);

			resize();
			Log.d(TAG, String.format("left: %f", left));
		}
	}
	
	protected void resize() {}
}
