// Stand-in for the Google Mobile Ads SDK (see MobileAds): holds the views of a native ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;

public class UnifiedNativeAdView extends FrameLayout {
    private View headlineView;
    private View advertiserView;
    private View callToActionView;
    private View iconView;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    /**
     * Unlike the SDK, this keeps neither the media view nor the AdChoices view, so nothing is
     * drawn into them.
     */
    public void setMediaView(MediaView view) {
    }

    public void setAdChoicesView(View view) {
    }

    /** Showing the ad counts as its impression, which is paid. */
    public void setNativeAd(UnifiedNativeAd ad) {
        if (ad.paidEventListener != null) {
            ad.paidEventListener.onPaidEvent(MobileAds.placeholderValue());
        }
    }
}
