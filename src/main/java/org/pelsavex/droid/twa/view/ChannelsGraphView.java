/*
 * Draws a Wi-Fi channel chart on the base view's dBm grid. Along the bottom axis it draws channel
 * ticks with number labels, and for each scanned network it draws a translucent shape: its height
 * follows the signal level and its x position follows the frequency. setBand and setPart pick the
 * visible frequency window through updateBand, and onCustomDraw reads channels from ChannelsDb and
 * devices from ScanDevices. For the whole 5 GHz band (part 0), 100 MHz is cut out of the axis from
 * 5350 MHz upward.
 */
package org.pelsavex.droid.twa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import java.util.List;

import org.pelsavex.droid.twa.Scan;
import org.pelsavex.droid.twa.ScanDevices;
import org.pelsavex.droid.twa.db.BandEnum;
import org.pelsavex.droid.twa.db.ChannelsDb;
import org.pelsavex.droid.twa.db.ScanRecord;

public class ChannelsGraphView extends ChannelsGraphViewBase {
    private static final String TAG = ChannelsGraphView.class.getSimpleName();

    /**
     * Shared by all instances. Its colour, alpha, stroke width and text size are set again for
     * each device before drawing.
     */
    private static final Paint ptText   =new Paint();

    /**
     * The visible window in MHz, set only by updateBand. Both stay 0 until setBand or setPart is
     * called.
     */
    private float           minFreq;
    private float           maxFreq;

    private final Paint     ptBorder    =new Paint();
    private BandEnum        band        =BandEnum.BAND_2_4GHZ;
    /** Which part of frequency slice. */
    private int             part;

    public ChannelsGraphView(Context context) {
        super(context);
        init();
    }
    public ChannelsGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public ChannelsGraphView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The base constructor has already run its own init, so these settings are applied after it.
     */
    private void init() {
        ptBorder.setColor(Color.WHITE);
        ptBorder.setStrokeWidth(1);
        ptBorder.setStrokeCap(Cap.ROUND);
        // The channel ticks are lines, which a fill paint would not show.
        ptBorder.setStyle(Style.STROKE);
        
        ptLine.setColor(Color.WHITE);
        ptLine.setStrokeWidth(1);
        ptLine.setStyle(Style.STROKE);

        ptFill.setStyle(Style.FILL);
        ptFill.setAlpha(30);
        
        ptText.setStyle(Style.STROKE);
        ptText.setStrokeCap(Cap.ROUND);
        ptText.setTextAlign(Align.CENTER);
    }

