/*
 * Schedules a single alarm twelve hours ahead that wakes the device and fires this receiver. It
 * also enables SampleBootReceiver in the package manager. When the alarm broadcast arrives,
 * onReceive starts MyService through startWakefulService, which holds a wake lock while the
 * service starts.
 */
package com.zaltedex.science_world.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.zaltedex.science_world.activity.MyService;

public class AlarmReceiver extends WakefulBroadcastReceiver {
    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;

    public void scheduleAlarm(Context context){
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Request code 0 and no flags give a matching PendingIntent on every call, so a new
        // schedule replaces the pending alarm rather than adding one.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        //12 hours
        long interval = AlarmManager.INTERVAL_HALF_DAY;

        // set() fires once. The elapsed-realtime clock counts from boot, including sleep, so the
        // alarm does not follow changes to wall-clock time.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, pendingIntent);
        ComponentName receiver = new ComponentName(context, SampleBootReceiver.class);
        PackageManager pm = context.getPackageManager();

        // DONT_KILL_APP keeps the app process running while the component state changes.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    @Override
    public void onReceive(Context context, Intent intent){
        Intent serviceIntent = new Intent(context, MyService.class);
        // startWakefulService is the WakefulBroadcastReceiver helper that keeps the device awake
        // while MyService starts.
        startWakefulService(context, serviceIntent);
    }

}
