/*
 * Builds the signed request that reports a completed purchase to the purchases/register endpoint.
 * It carries the order, product, time, token and conversion id as JSON and signs that JSON with
 * the request time and client id.
 */
package pcc.cleancleaner.app.utilit.libnative;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseRegisterRequest extends BaseServerRequest {

    @NonNull
    private final String orderId;
    @NonNull
    private final String productId;
    /**
     * Kept as an int and sent as a JSON number; the caller decides its unit.
     */
    private final int purchaseTime;
    private final String purchaseToken;
    @NonNull
    private final String conversionId;
    private final String serverKey;

    public PurchaseRegisterRequest(Context context,
                                   @NonNull String orderId,
                                   @NonNull String productId,
                                   int purchaseTime,
                                   String purchaseToken,
                                   @NonNull String conversionId,
                                   String serverKey,
                                   Response.Listener<String> listener,
                                   Response.ErrorListener errorListener) {
        super(context, "purchases/register", listener, errorListener);

        this.orderId = orderId;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.conversionId = conversionId;
        this.serverKey = serverKey;
    }

    @Override
    protected String computeHash() {
        // Hash and body come from separate buildBody calls; the fields are final, so both calls
        // produce the same JSON.
        @NonNull String stringBody = buildBody();

        NativeDataLibrary nativeDataLibrary = new NativeDataLibrary();
        return nativeDataLibrary.processLight(stringBody, requestTime, clientId);
    }

    @Override
    protected String buildBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            jsonObject.put("productId", productId);
            jsonObject.put("purchaseTime", purchaseTime);
            // purchaseToken has no null guard; a null value removes the key rather than sending a
            // JSON null.
            jsonObject.put("purchaseToken", purchaseToken);
            jsonObject.put("conversionId", conversionId);
            
            // An empty or null serverKey omits the field entirely, matching the purchases/check
            // request.
            if (!TextUtils.isEmpty(serverKey))
                jsonObject.put("serverKey", serverKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
