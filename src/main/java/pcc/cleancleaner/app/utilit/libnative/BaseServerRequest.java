/*
 * Shared base for signed POST requests to the backend: each subclass supplies a JSON body and a
 * signature over it, and this class turns them into the request body and a fixed set of API
 * headers. Volley calls getBody and getHeaders when it sends the request, and both call back into
 * the subclass.
 */
package pcc.cleancleaner.app.utilit.libnative;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pcc.cleancleaner.app.App;

public abstract class BaseServerRequest extends StringRequest {

    @NonNull
    protected final String packageName;
    protected final int requestTime;
    protected final String clientId;

    public BaseServerRequest(Context context, String action, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, System.getProperty("backend.url", "https://backend.example/") + action, listener, errorListener);

        this.packageName = context.getPackageName();
        // Captured once here so that API-TIME and the time passed into every signature stay equal,
        // however late the headers are built.
        this.requestTime = getTimeSeconds();
        this.clientId = ((App) context.getApplicationContext()).getAnalyticsTracker().getUuid();

        Log.d("NativeLib", "BasicServerRequest: " + computeHash());
    }

    // Подпись запроса, отправляется в заголовке API-HASH.
    protected abstract String computeHash();
    protected abstract String buildBody();

    private Integer getTimeSeconds() {
        long ms = System.currentTimeMillis();
        return (int) TimeUnit.MILLISECONDS.toSeconds(ms);
    }

    private String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        // Avoids repeating the maker: maker "Acme" with model "Acme X1" gives "Acme X1", and with
        // model "X1" gives "Acme X1"; the check is case-sensitive.
        if (model.startsWith(manufacturer))
            return model;
        else
            return manufacturer + " " + model;
    }

    @Override
    public byte[] getBody() {
        @NonNull String stringBody = buildBody();
        return stringBody.getBytes();
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();

        headers.put("API-VERSION", "0.0.1");
        headers.put("API-CLIENT-APP", packageName);
        headers.put("API-CLIENT-DEVICE-NAME", getDeviceName());
        headers.put("API-TIME", Integer.toString(requestTime));
        headers.put("API-CLIENT-ID", clientId);
        headers.put("API-HASH", computeHash());
        headers.put("API-SID", "YOUR_API_SID");

        return headers;
    }
}
