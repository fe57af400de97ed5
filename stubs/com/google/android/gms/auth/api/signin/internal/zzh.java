// Stand-in for the remote Play services sign-in service, which Play services hands in.
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public interface zzh {
    /** Silent sign-in; answers a(account, status). */
    void a(zza callbacks, GoogleSignInOptions options);

    /** Answers a(status). */
    void b(zza callbacks, GoogleSignInOptions options);

    /** Revokes access; answers b(status). */
    void c(zza callbacks, GoogleSignInOptions options);
}
