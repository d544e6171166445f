/*
 * Robolectric tests of the memory boost page and the boost reset alarm. memory() installs a fake
 * MemoryInfo with 4000 MB in total before a launch, and the page shows total minus free as used
 * memory. The first two tests click the boost button, move time on, end the animations and then
 * check the freed amount, the result screen and when the button comes back. The third test works
 * on the application's boost manager directly: a boost schedules a BoostAlarm, and the test fires
 * that alarm's PendingIntent by hand.
 */
package pcc.cleancleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.CircleProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.alarms.BoostAlarm;
import pcc.cleancleaner.app.fragment.MemoryCleanFragment;
import pcc.cleancleaner.app.fragment.ResultFragment;

@RunWith(RobolectricTestRunner.class)
public class MemoryBoostTest {

    /** A device with 4000 MB of memory, of which so much is free. */
    private static void memory(long freeMb, boolean low) {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1048576 is the number of bytes in a MB. The L suffix keeps 4000 × 1048576 ≈ 4.19e9 from
        // overflowing int.
        memory.totalMem = 4000L * 1048576L;
        memory.availMem = freeMb * 1048576L;
        memory.lowMemory = low;
        // The shadow ActivityManager hands this info to later getMemoryInfo calls, so the memory
        // must be set before the launch.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    @Test
    public void cleanBoostsMemoryAndShowsTheFreedAmountThenTheResult() {
        memory(1000, false);
        ActivityController<MainActivity> controller = Screens.launch();
        MainActivity activity = controller.get();
        MemoryCleanFragment page = Screens.page(activity, MemoryCleanFragment.class);
        TextView used = page.requireView().findViewById(R.id.busy_memory_text);
        // With 1000 MB free out of 4000, the page shows 4000 − 1000 = 3000 MB used.
        assertEquals("3000 MB", used.getText().toString());

        page.requireView().findViewById(R.id.Memory_button).performClick();
        // Six seconds after the click, the ring must be showing and full at 100.
        Screens.runFor(6);
        CircleProgress ring = page.requireView().findViewById(R.id.Memory_progress_bar);
        assertTrue(ring.isShown());
        assertEquals(100, ring.getProgress());
        // After the animations end and two more seconds run, the freed amount is on screen.
        Screens.endAnimations(page.requireView());
        Screens.runFor(2);

        TextView freed = page.requireView().findViewById(R.id.freed_memory);
        assertTrue(freed.isShown());
        // The " MB" suffix is stripped to get the number, and the used figure must drop by exactly
        // that much. For example, 250 freed turns 3000 MB into 2750 MB.
        long freedMb = Long.parseLong(freed.getText().toString().replace(" MB", ""));
        assertEquals((3000 - freedMb) + " MB", used.getText().toString());
        // The interstitial shown before the result covers the activity, which pauses it.
        controller.pause().resume();
        Screens.idle();
        // After the pause and resume, the result screen must be on top with the free_result title.
        assertTrue(Screens.top(activity) instanceof ResultFragment);
        assertEquals(activity.getString(R.string.free_result),
                ((TextView) activity.findViewById(R.id.result_title)).getText().toString());
    }

    @Test
    public void withLowMemoryTheControlsComeBackASecondLaterWithoutHoldingTheScreen() {
        // Only 100 MB free, with the lowMemory flag set, takes the page down its low-memory path.
        memory(100, true);
        MemoryCleanFragment page = Screens.page(Screens.launch().get(), MemoryCleanFragment.class);
        View button = page.requireView().findViewById(R.id.Memory_button);
        button.performClick();
        Screens.runFor(6);

        // The end of the animation does not hold the main thread for the second.
        long start = System.nanoTime();
        // If endAnimations slept for the one-second delay on this thread, the nanoTime bound would
        // fail.
        Screens.endAnimations(page.requireView());
        assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(1));
        // Right after the animation the button is still disabled, and one more second enables it
        // again.
        assertFalse(button.isEnabled());
        Screens.runFor(1);
        assertTrue(button.isEnabled());
    }

    @Test
    public void theBoostAlarmResetsTheBoostForItsListeners() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        List<Boolean> states = new ArrayList<>();
        // The listener records every state the manager pushes, in order. The final assertion fixes
        // that order at true, false, true.
        app.getBoostManager().addListener("test", states::add);
        app.getBoostManager().boost();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The reset alarm is picked out by the BoostAlarm component in its saved intent, so any
        // other scheduled alarm is skipped.
        ShadowAlarmManager.ScheduledAlarm reset = alarms.getScheduledAlarms().stream()
                .filter(a -> shadowOf(a.operation).getSavedIntent().getComponent().getClassName()
                        .equals(BoostAlarm.class.getName())).findFirst().get();
        // Integer division truncates, so a trigger 1,199,000 ms away counts as 19. The accepted
        // range of 19 to 20 allows for the time spent since scheduling.
        long minutes = (reset.getTriggerAtMs() - System.currentTimeMillis()) / 60000;
        assertTrue(minutes >= 19 && minutes <= 20);
        // send() fires the alarm's PendingIntent as the alarm would, and idling lets the
        // receiver's work reach the listener.
        reset.operation.send();
        Screens.idle();

        assertEquals(List.of(true, false, true), states);
    }
}
