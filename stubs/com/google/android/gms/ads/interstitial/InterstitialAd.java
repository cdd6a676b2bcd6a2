// Stand-in for Google's Mobile Ads SDK, which is not served here: it serves no ads.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    /** Every load succeeds at once with an ad that has nothing to show. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        // The callback runs before load returns, and never fails; the SDK loads asynchronously and
        // may call onAdFailedToLoad.
        callback.onAdLoaded(new InterstitialAd());
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    /** Reports the ad as shown, then as closed by the user. */
    public void show(Activity activity) {
        // Both callbacks run inside show; in the SDK the dismissal comes later, when the user
        // closes the ad.
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
