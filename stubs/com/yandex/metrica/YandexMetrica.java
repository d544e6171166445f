// Stand-in for the AppMetrica SDK (see YandexMetricaConfig): events and profile updates go to the
// log instead of the analytics service, which cannot be reached from here.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.yandex.metrica.profile.UserProfile;

import java.util.Map;

public class YandexMetrica {
    private static final String TAG = "AppMetrica";
    private static String profileId;

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.i(TAG, "activated for " + context.getPackageName());
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.i(TAG, "activity tracking on");
    }

    public static void reportEvent(String eventName) {
        Log.i(TAG, "event " + eventName);
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        Log.i(TAG, "event " + eventName + " " + attributes);
    }

    public static void setUserProfileID(String id) {
        profileId = id;
    }

    public static void reportUserProfile(UserProfile profile) {
        Log.i(TAG, "profile " + profileId + " " + profile);
    }
}
