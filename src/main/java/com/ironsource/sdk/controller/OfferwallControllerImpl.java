/*
 * Reports offerwall events to listeners without doing any offerwall work. Lifecycle hooks are
 * empty, availability is false, and each request or notify call turns into a listener callback.
 * Every callback except notifyAdEvent is posted to a shared main-thread handler and carries the
 * current userId as its second argument. The stored offerwallListener, set through
 * setOfferwallListener, is the only listener kept between calls; every other method uses the
 * listener passed in, and a null listener makes the call do nothing.
 */
package com.ironsource.sdk.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import org.json.JSONObject;

import com.ironsource.sdk.data.AdData;
import com.ironsource.sdk.data.AdType;
import sdk.ads.sdk.listeners.OfferwallListener;
import sdk.ads.sdk.listeners.internal.AdEventListener;
import sdk.ads.sdk.listeners.internal.DemandSourceListener;
import sdk.ads.sdk.listeners.internal.CreditsListener;

public class OfferwallControllerImpl implements OfferwallController {

    /**
     * Static, so every instance posts to the same main-looper queue, and all posted callbacks run
     * in the order they were posted on the UI thread.
     */
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Null until setOfferwallListener gets a non-null listener; until then notifyShowFailed does
     * nothing.
     */
    private OfferwallListener offerwallListener;
    /**
     * Read when each posted runnable runs, not when it is posted, so a setUserId call made in
     * between changes the id the listener receives.
     */
    private String userId = "";

    OfferwallControllerImpl(final ControllerListener listener) {
        // Posting rather than calling directly means onControllerReady fires on the main thread
        // after the constructor has returned, at the earliest on the next pass of the main loop.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onControllerReady();
            }
        });
    }

    /**
     * This and the following lifecycle hooks keep no state and have no effect.
     */
    @Override
    public void init(Context applicationContext) {
    }

    @Override
    public void onContextChanged(Context newContext) {
    }

    @Override
    public void onPauseOffer() {
    }

    @Override
    public void onResumeOffer() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onOfferwallClosed() {
    }

    @Override
    public void onOfferwallEvent(JSONObject jsonObject) {
    }

    @Override
    public boolean isOfferwallAvailable(String s) {
        // No placement is ever reported available, whatever string is passed.
        return false;
    }

    @Override
    public void requestCredits(String token, String lastCredit, final OfferwallListener offerwallListener) {
        // Whatever token and last credit are passed, the only outcome is onGetOWCreditsFailed.
        if (offerwallListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    offerwallListener.onGetOWCreditsFailed(userId);
                }
            });
        }
    }

    @Override
    public void notifyCredited(final JSONObject offerval, final CreditsListener creditsListener) {
        if (creditsListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // optString returns an empty string when "demandSourceName" is absent. The
                    // JSONObject is read when the runnable runs, so later changes to it before
                    // then are seen.
                    creditsListener.onCredited(offerval.optString("demandSourceName"), userId);
                }
            });
        }
    }

    @Override
    public void notifyShowFailed(Map<String, String> map) {
        if (offerwallListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    offerwallListener.onOWShowFail(userId);
                }
            });
        }
    }

    @Override
    public void notifyCreditsFailed(final JSONObject params, final DemandSourceListener demandSourceListener) {
        if (demandSourceListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    demandSourceListener.onCreditsFailed(params.optString("demandSourceName"), userId);
                }
            });
        }
    }

    @Override
    public void notifyCreditsReceived(final JSONObject demandSource, final AdEventListener listener) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCreditsReceived(demandSource.optString("demandSourceName"), userId);
                }
            });
        }
    }

    @Override
    public void setOfferwallListener(String adView, String placement, Map<String, String> messageDetails,
                                     OfferwallListener listener) {
        // A null listener keeps the previously stored one. The runnable reads the field, not the
        // argument, so if a second call replaces the listener before the post runs, the newer
        // listener gets both onOfferwallInitFail callbacks.
        if (listener != null) {
            offerwallListener = listener;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    offerwallListener.onOfferwallInitFail(userId);
                }
            });
        }
    }

    /**
     * Package-private; affects every callback that runs after it, including ones already posted.
     */
    void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void notifyAdCredited(final AdData adData, Map<String, String> params, final CreditsListener listener) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdCredited(adData.getDemandSourceName(), userId);
                }
            });
        }

    }

    @Override
    public void notifyBannerEvent(String adUnit, String adUnitId, final AdData adData, final CreditsListener listener) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdEvent(AdType.Interstitial, adData.getDemandSourceName(), userId);
                }
            });
        }
    }

    @Override
    public void notifyRewardedEvent(String adUnit, String adUnitId, final AdData adData, final DemandSourceListener listener) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdEvent(AdType.RewardedVideo, adData.getDemandSourceName(), userId);
                }
            });
        }
    }

    @Override
    public void notifyAdShown(final AdData adData, Map<String, String> params, final CreditsListener listener) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCredited(adData.getDemandSourceName(), userId);
                }
            });
        }
    }

    @Override
    public void notifyInitFailed(final String demandSource, final CreditsListener listener) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdCredited(demandSource, userId);
                }
            });
        }
    }

    @Override
    public void notifyAdEvent(String adUnit, String adUnitId, final AdData adData, final AdEventListener listener) {
        if (listener != null) {
            listener.onAdEvent(AdType.Banner, adData.getDemandSourceName(), userId);
        }
    }
}
