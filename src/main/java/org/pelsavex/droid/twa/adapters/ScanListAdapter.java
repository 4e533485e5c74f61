/*
 * Binds scanned access points from the static ScanDevices list into list rows, reading count and
 * items from ScanDevices on each call rather than from the ArrayAdapter's own storage. getView
 * reuses rows through a ViewHolder. It then sets the background and marker from the ScanStars
 * state, the SSID and BSSID, the band, optional security and vendor texts, a channel or frequency
 * label and a power bar. updateMarker either shows star and overlap flags or paints a small colour
 * square for the record.
 */
package org.pelsavex.droid.twa.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.pelsavex.droid.twa.PreferencesEnum;
import org.pelsavex.droid.twa.R;
import org.pelsavex.droid.twa.Scan;
import org.pelsavex.droid.twa.ScanDevices;
import org.pelsavex.droid.twa.ScanStars;
import org.pelsavex.droid.twa.Settings;
import org.pelsavex.droid.twa.Shared;
import org.pelsavex.droid.twa.db.BandEnum;
import org.pelsavex.droid.twa.db.ScanRecord;
import org.pelsavex.droid.twa.interfaces.IPowerView;
import org.pelsavex.droid.twa.view.MarkerView;

public class ScanListAdapter extends ArrayAdapter<ScanRecord>
{
        /**
         * Holds the child views of one row; it is stored in the row's tag so recycled rows skip
         * the findViewById calls.
         */
        public static class ViewHolder
        {
                public TextView band;

                public TextView bssid;

                public TextView channel;

                /**
                 * Set from the position only when the row is first inflated, so a recycled row
                 * keeps the value of the position it was created for.
                 */
                public int deviceKey;

                /**
                 * The row's root view, used to change the background of the whole row.
                 */
                View main;

                MarkerView marker;

                public TextView name;

                IPowerView power;

                public TextView security;

                public TextView signalLevel;

                public TextView signalLevelLabel;

                public TextView vendor;
        }

        public static final String TAG = "NetworkListAdapter";

        private final Object mLock = new Object();

        private LayoutInflater inflater;

