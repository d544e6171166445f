// Stand-in for the Google Mobile Ads SDK (see MobileAds): the rewarded ad is watched to its end,
// so it rewards, then closes; a test can have it closed before the reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class RewardedAd {
    private final ResponseInfo responseInfo = new ResponseInfo();
    private OnPaidEventListener paidEventListener;
    private boolean loaded;

    /**
     * The context and ad unit id are ignored.
     */
    public RewardedAd(Context context, String adUnitId) {
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        MobileAds.load(() -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        }, callback::onRewardedAdFailedToLoad);
    }

    /**
     * The ad opens and closes with no user action. Unless a test closes it early, the reward
     * always has type "reward" and amount 1, instead of what an ad unit would grant.
     */
    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        callback.onRewardedAdOpened();
        if (paidEventListener != null) {
            paidEventListener.onPaidEvent(MobileAds.placeholderValue());
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!MobileAds.isRewardedClosedEarly()) callback.onUserEarnedReward(new RewardItem() {
                @Override
                public String getType() {
                    return "reward";
                }

                @Override
                public int getAmount() {
                    return 1;
                }
            });
            callback.onRewardedAdClosed();
        });
    }
}
