/*
 * Tests the timed word-search game using hints instead of letter taps. Setup stores the timed mode
 * and 100 hints, so twenty hints, four letters each for five words, finish level 1. The tests
 * check that a late word scores less, and that cancelling the level dialog, or the dialog after a
 * rewarded video, ends in ShowResult.
 */
package zenlario.main_class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import zenlario.Host;
import zenlario.game_windows.StartingActivity;
import zenlario.mannu.com.zenlario.R;
import zenlario.result.ShowResult;
import zenlario.wordSearchUtils.CustomDialogClass;

@RunWith(RobolectricTestRunner.class)
public class WordSearchTest {
    @Before
    public void timedWithHints() {
        Robolectric.buildActivity(StartingActivity.class).setup();
        StartingActivity.dbConnection.updatehighlevel(1, 33); // WordSearch's mode: timed
        // 100 hints stored under 12 are more than the 20 any test uses.
        StartingActivity.dbConnection.updatehighscore(100, 12);
    }

    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing was started, so the check fails instead of throwing.
        return i == null ? null : i.getComponent().getClassName();
    }

    // Each hint selects one letter more of the first unfound word; level 1's words have four.
    static void hints(WordSearch w, int n) {
        for (int i = 0; i < n; i++) w.findViewById(R.id.availablehints_ws).performClick();
    }

    @Test
    public void aWordFoundLateScoresLess() {
        WordSearch w = Host.open(WordSearch.class, null);
        Host.run(Duration.ofSeconds(30));
        hints(w, 4);
        // 30 s against a share of 90 / 5 = 18 s gives 23 to 25 points, times 1.2; at once it is 147 or more.
        int score = Integer.parseInt(((TextView) w.findViewById(R.id.score_wordSearch)).getText().toString());
        // 25 × 1.2 = 30 caps any late score; an instant answer gives 147 or more.
        assertTrue("score " + score, score <= 30);
    }

    @Test
    public void cancelOnTheLevelOrReplayDialogEndsTheGame() {
        WordSearch w = Host.open(WordSearch.class, null);
        hints(w, 20);
        ShadowDialog.getLatestDialog().findViewById(R.id.fancy_negative).performClick();
        Host.run(Duration.ofMillis(100));
        assertEquals(ShowResult.class.getName(), next(w));

        w = Host.open(WordSearch.class, null);
        ReflectionHelpers.setField(w, "level", 2); // a timeout offers a video from level 2 on
        // 95 s outlasts the 90 s split among the five words.
        Host.run(Duration.ofSeconds(95));
        ((CustomDialogClass) ShadowDialog.getLatestDialog()).yes.performClick();
        Host.run(Duration.ofMillis(100)); // the video plays and rewards
        // The dialog that follows the reward is cancelled, and this must end the game too.
        ShadowDialog.getLatestDialog().findViewById(R.id.fancy_negative).performClick();
        Host.run(Duration.ofMillis(100));
        assertEquals(ShowResult.class.getName(), next(w));
    }
}
