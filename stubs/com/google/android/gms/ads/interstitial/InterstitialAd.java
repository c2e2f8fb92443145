// Stand-in for Google Mobile Ads' com.google.android.gms.ads.interstitial.InterstitialAd (play-services-ads):
// an ad always loads, and showing it closes it at once. Callbacks run right away.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    /**
     * Ad unit and request are ignored and every load succeeds, unlike the SDK, whose loads can
     * fail.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        if (fullScreenContentCallback != null) fullScreenContentCallback.onAdDismissedFullScreenContent();
    }
}
