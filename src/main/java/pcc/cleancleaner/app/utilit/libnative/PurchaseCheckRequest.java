/*
 * Builds the signed request that asks the purchases/check endpoint whether a purchase token is
 * still valid for the given product and conversion id.
 */
package pcc.cleancleaner.app.utilit.libnative;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseCheckRequest extends BaseServerRequest {

    @NonNull
    private final String productId;
    @NonNull
    private final String purchaseToken;
    private final String conversionId;
    private final String serverKey;

    public PurchaseCheckRequest(Context context,
                                @NonNull String productId,
                                @NonNull String purchaseToken,
                                String conversionId,
                                String serverKey,
                                Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        super(context, "purchases/check", listener, errorListener);
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.conversionId = conversionId;
        this.serverKey = serverKey;
    }

    @Override
    protected String computeHash() {
        // Signs the exact JSON that getBody sends, together with the request time and client id
        // from the base class.
        @NonNull String stringBody = buildBody();

        NativeDataLibrary nativeDataLibrary = new NativeDataLibrary();
        return nativeDataLibrary.processLight(stringBody, requestTime, clientId);
    }

    @Override
    protected String buildBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("productId", productId);
            jsonObject.put("purchaseToken", purchaseToken);
            // A null conversionId leaves the key out, because JSONObject.put removes the name when
            // given a null value.
            jsonObject.put("conversionId", conversionId);
            
            // serverKey is sent only when it is non-empty; null and "" both leave it out, so the
            // body then holds just the three fields above.
            if (!TextUtils.isEmpty(serverKey))
                jsonObject.put("serverKey", serverKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
