/*
 * Stand-in for the Audience Network ad service, which is not served here: written from the callers.
 * No ad is ever fetched; every load ends in the listener's onError.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    public interface AdViewLoadConfig {
        AdListener getAdListener();
    }

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        config.getAdListener().onError(this, AdError.NO_FILL);
    }

    /** Releases the banner; no ad is ever held here, so there is nothing to free. */
    public void destroy() {
    }

    public static class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            AdListener built = listener;
            return () -> built;
        }
    }
}
