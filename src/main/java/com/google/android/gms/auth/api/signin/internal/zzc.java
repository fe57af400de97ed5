package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Sign-in API. Each method runs its call on the connected sign-in client and returns the result
 * that the service answered. This class holds no anonymous class: javac would name it zzc$1, which
 * is taken.
 */
public class zzc {
    /** Status code of a call whose service failed. */
    private static final int INTERNAL_ERROR = 8;

    /**
     * Silent sign-in with the given options. A returned account is stored as the default.
     */
    public GoogleSignInResult a(zzd signInClient, GoogleSignInOptions options) {
        zzc$1 call = new zzc$1();
        call.val$a = options;
        return (GoogleSignInResult) call.c(signInClient);
    }

    public Status b(zzd signInClient) {
        return (Status) new zzc$2().c(signInClient);
    }

    /**
     * Revokes access, through the given client.
     */
    public Status a(GoogleApiClient googleApiClient, zzd signInClient) {
        return (Status) new zzc$3(this, googleApiClient).c(signInClient);
    }

    /**
     * One call on a sign-in client. The service's callback hands the result to b(Result).
     */
    abstract static class zza {
        private Result d;

        zza(GoogleApiClient googleApiClient) {
        }

        protected abstract void a(Api.zzb client);

        /** The result of a call that failed with this status. */
        protected abstract Result b(Status status);

        void b(Result result) {
            this.d = result;
        }

        /**
         * Runs the call and returns its result. When the service throws, the result is the one
         * b(Status) builds from an error status.
         */
        Result c(Api.zzb client) {
            try {
                a(client);
            } catch (RuntimeException e) {
                b(b(new Status(INTERNAL_ERROR)));
            }
            return d;
        }
    }
}
