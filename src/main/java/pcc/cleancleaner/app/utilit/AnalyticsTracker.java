/*
 * Sends every event and user property to both Firebase Analytics and YandexMetrica, and keeps a
 * random per-install id in private preferences that the constructor creates on first run and
 * reuses after.
 */
package pcc.cleancleaner.app.utilit;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.profile.Attribute;
import com.yandex.metrica.profile.UserProfile;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AnalyticsTracker {
    private final FirebaseAnalytics firebaseAnalytics;
    private String uuid;
    public AnalyticsTracker(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // The id is generated only when the stored value is missing or empty, then saved with
        // apply, so later instances reuse it.
        uuid = getUuidPrefs(context).getString("uuid_string", "");
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            getUuidPrefs(context).edit().putString("uuid_string", uuid).apply();
        }
    }
    private SharedPreferences getUuidPrefs(Context context) {
        return context.getSharedPreferences("uuid_prefs", Context.MODE_PRIVATE);
    }

    public void logEventWithParams(String event_name, Bundle params) {
        firebaseAnalytics.logEvent(event_name, params);
        Map<String, Object> yandex_params = new HashMap<>();
        // Bundle values are copied into a map, and a null value becomes the string "null"; params
        // must not be null, since keySet would throw after the Firebase event is already logged.
        for (String key : params.keySet()) {
            yandex_params.put(key, params.get(key) == null ? "null" : params.get(key));
        }
        YandexMetrica.reportEvent(event_name, yandex_params);
    }

    public void logEvent(String event_name) {
        YandexMetrica.reportEvent(event_name);
        firebaseAnalytics.logEvent(event_name,null);
    }

    void setUserProperty(String key, String value) {
        firebaseAnalytics.setUserProperty(key,value);
        UserProfile userProfile = UserProfile.newBuilder().apply(Attribute.customString(key).withValue(value)).build();
        // The profile id is set to the stored uuid before each profile report, so the attribute
        // lands on this install's profile.
        YandexMetrica.setUserProfileID(uuid);
        YandexMetrica.reportUserProfile(userProfile);
    }

    public String getUuid() {
        return uuid;
    }
}
