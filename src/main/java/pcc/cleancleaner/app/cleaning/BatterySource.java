/*
 * Tracks battery level and charging state from the sticky ACTION_BATTERY_CHANGED broadcast, and
 * stores the chosen saving mode in preferences. Every estimate scales a full-battery run time by a
 * mode factor and by the current percentage. Listeners, keyed by tag, are called at once when
 * added and again on each battery broadcast or mode change. Each call passes a fresh Savings view
 * and the minutes left in the stored mode.
 */
package pcc.cleancleaner.app.cleaning;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;
import java.util.WeakHashMap;

import pcc.cleancleaner.app.R;

/**
 * Battery level, charging state and the saving mode. Listeners get the minutes each mode would
 * give and the minutes left in the current mode, at once and on every battery or mode change.
 */
public class BatterySource {
    // A full battery lasts this long with no saving mode on.
    private static final int FULL_BATTERY_MINUTES = 600;
    /**
     * Mode multipliers on the full-battery time: at 100% they give normal 720, extreme 900 and
     * ultra 1200 minutes.
     */
    private static final float NORMAL_FACTOR = 1.2f;
    private static final float EXTREME_FACTOR = 1.5f;
    private static final float ULTRA_FACTOR = 2f;

    private final Context context;
    private final SharedPreferences prefs;
    /**
     * Weak keys: a listener stays only while its tag string is strongly reachable elsewhere, and
     * the listener values themselves are held strongly.
     */
    private final Map<String, Listener> listeners = new WeakHashMap<>();
    /**
     * Assumed full until the first battery reading arrives.
     */
    private int level = 100;
    private boolean charging;

    public BatterySource(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("battery_mode", Context.MODE_PRIVATE);
        // registerReceiver returns the sticky battery intent, so the level is known before any
        // broadcast arrives. It returns null when none is available, and the default level of 100
        // then stays.
        Intent battery = context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                readBattery(intent);
                notifyListeners();
            }
        }, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) readBattery(battery);
    }

    private void readBattery(Intent intent) {
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Turns the reading into a percentage: level 150 of scale 200 gives 75, and 2 of 3
        // truncates to 66. A scale of 0 or less is treated as 100, and a missing level reuses the
        // last value, which is exact only when the scale is 100.
        level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, level) * 100 / (scale <= 0 ? 100 : scale);
        // Any non-zero plug type counts as charging.
        charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    private int minutesWith(float factor) {
        // At 50% in extreme mode, 600 × 1.5 × 50 / 100 gives 450 minutes, rounded to the nearest
        // minute.
        return Math.round(FULL_BATTERY_MINUTES * factor * level / 100f);
    }

    private int minutesLeft() {
        // An unset or unknown mode uses factor 1, so 50% gives 300 minutes.
        switch (prefs.getString("mode", "")) {
            case "normal":
                return minutesWith(NORMAL_FACTOR);
            case "extreme":
                return minutesWith(EXTREME_FACTOR);
            case "ultra":
                return minutesWith(ULTRA_FACTOR);
            default:
                return minutesWith(1f);
        }
    }

    private void notifyListeners() {
        for (Listener listener : listeners.values()) {
            // Each listener gets a new Savings, whose getters read the level at the time they are
            // called, not when it was made.
            listener.onChanged(new Savings(), minutesLeft());
        }
    }

    private void setMode(String mode) {
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so
        // minutesLeft in the following notify already sees the new mode.
        prefs.edit().putString("mode", mode).apply();
        notifyListeners();
    }

    public boolean isCharging() {
        return charging;
    }

    public void promptToCharge(Activity activity) {
        if (activity != null) {
            Toast.makeText(activity, R.string.connect_charger, Toast.LENGTH_LONG).show();
        }
    }

    public void setNormalMode() {
        setMode("normal");
    }

    public void setExtremeMode() {
        setMode("extreme");
    }

    public void setUltraMode() {
        setMode("ultra");
    }

    public void addListener(String tag, Listener listener) {
        // A tag already in use is reported to Crashlytics as a non-fatal, and the new listener
        // then replaces the old one.
        if (listeners.get(tag) != null) {
            FirebaseCrashlytics.getInstance().recordException
                    (new IllegalStateException("Battery listener with this tag has been already set"));
        }
        listeners.put(tag, listener);
        // The new listener is called straight away with the current figures, so it need not wait
        // for a broadcast.
        listener.onChanged(new Savings(), minutesLeft());
    }

    public void removeListener(String tag) {
        // Removing an unknown tag does nothing.
        listeners.remove(tag);
    }

    /**
     * The minutes that the battery would last in each mode, at the level it has now.
     */
    public class Savings {
        public int getNormalSaving() {
            return minutesWith(NORMAL_FACTOR);
        }

        public int getExtremeSaving() {
            return minutesWith(EXTREME_FACTOR);
        }

        public int getUltraSaving() {
            return minutesWith(ULTRA_FACTOR);
        }
    }

    public interface Listener {void onChanged(Savings savings, int minutesLeft);}
}
