// Stand-in for the Analytics tracker: a hit is written to the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final int configResId;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void send(Map<String, String> hit) {
        Log.i("Tracker", "tracker " + configResId + ": " + hit);
    }
}
