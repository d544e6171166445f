/*
 * Loads native ads one at a time, keeps at most one ready ad, and inflates it into a view for
 * callers that ask for one. loadAdView either uses the ready ad at once, or queues the callback
 * with its parent and starts a load. onUnifiedNativeAdLoaded then serves one queued caller by
 * re-entering loadAdView, which consumes the ad and starts the next load. The fields loading,
 * retryCount and requestTime are shared between these paths and the retry logic in
 * onAdFailedToLoad. Load, click, impression, failure and paid events go to analytics and to the
 * paid ad logger.
 */
package pcc.cleancleaner.app.utilit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.util.Pair;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;

import java.util.ArrayDeque;
import java.util.Queue;

import pcc.cleancleaner.app.App;
import pcc.cleancleaner.app.R;

/**
 * Plays both listener roles, so requestAd registers this one object for load results and for ad
 * events.
 */
public class NativeAdManager extends AdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    private Context context;
    private UnifiedNativeAd nativeAd;
    private long requestTime;
    /**
     * Callers waiting for an ad. Each successful load serves only the head of the queue, and the
     * rest are served by the loads that follow.
     */
    private Queue<Pair<NativeAdCallback, ViewGroup>> pendingCallbacks = new ArrayDeque<>();
    private int retryCount = 0;
    /**
     * Set by requestAd and cleared when a load succeeds or retries run out. It keeps loadAdView
     * and preloadAd from starting a second concurrent load.
     */
    private boolean loading = false;
    private final AnalyticsTracker eventLogger;
    private final AdEventTracker interactionTracker;

    private final String adUnitId;
    private PaidAdLogger paidAdLogger;


    public NativeAdManager(Context context) {
        this.context = context;
        this.eventLogger = ((App) context.getApplicationContext()).getAnalyticsTracker();
        this.paidAdLogger = ((App) context.getApplicationContext()).getPaidAdLogger();
        MobileAds.initialize(context);
        this.interactionTracker = new AdEventTracker(eventLogger);
        this.adUnitId = context.getString(R.string.msg_admob_unit_id);

        SdkConfiguration config = new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID").build();
        MoPub.initializeSdk(context, config, null);
    }

    private void reportPaidEvent(UnifiedNativeAd ad, AdValue value) {
        this.paidAdLogger.logPaidAd(value, ad.getResponseInfo());
    }

    /**
     * The returned root differs by branch. When the adapter class name contains "facebook", the
     * layout root wraps the UnifiedNativeAdView found by id, and the headline slot shows the
     * advertiser. Otherwise the root is the UnifiedNativeAdView itself. setNativeAd comes last,
     * after every asset view is registered.
     */
    private View inflateAdView(ViewGroup container, UnifiedNativeAd nativeAd) {
        View adView;
        UnifiedNativeAdView nativeAdView;
        if (nativeAd.getMediationAdapterClassName() != null && nativeAd.getMediationAdapterClassName().toLowerCase().contains("facebook")) {
            adView = LayoutInflater.from(context).inflate(R.layout.native_ad_facebook, container, false);
            nativeAdView = adView.findViewById(R.id.native_ad_container);
            nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_headline));
            ((TextView)nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        else {
            adView = LayoutInflater.from(context).inflate(R.layout.native_ad, container, false);
            nativeAdView = (UnifiedNativeAdView) adView;
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            ((TextView)nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        }
        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);

        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action_button));
        if (!TextUtils.isEmpty(nativeAd.getCallToAction())) {
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        else {
            // Hidden rather than left blank when the ad has no call-to-action text.
            nativeAdView.getCallToActionView().setVisibility(View.GONE);
        }
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        if (nativeAd.getIcon() != null) {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        nativeAdView.setAdChoicesView(nativeAdView.findViewById(R.id.ad_choices_container));
        nativeAdView.setNativeAd(nativeAd);
        return adView;
    }

    private void requestAd() {
        // The start time and the load-attempt event are set only on the first attempt of a series,
        // so retries keep the original start time.
        if (retryCount == 0) {
            requestTime = System.currentTimeMillis();
            eventLogger.logEvent("admob_native_load_attempt");
        }
        loading = true;
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
        AdLoader adLoader = builder.forUnifiedNativeAd(this)
                .withAdListener(this).withNativeAdOptions(
                        new NativeAdOptions.Builder().setAdChoicesPlacement(
                                NativeAdOptions.ADCHOICES_TOP_RIGHT)
                                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                                .build()).build();
        adLoader.loadAd(AdRequestFactory.createAdRequestBuilder(context).build());
    }

    public void loadAdView(final NativeAdCallback callback, final ViewGroup parent) {
        Log.d("CleanCleaner", "getAdView");
        if (nativeAd != null) {
            View adView = inflateAdView(parent, nativeAd);
            Bundle b = new Bundle();
            b.putLong("time_since_request", System.currentTimeMillis() - requestTime);
            eventLogger.logEventWithParams("admob_native_show_attempt", b);
            callback.onViewReady(adView, nativeAd);
            // Cleared before requestAd, so the shown ad is never handed to a second caller and a
            // fresh ad is fetched for the next one.
            nativeAd = null;
            requestAd();
            return;
        }
        pendingCallbacks.add(new Pair(callback, parent));
        // A load already running will serve this queued callback when it completes.
        if (!this.loading) {
            requestAd();
        }
    }

    public void preloadAd() {
        // A load under way is left to finish.
        if (nativeAd == null && !loading) {
            requestAd();
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        interactionTracker.trackAdClick(AdEventTracker.AdType.NATIVE, adUnitId);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Bundle b = new Bundle();
        b.putInt("error_code", errorCode);
        eventLogger.logEventWithParams("admob_failed_load_native", b);
        // Worked example: the first failure sets retryCount to 1 and retries, the second sets it
        // to 2 and retries, and the third stops. That makes at most three attempts per series, and
        // an invalid request stops at once. Queued callbacks stay queued after giving up.
        if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST || retryCount >= 2) {
            retryCount = 0;
            loading = false;
            Log.d("CleanCleaner", "Wasn't able to load native ad at all");
            return;
        }
        retryCount++;
        requestAd();
        Log.d("CleanCleaner", "Retrying to load native ad " + retryCount + " time");
    }

    @Override
    public void onAdImpression() {
        Bundle b = new Bundle();
        // Measured from requestTime, which requestAd resets when it starts a new series, including
        // the series loadAdView starts right after showing an ad.
        b.putLong("time_since_request", System.currentTimeMillis() - requestTime);
        eventLogger.logEventWithParams("admob_native_shown", b);
        interactionTracker.trackAdImpression(AdEventTracker.AdType.NATIVE, adUnitId);
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        retryCount = 0;
        loading = false;
        Log.d("CleanCleaner", "onNativeLoad");
        this.nativeAd = nativeAd;
        // The lambda uses the parameter, not the field, so paid events still refer to this ad
        // after the field is cleared or replaced.
        nativeAd.setOnPaidEventListener(v -> reportPaidEvent(nativeAd, v));
        if (!pendingCallbacks.isEmpty()) {
            Pair<NativeAdCallback, ViewGroup> info = pendingCallbacks.poll();
            // Re-enters loadAdView with the stored ad, which inflates it, clears the field and
            // starts the next load.
            loadAdView(info.first, info.second);
        }
    }

    /**
     * Clears the reminder and battery notifications (id 102) once the user acts on them.
     */
    public void cancelNotifications() {
        NotificationManagerCompat.from(context).cancel(102);
    }

    public interface NativeAdCallback {
        void onViewReady(View view, UnifiedNativeAd unifiedNativeAd);
    }
}
