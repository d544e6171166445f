// Stand-in for the consent library (not served; see README). The form loads at once; shown, it
// reports the least permissive of the choices it offers, as a user who declines would.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    private final ConsentFormListener listener;
    private final boolean nonPersonalizedOption;
    private final boolean personalizedOption;

    /**
     * The context and privacy policy URL are dropped, so, unlike the consent library, no policy
     * link or web form is ever shown.
     */
    private ConsentForm(Builder builder) {
        listener = builder.listener;
        nonPersonalizedOption = builder.nonPersonalizedOption;
        personalizedOption = builder.personalizedOption;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!nonPersonalizedOption && !personalizedOption) {
                listener.onConsentFormError("no option to offer");
            } else {
                listener.onConsentFormLoaded();
            }
        });
    }

    /**
     * The consent library shows a form and reports the user's pick. This closes at once with
     * NON_PERSONALIZED whenever that option is offered, and it never reports an ad-free
     * preference.
     */
    public void show() {
        listener.onConsentFormOpened();
        ConsentStatus choice = nonPersonalizedOption ? ConsentStatus.NON_PERSONALIZED : ConsentStatus.PERSONALIZED;
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormClosed(choice, false));
    }

    public static class Builder {
        private ConsentFormListener listener;
        private boolean nonPersonalizedOption;
        private boolean personalizedOption;

        public Builder(Context context, URL privacyPolicy) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Offers personalized ads. */
        public Builder withPersonalizedAdsOption() {
            personalizedOption = true;
            return this;
        }

        /** Offers non-personalized ads. */
        public Builder withNonPersonalizedAdsOption() {
            nonPersonalizedOption = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
