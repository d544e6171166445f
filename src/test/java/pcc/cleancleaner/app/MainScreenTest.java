/*
 * Robolectric tests of how the main activity starts up. The first test builds MainActivity and
 * drains the main looper so that the queued start-up work has finished. It then selects each
 * bottom tab and checks the pager index, the child page that is showing and the toolbar title. The
 * second test launches the app again and again. Between launches it changes the stored consent
 * status, the stored answer, the network and the debug geography, and each launch must still hide
 * the splash.
 */
package pcc.cleancleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.fragment.EnergyCleanFragment;
import pcc.cleancleaner.app.fragment.FrostCpuFragment;
import pcc.cleancleaner.app.fragment.MainFragment;
import pcc.cleancleaner.app.fragment.MemoryCleanFragment;
import pcc.cleancleaner.app.fragment.SystemCleanFragment;
import pcc.cleancleaner.app.utilit.ConsentPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void mainScreenShowsEachToolPageFromItsTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs every task posted to the main thread, so the referrer, consent and splash
        // chain is complete before anything is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The referrer check, the consent step and the splash interstitial have run: the splash is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.splash_group).getVisibility());
        // The key defaults to false, so a missing flag fails here as well as a flag stored as
        // false.
        assertTrue(activity.getSharedPreferences("SplashInterPrefs", 0).getBoolean("referrer_settings_has_checked", false));

        // The tabs and the pager are looked up in the main fragment's own view, while the title
        // comes from the activity's toolbar.
        Fragment main = activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        assertTrue(main instanceof MainFragment);
        BottomNavigationView tabs = main.requireView().findViewById(R.id.nav_view);
        ViewPager pager = main.requireView().findViewById(R.id.view_pager);
        TextView title = activity.findViewById(R.id.toolbar_title);

        // The three arrays line up by index: tab i must show pager page i, a fragment of class
        // pages[i] and the title titles[i]. For example, index 2 pairs navigation_cpu with page 2,
        // FrostCpuFragment and cpu_title.
        int[] tabIds = {R.id.navigation_boost, R.id.navigation_battery, R.id.navigation_cpu, R.id.navigation_clean};
        Class<?>[] pages = {MemoryCleanFragment.class, EnergyCleanFragment.class, FrostCpuFragment.class, SystemCleanFragment.class};
        int[] titles = {R.string.boost_title, R.string.battery_title, R.string.cpu_title, R.string.clean_title};
        // Counting down from 3 makes each selection in the loop differ from the one before it, so
        // every step is a real tab change.
        for (int i = 3; i >= 0; i--) {
            tabs.setSelectedItemId(tabIds[i]);
            // Idling lets the selection listener switch the page and set the title before they are
            // asserted.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            // The page is found by class among the child fragments, not by list position, and null
            // means the pager never created that page.
            Fragment page = main.getChildFragmentManager().getFragments().stream()
                    .filter(pages[i]::isInstance).findFirst().orElse(null);
            assertNotNull(page);
            assertEquals(View.VISIBLE, page.requireView().getVisibility());
            assertEquals(activity.getString(titles[i]), title.getText().toString());
        }
    }

    /**
     * Each call is a fresh launch that must end with the splash gone, whichever consent branch
     * ran. It returns what ConsentPrefs holds afterwards.
     */
    private static boolean consentStepEnds() {
        MainActivity activity = Screens.launch().get();
        assertEquals(View.GONE, activity.findViewById(R.id.splash_group).getVisibility());
        return ConsentPrefs.hasConsent(activity);
    }

    @Test
    public void everyBranchOfTheConsentStepEndsTheSplash() {
        Context app = RuntimeEnvironment.getApplication();
        // Asked in the EEA: the form's answer, non-personalized ads.
        assertFalse(consentStepEnds());
        // The next launch reads the status set here: PERSONALIZED gives true, and NON_PERSONALIZED
        // below gives false.
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.PERSONALIZED);
        assertTrue(consentStepEnds());
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        assertFalse(consentStepEnds());
        // Offline the update fails and the stored answer stays.
        ConsentPrefs.setPersonalized(app, true);
        // With no active network, the stored answer of true, set just before, is what the launch
        // has to keep.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(consentStepEnds());
        // Outside the EEA the question does not apply.
        ConsentPrefs.setPersonalized(app, false);
        // The stored answer is false here, yet the launch returns true once the geography is
        // outside the EEA.
        ConsentInformation.getInstance(app).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA);
        assertTrue(consentStepEnds());
    }
}
