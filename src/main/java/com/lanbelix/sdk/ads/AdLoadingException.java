package com.lanbelix.sdk.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;

/**
 * An exception that is thrown when an ad fails to load
 */
public class AdLoadingException extends RuntimeException{

    public final LoadAdError loadAdError;

    /**
     * super() leaves the message null, so the load error lives only in this field and toString.
     */
    public AdLoadingException(LoadAdError loadAdError) {
        super();
        this.loadAdError = loadAdError;
    }

    @NonNull
    @Override
    public String toString() {
        return "Ad exception: " + loadAdError.toString();
    }
}
