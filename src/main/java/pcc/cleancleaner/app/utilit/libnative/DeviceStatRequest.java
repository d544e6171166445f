/*
 * Builds the body of a "device-stat" request as a JSON object of the event's type, group, device
 * id, optional count and optional extra parameters, and hashes that body. computeHash serialises
 * the same body that buildBody returns. It passes that string, with the inherited requestTime and
 * clientId, to NativeDataLibrary.processLight. All five fields are final and set in the
 * constructor, so both methods read the same values.
 */
package pcc.cleancleaner.app.utilit.libnative;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One device event (install postback, paid impression, retention day) for the conversion that the
 * referrer gave.
 */
public class DeviceStatRequest extends BaseServerRequest {
    private final String type;
    private final String group;
    private final String deviceId;
    @Nullable
    private final Double count;
    @Nullable
    private final Bundle params;

    public DeviceStatRequest(Context context,
                             String type,
                             String group,
                             String deviceId,
                             @Nullable Double count,
                             @Nullable Bundle params,
                             Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        // Hands "device-stat" and the two Volley listeners to the base request; the fields below
        // are set only after that call.
        super(context, "device-stat", listener, errorListener);

        this.type = type;
        this.group = group;
        this.deviceId = deviceId;
        this.count = count;
        this.params = params;
    }

    @Override
    protected String computeHash() {
        // Hashes a freshly built body rather than a stored one, so the hash input is what
        // buildBody produces from these fields.
        String stringBody = buildBody();

        NativeDataLibrary nativeDataLibrary = new NativeDataLibrary();
        return nativeDataLibrary.processLight(stringBody, requestTime, clientId);
    }

    @Override
    protected String buildBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("group", group);
            jsonObject.put("deviceId", deviceId);
            // Under org.json a null count removes the key, so the body then has no "count" entry
            // at all. A NaN or infinite count makes put throw JSONException, and the body then
            // also lacks params.
            jsonObject.put("count", count);

            // Each Bundle key becomes a key of a nested "params" object holding the Bundle's value
            // object; with no Bundle there is no "params" key.
            if (params != null) {
                JSONObject paramsJson = new JSONObject();

                for (String key : params.keySet()) {
                    paramsJson.put(key, params.get(key));
                }

                jsonObject.put("params", paramsJson);
            }

        } catch (JSONException e) {
            // A failed put is only logged, and the body returned holds whatever was added before
            // the failure.
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
