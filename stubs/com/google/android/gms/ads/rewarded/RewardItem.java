// Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardItem (play-services-ads).
package com.google.android.gms.ads.rewarded;

/**
 * No amount or type here; the SDK's RewardItem reports both.
 */
public interface RewardItem {
}
