/*
 * Feeds a list view with channel rating rows taken from the static ScanRating store rather than
 * from the ArrayAdapter's own list. Count and items are read from ScanRating on every call.
 * getView reuses rows through a ViewHolder and fills in the channel, a band label and a RatingView
 * bar scaled against ScanRating.getMax().
 */
package org.pelsavex.droid.twa.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.pelsavex.droid.twa.R;
import org.pelsavex.droid.twa.ScanRating;
import org.pelsavex.droid.twa.Shared;
import org.pelsavex.droid.twa.db.BandEnum;
import org.pelsavex.droid.twa.db.RatingRecord;
import org.pelsavex.droid.twa.view.RatingView;

public class RatingAdapter extends ArrayAdapter<RatingRecord>
{
        /**
         * Caches the three child views of a row and is kept as the row's tag, so a recycled row
         * skips the findViewById lookups.
         */
        public static class ViewHolder
        {
                TextView band;

                TextView channel;

                RatingView rating;
        }

        public static final String TAG = RatingAdapter.class.getSimpleName();

        private final Object mLock = new Object();

        private LayoutInflater inflater;

        public RatingAdapter(Context context)
        {
                // No list is passed to the superclass, so its own storage stays empty and the
                // overridden getCount and getItem supply every row from ScanRating.
                super(context, R.layout.item_rating);
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount()
        {
                synchronized (mLock)
                {
                        return ScanRating.getRatingList().size();
                }
        }

        @Override
        public RatingRecord getItem(int position)
        {
                return ScanRating.getRating(position);
        }

        @Override
        public long getItemId(int position)
        {
                // Ids are just positions, so an id does not follow a record if ScanRating reorders
                // its list.
                return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
                View v = convertView;
                ViewHolder holder;

                // A null convertView means no row can be reused, so a new one is inflated and its
                // holder built; otherwise the holder saved in the tag is picked up again.
                if (v == null)
                {
                        v = inflater.inflate(R.layout.item_rating, null);
                        holder = new ViewHolder();
                        holder.channel = (TextView) v.findViewById(R.id.item_channel);
                        holder.rating = (RatingView) v.findViewById(R.id.item_rating);
                        holder.band = (TextView) v.findViewById(R.id.item_band);
                        v.setTag(holder);
                }
                else
                {
                        holder = (ViewHolder) v.getTag();
                }

                RatingRecord rec = getItem(position);

                // A missing record hides the row with GONE instead of throwing; the row is set
                // VISIBLE again when it is later bound to a real record.
                if (rec == null)
                {
                        Log.e(TAG, "RatingsRecord is null");
                        v.setVisibility(View.GONE);
                }
                else
                {
                        v.setVisibility(View.VISIBLE);
                        holder.channel.setText(String.format(Shared.getString(R.string.item_channel), rec.channel));
                        // BAND_2_4GHZ shows band_1, BAND_5GHZ shows band_2, and a null or any
                        // other band shows a dash.
                        holder.band.setText(rec.band == BandEnum.BAND_2_4GHZ ? Shared.getString(R.string.band_1)
                                        : rec.band == BandEnum.BAND_5GHZ ? Shared.getString(R.string.band_2) : "-");
                        holder.rating.setScore(rec.score);
                        holder.rating.setMax(ScanRating.getMax());
                        // Score and maximum are both set before invalidate, so the redraw uses the
                        // new pair.
                        holder.rating.invalidate();
                }

                return v;
        }
}
