/*
 * Declares the contract for an offerwall component. Lifecycle hooks (init, context change, pause,
 * resume, destroy, close) sit beside an availability query, a credit request and a family of
 * notify methods. Each notify method takes an event payload (a JSONObject, a map of details or an
 * AdData) together with the listener that should hear about it. The implementation shown next runs
 * these reports through a shared main-thread handler.
 */
package com.ironsource.sdk.controller;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

import com.ironsource.sdk.data.AdData;
import sdk.ads.sdk.listeners.OfferwallListener;
import sdk.ads.sdk.listeners.internal.AdEventListener;
import sdk.ads.sdk.listeners.internal.DemandSourceListener;
import sdk.ads.sdk.listeners.internal.CreditsListener;

public interface OfferwallController {

    void init(Context applicationContext);

    void onContextChanged(Context newContext);

    void onPauseOffer();

    void onResumeOffer();

    void destroy();

    void onOfferwallClosed();

    void onOfferwallEvent(JSONObject jsonObject);

    boolean isOfferwallAvailable(String s);


    /**
     * In OfferwallControllerImpl the token and last-credit arguments are ignored and the given
     * listener is told that fetching credits failed.
     */
    void requestCredits(String token, String lastCredit, OfferwallListener offerwallListener);

    void notifyCredited(JSONObject offerVal, CreditsListener creditsListener);

    void notifyShowFailed(Map<String, String> details);

    void notifyCreditsFailed(JSONObject params, DemandSourceListener listener);

    void notifyCreditsReceived(JSONObject params, AdEventListener listener);

    /**
     * The listener passed here is the one OfferwallControllerImpl keeps and later uses for
     * notifyShowFailed, so callers should set it before any show failure is reported.
     */
    void setOfferwallListener(String adUnit, String adUnitId, Map<String, String> messageDetails, OfferwallListener offerwallListener);

    void notifyAdCredited(AdData adData, Map<String, String> params, CreditsListener listener);

    void notifyBannerEvent(String adUnit, String adUnitId, AdData adData, CreditsListener listener);

    void notifyRewardedEvent(String adUnit, String adUnitId, AdData adData, DemandSourceListener listener);

    void notifyAdShown(AdData adData, Map<String, String> params, CreditsListener listener);

    void notifyInitFailed(String demandSource, CreditsListener listener);

    void notifyAdEvent(String adUnit, String adUnitId, AdData adData, AdEventListener listener);
}
