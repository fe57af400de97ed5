// Stand-in for the Mobile Ads banner size.
package com.google.android.gms.ads;

public class AdSize {
    /** The banner size. */
    public static final AdSize a = new AdSize();

    private AdSize() {
    }
}
