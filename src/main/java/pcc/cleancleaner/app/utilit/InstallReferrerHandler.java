/*
 * Reads the install referrer once per instance, logs how the connection went, and stores known
 * referrer parameters in the "source_prefs" preferences and as analytics user properties. The
 * constructor starts the connection at once. The setup callback fetches and decodes the referrer
 * string and splits it into key/value pairs. When a conversion id is present and no postback has
 * yet succeeded, it sends a device stat through the push client. A listener registered before or
 * after setup finishes is told when setup completes, whatever its result, and the getters read
 * back what parsing stored.
 */
package pcc.cleancleaner.app.utilit;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import pcc.cleancleaner.app.utilit.libnative.PushApiClient;

public class InstallReferrerHandler {

    /**
     * Set only after the setup callback ends, so a listener registered later is called at once
     * instead of waiting.
     */
    private boolean connected = false;
    private final Context context;
    private final AnalyticsTracker analytics;
    private final PushApiClient postbackSender;
    private final SharedPreferences referrerPrefs;
    /**
     * Holds only the latest listener; setting a new one replaces the old.
     */
    private InstallReferrerHandler.ReferrerCallback listener;

    public interface ReferrerCallback {
        void onSuccess();
    }

    public InstallReferrerHandler(Context context, AnalyticsTracker analytics, PushApiClient postbackSender) {
        this.context = context;
        this.analytics = analytics;
        this.postbackSender = postbackSender;
        referrerPrefs = context.getSharedPreferences("ReferrerPrefs", Context.MODE_PRIVATE);
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Codes other than the three handled here log nothing, yet the listener is still
                // called and connected is still set below.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK: {
                        analytics.logEvent("referrer_connected");
                        handleReferrer(referrerClient);
                        break;
                    }
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE: {
                        Bundle bundle = new Bundle();
                        bundle.putString("error","service_unavailable");
                        analytics.logEventWithParams("referrer_connect_failed",bundle);
                        break;
                    }
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED: {
                        Bundle bundle = new Bundle();
                        bundle.putString("error","feature_not_supported");
                        analytics.logEventWithParams("referrer_connect_failed",bundle);
                        break;
                    }
                }
                // Called for failures too, so onSuccess means setup finished, not that a referrer
                // was read.
                if (listener != null) {
                    listener.onSuccess();
                }
                connected = true;
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {

            }
        });
    }

    private void handleReferrer(InstallReferrerClient referrerClient) {
        // Stays null if the remote call fails, which skips parsing below; the connection is ended
        // either way.
        String response = null;
        try {
            response = referrerClient.getInstallReferrer().getInstallReferrer();
        } catch (RemoteException e) {
            Bundle bundle = new Bundle();
            bundle.putString("error",e.getMessage());
            analytics.logEventWithParams("referrer_remote_exception",bundle);
        }
        referrerClient.endConnection();

        if (!TextUtils.isEmpty(response)) {
            // The whole string is decoded once before splitting. For example,
            // "src%3Dab%26country%3Dde" becomes "src=ab&country=de". A stray or incomplete '%'
            // escape leaves it as it came.
            try {
                response = URLDecoder.decode(response);
            } catch (IllegalArgumentException e) {
                // parsed undecoded
            }
            parseReferrerParams(response);
        }
    }

    private void parseReferrerParams(String response) {
        // Pairs split on the first '=' only, so "a=b=c" gives key a with value "b=c"; parts with
        // no '=' are dropped and a repeated key keeps its last value. For example
        // "src=ab&country=de&x" yields src=ab and country=de.
        String[] partsOfReferrer=response.split("&");
        Map<String, String> params=new HashMap<>();
        for (String part : partsOfReferrer) {
            final String[] keyValuePair=part.split("=", 2);
            if (keyValuePair.length==2) {
                params.put(keyValuePair[0], keyValuePair[1]);
            }
        }
        // Each known key is saved under its own preference name and mirrored as a user property;
        // an empty value such as "src=" is saved as an empty string.
        if (params.containsKey("src")){
            SharedPreferences.Editor sourceEditor = context.getSharedPreferences("source_prefs", Context.MODE_PRIVATE).edit();
            sourceEditor.putString("source_string", params.get("src")).apply();
            analytics.setUserProperty("source_user",params.get("src"));
        }
        if (params.containsKey("country")){
            SharedPreferences.Editor countryEditor = context.getSharedPreferences("source_prefs", Context.MODE_PRIVATE).edit();
            countryEditor.putString("country_string", params.get("country")).apply();
            analytics.setUserProperty("country",params.get("country"));
        }
        if (params.containsKey("zone_id")){
            SharedPreferences.Editor zoneIdEditor = context.getSharedPreferences("source_prefs", Context.MODE_PRIVATE).edit();
            zoneIdEditor.putString("zone_id_string", params.get("zone_id")).apply();
            analytics.setUserProperty("zone_id",params.get("zone_id"));
        }
        if (params.containsKey("cnv_id")){
            SharedPreferences.Editor cnvIdEditor = context.getSharedPreferences("source_prefs", Context.MODE_PRIVATE).edit();
            cnvIdEditor.putString("cnv_id_string", params.get("cnv_id")).apply();
            analytics.setUserProperty("cnv_id",params.get("cnv_id"));
        }
        if (params.containsKey("srv_id")){
            SharedPreferences.Editor srvIdEditor = context.getSharedPreferences("source_prefs", Context.MODE_PRIVATE).edit();
            srvIdEditor.putString("srv_id_string", params.get("srv_id")).apply();
            analytics.setUserProperty("srv_id",params.get("srv_id"));
        }
        if (params.containsKey("sen")){
            Objects.requireNonNull(params.get("sen"));
            Log.d("SENSTRING",params.get("sen"));
            SharedPreferences.Editor senIdEditor = context.getSharedPreferences("source_prefs", Context.MODE_PRIVATE).edit();
            senIdEditor.putString("sen_id_string", params.get("sen")).apply();
            analytics.setUserProperty("sen",params.get("sen"));
        }

        // The sent flag is set only by the success callback, so a failed postback leaves it unset
        // and a later instance that reads a cnv_id again sends once more. srv_id is passed as null
        // when the referrer lacks it.
        if(params.containsKey("cnv_id")){
            if (!referrerPrefs.getBoolean("referrer_has_been_sent",false)) {
                analytics.logEvent("postback_should_be_sent");
                postbackSender.sendDeviceStat(params.get("cnv_id"), params.get("srv_id"),
                        "event1",() -> onPostbackSucceeded(), () -> onPostbackFailed());
            }
        }
    }

    private void onPostbackFailed() {
        analytics.logEvent("postback_failed");
    }

    private void onPostbackSucceeded() {
        analytics.logEvent("postback_succeeded");
        referrerPrefs.edit().putBoolean("referrer_has_been_sent",true).apply();
    }

    /**
     * A listener set after setup has finished is called here at once; one set before is called
     * from the setup callback.
     */
    public void setReferrerListener(ReferrerCallback listener) {
        this.listener = listener;
        if (connected) listener.onSuccess();
    }

    /**
     * Returns null until a referrer with cnv_id has been parsed.
     */
    public String getConversionId() {
        SharedPreferences sp = context.getSharedPreferences("source_prefs", Context.MODE_PRIVATE);
        return sp.getString("cnv_id_string", null);
    }

    /**
     * Returns null until a referrer with srv_id has been parsed.
     */
    public String getServerId() {
        SharedPreferences sp = context.getSharedPreferences("source_prefs", Context.MODE_PRIVATE);
        return sp.getString("srv_id_string", null);
    }

    /**
     * A stored empty value, as from "sen=", counts as no id, the same as a missing key.
     */
    public boolean hasSenId(){
        SharedPreferences sp = context.getSharedPreferences("source_prefs", Context.MODE_PRIVATE);
        String sen = sp.getString("sen_id_string", "");
        return !sen.isEmpty();
    }
}
