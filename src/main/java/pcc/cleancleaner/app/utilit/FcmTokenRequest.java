package pcc.cleancleaner.app.utilit;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * A Firebase token to send to the backend, with the preferences that record a successful send.
 */
public class FcmTokenRequest {
    private final SharedPreferences prefs;
    private final String token;

    public FcmTokenRequest(Context context, String token) {
        this.prefs = context.getSharedPreferences("fcm_token", Context.MODE_PRIVATE);
        this.token = token;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(token);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }
}
