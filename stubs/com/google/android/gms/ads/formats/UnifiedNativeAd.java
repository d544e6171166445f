// Stand-in for the Google Mobile Ads SDK (see MobileAds): a plain placeholder native ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class UnifiedNativeAd {
    private final ResponseInfo responseInfo = new ResponseInfo();
    OnPaidEventListener paidEventListener;

    /**
     * The context is ignored.
     */
    public UnifiedNativeAd(Context context) {
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(Color.GRAY);
        }
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public String getMediationAdapterClassName() {
        return responseInfo.getMediationAdapterClassName();
    }

    /**
     * The headline, advertiser and call to action are fixed placeholder text, not the assets of a
     * served ad, and the icon is always a plain gray drawable.
     */
    public String getHeadline() {
        return "Ad";
    }

    public String getAdvertiser() {
        return "Advertiser";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return new Image();
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidEventListener = listener;
    }

    public void destroy() {
        paidEventListener = null;
    }
}
