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

/**
 * Process-wide store of sign-in data in the shared preferences "com.google.android.gms.signin".
 * "defaultGoogleSignInAccount" holds a key, and the per-account data sits under
 * "googleSignInAccount:<key>" and "googleSignInOptions:<key>".
 */
public class zzk {
    private static final Lock a = new ReentrantLock();
    private static zzk b;
    private final Lock c;
    private final SharedPreferences d;

    zzk(Context context) {
        this.c = new ReentrantLock();
        this.d = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * Single instance, created lazily under a static lock from the application context, so no
     * caller's activity is kept.
     */
    public static zzk a(Context context) {
        zzac.a(context);
        a.lock();
        try {
            if (b == null) {
                b = new zzk(context.getApplicationContext());
            }
            return b;
        } finally {
            a.unlock();
        }
    }

    /**
     * Joins with a colon: ("googleSignInAccount", "k1") gives "googleSignInAccount:k1". A null
     * part becomes "null".
     */
    private String b(String str, String str2) {
        String valueOf = String.valueOf(":");
        StringBuilder sb = new StringBuilder((0 + String.valueOf(str).length() + String.valueOf(valueOf).length() + String.valueOf(str2).length()));
        sb.append(str);
        sb.append(valueOf);
        sb.append(str2);
        return sb.toString();
    }

    public GoogleSignInAccount a() {
        return a(c("defaultGoogleSignInAccount"));
    }

    public GoogleSignInOptions b() {
        return b(c("defaultGoogleSignInAccount"));
    }

    protected void e(String str) {
        this.c.lock();
        try {
            this.d.edit().remove(str).apply();
        } finally {
            this.c.unlock();
        }
    }

    /**
     * Reads the default key before removing it, because the per-account entries can only be found
     * through that key.
     */
    public void c() {
        String readString = c("defaultGoogleSignInAccount");
        e("defaultGoogleSignInAccount");
        d(readString);
    }

    protected String c(String str) {
        this.c.lock();
        try {
            return this.d.getString(str, null);
        } finally {
            this.c.unlock();
        }
    }

    /**
     * A null or empty key removes nothing.
     */
    void d(String str) {
        if (!TextUtils.isEmpty(str)) {
            e(b("googleSignInAccount", str));
            e(b("googleSignInOptions", str));
        }
    }

    /**
     * Records the account key as the default, then writes its account and options entries.
     */
    public void b(GoogleSignInAccount googleSignInAccount, GoogleSignInOptions googleSignInOptions) {
        zzac.a(googleSignInAccount);
        zzac.a(googleSignInOptions);
        a("defaultGoogleSignInAccount", googleSignInAccount.j());
        a(googleSignInAccount, googleSignInOptions);
    }

    /**
     * apply() writes to disk asynchronously. The lock only orders the editor calls.
     */
    protected void a(String str, String str2) {
        this.c.lock();
        try {
            this.d.edit().putString(str, str2).apply();
        } finally {
            this.c.unlock();
        }
    }

    /**
     * Returns null for an empty key, a missing entry or JSON that does not parse.
     */
    GoogleSignInAccount a(String str) {
        if (!TextUtils.isEmpty(str)) {
            String readString = c(b("googleSignInAccount", str));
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
        a(b("googleSignInAccount", key), googleSignInAccount.l());
        a(b("googleSignInOptions", key), googleSignInOptions.h());
    }

    GoogleSignInOptions b(String str) {
        if (!TextUtils.isEmpty(str)) {
            String readString = c(b("googleSignInOptions", str));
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
