/*
 * Checks the home screen's navigation. Each button opens its screen through the intent it sends,
 * and link buttons on home and the video chooser send ACTION_VIEW intents whose data is a
 * string-resource URL. The back key closes home only on its second press. An AdView appears in
 * adContainerView on resume only after the banner flag is set, and it comes back after a restart.
 * Every test starts from a fresh app and a home built from the launcher intent.
 */
package com.DalbeTec.fivemonkeysvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.DalbeTec.fivemonkeysvideos.activities.GameActivity;
import com.DalbeTec.fivemonkeysvideos.activities.KaraokeActivity;
import com.DalbeTec.fivemonkeysvideos.activities.LyricsActivity;
import com.DalbeTec.fivemonkeysvideos.activities.MainActivity;
import com.DalbeTec.fivemonkeysvideos.activities.VideoChooserActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity home;

    @Before
    public void openHome() throws Exception {
        Screens.newApp(2000);
        home = Screens.home();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        // Each call taps from the same home; getNextStartedActivity hands back the intents one by
        // one, in the order they were sent.
        Screens.open(home, R.id.btnVideos, VideoChooserActivity.class);
        Screens.open(home, R.id.btnGame, GameActivity.class);
        Screens.open(home, R.id.btnKaraoke, KaraokeActivity.class);
        Screens.open(home, R.id.btnLyrics, LyricsActivity.class);
    }

    /**
     * Taps buttonId and requires the next started intent to be ACTION_VIEW with data equal to the
     * urlId string. If no activity was started, sent is null and the test errors.
     */
    private static void assertLink(Activity screen, int buttonId, int urlId) {
        screen.findViewById(buttonId).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(screen.getString(urlId), sent.getDataString());
    }

    @Test
    public void linksOpenTheirUrls() {
        assertLink(home, R.id.btnPrivacy, R.string.policyURL);
        assertLink(home, R.id.btnRateUs, R.string.playStoreAppURL);
        assertLink(home, R.id.btnMore, R.string.playStoreAccountURL);
        // The chooser's rate and more buttons must use the same URL resources as the home buttons.
        Activity chooser = Screens.open(home, R.id.btnVideos, VideoChooserActivity.class);
        assertLink(chooser, R.id.btnRateUs, R.string.playStoreAppURL);
        assertLink(chooser, R.id.btnMore, R.string.playStoreAccountURL);
    }

    @Test
    public void firstBackWarnsAndSecondCloses() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed (true), shows the text_back toast and leaves home open; the
        // same event sent again must finish it.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(home.getString(R.string.text_back), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    /**
     * Counts only direct children of adContainerView that are AdViews, so one banner gives 1
     * however the container is laid out.
     */
    private static int adViews(MainActivity screen) {
        LinearLayout container = screen.findViewById(R.id.adContainerView);
        int count = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof AdView) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void bannerShowsOnResumeOnceAnInterstitialWasShown() throws Exception {
        // This second home is set up before any interstitial, so its container must hold no
        // AdView.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, adViews(controller.get()));

        // Five taps followed by 2000 ms end the fifth fall clip, the point at which GameTest
        // expects the banner flag to turn true.
        GameActivity game = Screens.open(home, R.id.btnGame, GameActivity.class);
        for (int id : new int[] {R.id.ButtonMonkey1, R.id.ButtonMonkey2, R.id.ButtonMonkey3,
                R.id.ButtonMonkey4, R.id.ButtonMonkey5}) {
            game.findViewById(id).performClick();
        }
        Screens.pass(2000);

        // Two pause/resume cycles must still leave exactly one AdView, so a second resume must not
        // add another banner.
        controller.pause().resume();
        controller.pause().resume();
        assertEquals(1, adViews(controller.get()));

        // After a restart of the app the flag comes back from shared preferences.
        Screens.forgetBannerInMemory();
        assertEquals(1, adViews(Screens.home()));
    }
}
