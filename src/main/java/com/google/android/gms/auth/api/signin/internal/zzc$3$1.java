package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

class zzc$3$1 extends zza {
    final zzc$3 this$1;

    zzc$3$1(zzc$3 call) {
        this.this$1 = call;
    }

    /**
     * Passes the status on as the result of the owning call.
     */
    @Override
    public void b(Status status) {
        this.this$1.b((Result) status);
    }
}
