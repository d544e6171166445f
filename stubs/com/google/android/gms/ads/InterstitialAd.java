// Stand-in for the Google Mobile Ads SDK (see MobileAds): the interstitial opens and closes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener paidEventListener;
    private ResponseInfo responseInfo;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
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

    public boolean isLoading() {
        return loading;
    }

    /**
     * The SDK throws IllegalStateException when no ad unit id was set before loading. This loads
     * regardless, and a shown ad closes on the next main-looper turn with no user action.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        MobileAds.load(() -> {
            loading = false;
            loaded = true;
            responseInfo = new ResponseInfo();
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }, code -> {
            loading = false;
            if (adListener != null) {
                adListener.onAdFailedToLoad(code);
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdListener shown = adListener;
        if (shown != null) {
            shown.onAdOpened();
            shown.onAdImpression();
        }
        if (paidEventListener != null) {
            paidEventListener.onPaidEvent(MobileAds.placeholderValue());
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shown != null) {
                shown.onAdClosed();
            }
        });
    }
}
