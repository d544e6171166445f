/*
 * Reports ad clicks and impressions to the shared analytics tracker as events whose bundle holds
 * the ad type's constant name and the placement id.
 */
package pcc.cleancleaner.app.utilit;

import android.os.Bundle;

public class AdEventTracker {

    public enum AdType {
        INTERSTITIAL, REWARDED, NATIVE, BANNER
    }

    private AnalyticsTracker analytics;

    public AdEventTracker(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    /**
     * adType must not be null, since toString is called on it before anything is logged.
     */
    public void trackAdClick(AdType adType, String placementId) {
        Bundle bundle = new Bundle();
        bundle.putString("adType", adType.toString());
        bundle.putString("placementId", placementId);
        analytics.logEventWithParams("ad_click_mine", bundle);
    }

    public void trackAdImpression(AdType adType, String placementId) {
        Bundle bundle = new Bundle();
        bundle.putString("adType", adType.toString());
        bundle.putString("placementId", placementId);
        analytics.logEventWithParams("ad_impression_mine", bundle);
    }
}
