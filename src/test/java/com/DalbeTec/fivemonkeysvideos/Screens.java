package com.DalbeTec.fivemonkeysvideos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DalbeTec.fivemonkeysvideos.activities.MainActivity;
import com.DalbeTec.fivemonkeysvideos.data.CacheUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Opens the screens as the app does, and plays the host's part for media. */
final class Screens {
    /** Each MediaPlayer that the app creates, in order. */
    static final List<ShadowMediaPlayer> players = new ArrayList<>();

    private Screens() {
    }

    /** Every clip lasts clipMillis, and no interstitial has been shown yet. */
    static void newApp(int clipMillis) throws Exception {
        players.clear();
        // Every source reports a duration of clipMillis with no preparation delay, so each clip is
        // prepared at once and ends clipMillis after it starts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(clipMillis, 0));
        // The list was cleared first, so index 0 is always the first player of the current test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        forgetBanner();
    }

    /** Clears the banner flag from shared preferences and from CacheUtils' memory. */
    static void forgetBanner() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
                .edit().clear().commit();
        forgetBannerInMemory();
    }

    /** Drops CacheUtils' in-memory value, as a new start of the app does. */
    static void forgetBannerInMemory() throws Exception {
        // This reads the private field by name; renaming it in CacheUtils makes this throw
        // NoSuchFieldException.
        Field inMemory = CacheUtils.class.getDeclaredField("shouldShowBanner");
        inMemory.setAccessible(true);
        // The stored preference is left as it is, so a later read can bring the flag back.
        inMemory.set(CacheUtils.INSTANCE, false);
    }

    /** The home screen, opened from the launcher intent. */
    static MainActivity home() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher intent must resolve to MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Taps the button and opens the screen from the intent that it sent. */
    static <T extends Activity> T open(Activity from, int buttonId, Class<T> screen) {
        from.findViewById(buttonId).performClick();
        Intent sent = shadowOf(from).getNextStartedActivity();
        // If the button started nothing, sent is null and this line throws.
        assertEquals(screen.getName(), sent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, sent).setup().get();
    }

    /** The raw resource of the latest player. */
    static int playing() {
        // This throws if no player has been created yet.
        return players.get(players.size() - 1).getSourceResId();
    }

    static void pass(long millis) {
        // This advances the main looper's clock and runs every task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The row that the list's adapter shows at position. */
    static TextView row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is made outside the layout, so any position works, shown or not.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.txtLine);
    }
}
