// Stand-in for the Play services sign-in loader callback.
package com.google.android.gms.internal;

public interface zzrl {
    /** The client is done. */
    void u();
}
