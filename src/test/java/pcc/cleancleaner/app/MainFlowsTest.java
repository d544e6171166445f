/*
 * Tests MainActivity behaviour across launches: banner loading with retries, when interstitials
 * are allowed, the splash on return, and the rate prompt. Ad failures are steered with
 * MobileAds.failNextLoads and reset after each test. Stored state is written to SharedPreferences
 * before launch, and the pause time is set by reflection.
 */
package pcc.cleancleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import pcc.cleancleaner.app.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainFlowsTest {

    @After
    public void adsBackToNormal() {
        MobileAds.failNextLoads(0, 0);
    }

    private static AdView banner(MainActivity activity) {
        // The banner is the first child of the adView frame.
        return (AdView) ((FrameLayout) activity.findViewById(R.id.adView)).getChildAt(0);
    }

    @Test
    public void aNavigableScreenLoadsTheBannerRetryingAFailedLoadThreeTimes() {
        // Runs once with 3 failing loads and once with 4.
        for (int failures = 3; failures <= 4; failures++) {
            MainActivity activity = Screens.launch().get();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
            assertEquals(1, banner(activity).getChildCount());
            // Response of the first, successful load, kept to compare with after the reload.
            ResponseInfo first = banner(activity).getResponseInfo();

            // The offer has no banner; back on the main screen it loads again, and fails.
            activity.openOfferIfNotPremium();
            Screens.idle();
            assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
            MobileAds.failNextLoads(failures, AdRequest.ERROR_CODE_NO_FILL);
            activity.onBackPressed();
            Screens.idle();
            // The first load and three retries: a third failed retry is the last.
            assertEquals(failures == 3, banner(activity).getResponseInfo() != first);
            // Either way the frame still holds one banner view.
            assertEquals(1, banner(activity).getChildCount());
        }
    }

    @Test
    public void interstitialsAreForAReferredInstallAfterItsFirstRun() {
        // A "sen_id_string" value is stored before the first launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("source_prefs", 0).edit().putString("sen_id_string", "sen-1").apply();
        // The first launch may not show interstitials; the second may.
        assertFalse(Screens.launch().get().canShowInterstitial());
        assertTrue(Screens.launch().get().canShowInterstitial());
    }

    /** As if the activity had been paused that many minutes ago. */
    private static void awayFor(MainActivity activity, int minutes) throws Exception {
        Field pausedAt = MainActivity.class.getDeclaredField("lastPauseTime");
        pausedAt.setAccessible(true);
        // The extra second puts the pause just past the given number of minutes.
        pausedAt.set(activity, System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutes) - 1000);
    }

    @Test
    public void comingBackAfterMoreThanFiveMinutesShowsTheSplashAgain() throws Exception {
        ActivityController<MainActivity> controller = Screens.launch();
        View splash = controller.get().findViewById(R.id.splash_group);
        controller.pause();
        awayFor(controller.get(), 5);
        controller.resume();
        // 5 minutes and a second away: the splash stays hidden.
        assertEquals(View.GONE, splash.getVisibility());

        controller.pause();
        awayFor(controller.get(), 6);
        controller.resume();
        // 6 minutes and a second away: the splash is shown on resume and hidden again after
        // idling.
        assertEquals(View.VISIBLE, splash.getVisibility());
        Screens.idle();
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void theRatePromptWaitsForThreeStartsAndThreeDays() {
        SharedPreferences rate = RuntimeEnvironment.getApplication().getSharedPreferences("Rate_prefs", 0);
        RuntimeEnvironment.getApplication().getSharedPreferences("MyLanguage", 0).edit().putBoolean("has_visited", true).apply();
        // Two stored starts and two days since the first: no prompt.
        rate.edit().putInt("start_app", 2).putLong("start_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)).apply();
        Screens.launch();
        assertNull(ShadowDialog.getLatestDialog());

        // One stored start and four days: still no prompt.
        rate.edit().putInt("start_app", 1).putLong("start_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4)).apply();
        Screens.launch();
        assertNull(ShadowDialog.getLatestDialog());

        // Only the start count changes and start_time stays four days back; with two starts and
        // four days, the prompt with rating stars shows.
        rate.edit().putInt("start_app", 2).apply();
        Screens.launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt.findViewById(R.id.rating_stars));
        assertTrue(prompt.isShowing());
    }
}
