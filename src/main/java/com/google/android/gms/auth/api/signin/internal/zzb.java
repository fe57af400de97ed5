/*
 * Runs a background load that waits until the given clients call back or five seconds pass.
 * onStartLoading clears leftover permits and forces a load. The background load counts the clients
 * whose a(this) returns true and then waits for that many semaphore permits. Each u() call
 * releases one permit.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.zzrl;

import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class zzb extends AsyncTaskLoader<Void> implements zzrl {
    private Set<GoogleApiClient> clients;
    private Semaphore semaphore;

    public zzb(Context context, Set<GoogleApiClient> clients) {
        super(context);
        // The semaphore starts with zero permits, so only u() calls can satisfy the wait.
        this.semaphore = new Semaphore(0);
        this.clients = clients;
    }

    @Override
    public Void loadInBackground() {
        return t();
    }

    // Waits up to five seconds for every client that accepted this loader to call back.
    public Void t() {
        int accepted = 0;
        for (GoogleApiClient client : this.clients) {
            if (client.a(this)) {
                accepted++;
            }
        }
        try {
            // The boolean result is ignored, so the loader finishes the same way on timeout. For
            // example, if three clients accepted and two called u(), it returns null after five
            // seconds.
            this.semaphore.tryAcquire(accepted, 5, TimeUnit.SECONDS);
            return null;
        } catch (InterruptedException e) {
            Log.i("GACSignInLoader", "Unexpected InterruptedException", e);
            // Restores the interrupt flag that the catch cleared, so code later on this thread can
            // still see it.
            Thread.currentThread().interrupt();
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        // Drains permits left from an earlier run, so stale callbacks cannot end the next wait
        // early.
        this.semaphore.drainPermits();
        forceLoad();
    }

    @Override
    public void u() {
        this.semaphore.release();
    }
}
