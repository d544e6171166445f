/*
 * Checks what the app leaves behind once Robolectric has created it. That is a repeating
 * AlarmManager alarm aimed at AlarmReceiver, an observer on the process lifecycle, and two battery
 * receivers. The alarm is read through ShadowAlarmManager and the receivers through
 * ShadowApplication.
 */
package pcc.cleancleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.util.Calendar;
import java.util.List;

import pcc.cleancleaner.app.receivers.AlarmReceiver;
import pcc.cleancleaner.app.receivers.BatteryLevelReceiver;
import pcc.cleancleaner.app.receivers.PowerConnectionReceiver;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startSchedulesTheReminderAndRegistersTheBatteryReceivers() {
        App app = (App) RuntimeEnvironment.getApplication();

        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Takes the earliest scheduled alarm, which the test expects to be the reminder.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.getIntervalMs());
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(alarm.getTriggerAtMs());
        // The first run falls at 17:38 local time.
        assertEquals(17, first.get(Calendar.HOUR_OF_DAY));
        assertEquals(38, first.get(Calendar.MINUTE));
        long untilFirst = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // The trigger lies ahead but at most a day away. Started at 18:00, the next 17:38 is
        // tomorrow, 23 h 38 min away; started at 09:00, it is today, 8 h 38 min away.
        assertTrue(untilFirst > 0 && untilFirst <= AlarmManager.INTERVAL_DAY);
        // The saved intent of the alarm's PendingIntent names the receiver the alarm fires.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());

        // App follows the process going to the foreground and back.
        assertTrue(((androidx.lifecycle.LifecycleRegistry) androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle())
                .getObserverCount() > 0);

        List<ShadowApplication.Wrapper> receivers = shadowOf(app).getRegisteredReceivers();
        // Each receiver class must have a registration whose filter contains
        // ACTION_BATTERY_CHANGED.
        assertTrue(receivers.stream().anyMatch(r -> r.getBroadcastReceiver() instanceof BatteryLevelReceiver
                && r.getIntentFilter().hasAction(Intent.ACTION_BATTERY_CHANGED)));
        assertTrue(receivers.stream().anyMatch(r -> r.getBroadcastReceiver() instanceof PowerConnectionReceiver
                && r.getIntentFilter().hasAction(Intent.ACTION_BATTERY_CHANGED)));
    }
}
