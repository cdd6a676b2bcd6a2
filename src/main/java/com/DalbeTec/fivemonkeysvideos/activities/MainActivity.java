/*
 * Shows the home screen, whose buttons open the video, game, karaoke and lyrics screens or open
 * the policy and store links in a viewing app. The ads library is set up on a background thread.
 * Each time the screen resumes, a banner is loaded only if CacheUtils reports the flag that
 * GameActivity sets after showing an interstitial. Leaving takes two back presses.
 */
package com.DalbeTec.fivemonkeysvideos.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.DalbeTec.fivemonkeysvideos.R;
import com.DalbeTec.fivemonkeysvideos.data.CacheUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {
    /**
     * Back presses left before the screen closes. Example: the first press takes it to 1 and shows
     * a hint, and the second takes it to 0 and finishes.
     */
    private int life = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialization runs off the main thread so the buttons appear without waiting for it.
        new Thread(() -> MobileAds.initialize(MainActivity.this)).start();

        findViewById(R.id.btnVideos).setOnClickListener(view -> startActivity(new Intent().setClass(MainActivity.this, VideoChooserActivity.class)));
        findViewById(R.id.btnGame).setOnClickListener(view -> startActivity(new Intent().setClass(MainActivity.this, GameActivity.class)));
        findViewById(R.id.btnKaraoke).setOnClickListener(view -> startActivity(new Intent().setClass(MainActivity.this, KaraokeActivity.class)));
        findViewById(R.id.btnLyrics).setOnClickListener(view -> startActivity(new Intent().setClass(MainActivity.this, LyricsActivity.class)));
        findViewById(R.id.btnPrivacy).setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.policyURL)))));
        findViewById(R.id.btnRateUs).setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.playStoreAppURL)))));
        findViewById(R.id.btnMore).setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.playStoreAccountURL)))));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so returning from the game after an ad can bring the banner up.
        if(CacheUtils.INSTANCE.shouldShowBanner(this)) {
            loadAndShowBanner();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            this.life--;

            if (this.life == 0) {
                finish();
            } else {
                Toast.makeText(this, getString(R.string.text_back), Toast.LENGTH_LONG).show();
            }

            // Back is consumed either way, so the default handling never closes the screen on its
            // own.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void loadAndShowBanner() {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adView.setAdSize(getAdSize());

        LinearLayout adContainerView = findViewById(R.id.adContainerView);

        // Clears any earlier banner so that repeated resumes do not stack several ad views.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Converts the screen width from pixels to dp for an adaptive banner. Example: 1080 px at
     * density 2.625 gives 411 dp after the int cast.
     */
    private AdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        int adWidth = displayMetrics.widthPixels;

        // From API 30 the current window's width is used, which can be narrower than the display,
        // for example in split screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            adWidth = getWindowManager().getCurrentWindowMetrics().getBounds().width();
        }

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidth/density));
    }
}
