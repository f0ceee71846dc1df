/*
 * Holds three placement id constants and one helper that requests an interstitial through the
 * Facebook ads SDK and shows it from the load callback. The request is asynchronous: loadAd
 * returns at once, and the ad appears only if onAdLoaded fires later. A failed load is only
 * logged, so the caller sees nothing either way.
 */
package com.MidaVo.TitanScreenHiderApp.Tools;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Ad placement ids, and the interstitial that MainMenu loads.
 */
public class Advertisement {
    public static final String MAIN_MENU_BANNER = "MAIN_MENU_BANNER";
    public static final String ADVANCED_BANNER = "ADVANCED_BANNER";
    public static final String INTER_ID = "INTER_ID";

    /**
     * Loads an interstitial for the placement and shows it as soon as it has loaded.
     */
    public static void InterstitialAd(Activity activity, String id) {
        InterstitialAd interstitialAd = new InterstitialAd(activity, id);
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Showing from the load callback means no caller has to wait for the load or keep
                // a reference to the ad.
                interstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // There is no retry: after an error nothing is shown and the helper is done.
                Log.d("po4", "interstitial: " + adError.getErrorMessage());
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // The listener goes in through the load config before loadAd runs, so every load result
        // reaches it.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
    }
}
