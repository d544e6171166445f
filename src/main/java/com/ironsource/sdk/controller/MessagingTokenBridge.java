package com.ironsource.sdk.controller;

import android.webkit.JavascriptInterface;

/**
 * This class provides a single request for the messaging token as a JavaScript API.
 * This prevents the consumer from calling the API to obtain the token repeatedly.
 */

class MessagingTokenBridge {
    private boolean tokenRequested = false;
    /**
     * Asked at most once for each bridge instance.
     */
    private TokenProvider tokenProvider;

    MessagingTokenBridge(TokenProvider p) {
        tokenProvider = p;
    }
    /**
     * @return an empty string if a token was previously requested
     * else the token provided by the given provider
     */
    @JavascriptInterface
    public String getTokenForMessaging() {
        //Allow requesting the token only once preventing client from
        //calling the API to get the token repeatedly
        if (!tokenRequested) {
            // Set before asking the provider, so even if getToken throws, later calls return an
            // empty string rather than asking again.
            tokenRequested = true;
            return tokenProvider.getToken();
        } else
            return "";
    }
}
