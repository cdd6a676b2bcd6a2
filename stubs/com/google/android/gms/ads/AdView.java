// Stand-in for Google's Mobile Ads SDK, which is not served here: it serves no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain view where the banner would be; it loads nothing, so it keeps no unit id or size. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
