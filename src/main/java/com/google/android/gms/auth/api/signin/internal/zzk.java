/*
 * Persists sign-in account and options as strings in private shared preferences, through one
 * process-wide instance. A default entry holds an account key, which is the j() value of the saved
 * account. Per-account entries sit under that key with a "googleSignInAccount:" or
 * "googleSignInOptions:" prefix. Reads follow default key, then per-account string, then JSON
 * parse. Every preference read or write holds the instance lock.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.zzac;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class zzk {
    private static final Lock instanceLock = new ReentrantLock();
    /**
     * Created lazily under instanceLock by a(Context), then shared by all callers.
     */
    private static zzk instance;
    private final Lock lock;
    private final SharedPreferences preferences;

    zzk(Context context) {
        this.lock = new ReentrantLock();
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static zzk a(Context context) {
        zzac.a(context);
        instanceLock.lock();
        try {
            if (instance == null) {
                // Only the first caller's context is used, and only its application context, for
                // every later call.
                instance = new zzk(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    /**
     * For example, join("googleSignInOptions", "k1") gives "googleSignInOptions:k1".
     */
    private String join(String prefix, String accountKey) {
        return prefix + ":" + accountKey;
    }

    public GoogleSignInAccount a() {
        return a(c("defaultGoogleSignInAccount"));
    }

    public GoogleSignInOptions b() {
        return b(c("defaultGoogleSignInAccount"));
    }

    protected void e(String key) {
        this.lock.lock();
        try {
            // apply() commits the edit asynchronously, so the lock covers only queuing the change.
            this.preferences.edit().remove(key).apply();
        } finally {
            this.lock.unlock();
        }
    }

    public void c() {
        // The default key is read before it is removed, because d needs it to find and delete that
        // account's entries.
        String readString = c("defaultGoogleSignInAccount");
        e("defaultGoogleSignInAccount");
        d(readString);
    }

    protected String c(String key) {
        this.lock.lock();
        try {
            return this.preferences.getString(key, null);
        } finally {
            this.lock.unlock();
        }
    }

    void d(String accountKey) {
        // A null or empty key removes nothing.
        if (!TextUtils.isEmpty(accountKey)) {
            e(join("googleSignInAccount", accountKey));
            e(join("googleSignInOptions", accountKey));
        }
    }

    public void b(GoogleSignInAccount googleSignInAccount, GoogleSignInOptions googleSignInOptions) {
        zzac.a(googleSignInAccount);
        zzac.a(googleSignInOptions);
        // The default pointer is written first, then the account and options entries it points to.
        a("defaultGoogleSignInAccount", googleSignInAccount.j());
        a(googleSignInAccount, googleSignInOptions);
    }

    protected void a(String key, String value) {
        this.lock.lock();
        try {
            this.preferences.edit().putString(key, value).apply();
        } finally {
            this.lock.unlock();
        }
    }

    GoogleSignInAccount a(String accountKey) {
        if (!TextUtils.isEmpty(accountKey)) {
            String readString = c(join("googleSignInAccount", accountKey));
            // A missing entry or unparsable JSON both give null, so callers cannot tell them
            // apart.
            if (readString != null) {
                try {
                    return GoogleSignInAccount.a(readString);
                } catch (JSONException e) {
                }
            }
        }
        return null;
    }

    void a(GoogleSignInAccount googleSignInAccount, GoogleSignInOptions googleSignInOptions) {
        zzac.a(googleSignInAccount);
        zzac.a(googleSignInOptions);
        String key = googleSignInAccount.j();
        a(join("googleSignInAccount", key), googleSignInAccount.l());
        a(join("googleSignInOptions", key), googleSignInOptions.h());
    }

    GoogleSignInOptions b(String accountKey) {
        if (!TextUtils.isEmpty(accountKey)) {
            // Mirrors a(String): it returns null for an empty key, a missing entry or bad JSON.
            String readString = c(join("googleSignInOptions", accountKey));
            if (readString != null) {
                try {
                    return GoogleSignInOptions.a(readString);
                } catch (JSONException e) {
                }
            }
        }
        return null;
    }
}
