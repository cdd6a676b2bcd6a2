/*
 * Plays one of three bundled raw clips full-screen in landscape, picked by an integer extra from
 * the launching intent, and shows an interstitial ad either four minutes after playback starts or
 * when the clip ends, whichever comes first. The ad is requested at creation and held in a field
 * that the ad callbacks update. That field is cleared once an ad is shown or fails. A timer on the
 * main-thread handler schedules the delayed showing, and both clip completion and destruction
 * cancel it.
 */
package com.DalbeTec.fivemonkeysvideos.activities;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.DalbeTec.fivemonkeysvideos.R;
import com.DalbeTec.fivemonkeysvideos.data.CacheUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class VideoActivity extends AppCompatActivity {

    /**
     * 1000 * 60 * 4 = 240000 ms, so the timed ad fires four minutes after onCreate, not after four
     * minutes of actual playback.
     */
    private static long MILIS_TO_SHOW_INTERSTITIAL = 1000 * 60 * 4;
    /**
     * Non-null only between a successful load and the ad being shown or failing to show, so
     * showInterstitial can test it to know whether an ad is ready.
     */
    private InterstitialAd interstitial;

    /**
     * Bound to the main looper so the delayed showInterstitial runs on the UI thread, where the ad
     * must be shown.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content to the
        // window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Loading starts before playback, so an ad is usually ready by the time the timer or
        // completion asks for one.
        loadInterstitial();

        final VideoView video = findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        video.setMediaController(mediaController);
        video.requestFocus();
        video.bringToFront();

        handler.postDelayed(this::showInterstitial, MILIS_TO_SHOW_INTERSTITIAL);
        video.setOnCompletionListener(mp -> {
            // Cancels the pending four-minute show so that finishing the clip early leads to
            // exactly one show attempt here instead of a second one later.
            handler.removeCallbacksAndMessages(null);
            showInterstitial();
        });

        // Any id other than 1 or 2 plays the third clip; a missing extra counts as 1.
        int videoID = getIntent().getIntExtra(VideoChooserActivity.KEY_VIDEO_ID, 1);
        String urlPath = "android.resource://" + getPackageName() + "/";
        if (videoID == 1)
            video.setVideoURI(Uri.parse(urlPath + R.raw.video1));
        else if (videoID == 2)
            video.setVideoURI(Uri.parse(urlPath + R.raw.video2));
        else
            video.setVideoURI(Uri.parse(urlPath + R.raw.song));

        video.start();
    }

    /**
     * Asynchronous: the field is set only when the callback arrives, so calling showInterstitial
     * before then does nothing.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        interstitial = interstitialAd;
                        interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // After a dismissal the old ad is dropped and a fresh one is
                                // requested. This is the only path here that reloads.
                                interstitial = null;
                                loadInterstitial();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                interstitial = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared as soon as the ad appears so a second trigger cannot
                                // show the same ad again.
                                interstitial = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitial = null;
                    }
                });
    }

    /**
     * Does nothing if no ad has loaded yet, so a trigger that arrives too early is simply skipped.
     * CacheUtils is told only when an ad is actually shown.
     */
    private void showInterstitial() {
        if (interstitial != null) {
            interstitial.show(this);
            CacheUtils.INSTANCE.setShouldShowBanner(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending timed show so it cannot run against an activity that has already
        // been destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
