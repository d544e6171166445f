/*
 * Loads and shows Google Mobile Ads rewarded ads for one Activity, logging load and show failures,
 * impressions, reward clicks and paid events. requestAd records the listener and show-on-load
 * flag, then either shows a loaded ad or starts a load. The load callback shows the ad on success
 * when asked and retries on failure. The show callback clears the cached ad once it opens, reports
 * on close whether a reward was earned, and preloads the next ad with no listener. Because
 * listener and showWhenLoaded are fields, each requestAd call replaces those of the previous one.
 */
package pcc.cleancleaner.app.utilit;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import pcc.cleancleaner.app.App;
import pcc.cleancleaner.app.R;

public class RewardedAdManager {

    private Activity activity;
    private RewardedAd rewardedAd;
    private RewardedAdListener listener;
    private final AdEventTracker eventTracker;
    private final String adUnitId;
    private AnalyticsTracker analytics;
    /**
     * Counts failed loads in a row; it is reset to 0 only on a successful load.
     */
    private int retryCount = 0;
    /**
     * Cleared before each show and set by onUserEarnedReward, so onAdClosed reports only the
     * reward of the ad just shown.
     */
    private boolean rewardEarned = false;
    private boolean showWhenLoaded;
    private PaidAdLogger revenueLogger;

    public interface RewardedAdListener {
        void onAdClosed(boolean rewardEarned);
        void onAdUnavailable();
    }

    public RewardedAdManager(Activity activity) {
        this.activity = activity;
        this.analytics = ((App) activity.getApplicationContext()).getAnalyticsTracker();
        this.revenueLogger = ((App) activity.getApplicationContext()).getPaidAdLogger();
        this.eventTracker = new AdEventTracker(analytics);
        adUnitId = activity.getString(R.string.rewarded_ad_id);
    }

    private RewardedAdCallback createRewardedCallback() {
        return new RewardedAdCallback() {
            @Override
            public void onRewardedAdOpened() {
                // Clearing the cached ad here makes isAdReady false and makes the next requestAd
                // build a fresh RewardedAd.
                rewardedAd = null;
                eventTracker.trackAdImpression(AdEventTracker.AdType.REWARDED, adUnitId);
            }

            @Override
            public void onRewardedAdClosed() {
                Log.d("CleanCleaner", "onRewardedVideoAdClosed");
                rewardedAd = null;

                if (listener != null) {
                    listener.onAdClosed(rewardEarned);
                }
                // Preloads the next ad without showing it; passing null also drops the listener
                // just notified.
                requestAd(false, null);
            }

            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                rewardedAd = null;
                rewardEarned = true;
                eventTracker.trackAdClick(AdEventTracker.AdType.REWARDED, adUnitId);
            }

            @Override
            public void onRewardedAdFailedToShow(int errorCode) {
                Bundle bundle = new Bundle();
                bundle.putInt("error_code", errorCode);
                analytics.logEventWithParams("failed_show_rewarded", bundle);

                rewardedAd = null;
                if (listener != null) {
                    listener.onAdUnavailable();
                }
            }
        };
    }

    // The shown ad is passed in: rewardedAd is already cleared once the ad opens.
    private void onPaidEvent(RewardedAd ad, AdValue adValue) {
        revenueLogger.logPaidAd(adValue, ad.getResponseInfo());
    }

    private void showAd(RewardedAd ad) {
        if (ad.isLoaded()) {
            rewardEarned = false;
            ad.show(activity, createRewardedCallback());
        } else {
            // The ad is not loaded yet, so start a load that shows it once it arrives, keeping the
            // current listener.
            requestAd(true, listener);
        }
    }

    public boolean isAdReady() {
        return rewardedAd != null && rewardedAd.isLoaded();
    }

    private RewardedAdLoadCallback createLoadCallback(RewardedAd ad) {
        return new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                Log.d("CleanCleaner", "onRewardedAdLoaded");
                retryCount = 0;
                if (showWhenLoaded) {
                    showAd(ad);
                }
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                Bundle bundle = new Bundle();
                bundle.putInt("error_code", errorCode);
                analytics.logEventWithParams("failed_load_rewarded", bundle);
                ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // Only a network that exists but is disconnected ends the attempt at once; a null
                // active network falls through to the retry logic below.
                if (activeNetwork != null) {
                    if (!activeNetwork.isConnected()) {
                        if (listener != null) {
                            listener.onAdUnavailable();
                        }
                        return;
                    }
                }

                // Retry up to three times unless the request itself was invalid
                if (errorCode != AdRequest.ERROR_CODE_INVALID_REQUEST && retryCount < 3) {
                    // Example: retryCount goes 1, 2, 3 over three retries, so a fourth failure in
                    // a row reports unavailable, making four load attempts in all.
                    retryCount++;
                    requestAd(showWhenLoaded, listener);
                    Log.d("CleanCleaner", "Retrying to load rewarded ad " + retryCount + " time");
                } else {
                    if (listener != null) {
                        listener.onAdUnavailable();
                    }
                    Log.d("CleanCleaner", "Wasn't able to load rewarded ad at all");
                }
            }
        };
    }

    public void requestAd(boolean showWhenLoaded, RewardedAdListener listener) {
        this.showWhenLoaded = showWhenLoaded;
        this.listener = listener;

        // A loaded ad is shown only when asked; with showWhenLoaded false the call just keeps it
        // cached.
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            if (showWhenLoaded) {
                showAd(rewardedAd);
            }
        } else {
            // An existing but unloaded ad, such as one still loading or one that failed, is reused
            // and loaded again with a new callback.
            if (rewardedAd == null) {
                RewardedAd ad = new RewardedAd(activity, adUnitId);
                ad.setOnPaidEventListener(value -> onPaidEvent(ad, value));
                rewardedAd = ad;
            }

            AdRequest request = AdRequestFactory.createAdRequestBuilder(activity)
                    .build();
            rewardedAd.loadAd(request, createLoadCallback(rewardedAd));
        }
    }
}
