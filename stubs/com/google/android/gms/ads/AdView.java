// Stand-in for the Google Mobile Ads SDK (see MobileAds): the banner shows a plain placeholder. A
// destroyed AdView is done with, as in the SDK: it loads nothing more.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener paidEventListener;
    private ResponseInfo responseInfo;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Only the placeholder's minimum height follows the size; the width is not applied.
     */
    public void setAdSize(AdSize adSize) {
        setMinimumHeight(adSize.getHeightInPixels(getContext()));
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

    /**
     * The SDK throws IllegalStateException when the ad size or ad unit id is unset. This loads
     * without either, and each load fires a paid event at once.
     */
    public void loadAd(AdRequest request) {
        if (destroyed) {
            return;
        }
        MobileAds.load(() -> {
            responseInfo = new ResponseInfo();
            removeAllViews();
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setBackgroundColor(Color.LTGRAY);
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
            if (paidEventListener != null) {
                paidEventListener.onPaidEvent(MobileAds.placeholderValue());
            }
        }, code -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(code);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
