/*
 * Robolectric tests of the notifications the app's receivers post, each read as notification id
 * 102 on the shadow NotificationManager. battery() broadcasts a battery change with a level out of
 * 100 and idles, so the receiver has posted before text() inflates the notification's RemoteViews
 * and reads a view. installedTwoHoursAgo moves the install time in the "MyLanguage" preferences
 * back two hours before the battery broadcasts. open() fires the notification's intent as a tap
 * would and returns the activity it started.
 */
package pcc.cleancleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import pcc.cleancleaner.app.activity.DialogActivity;
import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.receivers.AppUninstallReceiver;
import pcc.cleancleaner.app.utilit.InstalledAppCache;
import pcc.cleancleaner.app.utilit.PushPreferences;
import pcc.cleancleaner.app.utilit.ReceiverPrefs;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private Notification posted() {
        // This returns null when nothing is posted under 102, which is what the assertNull checks
        // rely on.
        return shadowOf(manager).getNotification(102);
    }

    private String text(Notification notification, int id) {
        // The RemoteViews are inflated into a real view under a throwaway parent, so their text
        // can be read.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void installedTwoHoursAgo() {
        app.getSharedPreferences("MyLanguage", 0).edit()
                .putLong("app_install_time", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(2)).apply();
    }

    private void battery(int level, int status) {
        // A scale of 100 makes the level read directly as a percentage, so 25 means 25 %.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status));
        Screens.idle();
    }

    /** Opens the notification as a tap would, and returns the activity intent it starts. */
    private Intent open(Notification notification) throws Exception {
        (notification.contentIntent != null ? notification.contentIntent : notification.fullScreenIntent).send();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachReceiverPostsItsNotificationWhichOpensTheApp() throws Exception {
        // Firing the first scheduled alarm by hand posts the reminder, which must use channel
        // "4123" and one of the three notyesc texts.
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        Screens.idle();
        assertEquals("4123", posted().getChannelId());
        assertTrue(Arrays.asList(app.getString(R.string.notyesc1), app.getString(R.string.notyesc2), app.getString(R.string.notyesc3))
                .contains(text(posted(), R.id.notyText)));
        Intent reminder = open(posted());
        assertEquals(MainActivity.class.getName(), reminder.getComponent().getClassName());
        assertTrue(reminder.getBooleanExtra("fromNotification", false));

        // The first start of the app keeps the time that the receivers' first hour counts from.
        Screens.launch();
        assertTrue(app.getSharedPreferences("MyLanguage", 0).contains("app_install_time"));
        installedTwoHoursAgo();
        // At 25 % and discharging, the first battery notification is posted, and its button label
        // is battery_notification_title.
        battery(25, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertTrue(Arrays.asList(app.getResources().getStringArray(2130903040)).contains(text(posted(), R.id.description_view)));
        assertEquals(app.getString(R.string.battery_notification_title), text(posted(), R.id.start_btn));
        assertEquals(MainActivity.class.getName(), open(posted()).getComponent().getClassName());

        manager.cancelAll();
        // Clearing first means posted() can only return the notification for the charging
        // broadcast at 50 %.
        battery(50, BatteryManager.BATTERY_STATUS_CHARGING);
        assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.charging_notifications)).contains(text(posted(), R.id.description_view)));

        // A fake package whose APK path does not exist is installed and then cached, so the cache
        // holds it before the removal broadcast.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.name = "Game";
        game.applicationInfo.publicSourceDir = "/nonexistent/base.apk";
        shadowOf(app.getPackageManager()).installPackage(game);
        new InstalledAppCache(app).saveAppCache();
        // Robolectric reads the receiver's filter without its data scheme, so the intent names it.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:com.example.game"))
                .setComponent(new ComponentName(app, AppUninstallReceiver.class)));
        // Three seconds let the uninstall receiver post, and its notification opens
        // DialogActivity.
        Screens.runFor(3);
        Intent popup = open(posted());
        assertEquals(DialogActivity.class.getName(), popup.getComponent().getClassName());
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, popup).setup().get();
        assertTrue(((TextView) dialog.findViewById(R.id.uninstall_textview_title)).getText().toString().length() > 0);
        assertEquals(app.getString(R.string.uninstall_notification_title),
                ((TextView) dialog.findViewById(R.id.uninstall_button)).getText().toString());
        // The dialog's button opens the main screen and finishes the dialog.
        dialog.findViewById(R.id.uninstall_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void theBatteryBandsFireOnceEachUntilReArmedAndTheCooldownPasses() {
        installedTwoHoursAgo();
        battery(25, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertTrue(Arrays.asList(app.getResources().getStringArray(2130903040)).contains(text(posted(), R.id.description_view)));
        manager.cancelAll();
        // Dropping from 25 % to 24 % posts nothing, so the band fires only once.
        battery(24, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertNull(posted());
        // The 20 % band has a cooldown of its own.
        battery(15, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertTrue(Arrays.asList(app.getResources().getStringArray(2130903041)).contains(text(posted(), R.id.description_view)));

        manager.cancelAll();
        // Climbing to 40 % and falling back to 25 % still posts nothing while the band's cooldown
        // is running.
        battery(40, BatteryManager.BATTERY_STATUS_DISCHARGING);
        battery(25, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertNull(posted());
        // A day later: the band's last notification is 25 hours old.
        new ReceiverPrefs(app).setReceiverCount(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25));
        battery(25, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertTrue(Arrays.asList(app.getResources().getStringArray(2130903040)).contains(text(posted(), R.id.description_view)));
    }

    @Test
    public void thePushPreferenceSilencesThemAndThePopupClosesItself() {
        installedTwoHoursAgo();
        // With this preference set to true, the battery broadcast posts nothing.
        new PushPreferences(app).setAppPushEnabled(true);
        battery(25, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertNull(posted());

        ActivityController<DialogActivity> popup = Robolectric.buildActivity(DialogActivity.class,
                new Intent(app, DialogActivity.class).putExtra("body", "Title;Body")).setup();
        // The two waits bracket the self-close: the popup is still open after 19 and finishing
        // after 2 more, so it closes between 19 and 21.
        Screens.runFor(19);
        assertTrue(!popup.get().isFinishing());
        Screens.runFor(2);
        assertTrue(popup.get().isFinishing());

        // A body with no ';' is the title alone.
        DialogActivity titleOnly = Robolectric.buildActivity(DialogActivity.class,
                new Intent(app, DialogActivity.class).putExtra("body", "Title only")).setup().get();
        assertEquals("Title only", ((TextView) titleOnly.findViewById(R.id.uninstall_textview_title)).getText().toString());
    }
}
