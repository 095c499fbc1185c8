/*
 * Plays the picture-pair game through two level ends: once by matching every pair, and once after
 * a timeout that a rewarded video rescues. Each time the continue dialog is declined, so the start
 * button must begin the next level. The new level is read from the private level field by
 * reflection.
 */
package zenlario.main_class;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import zenlario.Host;
import zenlario.game_windows.StartingActivity;
import zenlario.mannu.com.zenlario.R;

@RunWith(RobolectricTestRunner.class)
public class FindGameMainTest {

    @Test
    public void cancelInTheContinueDialogLeavesTheNextLevelToTheStartButton() {
        Robolectric.buildActivity(StartingActivity.class).setup();
        FindGameMain pair = Host.open(FindGameMain.class, null);
        Host.run(Duration.ofSeconds(5)); // the pictures show, then turn face down
        // Tile a, from 0 to 15, sits at row a / 4, column a % 4; a = 6 is row 1, column 2.
        int[][] tiles = ReflectionHelpers.getField(pair, "tileIndices");
        ImageView[][] views = ReflectionHelpers.getField(pair, "tileViews");
        // Clicking both tiles of every equal pair clears the board and opens the level-end dialog.
        for (int a = 0; a < 16; a++)
            for (int b = a + 1; b < 16; b++)
                if (tiles[a / 4][a % 4] == tiles[b / 4][b % 4]) {
                    views[a / 4][a % 4].performClick();
                    views[b / 4][b % 4].performClick();
                }
        ShadowDialog.getLatestDialog().findViewById(R.id.fancy_negative).performClick();
        pair.findViewById(R.id.color1_start).performClick();
        assertEquals(2, (int) ReflectionHelpers.getField(pair, "level"));

        // Level 2 runs out of time; the rewarded video rescues it.
        Host.run(Duration.ofSeconds(30));
        // btn_yes accepts the video offered once level 2's 30 s have run out with no taps.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Host.run(Duration.ofMillis(100)); // the video plays
        ShadowDialog.getLatestDialog().findViewById(R.id.fancy_negative).performClick();
        pair.findViewById(R.id.color1_start).performClick();
        assertEquals(3, (int) ReflectionHelpers.getField(pair, "level"));
    }
}
