// Stand-in for the Facebook Audience Network SDK (no ad network here): an interstitial that is never loaded;
// each load reports onError to its listener, and show shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }

    /**
     * Always false, even after loadAd, unlike the SDK.
     */
    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Shows nothing; the SDK displays a loaded ad.
     */
    public boolean show() {
        return false;
    }
}
