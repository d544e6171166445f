/*
 * Robolectric tests of the launcher, the charging and push popups, and the new-app page. Before
 * each test the analytics panel is cleared and FirebaseApp is rebuilt, so remote() can set Remote
 * Config defaults that the next activity built will read. launchAndAnswer runs the splash until it
 * asks for POST_NOTIFICATIONS, answers the request with a grant or a denial, and returns the
 * intent the splash started. The popup tests build each activity from an intent that carries body,
 * button and notification id extras, then check what its buttons, a swipe or a remote style do.
 */
package pcc.cleancleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import core.Analytics;
import newapp.StartTimeHolder;
import pcc.cleancleaner.app.activity.BottomActivity;
import pcc.cleancleaner.app.activity.ChargingActivity;
import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.activity.ShowNewAppActivity;
import pcc.cleancleaner.app.activity.SplashScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class NewerActivitiesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshStart() {
        // Clearing the panel lets each test see only the panel set during its own launch, which
        // the first launcher test requires to stay null.
        Analytics.getInstance().getSettings().setPanel(null);
        // Firebase keeps its app in a static field, so an earlier test's one, with that test's
        // deleted files, would hold the remote values here.
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(app);
    }

    private static void remote(Map<String, Object> defaults) {
        // setDefaultsAsync runs in the background, so the helper waits for the task to complete.
        // It then requires success before any activity reads the values.
        Task<Void> set = FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);
        Screens.await(set::isComplete);
        assertTrue(set.isSuccessful());
    }

    /** Starts the launcher, answers its notification permission request, and returns what it opened. */
    private Intent launchAndAnswer(boolean grant) {
        // The fromNotification extra on the launcher intent must reappear on the MainActivity
        // intent that the splash starts.
        Intent launcher = new Intent(Intent.ACTION_MAIN).putExtra("fromNotification", true);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // The permission request can come after setup() returns, so the helper polls until it has
        // been made.
        Screens.await(() -> shadow.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // The grant is recorded on the shadow application first, so a later permission check
        // agrees with the result delivered below.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The result is delivered by hand, using the request's own code and permission list.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        Screens.idle();
        assertTrue(splash.isFinishing());
        // This is the intent the splash started, or null if it started none.
        return shadow.getNextStartedActivity();
    }

    @Test
    public void theLauncherAsksForNotificationsThenOpensTheMainScreen() {
        Intent main = launchAndAnswer(true);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, main.getAction());
        assertTrue(main.getBooleanExtra("fromNotification", false));
        // The flags must be exactly NEW_TASK and CLEAR_TOP, with no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertNull(Analytics.getInstance().getSettings().getPanel());
    }

    @Test
    public void aDenialAlsoGoesOnAndTheConfigCanTurnTheSdkPartOn() {
        // With init_sdk set to true, a panel with two texts is set up even after the permission is
        // denied.
        remote(Map.of("init_sdk", true));
        Intent main = launchAndAnswer(false);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, Analytics.getInstance().getSettings().getPanel().texts.length);
    }

    @Test
    public void theChargingPopupOpensTheAppOrIsSwipedAway() {
        // The action "battery1" and the extras feed the popup, and notifyID 7 ties it to the
        // notification posted below.
        Intent popup = new Intent(app, ChargingActivity.class).setAction("battery1")
                .putExtra("ACTIVITY_BODY", "Charging").putExtra("ACTIVITY_BUTTON", "Optimize")
                .putExtra("DEVICE_EVENT", "CHARGING").putExtra("notifyID", 7);
        ChargingActivity tapped = Robolectric.buildActivity(ChargingActivity.class, popup).setup().get();
        assertEquals("Charging", ((TextView) tapped.findViewById(R.id.popup_body)).getText().toString());
        // Tapping the button starts MainActivity with the popup's own action and fromNotification
        // set, and finishes the popup.
        tapped.findViewById(R.id.popup_button).performClick();
        Intent main = shadowOf(tapped).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("battery1", main.getAction());
        assertTrue(main.getBooleanExtra("fromNotification", false));
        assertTrue(tapped.isFinishing());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 7 is posted first, so the test can check that the swipe removes it.
        manager.notify(7, new Notification());
        ChargingActivity swiped = Robolectric.buildActivity(ChargingActivity.class, popup).setup().get();
        View root = swiped.getWindow().getDecorView().getRootView();
        long now = SystemClock.uptimeMillis();
        // A DOWN at x = 100 and an UP at x = 650 on the same row make a 550-pixel sideways swipe.
        // The swipe must finish the popup, cancel notification 7 and start nothing.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 650, 10, 0));
        assertTrue(swiped.isFinishing());
        assertNull(shadowOf(manager).getNotification(7));
        assertNull(shadowOf(swiped).getNextStartedActivity());
    }

    private static Intent push() {
        // A fresh intent is built on each call because several activities are built from it.
        return new Intent(RuntimeEnvironment.getApplication(), BottomActivity.class).putExtra("notifyID", 9)
                .putExtra("ACTIVITY_BODY", "Your phone is slow").putExtra("ACTIVITY_BUTTON", "Boost");
    }

    @Test
    public void thePushPopupShowsTheMessageAndItsButtonsOpenOrClose() {
        BottomActivity popup = Robolectric.buildActivity(BottomActivity.class, push()).setup().get();
        Screens.idle();
        // With no style set remotely, the window sits at the bottom.
        assertEquals(Gravity.BOTTOM, popup.getWindow().getAttributes().gravity);
        assertEquals("Your phone is slow", ((TextView) popup.findViewById(R.id.subtitle_view)).getText().toString());
        assertEquals("Boost", ((TextView) popup.findViewById(R.id.primary_button)).getText().toString());
        popup.findViewById(R.id.primary_button).performClick();
        Intent main = shadowOf(popup).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The primary button opens MainActivity with push_type set to big_trigger.
        assertEquals("big_trigger", main.getStringExtra("push_type"));
        assertTrue(popup.isFinishing());

        BottomActivity later = Robolectric.buildActivity(BottomActivity.class, push()).setup().get();
        // The later button finishes the popup without starting any activity.
        later.findViewById(R.id.later_button).performClick();
        assertTrue(later.isFinishing());
        assertNull(shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void theStyledPopupTakesItsPlacementAndLayoutFromItsStyle() {
        // With bpd set to "1", bpd_style chooses the layout. center_icon centres the window, shows
        // close and hides later, while bottom_reverse keeps it at the bottom with later shown.
        remote(Map.of("bpd", "1", "bpd_style", "center_icon"));
        Activity center = Robolectric.buildActivity(BottomActivity.class, push()).setup().get();
        assertEquals(Gravity.CENTER, center.getWindow().getAttributes().gravity);
        assertEquals(View.VISIBLE, center.findViewById(R.id.close_button).getVisibility());
        assertEquals(View.GONE, center.findViewById(R.id.later_button).getVisibility());
        assertNotNull(((TextView) center.findViewById(R.id.title)).getTypeface());
        center.findViewById(R.id.close_button).performClick();
        assertTrue(center.isFinishing());

        remote(Map.of("bpd", "1", "bpd_style", "bottom_reverse"));
        Activity bottom = Robolectric.buildActivity(BottomActivity.class, push()).setup().get();
        assertEquals(Gravity.BOTTOM, bottom.getWindow().getAttributes().gravity);
        assertEquals(View.VISIBLE, bottom.findViewById(R.id.later_button).getVisibility());
    }

    @Test
    public void theNewAppPageOpensTheStoreOrItsOwnPage() {
        // The same holder is used for both pages. Only its url changes between them, so the url
        // alone decides where the button goes.
        StartTimeHolder game = new StartTimeHolder();
        game.packageName = "com.example.game";
        game.title = "Game";
        ShowNewAppActivity store = Robolectric.buildActivity(ShowNewAppActivity.class,
                new Intent(app, ShowNewAppActivity.class).putExtra("app_health", game)).setup().get();
        // The title is "Try " followed by the holder's title.
        assertEquals("Try Game", ((TextView) store.findViewById(R.id.title)).getText().toString());
        // With no url, the button opens the store listing for the holder's package name.
        store.findViewById(R.id.show_app_button).performClick();
        assertEquals("market://details?id=com.example.game", shadowOf(store).getNextStartedActivity().getData().toString());

        game.url = "https://example.com/game";
        ShowNewAppActivity page = Robolectric.buildActivity(ShowNewAppActivity.class,
                new Intent(app, ShowNewAppActivity.class).putExtra("app_health", game)).setup().get();
        page.findViewById(R.id.show_app_button).performClick();
        // With a url set, the button starts a chooser instead.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).getNextStartedActivity().getAction());
    }
}
