// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; see README). Every ad of
// this stand-in is a plain placeholder that loads on the main looper and reports the events the
// app listens for. A test may make the next loads fail with an error code.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    private static int failures;
    private static int failureCode;
    private static boolean closeRewardedEarly;

    public static void initialize(Context context) {
    }

    /** For tests: the next {@code times} loads fail with {@code errorCode}. */
    public static void failNextLoads(int times, int errorCode) {
        failures = times;
        failureCode = errorCode;
    }

    /** For tests: the user closes the next rewarded ads before their reward. */
    public static void closeRewardedEarly(boolean early) {
        closeRewardedEarly = early;
    }

    public static boolean isRewardedClosedEarly() {
        return closeRewardedEarly;
    }

    /** Loads the placeholder ad: reports {@code onLoaded}, or the failure code set by a test. */
    public static void load(Runnable onLoaded, java.util.function.IntConsumer onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failures > 0) {
                failures--;
                onFailed.accept(failureCode);
            } else {
                onLoaded.run();
            }
        });
    }

    public static AdValue placeholderValue() {
        return new AdValue(1000L, "USD");
    }
}
