/*
 * Callbacks for a rewarded ad: reward earned, and ad dismissed.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Interface;

public interface AdRewardCloseListenner {
    public void onReward();
    public void onDimmis();
}
