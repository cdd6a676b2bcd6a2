/*
 * Tests the video chooser and the video screen. Each video button sends VideoActivity an intent
 * carrying its KEY_VIDEO_ID, and the VideoView starts that raw resource in landscape, full screen.
 * The interstitial flag is then set either after four minutes or when playback completes, and only
 * once. Every test opens the chooser from a fresh app's home.
 */
package com.DalbeTec.fivemonkeysvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import android.widget.VideoView;

import com.DalbeTec.fivemonkeysvideos.activities.VideoActivity;
import com.DalbeTec.fivemonkeysvideos.activities.VideoChooserActivity;
import com.DalbeTec.fivemonkeysvideos.data.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * 4 × 60 × 1000 ms.
     */
    private static final long FOUR_MINUTES = 240000;

    private VideoChooserActivity chooser;

    @Before
    public void openChooser() throws Exception {
        Screens.newApp(2000);
        chooser = Screens.open(Screens.home(), R.id.btnVideos, VideoChooserActivity.class);
    }

    private VideoActivity play(int buttonId, int videoId) {
        VideoActivity video = Screens.open(chooser, buttonId, VideoActivity.class);
        // A missing extra reads as 0, which fails for the ids 1 to 3 used here.
        assertEquals(videoId, video.getIntent().getIntExtra(VideoChooserActivity.KEY_VIDEO_ID, 0));
        return video;
    }

    private static String source(VideoActivity video) {
        return shadowOf((VideoView) video.findViewById(R.id.videoView)).getVideoURIString();
    }

    private static String raw(int id) {
        // Gives the app's package followed by the numeric resource id, the form the VideoView's
        // URI is compared against.
        return "android.resource://com.DalbeTec.fivemonkeysvideos/" + id;
    }

    @Test
    public void videoButtonsPlayTheirClipsFullScreenInLandscape() {
        VideoActivity first = play(R.id.btnVideo1, 1);
        assertEquals(raw(R.raw.video1), source(first));
        assertEquals(ShadowVideoView.START, shadowOf((VideoView) first.findViewById(R.id.videoView)).getCurrentVideoState());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, first.getRequestedOrientation());
        // FLAG_FULLSCREEN must be set among the window's layout flags.
        assertTrue((first.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        assertEquals(raw(R.raw.video2), source(play(R.id.btnVideo2, 2)));
        // The third button plays R.raw.song, the karaoke's audio.
        assertEquals(raw(R.raw.song), source(play(R.id.btnVideo3, 3)));
    }

    @Test
    public void interstitialAfterFourMinutes() {
        VideoActivity video = play(R.id.btnVideo1, 1);
        // 239000 ms still gives false; the next 1000 ms reach four minutes and set the flag.
        Screens.pass(FOUR_MINUTES - 1000);
        assertFalse(CacheUtils.INSTANCE.shouldShowBanner(video));
        Screens.pass(1000);
        assertTrue(CacheUtils.INSTANCE.shouldShowBanner(video));
    }

    @Test
    public void playbackEndShowsTheOnlyInterstitial() throws Exception {
        VideoActivity video = play(R.id.btnVideo2, 2);
        // The completion listener is called directly with a null player, so it must not use its
        // argument.
        shadowOf((VideoView) video.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        assertTrue(CacheUtils.INSTANCE.shouldShowBanner(video));

        // With the flag cleared, four more minutes must leave it false, so completion also stopped
        // the four-minute interstitial.
        Screens.forgetBanner();
        Screens.pass(FOUR_MINUTES);
        assertFalse(CacheUtils.INSTANCE.shouldShowBanner(video));
    }
}
