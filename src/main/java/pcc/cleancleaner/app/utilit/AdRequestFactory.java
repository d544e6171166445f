/*
 * Builds an AdMob request builder whose network extras ask for non-personalized ads ("npa" set to
 * "1") unless ConsentPrefs reports consent.
 */
package pcc.cleancleaner.app.utilit;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {

    public static AdRequest.Builder createAdRequestBuilder(Context context) {
        Bundle extras = new Bundle();
        if (!ConsentPrefs.hasConsent(context)) {
            extras.putString("npa", "1");
        }
        // The extras bundle is still attached when consent exists, but it is empty; callers call
        // build() themselves.
        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .addTestDevice("29C5AE01E2F9F830E9EC3EEC54B43886");
    }
}
