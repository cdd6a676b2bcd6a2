/*
 * Tests the karaoke and lyrics screens against the lines read in readLyrics. It covers highlight
 * timing, the list scrolling to the current line, the pause/play button, reset, the single
 * interstitial after the song ends or after four minutes, and the lyrics list text. The song
 * reports a length of SONG ms, and Screens.pass moves the main looper's clock forward.
 */
package com.DalbeTec.fivemonkeysvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DalbeTec.fivemonkeysvideos.activities.KaraokeActivity;
import com.DalbeTec.fivemonkeysvideos.activities.LyricsActivity;
import com.DalbeTec.fivemonkeysvideos.data.CacheUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.util.Scanner;

/** Karaoke and Lyrics, both read from res/raw/lyrics.json. */
@RunWith(RobolectricTestRunner.class)
public class KaraokeTest {
    /**
     * 30000 ms, the length every media source reports; passing SONG + 600 runs past the song's
     * end.
     */
    private static final int SONG = 30000;

    /**
     * One object per line, holding a "time" in ms and the "line" text, indexed like the list
     * positions.
     */
    private JSONArray lyrics;

    @Before
    public void readLyrics() throws Exception {
        Screens.newApp(SONG);
        InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.lyrics);
        // The \A delimiter makes the whole stream a single token, so next() returns the full file
        // text.
        lyrics = new JSONObject(new Scanner(in).useDelimiter("\\A").next()).getJSONArray("lyrics");
    }

    private int time(int line) throws Exception {
        return lyrics.getJSONObject(line).getInt("time");
    }

    /** Whether the row that the list shows at position is drawn highlighted. */
    private static boolean highlighted(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so this
        // helper only works for rows that are on screen.
        TextView row = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtLine);
        boolean red = row.getCurrentTextColor() == Color.RED;
        // Red and bold italic must change together; a row with only one of them fails the test
        // instead of returning.
        assertEquals(red, row.getTypeface().getStyle() == Typeface.BOLD_ITALIC);
        return red;
    }

    /** Opens the karaoke from home; the player posts its prepared event, as the platform does. */
    private KaraokeActivity openKaraoke() {
        KaraokeActivity karaoke = Screens.open(Screens.home(), R.id.btnKaraoke, KaraokeActivity.class);
        // The first player the karaoke creates must load R.raw.song.
        assertEquals(R.raw.song, Screens.playing());
        return karaoke;
    }

    @Test
    public void linesTurnRedInTimeAndTheListFollows() throws Exception {
        KaraokeActivity karaoke = openKaraoke();
        assertTrue(Screens.players.get(0).isReallyPlaying());
        RecyclerView list = karaoke.findViewById(R.id.recyclerKaraoke);
        assertEquals(lyrics.length(), list.getAdapter().getItemCount());

        // These steps bracket the first line's time by 300 ms on each side. If time(0) were 5000,
        // row 0 would be plain at 4700 and red at 5300. This needs time(0) of at least 300.
        Screens.pass(time(0) - 300);
        assertFalse(highlighted(list, 0));
        Screens.pass(600);
        assertTrue(highlighted(list, 0));
        // The clock now reaches time(1) + 300, so the highlight has moved from row 0 to row 1.
        Screens.pass(time(1) - time(0));
        assertFalse(highlighted(list, 0));
        assertTrue(highlighted(list, 1));

        int last = lyrics.length() - 1;
        // The clock reaches time(last) + 300: the last row is red, and the list has scrolled so it
        // is the last visible item.
        Screens.pass(time(last) - time(1));
        assertTrue(highlighted(list, last));
        assertEquals(last, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
    }

    @Test
    public void songEndShowsOneInterstitialAndResetsToPlay() throws Exception {
        KaraokeActivity karaoke = openKaraoke();
        ShadowMediaPlayer song = Screens.players.get(0);
        RecyclerView list = karaoke.findViewById(R.id.recyclerKaraoke);
        Screens.pass(SONG + 600);

        assertTrue(CacheUtils.INSTANCE.shouldShowBanner(karaoke));
        assertFalse(song.isReallyPlaying());
        // At the end, the player is left rewound to 0 and paused, the button offers text_play, and
        // the last row is no longer highlighted.
        assertEquals(0, song.getCurrentPositionRaw());
        assertEquals(karaoke.getString(R.string.text_play), ((Button) karaoke.findViewById(R.id.btnPausePlay)).getText());
        assertFalse(highlighted(list, lyrics.length() - 1));

        // The four-minute interstitial was dropped: no second one comes.
        Screens.forgetBanner();
        // The clock runs a full four minutes past the song's end with the flag cleared.
        Screens.pass(240000);
        assertFalse(CacheUtils.INSTANCE.shouldShowBanner(karaoke));
    }

    @Test
    public void interstitialComesAfterFourMinutes() {
        KaraokeActivity karaoke = openKaraoke();
        // Pausing the shadow player matters: the false check at 239000 ms requires that the song's
        // end, at SONG ms, has not set the flag, so only the four-minute timer can set it.
        Screens.players.get(0).setState(ShadowMediaPlayer.State.PAUSED);
        // 240000 − 1000 = 239000 ms, one second before four minutes, still gives false; the next
        // 1000 ms reach 240000 and set the flag.
        Screens.pass(240000 - 1000);
        assertFalse(CacheUtils.INSTANCE.shouldShowBanner(karaoke));
        Screens.pass(1000);
        assertTrue(CacheUtils.INSTANCE.shouldShowBanner(karaoke));
    }

    @Test
    public void pausePlaySwapsLabelAndIconAndRestartPlaysFromTheStart() throws Exception {
        KaraokeActivity karaoke = openKaraoke();
        ShadowMediaPlayer song = Screens.players.get(0);
        RecyclerView list = karaoke.findViewById(R.id.recyclerKaraoke);
        Button pausePlay = karaoke.findViewById(R.id.btnPausePlay);
        Screens.pass(time(1) + 300);

        pausePlay.performClick();
        assertFalse(song.isReallyPlaying());
        assertEquals(karaoke.getString(R.string.text_play), pausePlay.getText());
        // Index 2 of getCompoundDrawables is the right-hand drawable, which swaps between
        // icon_play and icon_pause.
        assertEquals(R.drawable.icon_play, shadowOf(pausePlay.getCompoundDrawables()[2]).getCreatedFromResId());

        pausePlay.performClick();
        assertTrue(song.isReallyPlaying());
        assertEquals(karaoke.getString(R.string.text_pause), pausePlay.getText());
        assertEquals(R.drawable.icon_pause, shadowOf(pausePlay.getCompoundDrawables()[2]).getCreatedFromResId());

        karaoke.findViewById(R.id.btnReset).performClick();
        Screens.pass(0);
        assertTrue(song.isReallyPlaying());
        assertTrue(song.getCurrentPositionRaw() < time(0));
        assertFalse(highlighted(list, 1));
        Screens.pass(time(0) + 300);
        assertTrue(highlighted(list, 0));
    }

    @Test
    public void lyricsListEveryLineInFileOrder() throws Exception {
        LyricsActivity screen = Screens.open(Screens.home(), R.id.btnLyrics, LyricsActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerKaraoke);
        assertEquals(lyrics.length(), list.getAdapter().getItemCount());
        for (int i = 0; i < lyrics.length(); i++) {
            // Screens.row binds a new holder for each position, so rows that are off screen are
            // checked too, unlike highlighted.
            assertEquals(lyrics.getJSONObject(i).getString("line"), Screens.row(list, i).getText().toString());
        }
    }
}
