/*
 * Robolectric tests of the sign-in calls in zzc against a fake service, of the zzk store that
 * keeps a default account and options, and of zzb's t() waiting on clients that accept its loader.
 * The store is cleared before each test so that saved accounts do not carry over.
 */
package com.google.android.gms.auth.api.signin.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final GoogleSignInAccount account = new GoogleSignInAccount("k1", "ada@example.com");
    private final GoogleSignInOptions options = new GoogleSignInOptions("email", "profile");
    private zzk store;

    /** The remote service, as Play services hands it in: each call answers with these values. */
    private static class Service implements zzh {
        /**
         * Each test sets the fake's answers. failure, when set, is thrown by a() before any
         * callback; b() and c() ignore it.
         */
        GoogleSignInAccount account;
        Status status = new Status(0);
        RuntimeException failure;

        @Override
        public void a(zza callbacks, GoogleSignInOptions options) {
            if (failure != null) {
                throw failure;
            }
            callbacks.a(account, status);
        }

        /**
         * b() answers through callbacks.a(Status) and c() through callbacks.b(Status), matching
         * the two overrides zzc installs for its status calls.
         */
        @Override
        public void b(zza callbacks, GoogleSignInOptions options) {
            callbacks.a(status);
        }

        @Override
        public void c(zza callbacks, GoogleSignInOptions options) {
            callbacks.b(status);
        }
    }

    @Before
    public void clearStore() {
        // c() empties the store, so each test starts with no default account or options.
        store = zzk.a(context);
        store.c();
    }

    @Test
    public void storeKeepsTheDefaultAccountAndOptions() {
        assertNull(store.a());
        store.b(account, options);
        assertEquals(account.l(), store.a().l());
        assertEquals(options.h(), store.b().h());

        store.c();
        assertNull(store.a());
        assertNull(store.b());
        assertNull(store.a("k1"));
        assertNull(store.b("k1"));

        // A default key that points at an entry holding text that is not valid JSON makes a()
        // return null rather than throw.
        store.a("defaultGoogleSignInAccount", "k2");
        store.a("googleSignInAccount:k2", "not json");
        assertNull(store.a());
    }

    @Test
    public void loaderWaitsOnlyForClientsThatAccepted() {
        AtomicBoolean called = new AtomicBoolean();
        GoogleApiClient accepting = new GoogleApiClient() {
            @Override
            public boolean a(zzrl loader) {
                // The accepting client reports true and signals the loader through u() from
                // another thread after 200 ms. The refusing one reports false and never signals.
                new Thread(() -> {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        return;
                    }
                    called.set(true);
                    loader.u();
                }).start();
                return true;
            }
        };
        GoogleApiClient refusing = new GoogleApiClient() {
            @Override
            public boolean a(zzrl loader) {
                return false;
            }
        };
        long start = System.nanoTime();
        // The flag is already set when t() returns, which shows t() waited for the delayed signal.
        // The four-second bound shows it did not wait on the refusing client.
        new zzb(context, new HashSet<>(Arrays.asList(accepting, refusing))).t();
        assertTrue(called.get());
        assertTrue(System.nanoTime() - start < 4_000_000_000L);
    }

    @Test
    public void silentSignInStoresTheReturnedAccount() {
        Service service = new Service();
        service.account = account;
        GoogleSignInResult result = new zzc().a(new zzd(context, options, service), options);
        assertSame(account, result.getSignInAccount());
        // The same Status instance the service answered is passed through unchanged.
        assertSame(service.status, result.getStatus());
        assertEquals(account.l(), store.a().l());
        assertEquals(options.h(), store.b().h());

        store.c();
        // A null account still yields a result, but nothing is stored.
        service.account = null;
        assertNull(new zzc().a(new zzd(context, options, service), options).getSignInAccount());
        assertNull(store.a());

        // zza.c catches the thrown exception and builds the result from a status with code 8 and
        // no account.
        service.failure = new IllegalStateException("service died");
        result = new zzc().a(new zzd(context, options, service), options);
        assertNull(result.getSignInAccount());
        assertEquals(8, result.getStatus().getStatusCode());
    }

    @Test
    public void callAndRevokeReturnTheServiceStatus() {
        Service service = new Service();
        // Status 4 differs from the default 0, so the identity checks prove that the service's own
        // answer came back.
        service.status = new Status(4);
        zzd client = new zzd(context, options, service);
        assertSame(service.status, new zzc().b(client));
        // A null GoogleApiClient is accepted, since zza's constructor ignores it.
        assertSame(service.status, new zzc().a(null, client));
    }
}
