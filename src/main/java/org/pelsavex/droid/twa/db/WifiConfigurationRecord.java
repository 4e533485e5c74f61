/*
 * Extends the platform WifiConfiguration with app fields: sync, others and pub flags, a group name
 * and a list of location and scan-result pairs.
 */
package org.pelsavex.droid.twa.db;

import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class WifiConfigurationRecord extends WifiConfiguration 
{
    // General information
    public boolean sync = false;
    public boolean others = false;
    public boolean pub = false;
    public final List<Pair<Location,ScanResult>> locations = new ArrayList<Pair<Location,ScanResult>>();
    public String group;    
    
    public WifiConfigurationRecord()
    {
    }
    
    /**
     * Copies the listed fields by plain assignment, so the BitSet fields and the wepKeys array are
     * the same objects as in conf and a change through either record shows in both; fields not
     * listed keep the values of a new WifiConfiguration.
     */
    public WifiConfigurationRecord(WifiConfiguration conf)
    {
        allowedAuthAlgorithms = conf.allowedAuthAlgorithms;
        allowedGroupCiphers = conf.allowedGroupCiphers;
        allowedKeyManagement = conf.allowedKeyManagement;
        allowedPairwiseCiphers = conf.allowedPairwiseCiphers;
        allowedProtocols = conf.allowedProtocols;
        BSSID = conf.BSSID; 
        hiddenSSID = conf.hiddenSSID;
        networkId = conf.networkId;
        preSharedKey = conf.preSharedKey;
        priority = conf.priority;
        SSID = conf.SSID;
        status = conf.status;
        wepKeys = conf.wepKeys;
        wepTxKeyIndex = conf.wepTxKeyIndex;                
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + " {SSID:" + SSID + ", BSSID:" + BSSID + ", preSharedKey:" + preSharedKey + ", priority:" + priority + "}";
    }
        
        
}
