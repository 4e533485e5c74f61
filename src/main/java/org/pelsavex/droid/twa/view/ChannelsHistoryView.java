/*
 * Plots each scanned device's signal history as a coloured line over the dBm grid. The newest
 * sample sits at the right edge, and each older sample lies stepW further left.
 */
package org.pelsavex.droid.twa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import java.util.List;

import org.pelsavex.droid.twa.Scan;
import org.pelsavex.droid.twa.ScanDevices;
import org.pelsavex.droid.twa.db.ScanRecord;

public class ChannelsHistoryView extends ChannelsGraphViewBase {
	public ChannelsHistoryView(Context context) {
		super(context);
	}
	public ChannelsHistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ChannelsHistoryView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	

    protected void onCustomDraw(Canvas canvas) {
		super.onCustomDraw(canvas);
		
        canvas.getClipBounds(rect);
        dyn.resize(this);

		List<ScanRecord> devList=ScanDevices.getDeviceList();
		for (int i=devList.size()-1; i>=0; i--) {
            ScanRecord device=ScanDevices.getDevice(i);
            if (device == null) continue;
			int col=Scan.getColor(device, i);
			ptBorder.setColor(col);
			ptBorder.setAlpha(0xcc);
			
			pth.reset();

			// newest sample at the right edge, walking back to the left
			int pos=device.history.size()-1;
			float x=dyn.width-dyn.right;
			boolean pathStart=true;
			// Stops once x passes the left axis, so only the samples that fit are drawn. A null
			// sample is plotted at Scan.BASE_LEVEL.
			for (; pos>=0; pos--) {
                Integer level=device.history.get(pos);
				if (level == null) level=Scan.BASE_LEVEL;

				if (x < dyn.left) break;
				if (pathStart) { pth.moveTo(x, dyn.height -dyn.bottom -(level+100f) *dyn.levelSize); pathStart=false; }
				else           { pth.lineTo(x, dyn.height -dyn.bottom -(level+100f) *dyn.levelSize);}
				x-=dyn.stepW;
            }

			canvas.drawPath(pth, ptBorder);
		}
		
		ptLine.setColor(Color.WHITE);
		// path still holds the dB ticks built by the base onDraw, so they are drawn again over the
		// history lines.
		canvas.drawPath(path, ptLine);
	}
}
