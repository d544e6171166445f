/*
 * Connects to the Play Billing service, loads the subscription price list and keeps purchase state
 * and server-side registration in step with the user's subscriptions. The constructor builds the
 * client and starts the connection. Once setup finishes, SKU details are queried and current
 * purchases are refreshed. Both the connection and the SKU query retry with exponential backoff.
 * Purchases from either the update listener or a refresh go through handlePurchases, which
 * acknowledges them, registers unknown tokens, notifies purchase listeners and then verifies each
 * token once. launchPurchase only starts a flow after the connection is up and SKU details have
 * arrived.
 */
package pcc.cleancleaner.app.utilit.billing;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pcc.cleancleaner.app.App;
import pcc.cleancleaner.app.R;
import pcc.cleancleaner.app.utilit.InstallReferrerHandler;
import pcc.cleancleaner.app.utilit.libnative.PushApiClient;

public class BillingManager  {

    /**
     * Shared base for both backoff schedules, multiplied by 3 raised to the retry count.
     */
    public static final Long BASE_RETRY_DELAY_MS = 300L;
    /**
     * Product IDs sent in every SKU query; launchPurchase only accepts IDs whose details came back
     * for this list.
     */
    private static final ArrayList<String> SKU_IDS = new ArrayList<>();

    /**
     * Filled only by a successful SKU query, and replaced as a whole each time; launchPurchase
     * looks up SkuDetails here.
     */
    private final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Formatted price per SKU, rebuilt alongside skuDetailsMap and passed as this same map
     * instance to the price listener.
     */
    private final HashMap<String, String> prices = new HashMap<>();
    private final Set<PurchaseListener> purchaseListeners = new HashSet<>();
    private final AcknowledgePurchaseResponseListener acknowledgeListener =
            billingResult -> Log.d("CleanCleaner", "PaymentManager acknowledgePurchase: " +
                    billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
    private final BillingClient billingClient;
    private final Handler connectionHandler;
    private final Handler skuQueryHandler;
    private final Activity activity;
    private final InstallReferrerHandler installReferrerHandler;
    private final PushApiClient pushApiClient;
    private PriceListener priceListener;
    private final PaymentState paymentState;
    private final PurchaseStore purchaseStore;
    /**
     * Set in the setup callback and cleared on disconnect; launchPurchase refuses to start while
     * false.
     */
    private boolean connected;
    /**
     * Grows with each disconnect and resets to 0 on a successful setup, so the delay grows only
     * across consecutive failures.
     */
    private int connectionRetryCount = 0;
    private int skuQueryRetryCount = 0;
    /**
     * Becomes true after the first successful SKU query, so the price listener is called at most
     * once from the query path; later calls come only from setPriceListener.
     */
    private boolean pricesLoaded;

    static {
        SKU_IDS.add("weekly");
        SKU_IDS.add("yearly");
        SKU_IDS.add("one_time_offer");
    }

    public BillingManager(Activity activity, PushApiClient purchaseHandler) {
        this.activity = activity;
        this.pushApiClient = purchaseHandler;
        this.installReferrerHandler = ((App) activity.getApplicationContext()).getInstallReferrerHandler();
        // Handler() binds to the calling thread's Looper, so this constructor must run on a thread
        // with a Looper, such as the activity's main thread.
        this.connectionHandler = new Handler();
        this.skuQueryHandler = new Handler();
        paymentState = new PaymentState(activity);
        purchaseStore = new PurchaseStore(paymentState);

        // Every purchase update from the billing flow is routed to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this::onPurchasesUpdated)
                .build();
        startConnection();
    }

    /**
     * Used after setup, after a failed or empty update, and after a failed verification; an empty
     * result is ignored, so loading state is left unchanged here.
     */
    private void refreshPurchases() {
        List<Purchase> purchases = queryPurchases();

        if (!purchases.isEmpty()) {
            handlePurchases(purchases);
        }
    }

    private void stopLoading() {
        paymentState.setLoading(false);
    }

    private void querySkuDetails() {
        Log.d("CleanCleaner", "BillingManager querying SKU details started");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(SKU_IDS).setType("subs");

        billingClient.querySkuDetailsAsync(params.build(), this::onSkuDetailsResponse);
    }

    private void saveRegisteredPurchase(Purchase purchase) {
        purchaseStore.save(purchase.getPurchaseToken());
    }

    /**
     * Sets the loading flag to true before notifying listeners; handlePurchases chooses this path
     * only when some token is not yet stored.
     */
    private void notifyPurchasesReady() {
        paymentState.setLoading(true);
        for (PurchaseListener l : purchaseListeners) {
            l.onPurchasesReady();
        }
    }

    /**
     * A purchase in a state other than 1 (PURCHASED) is not acknowledged but is still registered
     * if its token is unknown. The token is saved only in the registration callback, so a failed
     * registration leaves it unstored, and it is registered again on the next refresh.
     */
    private void handlePurchase(Purchase purchase) {
        // Acknowledge purchased items that have not been acknowledged yet
        if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams
                            .newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
        }
        if (!purchaseStore.isStored(purchase.getPurchaseToken())) {
            String conversionId = installReferrerHandler.getConversionId();
            String serverId = installReferrerHandler.getServerId();
            pushApiClient.registerSubscription(
                    purchase.getOrderId(), purchase.getSkus().get(0), (int) (purchase.getPurchaseTime() / 1000L),
                    purchase.getPurchaseToken(), conversionId, serverId, () -> saveRegisteredPurchase(purchase)
            );
        }

    }

