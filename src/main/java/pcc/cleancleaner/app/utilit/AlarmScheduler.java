/*
 * Schedules a one-shot broadcast to a given receiver class after a delay, using a wall-clock
 * RTC_WAKEUP alarm that can wake the device.
 */
package pcc.cleancleaner.app.utilit;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmScheduler {

    public static void scheduleAlarm(Context context, Class<? extends BroadcastReceiver> clazz, int requestCode, long delayMillis) {
        Intent intent = new Intent(context, clazz);
        // The same receiver and requestCode give an equal PendingIntent, so a repeat call replaces
        // the pending alarm rather than adding a second one.
        PendingIntent pi = PendingIntent.getBroadcast(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        long triggerAtMillis = System.currentTimeMillis() + delayMillis;
        am.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pi);
    }
}
