// Stand-in for Google Mobile Ads internals: a URL pinger (sends one GET and drops the answer).
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

public final class us {
    public us(Object context) {
    }

    public void l(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.getResponseCode();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.w("HttpUrlPinger", "Error while pinging URL: " + url, e);
        }
    }
}