    private void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            Log.d("CleanCleaner", "BillingManager querying SKU details success");
            // Cancels any pending retry and resets the counter, so the next failure starts again
            // at 900 ms.
            skuQueryHandler.removeCallbacksAndMessages(null);
            skuQueryRetryCount = 0;

            skuDetailsMap.clear();
            prices.clear();
            for (SkuDetails details : skuDetailsList) {
                skuDetailsMap.put(details.getSku(), details);
                prices.put(details.getSku(), details.getPrice());
            }
            if (!pricesLoaded) {
                if (priceListener != null) {
                    priceListener.onPricesLoaded(prices);
                }
            }
            pricesLoaded = true;
        } else {
            Log.d("CleanCleaner", "BillingManager querying SKU details failed");
            skuQueryRetryCount++;

            // Exponential backoff: base delay times 3 to the power of the retry count
            Long delayMs = (long) (BASE_RETRY_DELAY_MS * Math.pow(3,
                    skuQueryRetryCount));
            skuQueryHandler.postDelayed(
                    () -> querySkuDetails(),
                    delayMs
            );
        }

    }

    /**
     * On failure the token is dropped from the store and purchases are queried again, which sends
     * the purchase back through registration and verification. Success changes nothing here.
     */
    private void onVerificationResult(Purchase purchase, boolean success) {
        if (!success) {
            purchaseStore.remove(purchase.getPurchaseToken());
            refreshPurchases();

        }
    }

    /**
     * A null list from the client is recorded to Crashlytics and replaced by an empty list, so
     * callers never get null.
     */
    private List<Purchase> queryPurchases() {
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        if (purchasesResult.getPurchasesList() == null) {
            FirebaseCrashlytics.getInstance()
                    .recordException(new NullPointerException("Purchases list null on queryPurchases(), code is " + purchasesResult.getResponseCode()));
            return new ArrayList<>();
        }

        return purchasesResult.getPurchasesList();

    }

    /**
     * A non-OK code, a null list or an empty list all fall back to a full purchase query rather
     * than trusting the callback's contents.
     */
    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != 0 || purchases == null || purchases.isEmpty()) {
            refreshPurchases();
        } else {
            handlePurchases(purchases);
        }
    }

    private void startConnection() {
        Log.d("CleanCleaner", "BillingManager connection started");
        billingClient.startConnection(new BillingClientStateListener() {
            // Each retry starts a new connection with a fresh listener. connectionRetryCount is a
            // field of the outer class, so the backoff keeps growing across these listeners.
            private void retryConnection() {
                startConnection();
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d("CleanCleaner", "BillingManager connection success");
                connectionHandler.removeCallbacksAndMessages(null);
                connectionRetryCount = 0;
                // The SKU query is started before connected is set, and purchases are refreshed
                // after it.
                querySkuDetails();

                connected = true;

                refreshPurchases();
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d("CleanCleaner", "BillingManager connection failed");
                connected = false;
                connectionRetryCount++;

                // Exponential backoff: base delay times 3 to the power of the retry count
                Long delayMs = (long) (BASE_RETRY_DELAY_MS * Math.pow(3, connectionRetryCount));
                connectionHandler.postDelayed(this::retryConnection, delayMs);
            }
        });
    }

    private void verifyPurchases(List<Purchase> purchases) {
        for (Purchase p : purchases) {
            // markPending stops the same token from being verified twice while a check is running.
            // Duplicate tokens in one list are sent only once.
            if (!purchaseStore.isPending(p.getPurchaseToken())) {
                purchaseStore.markPending(p.getPurchaseToken());

                String conversionId = installReferrerHandler.getConversionId();
                String serverId = installReferrerHandler.getServerId();

                pushApiClient.verifySubscription(
                        p.getSkus().get(0),
                        p.getPurchaseToken(),
                        conversionId,
                        serverId,
                        (success) -> onVerificationResult(p, success)
                );
            }
        }

    }

    /**
     * Every purchase is handled first, so acknowledgement and registration requests go out before
     * the new-subscription check reads the stored tokens.
     */
    private void handlePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            handlePurchase(purchase);
        }
        if (purchases.isEmpty()) {
            stopLoading();
        } else {
            boolean hasNewSubscription = false;
            // A purchase counts as new when its token is not among the stored tokens at this
            // moment. One new token is enough to notify listeners.
            Set<String> registered = purchaseStore.getStoredTokens();
            for (Purchase purchase : purchases) {
                if (!registered.contains(purchase.getPurchaseToken())) {
                    hasNewSubscription = true;
                }
            }
            if (hasNewSubscription) {
                notifyPurchasesReady();
            } else {
                stopLoading();
            }
            // Verification runs for every non-empty list, whether or not listeners were notified.
            verifyPurchases(purchases);
        }
    }


    public void removePurchaseListener(PurchaseListener purchaseListener) {
        purchaseListeners.remove(purchaseListener);

    }

    public interface PurchaseListener {
        void onPurchasesReady();
    }

    /**
     * Shows a toast and records a Crashlytics exception instead of throwing when the client is not
     * connected or the SKU has no loaded details.
     */
    public void launchPurchase(String sku) {
        if (billingClient == null || !connected) {
            Toast.makeText(activity, activity.getString(R.string.billing_error), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("billing_is_not_initialilzed"));
            return;
        }
        SkuDetails skuDetails;
        if (skuDetailsMap.isEmpty() || (skuDetails = skuDetailsMap.get(sku)) == null) {
            Toast.makeText(activity, activity.getString(R.string.billing_error), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("billing_sku_null"));
            return;
        }

        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        billingClient.launchBillingFlow(activity, flowParams);
    }

    /**
     * A listener set after prices have loaded is called at once. One set before that is called
     * when the first SKU query succeeds. Passing null stops later notification.
     */
    public void setPriceListener(PriceListener priceListener) {
        this.priceListener = priceListener;
        if (priceListener != null && pricesLoaded) {
            priceListener.onPricesLoaded(prices);
        }
    }

    public void addPurchaseListener(PurchaseListener purchaseListener) {
        purchaseListeners.add(purchaseListener);
    }

    public boolean isPremium() {
        Log.d("Payment", String.valueOf(paymentState.isPremium()));

        return paymentState.isPremium();
    }

    /**
     * Response code 0 means the subscriptions feature is supported on this device's billing
     * service.
     */
    public boolean isSubscriptionSupported() {
        return billingClient.isFeatureSupported("subscriptions").getResponseCode() == 0;
    }

    public interface PriceListener {
        void onPricesLoaded(HashMap<String, String> prices);
    }


}
