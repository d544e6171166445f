/*
 * Robolectric tests of the notification widget that ForegroundService posts under id 1523. The
 * helpers find the service start the app itself requested and run it, inflate the widget's
 * RemoteViews into real views so buttons can be clicked, and hand the resulting activity intent to
 * MainActivity. One test checks that the CPU button selects view-pager page 2, both in the running
 * activity and in a fresh one built from the same intent. The other checks that the boost image
 * follows the boost manager and that close, once the dialog's negative button confirms it, stops
 * the service.
 */
package pcc.cleancleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.receivers.ForegroundService;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private static View widget(Context context) {
        // Reads the current notification on each call, so the widget must be fetched again after
        // anything updates it.
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1523);
        // apply inflates the RemoteViews into a real view tree whose click handlers send their
        // PendingIntents.
        return notification.contentView.apply(context, new FrameLayout(context));
    }

    private static ServiceController<ForegroundService> startWidget(ShadowApplication app) {
        // Uses the start request the launch recorded; get() throws if ForegroundService was never
        // started.
        Intent started = app.getAllStartedServices().stream().filter(i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(ForegroundService.class.getName())).findFirst().get();
        // create, then onStartCommand with flags 0 and start id 1, after which the widget
        // notification is expected.
        return Robolectric.buildService(ForegroundService.class, started).create().startCommand(0, 1);
    }

    /** Delivers the activity intent that the last click on the widget started. */
    private static Intent deliver(ActivityController<MainActivity> controller, ShadowApplication app) {
        // Takes the next recorded start, so each click must be delivered before the next one is
        // made.
        Intent opened = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // newIntent hands the intent to the running activity, as for an app already on screen.
        controller.newIntent(opened);
        Screens.idle();
        return opened;
    }

    @Test
    public void theWidgetsCpuButtonOpensTheCpuPageWhetherTheAppRunsOrStartsAfresh() {
        ActivityController<MainActivity> controller = Screens.launch();
        Screens.runFor(2);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        startWidget(app);
        View widget = widget(RuntimeEnvironment.getApplication());
        for (int id : new int[]{R.id.boostActionButton, R.id.batteryActionButton, R.id.cpuActionButton, R.id.cleanActionButton, R.id.close}) {
            assertNotNull(widget.findViewById(id));
        }

        widget.findViewById(R.id.cpuActionButton).performClick();
        Intent opened = deliver(controller, app);
        // Page index 2 is where the CPU page is expected in the pager.
        assertEquals(2, ((ViewPager) controller.get().findViewById(R.id.view_pager)).getCurrentItem());

        controller.pause().stop().destroy();
        // The same intent given to a new activity covers a fresh start, where the intent arrives
        // at creation rather than through newIntent.
        ActivityController<MainActivity> fresh = Robolectric.buildActivity(MainActivity.class, opened).setup();
        Screens.idle();
        assertEquals(2, ((ViewPager) fresh.get().findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void theWidgetFollowsTheManagersAndCloseStopsIt() {
        ActivityController<MainActivity> controller = Screens.launch();
        Screens.runFor(2);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        startWidget(app);
        // getCreatedFromResId tells which drawable resource the image was built from.
        assertEquals(R.drawable.baseline_bolt_24, shadowOf(((ImageView) widget(RuntimeEnvironment.getApplication())
                .findViewById(R.id.boostActionImage)).getDrawable()).getCreatedFromResId());
        ((App) RuntimeEnvironment.getApplication()).getBoostManager().boost();
        assertEquals(R.drawable.baseline_bolt_off, shadowOf(((ImageView) widget(RuntimeEnvironment.getApplication())
                .findViewById(R.id.boostActionImage)).getDrawable()).getCreatedFromResId());

        widget(RuntimeEnvironment.getApplication()).findViewById(R.id.close).performClick();
        deliver(controller, app);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        // The shadow application records the stop request, which is what this reads.
        assertEquals(ForegroundService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }
}
