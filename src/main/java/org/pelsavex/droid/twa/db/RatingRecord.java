/*
 * Plain holder for one channel's rating: band, channel, frequency and score; dispose releases
 * nothing.
 */
package org.pelsavex.droid.twa.db;

import org.pelsavex.droid.twa.interfaces.Disposable;

public class RatingRecord implements Disposable
{
        public BandEnum band;

        public Integer channel;

        public int frequency;

        public float score;

        @Override
        public void dispose()
        {
        }
}
