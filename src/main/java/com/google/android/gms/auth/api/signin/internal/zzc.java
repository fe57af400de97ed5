package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Sign-in API. Each method runs its call on the connected sign-in client and returns the result
 * that the service answered.
 */
public class zzc {
    /** Status code of a call whose service failed. */
    private static final int INTERNAL_ERROR = 8;

    /**
     * Silent sign-in with the given options. A returned account is stored as the default, together
     * with those options.
     */
    public GoogleSignInResult a(zzd signInClient, final GoogleSignInOptions options) {
        return (GoogleSignInResult) new zza(null) {
            /**
             * A failed call carries only the status and no account.
             */
            protected GoogleSignInResult a(Status status) {
                return new GoogleSignInResult(null, status);
            }

            protected void a(zzd signInClient) {
                final zzk store = zzk.a(signInClient.v());
                final zza call = this;
                com.google.android.gms.auth.api.signin.internal.zza callbacks = new com.google.android.gms.auth.api.signin.internal.zza() {
                    @Override
                    public void a(GoogleSignInAccount googleSignInAccount, Status status) {
                        // A null account leaves the stored default untouched, but the result below is
                        // still delivered.
                        if (googleSignInAccount != null) {
                            store.b(googleSignInAccount, options);
                        }
                        call.b(new GoogleSignInResult(googleSignInAccount, status));
                    }
                };
                signInClient.A().a(callbacks, options);
            }

            @Override
            protected void a(Api.zzb client) {
                a((zzd) client);
            }

            @Override
            protected Result b(Status status) {
                return a(status);
            }
        }.c(signInClient);
    }

    /**
     * Call whose result is the status returned by the service, passed on unchanged.
     */
    public Status b(zzd signInClient) {
        return (Status) new zza(null) {
            protected Status a(Status status) {
                return status;
            }

            protected void a(zzd signInClient) {
                final zza call = this;
                signInClient.A().b(new com.google.android.gms.auth.api.signin.internal.zza() {
                    @Override
                    public void a(Status status) {
                        call.b((Result) status);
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
        }.c(signInClient);
    }

    /**
     * Revokes access, through the given client. Same pattern as b(zzd), but bound to the given
     * client. The result is the status itself.
     */
    public Status a(GoogleApiClient googleApiClient, zzd signInClient) {
        return (Status) new zza(googleApiClient) {
            protected Status a(Status status) {
                return status;
            }

            protected void a(zzd signInClient) {
                final zza call = this;
                signInClient.A().c(new com.google.android.gms.auth.api.signin.internal.zza() {
                    /**
                     * Passes the status on as the result of the owning call.
                     */
                    @Override
                    public void b(Status status) {
                        call.b((Result) status);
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
        }.c(signInClient);
    }

    /**
     * One call on a sign-in client. The service's callback hands the result to b(Result).
     */
    abstract static class zza {
        private Result result;

        zza(GoogleApiClient googleApiClient) {
        }

        protected abstract void a(Api.zzb client);

        /** The result of a call that failed with this status. */
        protected abstract Result b(Status status);

        void b(Result result) {
            this.result = result;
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
            return result;
        }
    }
}
