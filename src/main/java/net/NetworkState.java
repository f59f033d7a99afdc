/*
 * Refreshes the shared connected flag from the active network on each check call and counts the
 * calls in pendingChecks. Any error sets the flag to false.
 */
package net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import logging.ErrorLog;

public class NetworkState {

    public static boolean connected = false;
    public static int pendingChecks = 0;

    public static void check(Context context) {
        try {
            pendingChecks++;
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // No active network gives null, which counts as disconnected.
            connected = info != null && info.isConnected();
        } catch (Exception e) {
            connected = false;
            ErrorLog.log("Error_MLG_Red:VerifConexRed", Log.getStackTraceString(e));
        }
    }
}
