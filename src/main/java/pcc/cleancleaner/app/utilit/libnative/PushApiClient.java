/*
 * Sends app events and purchase data to the backend through one Volley queue, picking a signed
 * request type for each call and turning each outcome into caller callbacks or analytics events.
 * Stat and subscription calls are skipped entirely when their type or conversion id is missing.
 * Subscription verification reports true unless the server's JSON says otherwise. Token and
 * push-click failures are logged as analytics events with the HTTP status or the error message.
 */
package pcc.cleancleaner.app.utilit.libnative;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import pcc.cleancleaner.app.utilit.AnalyticsTracker;

public class PushApiClient {
    private final RequestQueue queue;
    private final Context context;
    private final AnalyticsTracker analytics;

    public PushApiClient(Context context, AnalyticsTracker analytics) {
        // Volley.newRequestQueue creates and starts the queue, so requests added later go out with
        // no further setup; every call below shares it.
        queue = Volley.newRequestQueue(context);
        this.context = context;
        this.analytics = analytics;
    }

    /**
     * Shortcut for a stat with no count and no extra parameters.
     */
    public void sendDeviceStat(String type, String group, String deviceId, Runnable onSuccess, Runnable onError) {
        sendStat(type, group, deviceId, null, null, onSuccess, onError);
    }

    public void sendStat(String type, String group, String deviceId, Double count, Bundle params, Runnable onSuccess, Runnable onError) {
        // A null or empty type drops the call silently: no request is queued and neither onSuccess
        // nor onError runs.
        if (type != null && !type.isEmpty()) {
            DeviceStatRequest request = new DeviceStatRequest(context, type, group, deviceId, count, params,
                    response -> {
                        if (onSuccess != null)
                            onSuccess.run();
                    },
                    error -> reportStatError(onError, error));

            queue.add(request);
        }
    }

    private void reportStatError(Runnable onError, VolleyError error) {
        Bundle reportParams = new Bundle();
        // When there is an HTTP reply, this records NetworkResponse.toString() rather than the
        // status code the other reporters use; otherwise it stores the exception message, which
        // may be null.
        if (error.networkResponse != null) {
            reportParams.putString("error", error.networkResponse.toString());
        } else {
            reportParams.putString("error", error.getMessage());
        }
        analytics.logEventWithParams("error_sending_device_stat", reportParams);

        if (onError != null)
            onError.run();
    }
    
    public void verifySubscription(String productId, String purchaseToken, String conversionId, String serverKey, BooleanCallback callback) {
        Log.d("CleanCleaner", "Verification subscription started");
        // Without a conversion id nothing is sent and the callback is never called, so callers
        // must not wait on it in that case.
        if (conversionId != null && !conversionId.isEmpty()) {
            PurchaseCheckRequest request = new PurchaseCheckRequest(context,
                    productId,
                    purchaseToken,
                    conversionId,
                    serverKey,
                    response -> {
                        Log.d("CleanCleaner", "Verification subscription success");
                        if (callback != null) {
                            try {
                                JSONObject json = new JSONObject(response);
                                // Expects a reply shaped like {"data":{"valid":false}}, which
                                // yields false; a missing key or unparsable text falls into the
                                // catch and yields true.
                                boolean valid = json.getJSONObject("data").getBoolean("valid");
                                Log.d("CleanCleaner", "Verification subscription, valid: " + valid);
                                callback.onResult(valid);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onResult(true);
                            }
                        }
                    }, error -> {
                Log.d("CleanCleaner", "Verification subscription failed");
                // Network and HTTP failures also report true, so only an explicit server verdict
                // can mark the subscription invalid.
                if (callback != null)
                    callback.onResult(true);
            });

            queue.add(request);
        }
    }
    
    public void registerSubscription(String orderId, String productId, int purchaseTime, String purchaseToken, String conversionId, String serverKey, Runnable onSuccess) {
        Log.d("CleanCleaner", "Register subscription started");
        // As with verification, an empty conversion id skips the request and onSuccess never runs;
        // failures are only logged.
        if (conversionId != null && !conversionId.isEmpty()) {
            PurchaseRegisterRequest request = new PurchaseRegisterRequest(context,
                    orderId,
                    productId,
                    purchaseTime,
                    purchaseToken,
                    conversionId,
                    serverKey,
                    response -> {
                        Log.d("CleanCleaner", "Register subscription success");
                        if (onSuccess != null)
                            onSuccess.run();
                    }, error -> Log.d("CleanCleaner", "Register subscription failed"));

            queue.add(request);
        }
    }

    /**
     * The parameter type is written in full because this package has its own FcmTokenRequest
     * request class with the same simple name.
     */
    public void sendFcmToken(pcc.cleancleaner.app.utilit.FcmTokenRequest tokenManager, String token, Bundle params) {
        FcmTokenRequest request = new FcmTokenRequest(context,
                token,
                params,
                response -> {
                    Log.d("SendFCM", "Success");
                    // Marks the token as delivered in the preferences returned by
                    // tokenManager.getPrefs(); nothing is written on failure.
                    tokenManager.getPrefs().edit().putBoolean("token_success", true).apply();
                }, error -> {
            reportTokenError(error);
        });


        queue.add(request);
    }

    public void sendPushClick(String uuid) {
        PushClickRequest request = new PushClickRequest(context, uuid,
                response -> Log.d("FirebaseMes", "Success"),
                error -> {
                    reportClickPushError(error);
                });

        queue.add(request);
    }

    private void reportClickPushError(VolleyError error) {
        Bundle reportParams = new Bundle();
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            // A reply records only its status code, so a 500 reply gives "500"; without a reply
            // the exception message is used.
            reportParams.putString("error", String.valueOf(response.statusCode));
        } else {
            reportParams.putString("error", error.getMessage());
        }
        analytics.logEventWithParams("error_sending_click_push", reportParams);
    }

    private void reportTokenError(VolleyError error) {
        Log.d("SendFCM", "Error");
        Bundle reportParams = new Bundle();
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            reportParams.putString("error", String.valueOf(response.statusCode));
        } else {
            reportParams.putString("error", error.getMessage());
        }
        analytics.logEventWithParams("error_sending_token_device", reportParams);
    }

    /**
     * Receives the subscription verdict; true also stands for any failure to get or parse one.
     */
    public interface BooleanCallback {
        void onResult(boolean result);
    }
}
