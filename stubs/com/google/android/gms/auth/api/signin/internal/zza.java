// Stand-in for the Play services sign-in service's callbacks; a call overrides the ones it awaits.
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class zza {
    public void a(GoogleSignInAccount account, Status status) {
    }

    public void a(Status status) {
    }

    public void b(Status status) {
    }
}
