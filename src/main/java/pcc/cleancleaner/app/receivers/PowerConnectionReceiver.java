/*
 * Reacts to battery-status broadcasts by posting the charging notification. It does so at most
 * once per ReceiverPrefs.DAY_MILLIS, and not within the hour after the stored install time.
 */
package pcc.cleancleaner.app.receivers;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import java.util.concurrent.TimeUnit;

import pcc.cleancleaner.app.R;
import pcc.cleancleaner.app.utilit.ReceiverPrefs;

public class PowerConnectionReceiver extends BroadcastReceiver {

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context ctx, Intent intent) {
        // A missing extra yields -1, which counts as not charging. A full battery counts as
        // charging.
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean charging = (status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL);

        ReceiverPrefs receiverPrefs = new ReceiverPrefs(ctx);
        NotificationSender notificationSender = new NotificationSender();

        long now = System.currentTimeMillis();
        // Measured from the last time this receiver posted, not from the last broadcast.
        boolean cooldownPassed = (now - receiverPrefs.getReceiverTime()) >= ReceiverPrefs.DAY_MILLIS;
        SharedPreferences preferences = ctx.getSharedPreferences("MyLanguage", Context.MODE_PRIVATE);
        // If no install time is stored, it defaults to now, so recentlyInstalled is true and
        // nothing is sent until that key is written.
        long installTime = preferences.getLong("app_install_time", System.currentTimeMillis());
        // No charging notification during the first hour after install
        boolean recentlyInstalled = (now - installTime) < TimeUnit.HOURS.toMillis(1);

        if (charging && cooldownPassed && !recentlyInstalled) {
            notificationSender.notifyBattery(ctx, R.array.charging_notifications, NotificationSender.NotificationTrigger.BATTERY_CHARGING);
            // The timestamp is stored only after a notification was sent, so skipped broadcasts
            // never restart the cooldown.
            receiverPrefs.setReceiverTime(now);
        }
    }
}
