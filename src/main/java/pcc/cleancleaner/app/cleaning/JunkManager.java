/*
 * Runs a timed scan over installed apps and keeps junk statistics for tagged listeners.
 * startScan() steps through up to 20 apps on a Timer thread and reports progress per app. When it
 * ends, it saves the finished flag, zeroes the stats, schedules an alarm and calls updateStats().
 * updateStats() makes random category sizes until a scan has finished and zeros after that, then
 * pushes them to every listener. addListener() hands a new listener the current stats, or builds
 * them first.
 */
package pcc.cleancleaner.app.cleaning;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import pcc.cleancleaner.app.alarms.JunkAlarm;
import pcc.cleancleaner.app.utilit.AlarmScheduler;

public class JunkManager {

    private final Map<String, JunkListener> listeners = new WeakHashMap<>();
    private final SharedPreferences prefs;
    private JunkStats currentStats;
    private final Context context;

    public JunkManager(Context context){
        this.context = context;
        prefs = context.getSharedPreferences("jm_p", Context.MODE_PRIVATE);
    }

    /**
     * The finished flag lives in preferences, so it outlives the process; it stays false until a
     * scan ends.
     */
    private boolean isScanFinished(){return prefs.getBoolean("fko", false);}

    public void startScan(ScanCallback callback) {
        List<ApplicationInfo> packages =
                context.getPackageManager().getInstalledApplications(0);

        final List<ApplicationInfo> apps = packages.subList(0, Math.min(packages.size(), 20));
        // Ticks every 80 ms after an 80 ms delay on the timer's own thread, so the callbacks run
        // off the main thread.
        final Timer timer = new Timer();

        timer.scheduleAtFixedRate(new TimerTask() {
            int counter = 0;

            @Override
            public void run() {
                // Each of the first size − 1 ticks reports one app. With 20 apps, ticks 0 to 18
                // report 5% to 95%, and the tick at 19 reports 100% and finishes.
                if (counter < apps.size() - 1) {
                    callback.onProgress(getProgress(apps, counter), apps.get(counter).sourceDir);
                    counter++;
                } else {
                    // With no app to scan, the scan still ends.
                    if (!apps.isEmpty()) callback.onProgress(getProgress(apps, counter), apps.get(counter).sourceDir);
                    // apply() updates the in-memory value at once, so the updateStats() call below
                    // already reads true and pushes zeros.
                    setScanFinished(true);
                    currentStats = new JunkStats(0, 0, 0, 0);
                    AlarmScheduler.scheduleAlarm(context, JunkAlarm.class,
                            23151, TimeUnit.MINUTES.toMillis(20));

                    callback.onFinish();
                    timer.purge();
                    timer.cancel();

                    updateStats();
                }
            }
        }, 80, 80);
    }

    private int getProgress(List<ApplicationInfo> apps, int counter) {
        // Counts the current app as done: counter 0 of 20 gives 1/20 × 100 = 5.
        return (int)((float)(counter + 1) / (float)apps.size() * 100f);
    }

    public void setScanFinished(boolean finished) {
        prefs.edit().putBoolean("fko", finished).apply();
    }

    // The scan timer's thread and the main thread both reach the listeners, so their map is
    // touched under this object's lock.
    public synchronized void updateStats(){
        if(!isScanFinished()) {
            // Random sizes fall in the ranges 5–24, 10–24, 15–44 and 10–34, so the total runs from
            // 40 to 126.
            final int cache = 5 + new Random().nextInt(20);
            final int temps = 10 + new Random().nextInt(15);
            final int apks = 15 + new Random().nextInt(30);
            final int logs = 10 + new Random().nextInt(25);
            currentStats = new JunkStats(cache, temps, apks, logs);
        } else {
            currentStats = new JunkStats(0, 0, 0, 0);
        }

        for(JunkListener listener : listeners.values()) {
            listener.onStatsUpdated(currentStats);
        }
    }

    public synchronized void addListener(String tag, JunkListener listener) {
        if(listeners.get(tag) != null) {
            FirebaseCrashlytics.getInstance().recordException
                    (new IllegalStateException("Junk listener with this tag has been already set"));
        }
        listeners.put(tag, listener);

        // Existing stats go to the new listener only; otherwise updateStats() builds them and
        // tells every listener, the new one included.
        if(currentStats != null) {
            listener.onStatsUpdated(currentStats);
        }
        else {
            updateStats();
        }
    }

    public synchronized void removeListener(String tag) {
        listeners.remove(tag);
    }


    public interface JunkListener {void onStatsUpdated(JunkStats stats);}
    public interface ScanCallback {
        void onProgress(int progress, String filepath); void onFinish();
    }

    public static class JunkStats {
        private final int cacheSize;
        private final int tempSize;
        private final int apkSize;
        private final int logSize;

        public JunkStats(int cacheSize, int tempSize, int apkSize, int logSize) {
            this.cacheSize = cacheSize;
            this.tempSize = tempSize;
            this.apkSize = apkSize;
            this.logSize = logSize;
        }

        public int getTempSize(){return tempSize;}
        public int getLogSize(){return logSize;}
        public int getCacheSize(){return cacheSize;}
        /**
         * Sum of the four categories.
         */
        public int getTotalSize(){return cacheSize + tempSize + apkSize + logSize;}
        public int getApkSize(){return apkSize;}
    }
}
