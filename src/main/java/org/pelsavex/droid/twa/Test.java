/*
 * Logs device details on construction: telephony operator, SIM and neighbouring-cell data first,
 * then network location fixes as they arrive. The constructor calls the telephony method before
 * the location method. A helper that logs each configured Wi-Fi network is also defined here.
 */
package org.pelsavex.droid.twa;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.List;

import org.pelsavex.droid.twa.db.WifiConfigurationRecord;

public class Test {

    private Context context;

    public Test(Context context) {
        this.context = context;
        // If the telephony call throws, for example for a missing permission, the constructor
        // aborts before location updates are requested.
        GsmInfo();
        LocationInfo();
    }

    private void WifiInfo() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // Each configured network is wrapped in a record and logged through that record's
        // toString.
        for (WifiConfiguration config : wifiManager.getConfiguredNetworks()) {
            WifiConfigurationRecord info = new WifiConfigurationRecord(config);

            Log.d("WiFi", info.toString());
        }
    }

    private void LocationInfo() {
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        // Only onLocationChanged logs; the other three callbacks have empty bodies.
        LocationListener listener = new LocationListener(){

            @Override
            public void onLocationChanged(Location location) {
                Log.i("Location", location.getProvider());

                Log.d("Location", String.format("accuracy:%s", location.getAccuracy()));
                Log.d("Location", String.format("altitude:%s", location.getAltitude()));
                Log.d("Location", String.format("bearing:%s", location.getBearing()));
                Log.d("Location", String.format("latitude:%s", location.getLatitude()));
                Log.d("Location", String.format("longitude:%s", location.getLongitude()));
                Log.d("Location", String.format("speed:%s", location.getSpeed()));
                Log.d("Location", String.format("time:%s", location.getTime()));

            }
            @Override
            public void onProviderDisabled(String provider) {}
            @Override
            public void onProviderEnabled(String provider) {}
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {}
        };
        // A minimum time and distance of zero request every update the network provider delivers.
        // Without location permission this throws SecurityException. The listener is held only in
        // a local variable, so nothing here can remove it later.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener);
    }

    private void GsmInfo() {
        TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        Log.d("GSM", telManager.getNetworkOperator());
        Log.d("GSM", telManager.getNetworkOperatorName());
        Log.d("GSM", telManager.getNetworkCountryIso());
        Log.d("GSM", telManager.getSimOperator());
        Log.d("GSM", telManager.getSimOperatorName());
        Log.d("GSM", telManager.getSimCountryIso());
        // Requires phone state permission; without it the call throws SecurityException. Without a
        // SIM the serial is null, which is logged as "null".
        Log.d("GSM", String.valueOf(telManager.getSimSerialNumber()));

        List<NeighboringCellInfo> neighboringCells = telManager.getNeighboringCellInfo();

        // Five fields are logged for each neighbouring cell, with the cell id at warning level and
        // the rest at debug level.
        for (NeighboringCellInfo info : neighboringCells) {
            Log.w("GSM", String.format("cid:%d", info.getCid()));
            Log.d("GSM", String.format("lac:%d", info.getLac()));
            Log.d("GSM", String.format("networkType:%d", info.getNetworkType()));
            Log.d("GSM", String.format("psc:%d", info.getPsc()));
            Log.d("GSM", String.format("rssi:%d", info.getRssi()));
        }
    }
}
