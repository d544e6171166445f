/*
 * Tests the CPU cooler page and CoolManager with a faked battery temperature and one installed
 * package. hotBattery sends a sticky battery broadcast of 42.0 °C. The first test reads the hot
 * state, cools, and expects a lower reported temperature and then the result page. The second
 * fires CoolAlarm by hand and expects real readings to come back after cooling.
 */
package pcc.cleancleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.alarms.CoolAlarm;
import pcc.cleancleaner.app.fragment.FrostCpuFragment;
import pcc.cleancleaner.app.fragment.ResultFragment;

@RunWith(RobolectricTestRunner.class)
public class CpuCoolerTest {

    private static void hotBattery() {
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 420 is 42.0 °C, shown as "42.0°".
        // The broadcast is sticky, so receivers registered later still get it.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 420));
    }

    @Test
    public void coolShowsTheHotCpuThenCoolsItDownAndShowsTheResult() {
        // One installed package, with an apk path that does not exist, which the test expects as
        // the single entry of the cpu list.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.publicSourceDir = "/nonexistent/base.apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        hotBattery();
        ActivityController<MainActivity> controller = Screens.launch();
        MainActivity activity = controller.get();
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        Screens.idle();
        View page = Screens.page(activity, FrostCpuFragment.class).requireView();
        assertEquals("42.0°", ((TextView) page.findViewById(R.id.temperature_cpu)).getText().toString());
        assertEquals(activity.getString(R.string.status_hot), ((TextView) page.findViewById(R.id.temperature_cpu_text)).getText().toString());
        assertEquals(1, ((ListView) page.findViewById(R.id.cpu_list)).getAdapter().getCount());

        List<Float> temperatures = new ArrayList<>();
        ((App) activity.getApplication()).getCoolManager().addListener("test", (t, hot) -> temperatures.add(t));
        page.findViewById(R.id.frost_button).performClick();
        Screens.runFor(6);

        // The last value after cooling must be from 24 up to but not including 30, down from 42.
        float cooled = temperatures.get(temperatures.size() - 1);
        assertTrue(cooled >= 24 && cooled < 30);
        // After a pause and resume, the result page with result_delete_data_title is expected on
        // top.
        controller.pause().resume();
        Screens.idle();
        assertTrue(Screens.top(activity) instanceof ResultFragment);
        assertEquals(activity.getString(R.string.result_delete_data_title),
                ((TextView) activity.findViewById(R.id.result_title)).getText().toString());
    }

    @Test
    public void theCoolAlarmBringsTheRealTemperatureBack() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        List<Float> temperatures = new ArrayList<>();
        app.getCoolManager().addListener("test", (t, hot) -> temperatures.add(t));
        // Starts cooling directly, without the page.
        app.getCoolManager().coolDown();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Finds the alarm whose PendingIntent targets CoolAlarm and sends it; get() fails the test
        // if none was scheduled.
        alarms.getScheduledAlarms().stream()
                .filter(a -> shadowOf(a.operation).getSavedIntent().getComponent().getClassName()
                        .equals(CoolAlarm.class.getName())).findFirst().get().operation.send();
        Screens.idle();
        // After the alarm, a new hot broadcast must come through unchanged, so the last value is
        // exactly 42.0.
        hotBattery();
        Screens.idle();

        assertEquals(42.0f, temperatures.get(temperatures.size() - 1), 0f);
    }
}
