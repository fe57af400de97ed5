// Stand-in for the Mobile Ads interstitial: it counts as loaded once a request is made, and
// showing it shows nothing and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Loads the request. */
    public void a(AdRequest adRequest) {
        loaded = true;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the ad, which closes at once. */
    public void b() {
        loaded = false;
        if (listener != null) {
            listener.a();
        }
    }

    public void a(AdListener adListener) {
        listener = adListener;
    }
}
