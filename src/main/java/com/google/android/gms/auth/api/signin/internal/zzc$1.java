package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Sign-in call that uses the options in val$a and persists a returned account together with those
 * options.
 */
class zzc$1 extends zzc.zza {
    GoogleSignInOptions val$a;

    protected zzc$1() {
        super((GoogleApiClient) null);
    }

    /**
     * A failed call carries only the status and no account.
     */
    protected GoogleSignInResult a(Status status) {
        return new GoogleSignInResult(null, status);
    }

    protected void a(zzd signInClient) {
        zzk instance = zzk.a(signInClient.v());
        zzh service = (zzh) signInClient.A();
        final zzk store = instance;
        com.google.android.gms.auth.api.signin.internal.zza callbacks = new com.google.android.gms.auth.api.signin.internal.zza() {
            @Override
            public void a(GoogleSignInAccount googleSignInAccount, Status status) {
                // A null account leaves the stored default untouched, but the result below is
                // still delivered.
                if (googleSignInAccount != null) {
                    store.b(googleSignInAccount, val$a);
                }
                zzc$1.this.b(new GoogleSignInResult(googleSignInAccount, status));
            }
        };
        service.a(callbacks, this.val$a);
    }

    @Override // com.google.android.gms.auth.api.signin.internal.zzc.zza
    protected void a(Api.zzb client) {
        a((zzd) client);
    }

    @Override // com.google.android.gms.auth.api.signin.internal.zzc.zza
    protected Result b(Status status) {
        return a(status);
    }
}
