/*
 * Names the two Wi-Fi bands, each with a numeric code and an inclusive frequency range in MHz, and
 * maps codes back to constants through a lookup filled once when the class loads.
 */
package org.pelsavex.droid.twa.db;

import android.util.SparseArray;

import java.util.EnumSet;

public enum BandEnum 
{
        BAND_2_4GHZ(1,2412,2484),
        BAND_5GHZ(2,5170, 5825);
        
        public final int freqMin;
        public final int freqMax;
        
      
        private int value;
        private static final SparseArray<BandEnum> lookup = new SparseArray<BandEnum>();
        
        static 
        {
                for (BandEnum s : EnumSet.allOf(BandEnum.class))
                {
                        lookup.put(s.getValue(), s);
                }
        }

        BandEnum(int value, int freqMin, int freqMax) 
        {
               this.value = value;
               this.freqMin = freqMin;
               this.freqMax = freqMax;
        }

        public int getValue() 
        {
                return value;
        }

        /**
         * Gives null for a code with no band: fromValue(2) returns BAND_5GHZ, fromValue(3) returns
         * null.
         */
        public static final BandEnum fromValue(int value) 
        {
                return lookup.get(value);
        }

}
