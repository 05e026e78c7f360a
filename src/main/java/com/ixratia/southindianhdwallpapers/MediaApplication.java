/*
 * Keeps one interstitial on the application object so every screen reuses it, plus a tap counter
 * stored in PrefsStore. The field must be set, either by initAds or directly, before any other
 * method runs, or they throw a NullPointerException. requestAds, and preloadAds, which only
 * forwards to it, starts a load only when no ad is ready.
 */
package com.ixratia.southindianhdwallpapers;

import android.app.Application;

import com.facebook.ads.InterstitialAd;
import com.ixratia.southindianhdwallpapers.utillmedia.PrefsStore;

/**
 * Holds the one Facebook interstitial that the adapters and fragments share.
 */
public class MediaApplication extends Application {
    public InterstitialAd fbInterstitialAd;

    /**
     * Creates the interstitial on the first call only.
     */
    public void initAds() {
        if (fbInterstitialAd == null) {
            fbInterstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        }
    }

    public void loadInterstitialAd() {
        fbInterstitialAd.loadAd();
    }

    public void requestAds() {
        if (!isInterstitialReady()) {
            loadInterstitialAd();
        }
    }

    public void preloadAds() {
        requestAds();
    }

    /**
     * Reads the stored home-interstitial count and writes it back one higher, so 1 becomes 2.
     */
    public void updateAdCounter() {
        PrefsStore.setHomeInterstitial(this, PrefsStore.getHomeInterstitial(this) + 1);
    }

    public boolean isInterstitialReady() {
        return fbInterstitialAd.isAdLoaded();
    }

    public void showInterstitial() {
        fbInterstitialAd.show();
    }
}
