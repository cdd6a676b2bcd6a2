/*
 * Starts MainActivity from the package's launch intent, which Screens.home requires to target
 * MainActivity. It then checks that each of the seven home buttons shows a label.
 */
package com.DalbeTec.fivemonkeysvideos;

import static org.junit.Assert.assertFalse;

import android.widget.Button;

import com.DalbeTec.fivemonkeysvideos.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as a launcher does: the README's start command runs this test alone. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    @Test
    public void launcherOpensHomeScreenWithLabelledButtons() {
        MainActivity home = Screens.home();
        for (int id : new int[] {R.id.btnVideos, R.id.btnGame, R.id.btnKaraoke, R.id.btnLyrics,
                R.id.btnPrivacy, R.id.btnRateUs, R.id.btnMore}) {
            Button button = home.findViewById(id);
            // Trimming means a label of only spaces also fails.
            assertFalse(button.getText().toString().trim().isEmpty());
        }
    }
}
