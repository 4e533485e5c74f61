/*
 * Holds fixed channel-to-frequency tables in MHz for the 2.4 GHz and 5 GHz bands, filled once by
 * the static initializer, and answers lookups in both directions. Lookups by frequency scan the
 * arrays by value. No frequency appears in both tables, so the band that is searched first does
 * not change the answer.
 */
package org.pelsavex.droid.twa.db;

import android.util.SparseIntArray;

import java.util.HashMap;
import java.util.Map;

public class ChannelsDb
    {

    /**
     * One SparseIntArray per band, keyed by channel number with the centre frequency as the value.
     */
    private static final Map<BandEnum,SparseIntArray> ch2frq = new HashMap<BandEnum,SparseIntArray>();    
    
    static
        {
            {
                SparseIntArray channelList = new SparseIntArray();
                channelList.append(1, 2412);
                channelList.append(2, 2417);
                channelList.append(3, 2422);
                channelList.append(4, 2427);
                channelList.append(5, 2432);
                channelList.append(6, 2437);
                channelList.append(7, 2442);
                channelList.append(8, 2447);
                channelList.append(9, 2452);
                channelList.append(10, 2457);            
                channelList.append(11, 2462);
                channelList.append(12, 2467);
                channelList.append(13, 2472);
                channelList.append(14, 2484);                        
                ch2frq.put(BandEnum.BAND_2_4GHZ,channelList);
            }
            {
                // The first keys here are larger than the ones after them; SparseIntArray.append
                // falls back to a sorted insert in that case, so the array still ends up ordered
                // by channel.
                SparseIntArray channelList = new SparseIntArray();
                channelList.append(189, 4945);
                channelList.append(192, 4960);
                channelList.append(196, 4980);
                channelList.append(7, 5035);
                channelList.append(8, 5040);
                channelList.append(9, 5045);
                channelList.append(11, 5055);
                channelList.append(12, 5060);
                channelList.append(16, 5080);
                channelList.append(34, 5170);
                channelList.append(36, 5180);
                channelList.append(38, 5190);
                channelList.append(40, 5200);
                channelList.append(42, 5210);
                channelList.append(44, 5220);
                channelList.append(46, 5230);
                channelList.append(48, 5240);
                channelList.append(52, 5260);
                channelList.append(56, 5280);
                channelList.append(60, 5300);
                channelList.append(64, 5320);
                channelList.append(100, 5500);
                channelList.append(104, 5520);
                channelList.append(108, 5540);
                channelList.append(112, 5560);
                channelList.append(116, 5580);
                channelList.append(120, 5600);                    
                channelList.append(124, 5620);
                channelList.append(128, 5640);
                channelList.append(132, 5660);
                channelList.append(136, 5680);
                channelList.append(140, 5700);
                channelList.append(149, 5745);
                channelList.append(153, 5765);
                channelList.append(157, 5785);
                channelList.append(161, 5805);
                channelList.append(165, 5825);
                
                ch2frq.put(BandEnum.BAND_5GHZ,channelList);
            }
        }
        
    public static void init()
    {
        // calling this triggers the static initializer
    }
        
    /**
     * Returns null when no table holds the exact frequency. For example, 2437 sits at index 5 of
     * the 2.4 GHz array, where the key is channel 6, while 2440 matches nothing.
     */
    public static Integer getChannelByFrequency(int frequency)
        {
            Integer out = null;
        
            for(SparseIntArray arr : ch2frq.values())
                {
                    // indexOfValue is a linear search that yields an array index, not a channel
                    // number; keyAt turns that index into the channel.
                    int ch = arr.indexOfValue(frequency);
                    
                    if(ch>=0)
                    {
                         out = arr.keyAt(ch);
                         break;
                    }
                }
            
            
            return out;
        }
    
    public static Integer getFrequencyByChannel(BandEnum band, int channel)
        {
            // SparseIntArray.get returns 0 for a channel the band lacks, and that is boxed to 0
            // rather than null: channel 6 on BAND_2_4GHZ gives 2437, channel 15 gives 0.
            return ch2frq.get(band).get(channel);                                 
        }
    
    /**
     * Needs an exact table frequency, not a range: 2437 gives BAND_2_4GHZ, 2440 gives null.
     */
    public static BandEnum getBandByFrequency(int frequency)
        {
            for(BandEnum be: ch2frq.keySet())
               {
                    int ch = ch2frq.get(be).indexOfValue(frequency); 
                    
                    if(ch >= 0)
                        return be;
               }
            
            return null;
        }

        /**
         * Returns the stored table object itself, so changes made to it alter later lookups; a
         * band with no table gives null.
         */
        public static SparseIntArray getChannels(BandEnum band)
        {
                return ch2frq.get(band);
        }
   
    }
