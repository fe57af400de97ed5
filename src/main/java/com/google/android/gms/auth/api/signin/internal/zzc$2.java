package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Call whose result is the status returned by the service, passed on unchanged.
 */
class zzc$2 extends zzc.zza {
    protected zzc$2() {
        super((GoogleApiClient) null);
    }

    protected Status a(Status status) {
        return status;
    }

    protected void a(zzd signInClient) {
        ((zzh) signInClient.A()).b(new com.google.android.gms.auth.api.signin.internal.zza() {
            @Override
            public void a(Status status) {
                zzc$2.this.b((Result) status);
            }
        }, signInClient.j_());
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
