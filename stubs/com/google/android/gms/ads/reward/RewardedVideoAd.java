// Stand-in for the Google Mobile Ads SDK (no ad network here): a rewarded video ad, which the app only holds.
package com.google.android.gms.ads.reward;

/**
 * No methods here; the SDK declares loadAd, show and isLoaded.
 */
public interface RewardedVideoAd {
}
