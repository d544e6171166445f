package com.lanbelix.sdk.ads;

/**
 * Thrown when something went wrong with the consent form
 */
public class ConsentFormException extends RuntimeException {
    public final int errorCode;
    public final String message;

    /**
     * The superclass message stays null, so getMessage returns null; read this field.
     */
    public ConsentFormException(int errorCode,String message){
        this.errorCode = errorCode;
        this.message = message;
    }
}
