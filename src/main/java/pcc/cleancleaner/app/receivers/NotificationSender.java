/*
 * Builds and posts custom-layout notifications for uninstall and battery events, picking a random
 * message from a string-array resource. Each entry point creates channel "5987" on API 26+, builds
 * an activity intent that carries the trigger ordinal and a fromNotification extra, and chooses a
 * layout by device manufacturer. Every notification is posted under id 102, so a new one replaces
 * the previous one. Posting and analytics logging both happen only when
 * PushPreferences.isAppPushEnabled() returns false.
 */
package pcc.cleancleaner.app.receivers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.Random;

import pcc.cleancleaner.app.App;
import pcc.cleancleaner.app.R;
import pcc.cleancleaner.app.activity.DialogActivity;
import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.utilit.PushPreferences;

public class NotificationSender {

    public enum NotificationTrigger {
        UNINSTALL,
        BATTERY_20,
        BATTERY_30,
        BATTERY_CHARGING
    }

    /**
     * A new Random is created per call. An empty array makes nextInt(0) throw
     * IllegalArgumentException.
     */
    private String pickRandom(String[] arr) {
        return arr[new Random().nextInt(arr.length)];
    }

    /**
     * Shared posting step for notifyUninstall. Both branches configure the builder identically,
     * with high priority, auto-cancel, and the intent attached as a full-screen intent rather than
     * a content intent.
     */
    private void showNotification(Context context, NotificationManager manager, RemoteViews views, PendingIntent intent, NotificationTrigger trigger) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, "5987")
                    .setSmallIcon(R.drawable.ic_pepper)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCustomContentView(views)
                    .setAutoCancel(true)
                    .setFullScreenIntent(intent, true)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
        } else {
            builder = new NotificationCompat.Builder(context, "5987")
                    .setSmallIcon(R.drawable.ic_pepper)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCustomContentView(views)
                    .setAutoCancel(true)
                    .setFullScreenIntent(intent, true)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
        }

        PushPreferences pushPreferences = new PushPreferences(context);
        // The null-manager check guards only posting; the analytics event below is still logged
        // when the manager is null.
        if (manager != null && !pushPreferences.isAppPushEnabled()) manager.notify(102, builder.build());
        if (trigger != null && !pushPreferences.isAppPushEnabled()) {
            ((App) context.getApplicationContext()).getAnalyticsTracker().logEvent(
                    "notification_sent_" + trigger.toString().toLowerCase());
        }
    }

    /**
     * BATTERY_20 and BATTERY_30 fall through to the generic battery title. A null trigger would
     * throw in the switch, which is why both callers check for null first.
     */
    private int getTitleRes(NotificationTrigger trigger) {
        return switch (trigger) {
            case UNINSTALL -> R.string.uninstall_notification_title;
            case BATTERY_CHARGING -> R.string.battery_charging_notification_title;
            default -> R.string.battery_notification_title;
        };
    }

    /**
     * Compares case-insensitively against the manufacturer string the platform reports.
     */
    private boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * cah names a string array whose entries are format strings taking the app name and an integer
     * size. The non-Xiaomi path also needs a ';' between title and description.
     */
    void notifyUninstall(Context context, int cah, String appName, Long SIZE, NotificationTrigger trigger) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("5987", "Uninstall notification", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Remove cache");
            channel.enableLights(false);
            channel.enableVibration(true);
            nm.createNotificationChannel(channel);
        }
        String[] junk = context.getResources().getStringArray(cah);
        String s = pickRandom(junk);
        // The comparison unboxes SIZE, so a null SIZE throws. A zero size becomes a random 5 to
        // 15, from nextInt(11) + 5. Any other value is divided down by 1,000,000, so 25,400,000
        // becomes 25.
        if (SIZE == 0L) SIZE = (long) ((new Random().nextInt(11) + 5));
        else SIZE = SIZE / 1000000L;
        s = String.format(s, appName, SIZE.intValue());

        Intent intent;

        // On Xiaomi devices the notification opens MainActivity directly, and elsewhere it opens
        // DialogActivity.
        if (isXiaomi()) {
            intent = new Intent(context, MainActivity.class);
        } else {
            intent = new Intent(context, DialogActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Without a trigger, the button text stays empty and no trigger extra is added.
        String triggerReturn = "";
        if (trigger != null) {
            intent.putExtra("notification_trigger_type", trigger.ordinal());
            triggerReturn = context.getString(getTitleRes(trigger));
        }

        intent.putExtra("fromNotification", true);
        intent.putExtra("button", triggerReturn);
        intent.putExtra("body", s);

        // Request code 0 with FLAG_UPDATE_CURRENT means a later call that targets the same
        // activity overwrites the extras of an earlier, still-pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (isXiaomi()) {
            // The Xiaomi layout has a single description field, so the ';' separator is replaced
            // by a space instead of being split.
            String s1 = s.replace(";", " ");
            RemoteViews customView = new RemoteViews(context.getPackageName(), R.layout.notification2);

            customView.setCharSequence(R.id.description_view, "setText", s1);
            customView.setImageViewResource(R.id.logo_view, R.drawable.app_icon);
            customView.setCharSequence(R.id.start_btn, "setText", triggerReturn);

            showNotification(context, nm, customView, pendingIntent, trigger);
        } else {
            // The chosen message must contain a ';'. Without one, parts has length 1, and parts[1]
            // throws in the log line before any view is filled.
            String[] parts = s.split(";");
            RemoteViews customView = new RemoteViews(context.getPackageName(), R.layout.notification);

            Log.d("AppUninstall", "createNotifyUninstall: " + parts[0] + " " + parts[1]);
            customView.setImageViewResource(R.id.userLogo, R.drawable.application_icon);
            customView.setCharSequence(R.id.userName, "setText", parts[0]);
            customView.setCharSequence(R.id.userDescription, "setText", parts[1]);
            customView.setCharSequence(R.id.playButton, "setText", triggerReturn);

            showNotification(context, nm, customView, pendingIntent, trigger);
        }
    }

    /**
     * Unlike notifyUninstall, the message is used without formatting, the intent always targets
     * MainActivity, and only the trigger and fromNotification extras are added.
     */
    void notifyBattery(Context context, int cah, NotificationTrigger trigger) {
        Log.d("BatteryReceive", "createNotify: ");
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("5987", "System notification", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Shows all critical system issues and errors");
            channel.enableLights(false);
            channel.enableVibration(true);
            nm.createNotificationChannel(channel);
        }
        String[] junk = context.getResources().getStringArray(cah);
        String s = pickRandom(junk);

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        String triggerReturn = "";
        if (trigger != null) {
            intent.putExtra("notification_trigger_type", trigger.ordinal()); // Передача типа уведомления
            triggerReturn = context.getString(getTitleRes(trigger));
        }

        intent.putExtra("fromNotification", true);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews customView;
        // Only the Xiaomi layout gets a logo image. Both layouts receive the button and
        // description text through the same view ids below.
        if (isXiaomi()) {
            customView = new RemoteViews(context.getPackageName(), R.layout.notification2);
            customView.setImageViewResource(R.id.logo_view, R.drawable.app_icon);
        } else {
            customView = new RemoteViews(context.getPackageName(), R.layout.notification);
        }

        customView.setCharSequence(R.id.start_btn, "setText", triggerReturn);
        customView.setCharSequence(R.id.description_view, "setText", s);

        NotificationCompat.Builder builder;
        // On API 26+ no priority is set, because the channel's IMPORTANCE_HIGH governs there.
        // Older releases use PRIORITY_MAX. Here the intent fires when the notification is tapped,
        // rather than as a full-screen intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, "5987")
                    .setSmallIcon(R.drawable.ic_pepper)
                    .setCustomContentView(customView)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
        } else {
            builder = new NotificationCompat.Builder(context, "5987")
                    .setSmallIcon(R.drawable.ic_pepper)
                    .setCustomContentView(customView)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
        }

        PushPreferences pushPreferences = new PushPreferences(context);
        // Uses the same id 102 as notifyUninstall, so a battery notification replaces an uninstall
        // one and vice versa.
        if (nm != null && !pushPreferences.isAppPushEnabled()) nm.notify(102, builder.build());
        if (trigger != null && !pushPreferences.isAppPushEnabled())
            ((App) context.getApplicationContext()).getAnalyticsTracker().logEvent("notification_sent_" + trigger.toString().toLowerCase());
    }

}
