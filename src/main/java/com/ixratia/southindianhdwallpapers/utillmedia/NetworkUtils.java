/*
 * Reports whether ConnectivityManager sees a connected Wi-Fi or mobile network.
 */
package com.ixratia.southindianhdwallpapers.utillmedia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.NavigableMap;
import java.util.TreeMap;

public class NetworkUtils {
    private static final NavigableMap<Long, String> unitMap = new TreeMap<Long, String>();

    public static boolean isOnline(Context context) {
        // Starts true and is cleared only when neither network is connected. A null
        // ConnectivityManager leaves both infos null and so returns false.
        boolean connected = true;
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = null;
        if (conMgr != null) {
            // getNetworkInfo returns null for a network type the device lacks, which the check
            // below treats as not connected.
            wifiNetwork = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        }
        NetworkInfo mobileNetwork = null;
        if (conMgr != null) {
            mobileNetwork = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        }
        // Online when either Wi-Fi (type 1) or mobile (type 0) is connected
        if (!(wifiNetwork != null && wifiNetwork.isConnected())
                && !(mobileNetwork != null && mobileNetwork.isConnected())) {
            connected = false;
        }
        return connected;
    }
}
