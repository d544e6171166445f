/*
 * Wraps the "receiver_prefs" SharedPreferences file: two notification toggles that default to
 * enabled, plus a stored time, timestamp and count that default to 0. Each accessor reopens the
 * file. Each setter writes with apply(), so later reads see the new value at once while the disk
 * write happens in the background.
 */
package pcc.cleancleaner.app.utilit;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public class ReceiverPrefs {

    private final Context context;

    /**
     * 24 hours, i.e. 86,400,000 ms.
     */
    public static final long DAY_MILLIS = TimeUnit.HOURS.toMillis(24);

    public ReceiverPrefs(Context context) {
        this.context = context;
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences("receiver_prefs", Context.MODE_PRIVATE);
    }

    public boolean isUltraNotificationEnabled() {
        // A missing key means enabled, so a fresh install returns true until
        // setUltraNotificationEnabled stores false.
        return getPrefs().getBoolean("ultra_receiver_notification", true);
    }

    /**
     * Stored under the key "receiver_prefs", the same string as the file name; getReceiverTime
     * reads that key.
     */
    public void setReceiverTime(long time) {
        getPrefs().edit()
                .putLong("receiver_prefs", time)
                .apply();
    }

    public boolean isExtremeNotificationEnabled() {
        return getPrefs().getBoolean("extreme_receiver_notification", true);
    }

    public long getReceiverTime() {
        return getPrefs().getLong("receiver_prefs", 0);
    }

    public void setReceiverTimestamp(long timestamp) {
        getPrefs().edit()
                .putLong("receiver_timestamp", timestamp)
                .apply();
    }

    public long getReceiverTimestamp() {
        return getPrefs().getLong("receiver_timestamp", 0);
    }

    public long getReceiverCount() {
        return getPrefs().getLong("receiver_count", 0);
    }

    public void setExtremeNotificationEnabled(boolean enabled) {
        getPrefs().edit()
                .putBoolean("extreme_receiver_notification", enabled)
                .apply();
    }

    public void setUltraNotificationEnabled(boolean isChecked) {
        getPrefs().edit()
                .putBoolean("ultra_receiver_notification", isChecked)
                .apply();
    }

    public void setReceiverCount(long count) {
        getPrefs().edit()
                .putLong("receiver_count", count)
                .apply();
    }
}
