/*
 * Builds the request that posts a push token to the fcm endpoint. The JSON body carries the
 * device's UTC offset, the UI language and optional extra parameters. It is signed by the native
 * library's processLight over that same JSON, the request time and the client id.
 */
package pcc.cleancleaner.app.utilit.libnative;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmTokenRequest extends BaseServerRequest {

    @NonNull
    private final String token;
    @Nullable
    private final String locale;
    @Nullable
    private final Bundle params;

    public FcmTokenRequest(@NonNull Context context,
                           @NonNull String token,
                           @Nullable Bundle params,
                           Response.Listener<String> listener,
                           Response.ErrorListener errorListener) {
        super(context, "fcm", listener, errorListener);

        this.token = token;
        this.params = params;
        // Only the language code is kept, such as "en" for English in any region.
        this.locale = context.getResources().getConfiguration().locale.getLanguage();
    }

    private String getTimezone() {
        Date date = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
        // The pattern Z formats in the formatter's own default zone, not the GMT calendar's, so a
        // device at UTC+3 yields "+0300".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("Z");
        Log.d("TimeZone", "getTimeZone: " + simpleDateFormat.format(date));
        return simpleDateFormat.format(date);
    }

    @Override
    protected String computeHash() {
        // The body is rebuilt here and again in getBody, so both calls must give identical JSON
        // for the API-HASH header to match the body that is sent.
        @NonNull String stringBody = buildBody();

        NativeDataLibrary nativeDataLibrary = new NativeDataLibrary();
        return nativeDataLibrary.processLight(stringBody, requestTime, clientId);
    }

    @Override
    protected String buildBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("timezone", getTimezone());
            jsonObject.put("locale", locale);

            if (params != null) {
                JSONObject paramsJson = new JSONObject();

                for (String key : params.keySet()) {
                    // JSONObject rejects non-finite numbers with a JSONException, which is caught
                    // below; the "params" object is then never attached, but the fields put before
                    // it are kept.
                    paramsJson.put(key, params.get(key));
                }

                jsonObject.put("params", paramsJson);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
