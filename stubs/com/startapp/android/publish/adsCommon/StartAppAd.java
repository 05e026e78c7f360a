// Stand-in for the StartApp SDK (no ad network here): an interstitial that is never displayed;
// showAd reports adNotDisplayed to its listener.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    /**
     * Never displays, always reports adNotDisplayed, unlike StartApp.
     */
    public boolean showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
        return false;
    }
}
