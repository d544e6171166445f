/*
 * Asks the ActivityManager, fetched once from the activity, for fresh memory info on every call
 * and returns the system's low-memory flag.
 */
package pcc.cleancleaner.app.utilit.billing;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

/**
 * Whether the system reports the device low on memory.
 */
public class MemoryInfoProvider {
    private final ActivityManager activityManager;

    public MemoryInfoProvider(Activity activity) {
        activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public boolean isLowMemory() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Fills the passed object in place, so a new one is used on each call.
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.lowMemory;
    }
}
