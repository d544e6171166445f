/*
 * Tracks a device temperature for listeners and lowers it on demand by killing other apps'
 * background processes. The first listener registers a battery-change receiver and the last one
 * removes it. On each broadcast the receiver takes the stored value from preferences, or else the
 * battery reading, then notifies everyone. coolDown() picks and stores a random temperature, so
 * later broadcasts report that value instead of the battery's. The class also lists non-system
 * apps with their labels, icons and APK sizes.
 */
package pcc.cleancleaner.app.cleaning;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import pcc.cleancleaner.app.alarms.CoolAlarm;
import pcc.cleancleaner.app.utilit.AlarmScheduler;

public class CoolManager {
    private final SharedPreferences prefs;
    private final Context context;
    private float temperature;

    private BroadcastReceiver temperatureReceiver;
    private final Map<String, CoolListener> listeners = new WeakHashMap<>();

    public CoolManager(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("cm", Context.MODE_PRIVATE);
    }

    /**
     * Stored whole-degree temperature; it is 0 when unset, which makes the receiver fall back to
     * the battery reading.
     */
    private int readStoredValue() {return prefs.getInt("gsa", 0);}

    private void notifyListeners() {
        for(CoolListener listener : listeners.values()) {
            // A temperature of 30 or more flags cooling as needed.
            listener.onTemperatureChanged(temperature, temperature >= 30);
        }
    }

    public void addListener(String tag, CoolListener listener) {
        if(listeners.get(tag) != null) {
            FirebaseCrashlytics.getInstance().recordException
                    (new IllegalStateException("Cool listener with this tag has been already set"));
        }
        listeners.put(tag, listener);

        // Only the first listener registers the receiver and waits for its broadcast; later ones
        // get the current temperature at once.
        if(temperatureReceiver == null) {

            temperatureReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    temperature = readStoredValue();
                    if(temperature <= 0) {
                        // The battery extra is in tenths of a degree: 312 gives 31.2, which flags
                        // cooling, and a missing extra gives 0.
                        temperature =
                                (float) intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
                    }

                    notifyListeners();
                }
            };

            // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state
            // soon after registering.
            context.registerReceiver(temperatureReceiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        else listener.onTemperatureChanged(temperature, temperature >= 30);
    }

    public void removeListener(String tag) {
        listeners.remove(tag);
        // The receiver is unregistered when the last tagged listener is removed, so broadcasts
        // stop arriving with no one to tell.
        if(listeners.isEmpty() && temperatureReceiver != null) {
            context.unregisterReceiver(temperatureReceiver);
            temperatureReceiver = null;
        }
    }

    public void coolDown() {
        List<ApplicationInfo> packages =
                context.getPackageManager().getInstalledApplications(0);

        ActivityManager am = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        String thisPackageName = context.getApplicationContext().getPackageName();

        for(ApplicationInfo packageInfo : packages) {
            if((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)continue;
            if(packageInfo.packageName.equals(thisPackageName)) continue;

            am.killBackgroundProcesses(packageInfo.packageName);
        }

        // nextInt(5) yields 0 to 4, so the new value is 24 to 28, below the cooling threshold of
        // 30.
        temperature = 24 + new Random().nextInt(5);
        // Stored so the receiver keeps reporting it over the battery reading until the value is
        // set back to 0.
        setStoredValue((int)temperature);
        notifyListeners();

        AlarmScheduler.scheduleAlarm(context, CoolAlarm.class,
                41254, TimeUnit.MINUTES.toMillis(20));
    }

    public void setStoredValue(int value) {
        // apply() writes to disk in the background, while later reads see the new value at once.
        prefs.edit().putInt("gsa", value).apply();
    }

    public List<AppEntry> getUserAppInfos(int max) {
        String thisPackageName = context.getApplicationContext().getPackageName();
        PackageManager packageManager = context.getPackageManager();

        List<ApplicationInfo> packages =
                packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        List<AppEntry> results = new ArrayList<>();
        if(packages != null) {
            for (ApplicationInfo packageInfo : packages) {
                if(packageInfo.packageName.equals(thisPackageName)) continue;
                if((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)continue;

                String label = packageInfo.loadLabel(packageManager).toString();
                final Drawable icon = packageInfo.loadIcon(packageManager);
                // File.length() gives the APK size in bytes, or 0 if the file cannot be read.
                final long apkSize = new File(packageInfo.publicSourceDir).length();
                final AppEntry result = new AppEntry(label, icon, apkSize);
                results.add(result);
                int currentSize = results.size();
                // The limit is checked after adding, so a max of 0 or less still returns one
                // entry.
                if(currentSize >= max) break;
            }
        }
        return results;
    }

    public static class AppEntry {
        private final Drawable icon;
        private final String label;
        /**
         * APK size in bytes.
         */
        private final long size;

        public AppEntry(String label, Drawable icon, long size) {
            this.label = label;
            this.icon = icon;
            this.size = size;
        }

        public long getSize() { return size; }
        public Drawable getIcon() { return icon; }
        public String getLabel() { return label; }
    }
    public interface CoolListener {void onTemperatureChanged(float temp, boolean isCoolNeeded);}
}
