/*
 * Stores three push notification switches (app, server, trigger) as booleans in the
 * "notify_test_prefs" preferences, each false until set.
 */
package pcc.cleancleaner.app.utilit;

import android.content.Context;
import android.content.SharedPreferences;

public class PushPreferences {

    private final Context context;

    public PushPreferences(Context context) {
        this.context = context;
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences("notify_test_prefs", Context.MODE_PRIVATE);
    }

    public boolean isAppPushEnabled() {
        return getPrefs().getBoolean("app_push",false);
    }

    public boolean isServerPushEnabled() {
        return getPrefs().getBoolean("server_push",false);
    }

    /**
     * Setters write with apply, so the new value is readable at once while the disk write finishes
     * in the background.
     */
    public void setAppPushEnabled(boolean enabled) {
        getPrefs().edit().putBoolean("app_push",enabled).apply();
    }

    public boolean isTriggerPushEnabled() {
        return getPrefs().getBoolean("trigger_push",false);
    }

    public void setTriggerPushEnabled(boolean enabled) {
        getPrefs().edit().putBoolean("trigger_push",enabled).apply();
    }

    /**
     * Reads the same "app_push" key as isAppPushEnabled, so both always return the same value.
     */
    public boolean isAppPushActive() {
        return getPrefs().getBoolean("app_push",false);
    }

    public void setServerPushEnabled(boolean enabled) {
        getPrefs().edit().putBoolean("server_push",enabled).apply();
    }
}