    protected void onCustomDraw(Canvas canvas) {
        super.onCustomDraw(canvas);

        canvas.getClipBounds(rect);
        dyn.resize(this);

        // Pixels per MHz. With part 0 on the 5 GHz band, the span is shortened by the 100 MHz that
        // the position formulas below cut out, so the visible channels still fill sizeW. For
        // example, a 600 MHz window is laid out over 500 MHz of width.
        dyn.frqStep=dyn.sizeW/(maxFreq-minFreq -
                ((part!=0 || band!=BandEnum.BAND_5GHZ) ? 0f : 100f));
       
        ptText.setStrokeWidth(Scan.SIGNAL_WIDTH*dyn.frqStep);
        ptBorder.setColor(Color.WHITE);

        dyn.ptText.setTextAlign(Align.CENTER);
        dyn.ptText2.setTextAlign(Align.CENTER);
        dyn.ptText2.setColor(Color.WHITE);

        SparseIntArray channels=ChannelsDb.getChannels(band);
        switch (band) {
        case BAND_2_4GHZ:
            path.reset();
            
            for (int i=channels.size()-1; i>=0; i--) {
                int channel=channels.keyAt(i);
                int frq=channels.valueAt(i);
                
                // The 2.4 GHz scale has no gap, so x is a plain linear map from minFreq.
                float posX=dyn.left+(frq-minFreq)*dyn.frqStep;
                // Each tick reaches leftS pixels above and below the bottom axis.
                path.moveTo(posX, dyn.height-dyn.bottom-dyn.leftS);
                path.lineTo(posX, dyn.height-dyn.bottom+dyn.leftS);

                canvas.drawText(
                        String.format("%d", channel),
                        posX, dyn.height-1f,
                        dyn.ptText);
            }

            ptBorder.setColor(Color.WHITE);
            if (!path.isEmpty()) {
                canvas.drawPath(path, ptBorder);
            }
            break;

        case BAND_5GHZ:
            boolean offset=false;
            path.reset();
            for (int i=channels.size()-1; i>=0; i--) {
                int channel=channels.keyAt(i);
                int frq=channels.valueAt(i);
                
                // Channels outside the band's own limits get neither a tick nor a label.
                if (frq < band.freqMin || frq>band.freqMax) {
                    continue;
                }

                // In part 0, frequencies from 5350 MHz upward move 100 MHz left, matching the
                // shortened span in frqStep. For example, 5500 MHz lands where 5400 MHz would be.
                float posX=dyn.left+(frq-minFreq+
                        ((part==0 && frq>=5350) ? -100 :  0))*dyn.frqStep;
                path.moveTo(posX, dyn.height-dyn.bottom-dyn.leftS);
                path.lineTo(posX, dyn.height-dyn.bottom+dyn.leftS);
                
                // alternate label rows so neighbouring channels don't overlap
                canvas.drawText(String.format("%d", channel),
                        posX,
                        dyn.height - 1f +
                            (offset ? -1 : 0)*(dyn.fontSize2-1f),
                        dyn.ptText2);
                
                // Flip the row, so labels go baseline, raised, baseline in loop order.
                if (!offset) offset=true;
                else offset=false;
            }

            if (!path.isEmpty()) {
                canvas.drawPath(path, ptBorder);
            }
            break;
        default:
            break;
        }

        List<ScanRecord> devList =ScanDevices.getDeviceList();
        // Index i is also the colour key passed to Scan.getColor, so each device gets the same
        // colour as its list position.
        for (int i=devList.size()-1; i>=0; i--) {
            ScanRecord device = devList.get(i);
            // Skips devices with no current status, devices from another band, and devices whose
            // last reported frequency lies outside the window.
            if (device == null || device.status == null ||
                    device.band != band ||
                    device.lastInfo.frequency < minFreq ||
                    device.lastInfo.frequency > maxFreq
                    ) {
                continue;
            }
            int col = Scan
                .getColor(device, i);
            ptFill.setColor(col);
            ptFill.setAlpha(0x34);
            ptText.setColor(col);
            ptText.setAlpha(0xff);

            // Height in pixels: -100 dBm gives 0, and each dB above that adds levelSize. For
            // example, -60 dBm gives 40 times levelSize.
            float sizey =(device.status.level+100)*dyn.levelSize;
            // Uses the same 100 MHz shift as the channel ticks, so a network lines up with its
            // channel.
            float frqPos=dyn.left+
                    (device.status.frequency-minFreq+
                    ((part==0 && device.status.frequency>=5350) ? -100 : 0)
                    )*dyn.frqStep;
            
            // type is fixed, so only the 802.11b shape is drawn
            String type="0";
            boolean is802_11b   =type.equals("0");
            boolean is802_11gn  =type.equals("1");
            boolean is802_11n_40mhz =false;
            
            // TODO: different symbols for 11b, 11g, 11n
            ptText.setStrokeWidth(Math.max(1, Math.round(dyn.height / 400f)));
            ptText.setTextSize(dyn.fontSize*0.7f);
            
            String text =device.status.SSID;

            if (is802_11b) {
                // The bounding box is 22 MHz wide and centred on the baseline. The 180-degree
                // sweep starting at 180 keeps only the upper half, so the dome rises sizey above
                // the axis; it is filled first, then outlined.
                rectF.set(frqPos-11f*dyn.frqStep,
                        dyn.height-dyn.bottom-sizey,
                        frqPos+11f*dyn.frqStep,
                        dyn.height-dyn.bottom+sizey-1f);
                canvas.drawArc(rectF, 180, 180, false, ptFill);
                canvas.drawArc(rectF, 180, 180, false, ptText);

                // A zero stroke width gives hairline text for the SSID, placed 3 px above the top
                // of the shape.
                ptText.setStrokeWidth(0);
                canvas.drawText(text,
                        frqPos,
                        dyn.height-dyn.bottom-sizey-3f,
                        ptText);
            } else if (is802_11gn) {
                rectF.set(frqPos-10f*dyn.frqStep,
                        dyn.height-dyn.bottom-sizey,
                        frqPos+10f*dyn.frqStep,
                        dyn.height-dyn.bottom-1f);
                canvas.drawRect(rectF, ptFill);
                canvas.drawRect(rectF, ptText);
                canvas.drawText(text,
                        frqPos,
                        dyn.height-dyn.bottom-sizey-3f,
                        ptText);
            } else if (is802_11n_40mhz) {
                rectF.set(frqPos-10f*dyn.frqStep,
                        dyn.height-dyn.bottom-sizey,
                        frqPos+30f*dyn.frqStep,
                        dyn.height-dyn.bottom-1f);
                canvas.drawRect(rectF, ptFill);
                canvas.drawRect(rectF, ptText);

                ptText.setStrokeWidth(0);
                frqPos=20f*dyn.frqStep;
                canvas.drawText(text,
                        frqPos,
                        dyn.height-dyn.bottom-sizey-3f,
                        ptText);
            }
        }
    }

    /**
     * Both setters recompute the window at once, but neither requests a redraw.
     */
    public void setBand(BandEnum band) {
        this.band=band;
        updateBand();
    }
    public void setPart(int part) {
        this.part=part;
        updateBand();
    }
    
    /**
     * Part 1 shows the band start up to 5332 MHz, and part 2 shows 5488 MHz up to the band end.
     * Otherwise, including every 2.4 GHz case, the whole band is shown with 12 MHz of margin on
     * each side. Outside 2.4 GHz, a part other than 0, 1 or 2 keeps the previous window.
     */
    private void updateBand() {
        if (band != BandEnum.BAND_2_4GHZ && part != 0) {
            switch (part) {
            case 1:
                int FREQ_DELTA=12;
                minFreq=band.freqMin-FREQ_DELTA;
                maxFreq=5332;
                break;
            case 2:
                minFreq=5488;
                maxFreq=band.freqMax+12;
                break;
            }
        } else {
            minFreq=band.freqMin-12;
            maxFreq=band.freqMax+12;
        }
        
        // A new metrics object starts with an empty size cache, so resize computes everything. The
        // 5 GHz variant reserves room for two label rows.
        dyn=band==BandEnum.BAND_5GHZ ? new Dynamic5GHz() : new Dynamic();
        dyn.resize(this);
        dyn.frqStep=dyn.sizeW/(maxFreq-minFreq -
                ((part!=0 || band!=BandEnum.BAND_5GHZ) ? 0f : 100f));
    }
}
