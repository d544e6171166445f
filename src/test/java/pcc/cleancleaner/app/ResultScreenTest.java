/*
 * Robolectric tests of the result screen that follows a finished tool. One runs a tool action on a
 * launched MainActivity and checks the ResultFragment's title and that a native ad view fills the
 * ad container. The other marks the user as paid through PaymentState so the activity stays on
 * MainFragment, then shows that when an interstitial is allowed the result only appears once the
 * activity pauses.
 */
package pcc.cleancleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.fragment.MainFragment;
import pcc.cleancleaner.app.fragment.ResultFragment;
import pcc.cleancleaner.app.utilit.billing.PaymentState;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

    @Test
    public void aFinishedToolShowsItsTitleAndANativeAd() {
        MainActivity activity = Screens.launch().get();
        // Posts energy_Id_String as finished; six simulated seconds let its delayed steps run.
        activity.postAction("energy_Id_String", true);
        Screens.runFor(6);

        assertTrue(Screens.top(activity) instanceof ResultFragment);
        assertEquals(activity.getString(R.string.delete_selected_complete),
                ((TextView) activity.findViewById(R.id.result_title)).getText().toString());
        ViewGroup ads = activity.findViewById(R.id.native_ad_container);
        assertTrue(ads.getChildAt(0) instanceof UnifiedNativeAdView);
    }

    @Test
    public void aPaidUserSkipsTheResultAndAnInterstitialDefersItToThePause() {
        // setLoading(true) is stored before launch, which the assertion shows as the paid path; it
        // is reset before the second activity so that one runs unpaid.
        new PaymentState(RuntimeEnvironment.getApplication()).setLoading(true);
        MainActivity paid = Screens.launch().get();
        paid.postAction("energy_Id_String", true);
        Screens.runFor(6);
        assertTrue(Screens.top(paid) instanceof MainFragment);
        new PaymentState(RuntimeEnvironment.getApplication()).setLoading(false);

        ActivityController<MainActivity> controller = Screens.launch();
        MainActivity activity = controller.get();
        activity.allowInterstitial();
        activity.showResultFragment(R.string.free_result, true);
        // After idling, the result is still held back while the interstitial is allowed; only the
        // pause brings it up.
        Screens.idle();
        assertFalse(Screens.top(activity) instanceof ResultFragment);
        controller.pause();
        Screens.idle();
        assertTrue(Screens.top(activity) instanceof ResultFragment);
    }
}
