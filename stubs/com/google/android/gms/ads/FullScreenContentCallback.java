// Stand-in for Google Mobile Ads' com.google.android.gms.ads.FullScreenContentCallback (play-services-ads).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /**
     * Only the dismiss callback here; the SDK also has show and failure callbacks.
     */
    public void onAdDismissedFullScreenContent() {
    }
}
