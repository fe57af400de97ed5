// Stand-in for the Play services sign-in client: a context, the options and the service.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public class zzd implements Api.zzb {
    private final Context context;
    private final GoogleSignInOptions options;
    private final zzh service;

    public zzd(Context context, GoogleSignInOptions options, zzh service) {
        this.context = context;
        this.options = options;
        this.service = service;
    }

    public Context v() {
        return context;
    }

    public GoogleSignInOptions j_() {
        return options;
    }

    public zzh A() {
        return service;
    }
}
