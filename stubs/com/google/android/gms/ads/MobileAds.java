// Stand-in for the Google Mobile Ads SDK (no ad network here): hands out a rewarded video ad that does nothing.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd() {
        };
    }
}
