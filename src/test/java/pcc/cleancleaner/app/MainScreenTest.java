package pcc.cleancleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.fragment.EnergyCleanFragment;
import pcc.cleancleaner.app.fragment.FrostCpuFragment;
import pcc.cleancleaner.app.fragment.MainFragment;
import pcc.cleancleaner.app.fragment.MemoryCleanFragment;
import pcc.cleancleaner.app.fragment.SystemCleanFragment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void mainScreenShowsEachToolPageFromItsTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The referrer check, the consent step and the splash interstitial have run: the splash is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.splash_group).getVisibility());
        assertTrue(activity.getSharedPreferences("SplashInterPrefs", 0).getBoolean("referrer_settings_has_checked", false));

        Fragment main = activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        assertTrue(main instanceof MainFragment);
        BottomNavigationView tabs = main.requireView().findViewById(R.id.nav_view);
        ViewPager pager = main.requireView().findViewById(R.id.view_pager);
        TextView title = activity.findViewById(R.id.toolbar_title);

        int[] tabIds = {R.id.navigation_boost, R.id.navigation_battery, R.id.navigation_cpu, R.id.navigation_clean};
        Class<?>[] pages = {MemoryCleanFragment.class, EnergyCleanFragment.class, FrostCpuFragment.class, SystemCleanFragment.class};
        int[] titles = {R.string.boost_title, R.string.battery_title, R.string.cpu_title, R.string.clean_title};
        for (int i = 3; i >= 0; i--) {
            tabs.setSelectedItemId(tabIds[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            Fragment page = main.getChildFragmentManager().getFragments().stream()
                    .filter(pages[i]::isInstance).findFirst().orElse(null);
            assertNotNull(page);
            assertEquals(View.VISIBLE, page.requireView().getVisibility());
            assertEquals(activity.getString(titles[i]), title.getText().toString());
        }
    }
}
