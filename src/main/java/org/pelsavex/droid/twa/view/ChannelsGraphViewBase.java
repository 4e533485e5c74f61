/*
 * Draws the frame shared by the channel charts: a dBm scale from -100 at the bottom to 0 at the
 * top, faint grid lines and tick marks. It then calls the onCustomDraw hook and draws the left and
 * bottom axes last, on top. All sizes come from the Dynamic object, which is refreshed on each
 * size change and passed to Scan.resize.
 */
package org.pelsavex.droid.twa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

import org.pelsavex.droid.twa.Scan;

public abstract class ChannelsGraphViewBase extends View {
	protected final Paint ptLine=new Paint();
	protected final Paint ptBorder=new Paint();
	protected final Paint ptFill=new Paint();
	/**
	 * Layout metrics. Subclasses may replace this object, as ChannelsGraphView does when the band
	 * changes.
	 */
	protected Dynamic dyn=new Dynamic();
	protected final Path path=new Path(), path2=new Path(), pth=new Path();
	protected final Rect rect=new Rect();
	protected final RectF rectF=new RectF();
	
	public ChannelsGraphViewBase(Context context) {
		super(context);
		init(context);
	}

	public ChannelsGraphViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ChannelsGraphViewBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
		
	private void init(Context context){
		ptLine.setColor(Color.WHITE);
		ptLine.setStyle(Style.STROKE);
		
		ptFill.setStyle(Style.FILL);
		ptFill.setAlpha(30);
		
		ptBorder.setStyle(Style.STROKE);
		ptBorder.setStrokeCap(Cap.ROUND);
		ptBorder.setTextAlign(Align.CENTER);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		dyn.resize(this);
		
		Scan.resize(dyn);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final float w=getWidth();
		final float h=getHeight();
		canvas.getClipBounds(rect);
		
		//dbm
		dyn.ptText.setTextAlign(Align.RIGHT);
		dyn.ptText.setColor(Color.GRAY);
		canvas.drawText("dBm", dyn.left-dyn.leftT, dyn.fontSize, dyn.ptText);
		dyn.ptText.setColor(Color.WHITE);
		
		path.reset();
		path2.reset();
		// Walks 21 ticks 5 dB apart, starting at -100 dBm on the bottom axis and moving up stepH
		// each time.
		float i=100f, y=h-dyn.bottom;
		float font_space=0f;
		while(i>=0f){
			path.moveTo(dyn.left-dyn.leftS, y);
			path.lineTo(dyn.left+dyn.leftS, y);
			// font_space keeps labels at least one font height apart; grid lines are drawn only at
			// those slots. For example, with stepH 17.9 and fontSize 20, the slots fall on -100,
			// -90, -80 and so on.
			if (font_space <= 0f)
			{
				// Labels within two font heights of the top are left out so they stay clear of the
				// dBm caption.
				if (y>dyn.fontSize*2f)
				{
					String text=String.format(Locale.getDefault(), "%.0f", -i);
					canvas.drawText(text, dyn.left - dyn.leftT, dyn.fontSize/3f + y, dyn.ptText);
					font_space = dyn.fontSize;
				}
				path2.moveTo(dyn.left, y);
				path2.lineTo(w-dyn.right, y);
			}

			i-=5f;
			y-=dyn.stepH;
			font_space-=dyn.stepH;
		}

		ptLine.setColor(Color.rgb(40, 40, 40));
		ptBorder.setStrokeWidth(Math.max(1, Math.round(h / 400f)));

		canvas.drawPath(path2, ptLine);
		
		ptLine.setColor(Color.WHITE);
		canvas.drawPath(path, ptLine);

		// Subclass content goes over the grid and ticks but under the axes. At this point path
		// still holds the ticks.
		onCustomDraw(canvas);
		
		path.reset();
		path.moveTo(dyn.left, dyn.top);
		path.lineTo(dyn.left, h-dyn.bottom);
		path.lineTo(w-dyn.right, h-dyn.bottom);
		
		ptLine.setColor(Color.WHITE);
		canvas.drawPath(path, ptLine);
	}

	protected void onCustomDraw(Canvas canvas) {}

}
