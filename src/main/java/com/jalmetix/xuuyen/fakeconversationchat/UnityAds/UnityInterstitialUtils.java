/*
 * Wraps the Unity Ads SDK for interstitial and rewarded placements, shared through one lazily
 * created instance. Init starts the SDK; only when that succeeds are the load listeners built and
 * both placements loaded. A failed load retries once, and the retry flag is cleared when an ad of
 * that kind starts showing. Clicks raise a stored counter under "adsClickToday", and both load
 * methods stop requesting ads once it reaches 10. Interstitials also go through UnityController's
 * 60-second gate.
 */
package com.jalmetix.xuuyen.fakeconversationchat.UnityAds;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.jalmetix.xuuyen.fakeconversationchat.Interface.AdCloseListenner;
import com.jalmetix.xuuyen.fakeconversationchat.R;
import com.jalmetix.xuuyen.fakeconversationchat.utils.PrefManager;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityInterstitialUtils {
    private static UnityInterstitialUtils instance;

    public UnityInterstitialUtils() {

    }

    public static UnityInterstitialUtils getInstance() {
        if (instance == null) {
            instance = new UnityInterstitialUtils();
        }
        return instance;
    }

    private String TAG = "hhhh";
    private final String UnityAppId = "YOUR_UNITY_GAME_ID";
    private String placementId = "Interstitial_Android";
    private String placementIdRewared = "Rewarded_Android";
    /**
     * Allows only one automatic retry after an interstitial load fails, until the next
     * interstitial starts showing.
     */
    private boolean isReloaded = false;
    private boolean isShowing = false;
    private boolean testMode = false;
    IUnityAdsLoadListener unityAdsLoadListener, unityAdsLoadListenerReward;

    public void Init(Context context) {
        // The load listeners exist only after this callback runs, so loads issued from here
        // already have their listener set.
        IUnityAdsInitializationListener unityAdsInitializationListener = new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                Log.d(TAG, "UInit OK");
                initListener(context);
                loadAds(context);
                loadAdsRewarded(context);
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {
                Log.d(TAG, "UInit Fail");
            }
        };
        UnityAds.initialize(context, UnityAppId, testMode, unityAdsInitializationListener);
    }

    private void initListener(Context context) {
        unityAdsLoadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.d(TAG, "ULoad inter OK");
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
                Log.d(TAG, "ULoad inter Fail:" + message);
                // The retry goes through loadAds, so it is also skipped once the click counter
                // reaches 10.
                if (!isReloaded) {
                    isReloaded = true;
                    loadAds(context);
                }
            }
        };
        unityAdsLoadListenerReward = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.d(TAG, "ULoad Reward OK");
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
                Log.d(TAG, "ULoad Reward Fail:" + message);
                if (!isReloadedRewaded) {
                    isReloadedRewaded = true;
                    loadAdsRewarded(context);
                }

            }
        };
    }

    public void loadAds(Context context) {
        // No more loading once 10 ads were clicked today
        int adsClickToday = new PrefManager().get("adsClickToday", Integer.class);
        if (adsClickToday < 10) {
            // Results arrive in unityAdsLoadListener, which logs success or triggers the single
            // retry.
            UnityAds.load(placementId, unityAdsLoadListener);
        }
    }

    public void showInter(Activity activity, AdCloseListenner adCloseListenner) {

        // When the SDK is unsupported or the 60-second gap has not passed, onAdClose runs
        // immediately, so the caller's flow continues without an ad.
        if (UnityAds.isSupported()) {
            if (UnityController.getInstance().canShowInter()) {
                IUnityAdsShowListener unityAdsShowListener = new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
                        adCloseListenner.onAdClose();
                        Log.d(TAG, "UShowFail:" + message);
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                        // Reset when an ad starts, so the next failed load can retry once again.
                        isReloaded = false;

                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {
                        // Reads, increments and writes back the shared counter that the load
                        // methods compare against 10.
                        int adsClickToday = new PrefManager().get("adsClickToday", Integer.class);
                        adsClickToday += 1;
                        new PrefManager().put("adsClickToday", adsClickToday);
                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                        adCloseListenner.onAdClose();
                        // The show time is stamped on completion, so the 60-second gap counts from
                        // when the ad closes.
                        UnityController.getInstance().setLastShowInter();
                        // Preloads the next interstitial so a later showInter has an ad ready.
                        loadAds(activity);
                    }
                };
                UnityAds.show(activity, placementId, unityAdsShowListener);
            } else {
                adCloseListenner.onAdClose();
            }

        } else {
            adCloseListenner.onAdClose();
        }
    }

    private boolean isReloadedRewaded = false;

    public void loadAdsRewarded(Context context) {
        // No more loading once 10 ads were clicked today
        int adsClickToday = new PrefManager().get("adsClickToday", Integer.class);
        if (adsClickToday < 10) {
            UnityAds.load(placementIdRewared, unityAdsLoadListenerReward);
        }
    }

    /**
     * Unlike showInter, this skips the time gate and does nothing when the SDK is unsupported. A
     * show failure only displays a toast and never calls onAdClose.
     */
    public void showRewarded(Activity activity, AdCloseListenner adCloseListenner) {

        if (UnityAds.isSupported()) {
            UnityAds.show(activity, placementIdRewared, new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
                    Toast.makeText(activity ,""+ activity.getResources().getString(R.string.NoVideos), Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                    // Re-arms the single automatic retry for rewarded loads.
                    isReloadedRewaded = false;
                }

                @Override
                public void onUnityAdsShowClick(String placementId) {
                    int adsClickToday = new PrefManager().get("adsClickToday", Integer.class);
                    adsClickToday += 1;
                    new PrefManager().put("adsClickToday", adsClickToday);
                }

                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                    Log.d(TAG, "STTL: " + unityAdsShowCompletionState);

                    // Called for every completion state, so the callback alone cannot tell a
                    // skipped rewarded ad from a finished one.
                    adCloseListenner.onAdClose();
                    loadAdsRewarded(activity);
                }
            });
        }
    }
}
