/*
 * Keeps a persistent foreground notification whose custom panel has four action buttons plus a
 * close button, with icons that follow state reported by the boost, battery, cooling and junk
 * sources held by App. onCreate fetches those sources, creates the channel and registers a keyed
 * listener on each. Every callback sets one WidgetState flag and re-posts the notification under
 * id 1523. Re-posting happens only after onStartCommand has called startForeground and set
 * running. onDestroy clears running and removes the listeners under the same keys.
 */
package pcc.cleancleaner.app.receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import pcc.cleancleaner.app.App;
import pcc.cleancleaner.app.R;
import pcc.cleancleaner.app.cleaning.BatterySource;
import pcc.cleancleaner.app.cleaning.BoostManager;
import pcc.cleancleaner.app.cleaning.CoolManager;
import pcc.cleancleaner.app.cleaning.JunkManager;
import pcc.cleancleaner.app.activity.MainActivity;

public class ForegroundService extends Service {

    /**
     * Each build of the panel reads these flags afresh, so a flag change shows up only on the next
     * updateNotification.
     */
    private final WidgetState widgetState = new WidgetState();
    /**
     * Gates updateNotification: a listener callback that fires between onCreate and onStartCommand
     * changes the flags but posts nothing.
     */
    private boolean running = false;
    private NotificationManager notificationManager;
    private BoostManager boostSource;
    private BatterySource batterySource;
    private CoolManager coolSource;
    private JunkManager junkSource;

    private void setBoostActive(boolean active) {
        widgetState.boostActive = active;
        updateNotification();
    }

    /**
     * A new RemoteViews is built on every update, so the click intents and all four icons are set
     * again each time rather than patched.
     */
    private RemoteViews buildRemoteViews() {
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_layout);

        // All five PendingIntents share request code 0 and the same target activity. They stay
        // distinct because intent matching compares the action string, and each button uses a
        // different one.
        views.setOnClickPendingIntent(
                R.id.boostActionButton, buildActionIntent("boost1"));
        views.setOnClickPendingIntent(
                R.id.batteryActionButton, buildActionIntent("battery1"));
        views.setOnClickPendingIntent(
                R.id.cpuActionButton, buildActionIntent("cpu1"));
        views.setOnClickPendingIntent(
                R.id.cleanActionButton, buildActionIntent("clean1"));
        views.setOnClickPendingIntent(
                R.id.close, buildActionIntent("close"));

        // Each flag picks between an active and an inactive drawable for its button image.
        if (widgetState.boostActive) {
            views.setImageViewResource(R.id.boostActionImage, R.drawable.baseline_bolt_24);
        } else {
            views.setImageViewResource(R.id.boostActionImage, R.drawable.baseline_bolt_off);
        }
        if (widgetState.batteryActive) {
            views.setImageViewResource(R.id.batteryActionImage, R.drawable.baseline_battery_std_24);
        } else {
            views.setImageViewResource(R.id.batteryActionImage, R.drawable.baseline_battery_unknown_white);
        }
        if (widgetState.cpuActive) {
            views.setImageViewResource(R.id.cpuActionImage, R.drawable.baseline_thermostat_24);
        } else {
            views.setImageViewResource(R.id.cpuActionImage, R.drawable.baseline_thermostat);
        }
        if (widgetState.cleanActive) {
            views.setImageViewResource(R.id.cleanActionImage, R.drawable.baseline_cleaning_services_24);
        } else {
            views.setImageViewResource(R.id.cleanActionImage, R.drawable.baseline_cleaning_services_white);
        }

        return views;
    }

    private Notification buildNotification() {

        RemoteViews views = buildRemoteViews();

        // The channel id must match the one createChannel registers. On API 26+ the channel's null
        // sound and vibration govern, while setSound, setVibrate and PRIORITY_MAX take effect only
        // on older releases.
        return new NotificationCompat.Builder(this, "ForegroundServiceChannel")
                .setSmallIcon(R.drawable.ic_notification)
                .setSound(null)
                .setVibrate(null)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCustomContentView(views)
                .build();
    }

    /**
     * With FLAG_UPDATE_CURRENT, a matching existing PendingIntent keeps its identity but takes
     * this intent's extras.
     */
    private PendingIntent buildActionIntent(String action) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(action);
        intent.putExtra("fromWidget", true);

        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void createChannel() {
        // Notification channels exist only from API 26, so older releases skip this and rely on
        // the builder settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "ForegroundServiceChannel",
                    "Device protection",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            channel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void onBatteryChanged(BatterySource.Savings state, int batteryLevel) {
        // Integer division sets the flag when batteryLevel is below 180. For example, 119 / 60 = 1
        // gives true, and 180 / 60 = 3 gives false.
        widgetState.batteryActive = (batteryLevel / 60) < 3;
        updateNotification();
    }

    private void onJunkChanged(JunkManager.JunkStats junkStats) {
        // The clean button shows as active whenever any junk is reported, regardless of how much.
        widgetState.cleanActive = junkStats.getTotalSize() != 0;
        updateNotification();
    }

    private void onCoolChanged(float temp, boolean coolingActive) {
        widgetState.cpuActive = coolingActive;
        updateNotification();
    }

    /**
     * Posting under the same id that startForeground used replaces the foreground notification in
     * place instead of adding a second one.
     */
    private void updateNotification() {
        if (running) {
            notificationManager.notify(1523, buildNotification());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must be assigned before createChannel, which calls through this manager.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        boostSource = ((App) getApplicationContext()).getBoostManager();
        batterySource = ((App) getApplicationContext()).getBatterySource();
        coolSource = ((App) getApplicationContext()).getCoolManager();
        junkSource = ((App) getApplicationContext()).getJunkManager();

        createChannel();

        // These keys must match those passed to removeListener in onDestroy, or the sources keep
        // calling back into a destroyed service.
        boostSource.addListener("boostNot", (active) -> setBoostActive(active));
        batterySource.addListener("saveNot", (thisSource, active) -> onBatteryChanged(thisSource, active));
        coolSource.addListener("coolNot", (level, active) -> onCoolChanged(level, active));
        junkSource.addListener("junkNot", (stats) -> onJunkChanged(stats));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared before the listeners are removed, so a callback arriving in between still skips
        // posting.
        running = false;

        boostSource.removeListener("boostNot");
        batterySource.removeListener("saveNot");
        coolSource.removeListener("coolNot");
        junkSource.removeListener("junkNot");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request, so a repeated start re-posts the notification and logs the
        // analytics event again. Because START_STICKY lets the system restart the service with a
        // null intent, it matters that the intent is not read here.
        startForeground(1523, buildNotification());
        running = true;

        ((App) getApplicationContext()).getAnalyticsTracker().logEvent("widget_shown");

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is only started.
        return null;
    }

    private static class WidgetState {
        private boolean boostActive;
        private boolean batteryActive;
        private boolean cpuActive;
        private boolean cleanActive;
    }
}
