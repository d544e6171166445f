/*
 * On each alarm broadcast, logs an analytics event and builds a localized custom-layout
 * notification in one of three randomly chosen styles. It posts the notification under a fixed id
 * unless PushPreferences reports the app push as active. On O and later the "4123" channel is
 * created first, and the builder uses that channel id on all versions.
 */
package pcc.cleancleaner.app.receivers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import pcc.cleancleaner.app.App;
import pcc.cleancleaner.app.R;
import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.helper.LocaleHelper;
import pcc.cleancleaner.app.utilit.PushPreferences;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("CleanCleaner", "AlarmReceiver.onReceive()");
        App application = (App) context.getApplicationContext();
        application.getAnalyticsTracker().logEvent("sent_notification");

        // Strings and resources are read through the wrapped context, so the notification text
        // follows LocaleHelper's language and not just the system locale.
        Context wrappedContext = LocaleHelper.wrapContext(context);

        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) wrappedContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not add a second one and does not
        // override importance or vibration the user has changed, so calling this on every
        // broadcast is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("4123",
                    "System errors",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Shows all critical system issues and errors");
            channel.enableLights(false);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }

        Intent notificationIntent = new Intent(wrappedContext, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("fromNotification", true);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification reuses one
        // PendingIntent, with its extras refreshed from this intent; fromNotification marks the
        // launch as coming from here.
        PendingIntent notyIntent = PendingIntent.getActivity(wrappedContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteView = new RemoteViews(wrappedContext.getPackageName(), R.layout.not_and);
        // Picks one of three notification variants at random
        int remoteNum = 1 + (int) (Math.random() * 3);


        if (remoteNum == 1) {
            remoteView.setCharSequence(R.id.notyText, "setText", wrappedContext.getResources().getString(R.string.notyesc1));
            remoteView.setImageViewResource(R.id.notyImage, R.drawable.noty_1);
            remoteView.setTextColor(R.id.notyTitle, Color.parseColor("#d53066"));
        }

        if (remoteNum == 2) {
            remoteView.setCharSequence(R.id.notyText, "setText", wrappedContext.getResources().getString(R.string.notyesc2));
            remoteView.setImageViewResource(R.id.notyImage, R.drawable.noty_2);
            remoteView.setTextColor(R.id.notyTitle, Color.parseColor("#0bb82f"));
        }

        // Variant 3 sets no image, so notyImage keeps whatever the layout itself defines.
        if (remoteNum == 3) {
            remoteView.setCharSequence(R.id.notyText, "setText", wrappedContext.getResources().getString(R.string.notyesc3));
            remoteView.setTextColor(R.id.notyTitle, Color.parseColor("#3d64bb"));
        }


        NotificationCompat.Builder builder;

        // The two builder chains differ only by the extra setPriority call on releases before O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(wrappedContext, "4123")
                    .setSmallIcon(R.drawable.mini_noty)
                    .setCustomContentView(remoteView)
                    .setAutoCancel(true)
                    .setWhen(when)
                    .setContentIntent(notyIntent)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
        } else {
            // Before O there are no channels, so PRIORITY_MAX stands in for the channel's
            // IMPORTANCE_HIGH; on O and later priority is ignored in favour of the channel.
            builder = new NotificationCompat.Builder(wrappedContext, "4123")
                    .setSmallIcon(R.drawable.mini_noty)
                    .setCustomContentView(remoteView)
                    .setAutoCancel(true)
                    .setWhen(when)
                    .setContentIntent(notyIntent)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
        }
        PushPreferences preferences = new PushPreferences(wrappedContext);

        if (!preferences.isAppPushActive()) {
            // The id is fixed, so each alarm replaces the previous notification instead of
            // stacking another one.
            notificationManager.notify(102, builder.build());
        }
    }
}
