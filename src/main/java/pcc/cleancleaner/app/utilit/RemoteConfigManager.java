/*
 * Sets up Firebase Remote Config with a false default for show_additional_rewarded_ad and a
 * one-hour minimum fetch interval. The constructor then starts a single fetchAndActivate and keeps
 * its Task. fetchFlag hangs callbacks on that same Task, so every caller sees that one fetch's
 * outcome. Listeners added after it completes run straight away.
 */
package pcc.cleancleaner.app.utilit;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigManager {

    private final FirebaseRemoteConfig remoteConfig;
    private final Task<Boolean> fetchTask;
    private static final Map<String, Object> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put("show_additional_rewarded_ad", Boolean.FALSE);
    }

    public RemoteConfigManager() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L) // one hour.
                .build();

        remoteConfig.setDefaultsAsync(DEFAULTS);
        remoteConfig.setConfigSettingsAsync(configSettings);
        fetchTask = remoteConfig.fetchAndActivate();
        fetchTask.addOnSuccessListener(bool -> Log.d("CleanCleaner", "Remote config was fetched"));
    }

    private void dispatchResult(RemoteConfigManager.RemoteConfigCallback callback, Boolean success) {
        callback.onResult(remoteConfig);
    }

    public void fetchFlag(RemoteConfigCallback callback) {
        fetchTask.addOnSuccessListener(bool -> dispatchResult(callback, bool));
        // On failure the callback gets null instead of the config, so callers must check before
        // reading values.
        fetchTask.addOnFailureListener(e -> callback.onResult(null));
    }

    public boolean isFeatureEnabled(String key) {
        // Returns the active value, else the default, else false for unknown keys.
        return remoteConfig.getBoolean(key);
    }

    public interface RemoteConfigCallback {
        void onResult(FirebaseRemoteConfig remoteConfig);
    }
}
