// Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardedAdLoadCallback (play-services-ads).
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    /**
     * No failure callback here; the SDK also has onAdFailedToLoad.
     */
    public void onAdLoaded(RewardedAd rewardedAd) {
    }
}
