/*
 * Runs a tap game of five buttons, each standing for one monkey, with a sound clip for every step.
 * A tap hides its button and calls fallMonkey, which lowers the shared monkeys counter and picks a
 * clip by the new count. For counts 4 to 1 a fall clip plays, and when it ends the next jumping
 * clip starts. At 0 a final clip plays, and when it ends the screen shows a loaded interstitial
 * ad, restores all buttons, resets the counter and starts over. One MediaPlayer field is shared by
 * every step and is released before the next clip is created.
 */
package com.DalbeTec.fivemonkeysvideos.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.DalbeTec.fivemonkeysvideos.R;
import com.DalbeTec.fivemonkeysvideos.data.CacheUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class GameActivity extends AppCompatActivity {
    /**
     * The one clip playing now, or null once released; it is replaced on every tap and every clip
     * completion.
     */
    private MediaPlayer mediaPlayer;
    private Button btn1;
    private Button btn2;
    private Button btn3;
    private Button btn4;
    private Button btn5;
    /**
     * The interstitial loaded in the background; it is null until a load succeeds and again once
     * the ad has been shown or has failed.
     */
    private InterstitialAd mInterstitialAd;

    LinearLayout gameLayout;
    /**
     * Monkeys still standing; starts at 5 to match the five buttons and is lowered by one per tap.
     */
    private int monkeys;

    public GameActivity() {
        this.mediaPlayer = null;
        this.monkeys = 5;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game);

        // Starts loading early so an ad may be ready by the time the last monkey falls.
        loadInterstitial();

        btn1 = findViewById(R.id.ButtonMonkey1);
        btn2 = findViewById(R.id.ButtonMonkey2);
        btn3 = findViewById(R.id.ButtonMonkey3);
        btn4 = findViewById(R.id.ButtonMonkey4);
        btn5 = findViewById(R.id.ButtonMonkey5);
        gameLayout = findViewById(R.id.layoutGameActivity);

        // The first jumping clip plays as soon as the screen opens, before any tap.
        mediaPlayer = MediaPlayer.create(this, R.raw.jumping1);
        mediaPlayer.start();

        // Hiding the button stops the same monkey from being tapped twice in one round.
        btn1.setOnClickListener(view -> {
            btn1.setVisibility(View.INVISIBLE);
            fallMonkey();
        });
        btn2.setOnClickListener(view -> {
            btn2.setVisibility(View.INVISIBLE);
            fallMonkey();
        });
        btn3.setOnClickListener(view -> {
            btn3.setVisibility(View.INVISIBLE);
            fallMonkey();
        });
        btn4.setOnClickListener(view -> {
            btn4.setVisibility(View.INVISIBLE);
            fallMonkey();
        });
        btn5.setOnClickListener(view -> {
            btn5.setVisibility(View.INVISIBLE);
            fallMonkey();
        });
    }

    /**
     * Fills mInterstitialAd when the load succeeds; after a shown ad is dismissed, it calls itself
     * again so the next round has an ad.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mInterstitialAd = null;
                                loadInterstitial();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared on show so the same ad object is not shown twice.
                                mInterstitialAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Example: the first tap takes monkeys from 5 to 4, plays fell1, then jumping2; the fifth tap
     * brings it to 0 and takes the last branch.
     */
    public void fallMonkey() {
        monkeys -= 1;

        gameLayout.setBackgroundResource(R.drawable.wallpaper_game2);
        // Stops and frees the current clip before a new one is created, so a tap cuts short a clip
        // still playing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (monkeys == 4) {
            gameLayout.setBackgroundResource(R.drawable.wallpaper_game2);
            mediaPlayer = MediaPlayer.create(this, R.raw.fell1);
            mediaPlayer.start();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    gameLayout.setBackgroundResource(R.drawable.wallpaper_game1);

                    // Each completion releases the finished clip before creating the next, so only
                    // one player is held at a time.
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(GameActivity.this, R.raw.jumping2);
                    mediaPlayer.start();
                }
            });
        } else if (monkeys == 3) {
            gameLayout.setBackgroundResource(R.drawable.wallpaper_game2);
            mediaPlayer = MediaPlayer.create(this, R.raw.fell2);
            mediaPlayer.start();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    gameLayout.setBackgroundResource(R.drawable.wallpaper_game1);

                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(GameActivity.this, R.raw.jumping3);
                    mediaPlayer.start();
                }
            });
        } else if (monkeys == 2) {
            gameLayout.setBackgroundResource(R.drawable.wallpaper_game2);
            mediaPlayer = MediaPlayer.create(this, R.raw.fell3);
            mediaPlayer.start();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    gameLayout.setBackgroundResource(R.drawable.wallpaper_game1);

                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(GameActivity.this, R.raw.jumping4);
                    mediaPlayer.start();
                }
            });
        } else if (monkeys == 1) {
            gameLayout.setBackgroundResource(R.drawable.wallpaper_game2);
            mediaPlayer = MediaPlayer.create(this, R.raw.fell4);
            mediaPlayer.start();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    gameLayout.setBackgroundResource(R.drawable.wallpaper_game1);

                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(GameActivity.this, R.raw.jumping5);
                    mediaPlayer.start();
                }
            });
        } else {
            // The last fall uses its own background and tells the player that the round restarts
            // only after this clip ends.
            gameLayout.setBackgroundResource(R.drawable.wallpaper_game3);
            Toast.makeText(GameActivity.this, "Wait for song to finish to start over", Toast.LENGTH_LONG).show();
            mediaPlayer = MediaPlayer.create(this, R.raw.fell5);
            mediaPlayer.start();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The ad is shown first; the reset below still runs, so the buttons and
                    // jumping1 are ready behind the ad.
                    showInterstitial();
                    gameLayout.setBackgroundResource(R.drawable.wallpaper_game1);
                    mediaPlayer.release();
                    // Back to five monkeys, matching the five buttons made visible again next.
                    monkeys = 5;
                    btn1.setVisibility(View.VISIBLE);
                    btn2.setVisibility(View.VISIBLE);
                    btn3.setVisibility(View.VISIBLE);
                    btn4.setVisibility(View.VISIBLE);
                    btn5.setVisibility(View.VISIBLE);

                    mediaPlayer = MediaPlayer.create(GameActivity.this, R.raw.jumping1);
                    mediaPlayer.start();
                }
            });
        }
    }

    /**
     * Does nothing if no ad has loaded yet. After showing, it sets a flag through CacheUtils that
     * MainActivity reads in onResume to decide whether to load its banner.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            CacheUtils.INSTANCE.setShouldShowBanner(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A held key repeats with a count above 0; only the first press leaves the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            mediaPlayer.release();
            mediaPlayer = null;
            monkeys = 5;
            finish();
            // Returning true keeps the default back handling from also running.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back has already released the player; any other end of the screen releases it here.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
