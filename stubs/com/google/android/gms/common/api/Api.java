// Stand-in for the Play services API description.
package com.google.android.gms.common.api;

public class Api {
    /** A connected client. */
    public interface zzb {
    }
}
