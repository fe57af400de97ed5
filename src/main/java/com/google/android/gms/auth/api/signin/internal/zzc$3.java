package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Same pattern as zzc$2, but bound to the given client. The result is the status itself.
 */
class zzc$3 extends zzc.zza {
    final zzc this$0$;

    zzc$3(zzc signInApi, GoogleApiClient googleApiClient) {
        super(googleApiClient);
        this.this$0$ = signInApi;
    }

    protected Status a(Status status) {
        return status;
    }

    protected void a(zzd signInClient) {
        ((zzh) signInClient.A()).c(new zzc$3$1(this), signInClient.j_());
    }

    @Override
    protected void a(Api.zzb client) {
        a((zzd) client);
    }

    @Override
    protected Result b(Status status) {
        return a(status);
    }
}
