/*
 * Stand-in for the Audience Network ad service, which is not served here: written from the callers.
 * No ad is ever fetched; every load ends in the listener's onError.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
