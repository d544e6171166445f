/*
 * Keeps one interstitial ad loaded and shows it on request, reporting results through a callback
 * and analytics. The instance is its own ad listener: loadAd starts a load or shows a ready ad,
 * onAdLoaded shows it if a show was asked for, and closing reloads in the background. Failed loads
 * retry up to three times unless the request was invalid or the network reports no connection. A
 * pending show request logs a timeout after ten seconds without a load. Loads are skipped while
 * the feature gate disallows them, and a show then becomes a simulated close.
 */
package pcc.cleancleaner.app.utilit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.InterstitialAd;

import java.util.concurrent.TimeUnit;

import pcc.cleancleaner.app.App;
import pcc.cleancleaner.app.activity.FeatureGate;

public class InterstitialAdManager extends AdListener {

    /**
     * Created with the constructor thread's looper, so the manager must be built on a thread that
     * has one; it carries only the timeout task, which is why clearing all its callbacks cancels
     * that timeout.
     */
    private final Handler handler;
    private final Context context;
    private final String adUnitId;
    private final InterstitialAd interstitialAd;
    private final FeatureGate activityHost;
    private final AnalyticsTracker analytics;
    private final AdEventTracker adEventTracker;
    private final PaidAdLogger revenueLogger;
    /**
     * Whether the load in progress should be shown when it finishes; retries keep the value.
     */
    private boolean showAfterLoaded;
    public interface InterstitialCallback {
        void onAdShown();
        void onAdClosed();
        void onAdFailed();
    }
    private InterstitialCallback listener;
    private int retryCount = 0;
    private static final long adTimeoutMillis = TimeUnit.SECONDS.toMillis(10);
    public InterstitialAdManager(Context context, FeatureGate activityHost, String id) {
        handler = new Handler();
        this.activityHost = activityHost;
        this.adUnitId = id;
        this.context = context;
        analytics = ((App) context.getApplicationContext()).getAnalyticsTracker();
        adEventTracker = new AdEventTracker(analytics);
        revenueLogger = ((App) context.getApplicationContext()).getPaidAdLogger();
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setOnPaidEventListener(value -> onPaidEvent(value));
        interstitialAd.setAdUnitId(adUnitId);
        // Preloads without showing and without a callback.
        loadAd(false,null);
    }

    private void reportTimeout() {
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id",adUnitId);
        analytics.logEventWithParams("interstitial_timeout",bundle);
    }

    private void handleAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
        // The reload below sets this listener again only if the gate allows loading.
        interstitialAd.setAdListener(null);
        // The follow-up load passes a null callback, so once it runs the closed ad's callback gets
        // no more calls.
        loadAd(false,null);
    }

    private void showAd() {
        if (interstitialAd.isLoaded()) {
            Log.d("CleanMaster","displayInterstitial");
            // onAdShown fires before show() and also when the gate blocks showing.
            if (listener != null) {
                listener.onAdShown();
            }
            if (activityHost.isAllowed()) {
                interstitialAd.show();
            } else {
                // A fresh Handler is used so clearing the timeout handler cannot cancel this
                // simulated close, which runs after 100 ms.
                new Handler().postDelayed(() -> handleAdClosed(), 100);
            }
        }  else {
            // Not loaded: asks for a load that shows when ready, keeping the current callback.
            loadAd(true,listener);
        }
    }

    private void onPaidEvent(AdValue value) {
        revenueLogger.logPaidAd(value, interstitialAd.getResponseInfo());
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        adEventTracker.trackAdClick(AdEventTracker.AdType.INTERSTITIAL,adUnitId);
    }

    @Override
    public void onAdClosed() {
        Log.d("CleanCleaner","onInterAdClosed");
        handleAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("CleanMaster","onInterAdFailed");
        Bundle bundle = new Bundle();
        bundle.putInt("error_code",errorCode);
        analytics.logEventWithParams("failed_load_inter",bundle);
        interstitialAd.setAdListener(null);
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Gives up only when a network is reported but not connected; a null active network goes
        // on to the retry rules below.
        if (activeNetwork != null && !activeNetwork.isConnected()) {
            retryCount = 0;
            handler.removeCallbacksAndMessages(null);
            if (listener != null) {
                listener.onAdFailed();
            }
            return;
        }
        // Trace: failures with retryCount 0, 1 and 2 retry and raise it to 3, so the fourth failed
        // load gives up, four attempts in all.
        if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST || retryCount >= 3) {
            // The next load cycle gets its three retries again, as after no connection above.
            retryCount = 0;
            handler.removeCallbacksAndMessages(null);
            if (listener != null) {
                listener.onAdFailed();
            }
            Log.d("CleanCleaner","Wasn't able to load ad at all");
            return;
        }
        retryCount++;
        loadAd(showAfterLoaded,listener);
        Log.d("CleanCleaner","Retrying to load ad " + retryCount + " time");
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        adEventTracker.trackAdImpression(AdEventTracker.AdType.INTERSTITIAL,adUnitId);
    }

    @Override
    public void onAdLoaded() {
        Log.d("CleanMaster","onInterAdLoaded");
        // Resets the retry budget and cancels the pending timeout report.
        retryCount = 0;
        handler.removeCallbacksAndMessages(null);
        if (showAfterLoaded) {
            showAd();
        }
    }

    public void loadAd(boolean showAfterLoad, InterstitialCallback listener) {
        Log.d("CleanMaster","loadInterstitial(), showAfterLoaded=" + showAfterLoad + " adUnit=" + adUnitId);
        // When disallowed, the callback and show flag keep their old values.
        if (!this.activityHost.isAllowed()) {
            Log.d("CleanMaster","loadInterstitial() called out of Lifecycle");
            return;
        }
        this.listener = listener;
        this.showAfterLoaded = showAfterLoad;

        // A loaded ad is shown at once below, so it needs no timeout.
        if (showAfterLoad && !interstitialAd.isLoaded()) {
            // One timeout report a request: a retry's load replaces the one pending.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> reportTimeout(), adTimeoutMillis);
        }

        // A load already running is left alone; if a show was asked for, onAdLoaded sees
        // showAfterLoaded and shows it.
        if (!interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
            interstitialAd.loadAd(AdRequestFactory.createAdRequestBuilder(this.context).build());
            interstitialAd.setAdListener(this);
        } else if (interstitialAd.isLoaded() && showAfterLoad) {
            showAd();
            interstitialAd.setAdListener(this);
        }
    }
}
