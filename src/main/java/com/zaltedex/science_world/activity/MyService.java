/*
 * Builds a pending intent for the quiz list and wraps it in an auto-cancelling notification with
 * the app name and reminder text. It posts that notification under a fixed id and stops itself at
 * once; it neither binds nor asks to be restarted.
 */
package com.zaltedex.science_world.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zaltedex.science_world.R;
import com.zaltedex.science_world.activity.quiz.QuizListActivity;

/**
 * Started by AlarmReceiver: posts the quiz reminder, whose tap opens the quiz list, then stops.
 */
public class MyService extends Service {
    /**
     * A fixed id means a new reminder replaces one still showing rather than stacking beside it.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent listIntent = new Intent(this, QuizListActivity.class);
        listIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, listIntent, 0);
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.reminder))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, notification);
        stopSelf();
        // Not sticky: if the process is killed, the system does not recreate the service to post
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
