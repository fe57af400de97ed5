/*
 * Checks the reminder chain under Robolectric. Opening the quiz list, firing the alarm, and a boot
 * broadcast each must leave exactly one elapsed-realtime wakeup alarm aimed at AlarmReceiver,
 * twelve hours out, which the shared onlyAlarm helper verifies. Firing that alarm must start
 * MyService while a wake lock is held. The service then posts a notification and stops itself, and
 * tapping the notification opens QuizListActivity.
 */
package com.zaltedex.science_world.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;

import com.zaltedex.science_world.R;
import com.zaltedex.science_world.activity.MyService;
import com.zaltedex.science_world.activity.quiz.QuizListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The one alarm, set twelve hours after a moment between setAt and now. */
    private ShadowAlarmManager.ScheduledAlarm onlyAlarm(long setAt) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // More than one pending alarm fails the test.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // Takes the twelve-hour delay (43,200,000 ms) off the trigger time to get when the alarm
        // was set; for example, a trigger at 43,201,000 gives 1,000.
        long setTime = alarm.getTriggerAtMs() - 12 * 60 * 60 * 1000;
        // This checks a window rather than equality, since the clock may move between reading
        // setAt and the code scheduling the alarm.
        assertTrue(setAt <= setTime && setTime <= SystemClock.elapsedRealtime());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        return alarm;
    }

    @Test
    public void startingTheAppSetsTheAlarmAndEnablesTheBootReceiver() {
        ComponentName boot = new ComponentName(app, SampleBootReceiver.class);
        // The receiver starts in the default state, so the enabled state checked below must come
        // from the activity launch.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, app.getPackageManager().getComponentEnabledSetting(boot));
        long setAt = SystemClock.elapsedRealtime();
        Robolectric.buildActivity(QuizListActivity.class).setup();
        onlyAlarm(setAt);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(boot));
    }

    @Test
    public void theAlarmStartsMyServiceWhichPostsTheReminder() throws Exception {
        new AlarmReceiver().scheduleAlarm(app);
        onlyAlarm(SystemClock.elapsedRealtime()).operation.send();
        // Runs the queued broadcast so AlarmReceiver handles it and starts the service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        // The wake lock must still be held here, before the service has run.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // Creates the service and delivers the start intent with flags 0 and start id 1.
        MyService service = Robolectric.buildService(MyService.class, started).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals(app.getString(R.string.reminder), shadowOf(notification).getContentText());
        // Acts as a tap on the notification, which must open the quiz list.
        notification.contentIntent.send();
        assertEquals(QuizListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBootSetsTheAlarmAgain() {
        // Calls the receiver directly with a boot intent rather than broadcasting one.
        new SampleBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        onlyAlarm(SystemClock.elapsedRealtime());
    }
}
