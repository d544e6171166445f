/*
 * Reports the revenue of a paid ad impression twice: to the push API client, keyed by ids from the
 * install referrer handler, and to analytics as paid_ad_impression.
 */
package pcc.cleancleaner.app.utilit;

import android.os.Bundle;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;

import pcc.cleancleaner.app.utilit.libnative.PushApiClient;

public class PaidAdLogger {

    private final AnalyticsTracker eventLogger;
    private final PushApiClient adEventReporter;
    private final InstallReferrerHandler installReferrerHandler;

    public PaidAdLogger(AnalyticsTracker tracker, PushApiClient api, InstallReferrerHandler installReferrerHandler) {
        this.eventLogger = tracker;
        this.adEventReporter = api;
        this.installReferrerHandler = installReferrerHandler;
    }

    public void logPaidAd(AdValue adValue, ResponseInfo responseInfo) {
        // A micro is a millionth, so 250000 micros gives 0.25. No currency conversion is done, and
        // the currency code goes into the bundle.
        double microsToUsd = adValue.getValueMicros() / 1000000.0;
        // One bundle goes to both reports. It holds the currency and, when response info is
        // present, the mediation adapter class name as provider.
        Bundle b = new Bundle();
        b.putString("currency", adValue.getCurrencyCode());
        if (responseInfo != null) {
            b.putString("provider", responseInfo.getMediationAdapterClassName());
        }
        adEventReporter.sendStat(installReferrerHandler.getConversionId(), installReferrerHandler.getServerId(), "event2", microsToUsd, b, null, null);
        eventLogger.logEventWithParams("paid_ad_impression", b);
    }

}
