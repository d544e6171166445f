/*
 * Tests the junk-clean path: the rewarded-ad gate in front of the scan, the scan itself and
 * JunkAlarm. tapStart launches MainActivity, moves to the system-clean page and taps start. The
 * MobileAds hooks failNextLoads and closeRewardedEarly steer the ad's outcome, and the @After
 * method resets both so that one test's setting does not carry into the next.
 */
package pcc.cleancleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.alarms.JunkAlarm;
import pcc.cleancleaner.app.cleaning.JunkManager;
import pcc.cleancleaner.app.fragment.ActionFragment;
import pcc.cleancleaner.app.fragment.OfferFragment;
import pcc.cleancleaner.app.fragment.ResultFragment;
import pcc.cleancleaner.app.fragment.SystemCleanFragment;
import pcc.cleancleaner.app.utilit.billing.PaymentState;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {

    @After
    public void adsBackToNormal() {
        MobileAds.failNextLoads(0, 0);
        MobileAds.closeRewardedEarly(false);
    }

    private static MainActivity tapStart() {
        MainActivity activity = Screens.launch().get();
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(3);
        Screens.idle();
        Screens.page(activity, SystemCleanFragment.class).requireView().findViewById(R.id.start_button).performClick();
        Screens.idle();
        return activity;
    }

    @Test
    public void aRewardedAdUnlocksTheScanWhichRunsToTheResult() throws Exception {
        MainActivity activity = tapStart();
        // Right after the tap, the scan page is on top.
        assertTrue(Screens.top(activity) instanceof ActionFragment);

        Thread.sleep(500);
        Screens.runFor(3);
        // After the wait, the scan has ended on the result page with result_clear_title.
        assertTrue(Screens.top(activity) instanceof ResultFragment);
        assertEquals(activity.getString(R.string.result_clear_title),
                ((TextView) activity.findViewById(R.id.result_title)).getText().toString());
    }

    @Test
    public void theGatePassesPaidUsersAndHandlesAFailedOrUnfinishedAd() {
        // With PaymentState's loading flag set, the tap still reaches the scan page. The flag is
        // cleared right after, so the later taps meet the ad.
        new PaymentState(RuntimeEnvironment.getApplication()).setLoading(true);
        assertTrue(Screens.top(tapStart()) instanceof ActionFragment);
        new PaymentState(RuntimeEnvironment.getApplication()).setLoading(false);

        // 100 failed loads with ERROR_CODE_INVALID_REQUEST: the rewarded_ad_fail toast appears and
        // the main page stays on top.
        MobileAds.failNextLoads(100, AdRequest.ERROR_CODE_INVALID_REQUEST);
        MainActivity failed = tapStart();
        assertEquals(failed.getString(R.string.rewarded_ad_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.top(failed) instanceof pcc.cleancleaner.app.fragment.MainFragment);
        MobileAds.failNextLoads(0, 0);

        // A rewarded ad closed early leads to the offer instead of the scan.
        MobileAds.closeRewardedEarly(true);
        assertTrue(Screens.top(tapStart()) instanceof OfferFragment);
    }

    @Test
    public void aScanWithNoAppsEndsAndTheJunkAlarmBringsTheStatsBack() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // Deleting the app's own package leaves no apps to scan.
        shadowOf(app.getPackageManager()).deletePackage(app.getPackageName());
        CountDownLatch finished = new CountDownLatch(1);
        app.getJunkManager().startScan(new JunkManager.ScanCallback() {
            @Override
            public void onProgress(int progress, String filepath) {
            }

            @Override
            public void onFinish() {
                finished.countDown();
            }
        });
        // The scan must reach onFinish within 5 seconds even with nothing to scan.
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        List<Integer> totals = new ArrayList<>();
        // The listener is called at once with the current stats, so totals already holds the total
        // after the empty scan, 0.
        app.getJunkManager().addListener("test", stats -> totals.add(stats.getTotalSize()));
        assertEquals(0, (int) totals.get(totals.size() - 1));

        // Fires JunkAlarm's PendingIntent; after it, the reported total must be above 0 again.
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().stream()
                .filter(a -> shadowOf(a.operation).getSavedIntent().getComponent().getClassName()
                        .equals(JunkAlarm.class.getName())).findFirst().get().operation.send();
        Screens.idle();
        assertTrue(totals.get(totals.size() - 1) > 0);
    }
}
