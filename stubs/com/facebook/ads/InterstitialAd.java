/*
 * Stand-in for the Audience Network ad service, which is not served here: written from the callers.
 * No ad is ever fetched; every load ends in the listener's onError.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public interface InterstitialLoadAdConfig {
        InterstitialAdListener getAdListener();
    }

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        config.getAdListener().onError(this, AdError.NO_FILL);
    }

    /** Never reached here, since no ad loads. */
    public boolean show() {
        return false;
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            InterstitialAdListener built = listener;
            return () -> built;
        }
    }
}
