/*
 * Builds the signed request that tells the push-click endpoint which push was opened, sending
 * {"uuid": ...} and signing that JSON with the request time and client id.
 */
package pcc.cleancleaner.app.utilit.libnative;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PushClickRequest extends BaseServerRequest {
    private final String uuid;

    public PushClickRequest(Context context,
                            String uuid,
                            Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(context, "push-click", listener, errorListener);

        this.uuid = uuid;
    }

    @Override
    protected String computeHash() {
        String stringBody = buildBody();

        NativeDataLibrary nativeDataLibrary = new NativeDataLibrary();
        return nativeDataLibrary.processLight(stringBody, requestTime, clientId);
    }

    @Override
    protected String buildBody() {
        JSONObject jsonObject = new JSONObject();
        Log.d("Firebasemes", "getStringBody: " + uuid);
        try {
            // A null uuid removes the key, so the body becomes {} and is signed as such.
            jsonObject.put("uuid", uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