        public ScanListAdapter(Context context)
        {

                // Only the layout id reaches the superclass and the data list is never handed to
                // it, so getCount and getItem below supply the rows.
                super(context, R.layout.item_old);

                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount()
        {
                synchronized (mLock)
                {
                        return ScanDevices.getDeviceList().size();
                }
        }

        @Override
        public ScanRecord getItem(int position)
        {
                return ScanDevices.getDevice(position);
        }

        /**
         * Ids equal positions; updateMarker passes this id to Scan.getColor as well.
         */
        @Override
        public long getItemId(int position)
        {
                return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
                View v = convertView;
                ViewHolder holder;

                // A new row is inflated only when nothing can be reused; a reused row gets its
                // holder back from the tag.
                if (v == null)
                {
                        v = inflater.inflate(R.layout.item_old, null);
                        holder = new ViewHolder();
                        holder.main = v;
                        holder.name = (TextView) v.findViewById(R.id.item_ssid);
                        holder.marker = (MarkerView) v.findViewById(R.id.item_marker);
                        holder.channel = (TextView) v.findViewById(R.id.item_channel);
                        holder.power = (IPowerView) v.findViewById(R.id.item_power);
                        holder.band = (TextView) v.findViewById(R.id.item_band);
                        holder.bssid = (TextView) v.findViewById(R.id.item_bssid);
                        holder.security = (TextView) v.findViewById(R.id.item_security);
                        holder.vendor = (TextView) v.findViewById(R.id.item_vendor);
                        holder.signalLevel = (TextView) v.findViewById(R.id.item_strength);
                        holder.signalLevelLabel = (TextView) v.findViewById(R.id.item_strength_label);

                        holder.deviceKey = (int) getItemId(position);

                        v.setTag(holder);
                }
                else
                {
                        holder = (ViewHolder) v.getTag();
                }

                ScanRecord nr = getItem(position);

                // A null record hides the row; the next bind with a real record sets it VISIBLE
                // again.
                if (nr == null)
                {
                        // ToDo: debug this condition
                        v.setVisibility(View.GONE);
                }
                else
                {
                        // Background order: when ScanStars.isStarred() is false, every row gets
                        // the plain background; otherwise a starred record wins over an
                        // overlapping one, and any other record falls back to plain.
                        v.setVisibility(View.VISIBLE);
                        // Background
                        if (!ScanStars.isStarred())
                        {
                                holder.main.setBackgroundResource(R.drawable.item_background);
                        }
                        else
                        {
                                if (ScanStars.isStarred(nr))
                                {
                                        holder.main.setBackgroundResource(R.drawable.item_background_starred);
                                }
                                else if (nr.overlapping)
                                {
                                        holder.main.setBackgroundResource(R.drawable.item_background_overlapping);
                                }
                                else
                                {
                                        holder.main.setBackgroundResource(R.drawable.item_background);
                                }
                        }

                        holder.name.setText(nr.lastInfo.SSID);
                        holder.bssid.setText(nr.lastInfo.BSSID);

                        // updateMarker follows the same split as the background: star and overlap
                        // flags when ScanStars.isStarred() is true, a colour square otherwise.
                        updateMarker(holder.marker, nr, position);

                        // Infos
                        final boolean isSecurity = Settings.getBoolean(PreferencesEnum.SHOW_SECURITY);
                        final boolean isVendor = Settings.getBoolean(PreferencesEnum.SHOW_VENDOR);
                        // A non-null status means the access point was seen in the latest scan;
                        // otherwise the row falls back to the last ScanResult that saw it, and the
                        // frequency below comes from that.
                        final boolean isActive = nr.status != null;
                        // Fixed at "0", so the first power branch below runs for every row and the
                        // power view is shown.
                        final String powerType = "0";
                        ScanResult info = isActive ? nr.status : nr.lastInfo;

                        // Visibility is set again on every bind because a recycled row may have
                        // been set up under other settings.
                        holder.security.setVisibility(isSecurity ? View.VISIBLE : View.GONE);
                        holder.vendor.setVisibility(isVendor ? View.VISIBLE : View.GONE);

                        holder.band.setText(nr.band == BandEnum.BAND_2_4GHZ ? Shared.getString(R.string.band_1)
                                        : nr.band == BandEnum.BAND_5GHZ ? Shared.getString(R.string.band_2) : "-");

                        if (isSecurity)
                        {
                                holder.security.setText(nr.securityInfo.toString());
                        }

                        // getVendor returns null when the BSSID is missing, has fewer than six hex
                        // digits, or has no vendor in the database.
                        String vendor = nr.getVendor();

                        if (isVendor)
                        {
                                if (vendor != null)
                                {
                                        holder.vendor.setText(vendor);
                                        holder.vendor.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                        // INVISIBLE, unlike GONE, keeps the vendor view's space in
                                        // the layout while showing nothing.
                                        holder.vendor.setText("");
                                        holder.vendor.setVisibility(View.INVISIBLE);
                                }
                        }

                        // Scan.getChannel gives null when the frequency maps to no channel, and
                        // the label then shows the raw frequency with the item_frequency format
                        // instead of a channel number.
                        Integer ch = Scan.getChannel(info.frequency);

                        if (ch == null)
                        {
                                holder.channel.setText(String.format(Shared.getString(R.string.item_frequency),
                                                info.frequency));
                        }
                        else
                        {
                                holder.channel.setText(String.format(Shared.getString(R.string.item_channel), ch));
                        }

                        if ("0".equals(powerType))
                        {
                                // An access point missed by the latest scan is drawn at
                                // Scan.BASE_LEVEL, and the bar's maximum is the strongest level
                                // ever seen from it, deviceMax.
                                holder.power.setPower(isActive ? nr.status.level : Scan.BASE_LEVEL);
                                holder.power.setMax(nr.deviceMax);
                                holder.power.setVisibility(View.VISIBLE);
                                holder.power.invalidate();
                        }
                        else
                        {
                                holder.power.setVisibility(View.GONE);
                        }

                        if ("1".equals(powerType))
                        {

                        }

                }

                return v;
        }

        /**
         * In starred mode this only switches the star and overlap flags on the marker; otherwise
         * it replaces the marker image with a newly drawn 9 by 9 pixel square filled with the
         * colour Scan.getColor returns for the record and its row id.
         */
        private void updateMarker(MarkerView marker, ScanRecord item, int position)
        {
                // Marker
                if (ScanStars.isStarred())
                {
                        // A starred record sets only the star flag; other records clear the star
                        // and show their overlap state.
                        if (ScanStars.isStarred(item))
                        {
                                marker.setStar(true);
                        }
                        else
                        {
                                marker.setStar(false);
                                marker.setOverlapping(item.overlapping);
                        }
                }
                else
                {
                        // RGB_565 has no alpha channel, so the square is fully opaque; a new
                        // bitmap is created on each bind.
                        Bitmap bmp = Bitmap.createBitmap(9, 9, Bitmap.Config.RGB_565);
                        Canvas c = new Canvas(bmp);

                        Paint p = new Paint();
                        p.setColor(Scan.getColor(item, (int) getItemId(position)));

                        c.drawRect(0, 0, 9, 9, p);

                        marker.setImageBitmap(bmp);
                }

        }

}
