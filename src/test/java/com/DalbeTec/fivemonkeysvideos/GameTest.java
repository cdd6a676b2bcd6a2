/*
 * Drives the monkey game with every media clip lasting CLIP ms, and checks which raw clip the
 * newest player loads, the monkey buttons' visibility and the layout background after taps and
 * elapsed time. Each test starts a fresh app with Screens.newApp and then opens the game by
 * tapping the home screen's game button. As a result, players holds only the game's own players,
 * starting with the first jumping clip.
 */
package com.DalbeTec.fivemonkeysvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import com.DalbeTec.fivemonkeysvideos.activities.GameActivity;
import com.DalbeTec.fivemonkeysvideos.data.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * MONKEYS and FELL pair by index: tapping MONKEYS[i] as the (i+1)-th tap must play FELL[i],
     * because the fall clip follows the count of falls, not the monkey tapped.
     */
    private static final int[] MONKEYS = {R.id.ButtonMonkey1, R.id.ButtonMonkey2, R.id.ButtonMonkey3,
            R.id.ButtonMonkey4, R.id.ButtonMonkey5};
    private static final int[] FELL = {R.raw.fell1, R.raw.fell2, R.raw.fell3, R.raw.fell4, R.raw.fell5};
    /**
     * Screens.newApp gives every media source this length, so Screens.pass(CLIP) runs a clip to
     * its end.
     */
    private static final int CLIP = 2000;

    private GameActivity game;

    @Before
    public void openGame() throws Exception {
        // This must run before the game opens, so the create listener records the game's players
        // and the banner flag starts cleared.
        Screens.newApp(CLIP);
        game = Screens.open(Screens.home(), R.id.btnGame, GameActivity.class);
    }

    /**
     * Robolectric's shadow reports which drawable resource the game layout's background was
     * created from.
     */
    private int background() {
        return shadowOf(game.findViewById(R.id.layoutGameActivity).getBackground()).getCreatedFromResId();
    }

    @Test
    public void tappedMonkeyFallsThenTheNextJumpingClipPlays() {
        assertEquals(R.raw.jumping1, Screens.playing());

        // This is the first tap, so even the third monkey plays fell1.
        game.findViewById(R.id.ButtonMonkey3).performClick();
        assertEquals(View.INVISIBLE, game.findViewById(R.id.ButtonMonkey3).getVisibility());
        assertEquals(R.raw.fell1, Screens.playing());
        assertEquals(R.drawable.wallpaper_game2, background());

        // A full CLIP ends the fall clip, which restores wallpaper_game1 and starts the next
        // jumping clip, jumping2.
        Screens.pass(CLIP);
        assertEquals(R.drawable.wallpaper_game1, background());
        assertEquals(R.raw.jumping2, Screens.playing());
    }

    @Test
    public void roundResetsOnlyWhenTheFifthFallClipEnds() {
        for (int i = 0; i < 5; i++) {
            game.findViewById(MONKEYS[i]).performClick();
            assertEquals(FELL[i], Screens.playing());
        }
        assertEquals(R.drawable.wallpaper_game3, background());
        assertTrue(ShadowToast.shownToastCount() > 0);
        // This stops 100 ms short of the fifth fall clip's end, so no reset has happened yet and
        // the flag is still false.
        Screens.pass(CLIP - 100);
        assertEquals(View.INVISIBLE, game.findViewById(R.id.ButtonMonkey1).getVisibility());
        assertFalse(CacheUtils.INSTANCE.shouldShowBanner(game));

        // The last 100 ms end the clip: the flag turns true, all five monkeys return, and jumping1
        // starts over.
        Screens.pass(100);
        assertTrue(CacheUtils.INSTANCE.shouldShowBanner(game));
        for (int id : MONKEYS) {
            assertEquals(View.VISIBLE, game.findViewById(id).getVisibility());
        }
        assertEquals(R.drawable.wallpaper_game1, background());
        assertEquals(R.raw.jumping1, Screens.playing());
    }

    @Test
    public void backReleasesThePlayerAndCloses() {
        // Index 0 is the jumping clip's player, created when the game opened.
        ShadowMediaPlayer jumping = Screens.players.get(0);
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ShadowMediaPlayer.State.END, jumping.getState());
        assertTrue(game.isFinishing());
    }

    @Test
    public void rotatingTheScreenReleasesThePlayingClip() {
        game.findViewById(R.id.ButtonMonkey1).performClick();
        ShadowMediaPlayer fell = Screens.players.get(Screens.players.size() - 1);
        // Recreating destroys the activity, and pass(0) runs the work it posted; the fall clip's
        // player must then be released (END).
        game.recreate();
        Screens.pass(0);
        assertEquals(ShadowMediaPlayer.State.END, fell.getState());
    }
}
