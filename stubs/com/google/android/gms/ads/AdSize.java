// Stand-in for Google's Mobile Ads SDK, which is not served here: it serves no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** A banner's height in dp for any width: the standard banner's. */
    private static final int BANNER_HEIGHT = 50;

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The size of a banner as wide as width, in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is fixed at 50 here; the SDK works it out from the width and screen.
        return new AdSize(width, BANNER_HEIGHT);
    }
}
