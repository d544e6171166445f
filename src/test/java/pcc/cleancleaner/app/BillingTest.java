/*
 * Tests the subscription flow against FakePlayStore, bound in place of the Play Store billing
 * service, and against a local BackendServer for registration. The offer countdown is steered by
 * back-dating its start in "timer_prefs", and that decides whether the premium button opens the
 * offer or the paywall. Each test launches MainActivity and waits until the toolbar timer shows
 * text before acting.
 */
package pcc.cleancleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import backendstub.BackendServer;
import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.fragment.OfferFragment;
import pcc.cleancleaner.app.fragment.SubsFragment;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * Stores the offer's start time as the given number of hours before now.
     */
    private static void offerStartedHoursAgo(int hours) {
        RuntimeEnvironment.getApplication().getSharedPreferences("timer_prefs", 0).edit()
                .putLong("offer_timer_start_time", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hours)).apply();
    }

    private static MainActivity launchWithStore() {
        MainActivity activity = Screens.launch().get();
        // The tests treat a non-empty toolbar timer as the point where the screen is ready to be
        // used.
        Screens.await(() -> ((TextView) activity.findViewById(R.id.toolbar_timer)).getText().length() > 0);
        return activity;
    }

    @Test
    public void thePaywallStartsTheYearlyPurchaseAndTheUserStaysUnpaid() {
        FakePlayStore store = FakePlayStore.install();
        // 13 hours is past the countdown, so the premium button opens the paywall rather than the
        // offer.
        offerStartedHoursAgo(13);
        MainActivity activity = launchWithStore();
        activity.findViewById(R.id.clean_done_premium).performClick();
        Screens.idle();
        SubsFragment paywall = (SubsFragment) Screens.top(activity);
        Screens.await(() -> ((TextView) paywall.requireView().findViewById(R.id.yearly_price)).getText().length() > 0);
        // FakePlayStore prices a product at its id length plus 0.99, so "yearly", 6 letters, is
        // $6.99.
        assertEquals("$6.99 per year", ((TextView) paywall.requireView().findViewById(R.id.yearly_price)).getText().toString());

        paywall.requireView().findViewById(R.id.yearly_group).performClick();
        paywall.requireView().findViewById(R.id.subs_button).performClick();
        // The fake records the product of each purchase flow it is asked for and never completes
        // one.
        Screens.await(() -> !store.buyRequests.isEmpty());
        assertEquals("yearly", store.buyRequests.get(0));
        assertFalse(activity.getBillingManager().isPremium());
    }

    @Test
    public void aPurchaseMakesTheUserPremiumRemovesTheBannerAndIsRegistered() throws Exception {
        BackendServer backend = new BackendServer();
        // Points the app at the local server through the "backend.url" system property.
        System.setProperty("backend.url", backend.url());
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("source_prefs", 0).edit()
                    .putString("cnv_id_string", "cnv-1").apply();
            FakePlayStore store = FakePlayStore.install();
            // The purchase exists before launch, so it is among the purchases the store reports
            // when the app asks.
            store.addPurchase("yearly", "token-y");
            MainActivity activity = launchWithStore();
            // Waits for the purchases/check call; premium state, the hidden banner and the
            // purchases/register body are checked after it.
            Screens.await(() -> !backend.received("purchases/check").isEmpty());

            assertTrue(activity.getBillingManager().isPremium());
            assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
            assertEquals("token-y", backend.received("purchases/register").get(0).body.optString("purchaseToken"));
            assertEquals("yearly", backend.received("purchases/register").get(0).body.optString("productId"));
        } finally {
            backend.stop();
            System.clearProperty("backend.url");
        }
    }

    @Test
    public void thePremiumButtonOffersTheDealWhileItsCountdownRunsThenTheSubscriptions() {
        FakePlayStore.install();
        // One hour into the countdown.
        offerStartedHoursAgo(1);
        MainActivity running = launchWithStore();
        // 10:59 left after one hour fits a 12-hour countdown: 12 h − 1 h = 11 h, less the seconds
        // since the start was written.
        assertTrue(((TextView) running.findViewById(R.id.toolbar_timer)).getText().toString().startsWith("10:59"));
        running.findViewById(R.id.clean_done_premium).performClick();
        Screens.idle();
        assertTrue(Screens.top(running) instanceof OfferFragment);

        // Twelve hours in, the countdown is over: the timer shows offer_ended_title and the
        // premium button opens the paywall.
        offerStartedHoursAgo(12);
        MainActivity ended = launchWithStore();
        assertEquals(ended.getString(R.string.offer_ended_title), ((TextView) ended.findViewById(R.id.toolbar_timer)).getText().toString());
        ended.findViewById(R.id.clean_done_premium).performClick();
        Screens.idle();
        assertTrue(Screens.top(ended) instanceof SubsFragment);
    }
}
