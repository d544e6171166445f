/*
 * Frees memory by killing other apps' background processes and reports how much was freed, caching
 * the used-memory figure between reads. boost() reads used memory and kills processes. It then
 * caches the lowered figure, marks the state boosted, schedules an alarm and tells each listener.
 * reset() clears the flag and the cache. Listeners get the state when added and on each change
 * through isReset, the inverse of boosted.
 */
package pcc.cleancleaner.app.cleaning;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import pcc.cleancleaner.app.alarms.BoostAlarm;
import pcc.cleancleaner.app.utilit.AlarmScheduler;

public class BoostManager {
    private final Context context;
    /**
     * Used memory in MB, reused by getUsedMemoryMb only while above zero, so 0 forces a fresh
     * reading.
     */
    private long cachedUsedMb = 0;
    private boolean boosted = false;

    /**
     * Held in a WeakHashMap, so an entry can disappear once its tag string is no longer strongly
     * held elsewhere.
     */
    private final Map<String, BoostListener> listeners = new WeakHashMap<>();

    public BoostManager(Context context) {
        this.context = context;
    }

    private boolean hasKillPermission() {
        int permissionCheck =
                context.checkCallingOrSelfPermission(Manifest.permission.KILL_BACKGROUND_PROCESSES);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    public int boost() {
        final long usedBefore = getUsedMemoryMb();
        List<ApplicationInfo> packages =
                context.getPackageManager().getInstalledApplications(0);

        ActivityManager am = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        String thisPackageName = context.getApplicationContext().getPackageName();

        if (hasKillPermission()) {
            for(ApplicationInfo packageInfo : packages) {
                // FLAG_SYSTEM is bit 0, so this skips system apps, and a failed kill is ignored so
                // the loop goes on.
                if((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)continue;
                if(packageInfo.packageName.equals(thisPackageName)) continue;

                try {
                    am.killBackgroundProcesses(packageInfo.packageName);
                } catch (Exception ignored) {}
            }
        }

        int freed = 0;
        // Measuring, notifying and scheduling happen only while not boosted; a repeat call still
        // kills processes but returns 0.
        if(!boosted) {
            // Read afresh: the cached figure is still the one from before.
            cachedUsedMb = 0;
            final long usedAfter = getUsedMemoryMb();
            freed = (int)(usedBefore - usedAfter);
            // With no measurable drop, a random figure below a tenth of total memory is reported
            // instead: 4096 MB total gives nextInt(409), so 0 to 408. The bound is kept at least 1
            // because nextInt needs a positive one.
            if(freed <= 0) {
                final int total = (int) (getTotalMemoryMb() / 10L);
                freed = new Random().nextInt(total <= 0 ? 1 : total);
            }
            // Cached so later reads show the lowered usage until reset() clears it, or until the
            // figure is not positive.
            cachedUsedMb = usedBefore - freed;

            AlarmScheduler.scheduleAlarm(
                    context, BoostAlarm.class, 14121, TimeUnit.MINUTES.toMillis(20));

            boosted = true;
            for(BoostListener listener : listeners.values()) {
                listener.onBoostChanged(!boosted);
            }
        }

        return freed;
    }

    public long getTotalMemoryMb() {
        final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(memoryInfo);

        return memoryInfo.totalMem / 1048576L;
    }

    public long getUsedMemoryMb() {
        if(cachedUsedMb > 0) return cachedUsedMb;

        final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);

        // Assigns and returns in one step: 4 GiB total with 1 GiB available caches 3072, since
        // 1048576 bytes make one MB.
        return cachedUsedMb = (memoryInfo.totalMem - memoryInfo.availMem) / 1048576L;
    }

    public void addListener(String tag, BoostListener listener) {
        // A duplicate tag is only logged as a non-fatal report, and the new listener then replaces
        // the old one.
        if(listeners.get(tag) != null) {
            FirebaseCrashlytics.getInstance().recordException
                    (new IllegalStateException("Boost listener with this tag has been already set"));
        }
        listeners.put(tag, listener);
        listener.onBoostChanged(!boosted);
    }

    public void removeListener(String tag) {
        listeners.remove(tag);
    }

    public void reset() {
        boosted = false;
        cachedUsedMb = 0;

        for(BoostListener listener : listeners.values()) {
            listener.onBoostChanged(!boosted);
        }
    }

    public interface BoostListener {void onBoostChanged(boolean isReset);}
}
