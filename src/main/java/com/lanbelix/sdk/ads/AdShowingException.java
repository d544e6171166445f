package com.lanbelix.sdk.ads;

import com.google.android.gms.ads.AdError;

/**
 * An exception that is thrown when something went wrong while ad is showing
 */
public class AdShowingException extends RuntimeException{

    public final AdError adError;

    /**
     * No message is set; callers read the AdError field instead.
     */
    public AdShowingException(AdError adError){
        super();
        this.adError = adError;
    }
}
