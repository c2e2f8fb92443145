package com.jalmetix.xuuyen.fakeconversationchat.Ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalmetix.xuuyen.fakeconversationchat.Interface.AdCloseListenner;

/**
 * Singleton wrapper around an AdMob interstitial. One ad is loaded on init and another after each
 * show; the close listener always runs, so the action behind the ad goes on with or without one.
 */
public class InterstitialUtils {
    private static InterstitialUtils instance;

    public static InterstitialUtils getInstance() {
        // Created on first call and kept for the process, so an ad loaded on one screen can be
        // shown on another.
        if (instance == null) {
            instance = new InterstitialUtils();
        }
        return instance;
    }

    private String TAG = "hhhh";
    private final String adUnitId = "ca-app-pub-3940256099942544/1033173712";
    private InterstitialAd interstitialAd;

    public void init(Context context) {
        loadAds(context);
    }

    private void loadAds(Context context) {
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Log.d(TAG, "Load inter OK");
                // Only success is handled: after a failed load interstitialAd stays null and every
                // show goes straight to the listener.
                interstitialAd = ad;
            }
        });
    }

    /**
     * Runs adCloseListenner.onAdClose() when the ad closes, or at once when no ad is ready.
     */
    public void showInterstitialAd(AdCloseListenner adCloseListenner, Activity activity) {
        if (interstitialAd == null) {
            adCloseListenner.onAdClose();
            return;
        }
        // Taken before showing, so the ad loaded after this one closes is the one kept.
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The listener runs first, then the next ad starts loading with the showing
                // activity as context.
                adCloseListenner.onAdClose();
                loadAds(activity);
            }
        });
        ad.show(activity);
    }
}
