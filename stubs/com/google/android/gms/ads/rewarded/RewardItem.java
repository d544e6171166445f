// Stand-in for the Google Mobile Ads SDK (see MobileAds).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
