/*
 * Drives MainActivity's battery-saver page through Robolectric with a faked battery state. battery
 * sends a sticky ACTION_BATTERY_CHANGED broadcast, so receivers registered at launch still get the
 * level and plug state. One test picks Extreme while charging and follows the confirm page, the
 * applied mode and the result page. The other checks the hours each mode shows and that choosing a
 * mode while unplugged is refused.
 */
package pcc.cleancleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.fragment.ActionEnergyFragment;
import pcc.cleancleaner.app.fragment.EnergyCleanFragment;
import pcc.cleancleaner.app.fragment.MainFragment;
import pcc.cleancleaner.app.fragment.ResultFragment;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverTest {

    @Before
    public void noModeChosenYet() throws Exception {
        // The page keeps the chosen mode in a static field, which outlives one test.
        java.lang.reflect.Field mode = EnergyCleanFragment.class.getDeclaredField("selectedMode");
        mode.setAccessible(true);
        mode.set(null, null);
    }

    /**
     * The level is out of a scale of 100, so 50 is half a battery. Charging is sent as AC plugged
     * and not charging as 0.
     */
    private static void battery(int level, boolean charging) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, charging ? BatteryManager.BATTERY_PLUGGED_AC : 0));
    }

    /**
     * Reads the text of the TextView with that id under root.
     */
    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void extremeModeWhileChargingShowsTheMinutesGainedThenAppliesIt() {
        battery(50, true);
        ActivityController<MainActivity> controller = Screens.launch();
        MainActivity activity = controller.get();
        // Opens the battery page and taps Extreme; the confirm page is expected on top afterwards.
        Screens.page(activity, EnergyCleanFragment.class).requireView()
                .findViewById(R.id.ExtremeButtonEnergy).performClick();
        Screens.idle();

        ActionEnergyFragment confirm = (ActionEnergyFragment) Screens.top(activity);
        // Half a battery lasts 300 minutes with no mode and 450 in Extreme.
        assertEquals("150", text(confirm.requireView(), R.id.minutes_Id));
        assertEquals(activity.getString(R.string.minutes_action), text(confirm.requireView(), R.id.increaseText));

        confirm.requireView().findViewById(R.id.apply_Id).performClick();
        Screens.runFor(6);
        AtomicInteger minutesLeft = new AtomicInteger();
        ((App) activity.getApplication()).getBatterySource().addListener("test", (savings, left) -> minutesLeft.set(left));
        // With Extreme applied, half a battery reports 450 minutes left.
        assertEquals(450, minutesLeft.get());
        // After a pause and resume, the result page with delete_selected_complete as its title is
        // expected on top.
        controller.pause().resume();
        Screens.idle();
        assertTrue(Screens.top(activity) instanceof ResultFragment);
        assertEquals(activity.getString(R.string.delete_selected_complete), text(activity.findViewById(android.R.id.content), R.id.result_title));
    }

    @Test
    public void withoutChargingThePageAsksToChargeAndShowsEachModesHours() {
        battery(50, false);
        MainActivity activity = Screens.launch().get();
        EnergyCleanFragment page = Screens.page(activity, EnergyCleanFragment.class);
        Screens.idle();
        // 5 hours matches the 300 minutes of half a battery with no mode.
        assertEquals("5 hours", text(page.requireView(), R.id.hoursWork));
        assertEquals("6 hours", text(page.requireView(), R.id.textViewTimeNormal));
        assertEquals("7 hours", text(page.requireView(), R.id.textViewTimeExtreme));
        assertEquals("10 hours", text(page.requireView(), R.id.textViewTimeUltra));

        // Tapping a mode while unplugged.
        page.requireView().findViewById(R.id.NormalButtonEnergy).performClick();
        Screens.idle();
        // The refusal is the connect_charger toast, with the main page still on top.
        assertEquals(activity.getString(R.string.connect_charger), ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.top(activity) instanceof MainFragment);
    }
}
