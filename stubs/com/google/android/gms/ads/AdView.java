// Stand-in for Google's Mobile Ads SDK, which is not served here: it serves no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain view where the banner would be; it loads nothing. */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
    }
}
