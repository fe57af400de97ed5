// Stand-in for the Play services API client, which Play services hands in.
package com.google.android.gms.common.api;

import com.google.android.gms.internal.zzrl;

public abstract class GoogleApiClient {
    /** True when this client will call the loader's u() back. */
    public abstract boolean a(zzrl loader);
}
