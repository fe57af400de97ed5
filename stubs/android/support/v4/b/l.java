// Stand-in for the support library's wakeful broadcast receiver (shrunk name l).
package android.support.v4.b;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public abstract class l extends BroadcastReceiver {
    private static final long WAKE_LOCK_TIMEOUT = 60 * 1000;

    /**
     * Starts the service while a partial wake lock keeps the device awake; the lock lets go by
     * itself after a minute.
     */
    public static ComponentName a_(Context context, Intent intent) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:" + intent.getComponent());
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire(WAKE_LOCK_TIMEOUT);
        return context.startService(intent);
    }
}
