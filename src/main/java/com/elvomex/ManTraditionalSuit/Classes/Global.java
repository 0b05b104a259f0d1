/*
 * Mutable shared settings and a connectivity check; the test reassigns templateAPI to point
 * requests at an unreachable address.
 */
package com.elvomex.ManTraditionalSuit.Classes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Global {
    public static String admob_interstial_ad_unit = "ca-app-pub-3940256099942544/1033173712";
    public static String templateAPI = "http://localhost:8642/template";

    public static boolean isOnline(Context context) {
        // With no active network the info is null, which counts as offline.
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
