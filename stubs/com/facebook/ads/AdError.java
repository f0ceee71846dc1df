/*
 * Stand-in for the Audience Network ad service, which is not served here: written from the callers.
 * No ad is ever fetched; every load ends in the listener's onError.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
