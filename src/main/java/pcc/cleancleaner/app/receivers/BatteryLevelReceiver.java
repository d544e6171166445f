/*
 * Turns battery broadcasts into two kinds of low-battery notifications, one for more than 20 up to
 * 30 percent and one for 20 percent or less. Each kind is re-armed once the level goes above 30
 * percent. Each kind is also limited to one per day by its own timestamp in ReceiverPrefs, and
 * both are suppressed in the first hour after install.
 */
package pcc.cleancleaner.app.receivers;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import pcc.cleancleaner.app.utilit.ReceiverPrefs;

public class BatteryLevelReceiver extends BroadcastReceiver {
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("BatteryReceive", "onReceive: " );

        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // The product is computed as an int before the float division; for example, level 45 of
        // scale 100 gives 45.0. Missing extras give -100 / -1.0 = 100.0, which only re-arms.
        float batteryPct = level * 100 / (float)scale;

        ReceiverPrefs prefs = new ReceiverPrefs(context);
        // Time in milliseconds since the last 20 to 30 percent notification; receiverTimeStamp is
        // the same for the notification at 20 percent or less.
        long receiverCount = System.currentTimeMillis() - prefs.getReceiverCount();
        long receiverTimeStamp = System.currentTimeMillis() - prefs.getReceiverTimestamp();

        boolean canReceive = receiverCount >= ReceiverPrefs.DAY_MILLIS;
        boolean canReceive1 = receiverTimeStamp >= ReceiverPrefs.DAY_MILLIS;

        // No battery notifications during the first hour after install
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyLanguage", context.MODE_PRIVATE);
        // If the install time was never stored, the default is now, so timer is 0 and both
        // notifications stay suppressed.
        long installTime = sharedPreferences.getLong("app_install_time", System.currentTimeMillis());
        long currentTime = System.currentTimeMillis();
        long timer = currentTime - installTime;
        long limit = TimeUnit.HOURS.toMillis(1);
        boolean received = timer < limit;

        // Re-arming above 30 percent lets each notification fire once per dip below its threshold,
        // subject to the daily gap.
        if (batteryPct > 30) {
            prefs.setExtremeNotificationEnabled(true);
            prefs.setUltraNotificationEnabled(true);
        }


        //----BETWEEN 20 AND 30 PERCENT-------------
        if (batteryPct > 20 && batteryPct <= 30 && prefs.isUltraNotificationEnabled() && canReceive && !received) {
            NotificationSender sender = new NotificationSender();
            sender.notifyBattery(context, 2130903040, NotificationSender.NotificationTrigger.BATTERY_30);
            prefs.setUltraNotificationEnabled(false);
            prefs.setReceiverCount(System.currentTimeMillis());
        }

        //-----LOW BATTERY--------------------------
        if (batteryPct <= 20 && prefs.isExtremeNotificationEnabled() && canReceive1 && !received) {
            NotificationSender sender = new NotificationSender();
            sender.notifyBattery(context, 2130903041,  NotificationSender.NotificationTrigger.BATTERY_20);
            prefs.setExtremeNotificationEnabled(false);
            prefs.setReceiverTimestamp(System.currentTimeMillis());
        }
    }
}
