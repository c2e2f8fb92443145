package com.jalmetix.xuuyen.fakeconversationchat.Ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.AdRewardCloseListenner;
import com.jalmetix.xuuyen.fakeconversationchat.R;

/**
 * Singleton wrapper around an AdMob rewarded ad. One ad is loaded on init and another after each
 * show; onReward runs when the reward is earned and onDimmis when the ad closes.
 */
public class RewardUtils {
    private static RewardUtils instance;

    public static RewardUtils getInstance() {
        // Created on first call and kept for the process, so the loaded ad is shared by every
        // screen.
        if (instance == null) {
            instance = new RewardUtils();
        }
        return instance;
    }

    private String TAG = "hhhh";
    private final String adUnitId = "ca-app-pub-3940256099942544/5224354917";
    private RewardedAd rewardedAd;

    public void init(Context context) {
        loadAds(context);
    }

    private void loadAds(Context context) {
        RewardedAd.load(context, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                Log.d(TAG, "Load Reward OK");
                // Only success is handled: after a failed load rewardedAd stays null and
                // showRewardAd only shows the toast.
                rewardedAd = ad;
            }
        });
    }

    /**
     * With no ad ready only a toast appears and neither callback runs.
     */
    public void showRewardAd(AdRewardCloseListenner adRewardCloseListenner, Activity activity) {
        if (rewardedAd == null) {
            Toast.makeText(activity, "" + activity.getResources().getString(R.string.NoVideos), Toast.LENGTH_SHORT).show();
            return;
        }
        // Taken before showing, so the ad loaded after this one closes is the one kept.
        RewardedAd ad = rewardedAd;
        rewardedAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Runs on every close, whether or not onReward ran before it, so callers must not
                // treat it as a reward.
                adRewardCloseListenner.onDimmis();
                loadAds(activity);
            }
        });
        // The reward callback runs only when the ad grants the reward; closing early leaves only
        // onDimmis.
        ad.show(activity, rewardItem -> adRewardCloseListenner.onReward());
    }
}
