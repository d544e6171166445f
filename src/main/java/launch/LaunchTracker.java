package launch;

import android.content.SharedPreferences;

import core.AppHolder;

/**
 * Counts the launches that reached the main screen, and keeps the time of the last one.
 */
public final class LaunchTracker {
    public static final LaunchTracker INSTANCE = new LaunchTracker();

    private LaunchTracker() {
    }

    public void markLaunched() {
        SharedPreferences prefs = AppHolder.getContext().getSharedPreferences("launch_prefs", 0);
        prefs.edit().putInt("launch_count", prefs.getInt("launch_count", 0) + 1)
                .putLong("last_launch", System.currentTimeMillis()).apply();
    }
}
