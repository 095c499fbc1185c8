/*
 * Checks the word-search game's late scoring, its word-length slots and its two cancel paths.
 * Helpers write a chosen word over a grid row and tap it, and confirm that ShowResult was started.
 * Private fields such as the grid, solutions, level and found count are reached through
 * ReflectionHelpers, so they must keep these names.
 */
package zenlario.main_class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
public class FindWordsTest {
    @Before
    public void home() {
        Robolectric.buildActivity(StartingActivity.class).setup();
    }

    // The board shows the word at the start of the row, and the player taps it letter by letter.
    static void spell(FindWords f, int row, String word) {
        // Letter j goes to column j, so the word can be no longer than the row; all texts are set
        // before any click, so the taps spell exactly this word.
        Button[][] grid = ReflectionHelpers.getField(f, "gridOfAlphabates");
        for (int j = 0; j < word.length(); j++) grid[row][j].setText(word.substring(j, j + 1));
        for (int j = 0; j < word.length(); j++) grid[row][j].performClick();
    }

    static void endsInResults(FindWords f) {
        Host.run(Duration.ofMillis(100));
        Intent next = shadowOf(f).getNextStartedActivity();
        // A null intent gives a null class name, so the check fails instead of throwing.
        assertEquals(ShowResult.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void aWordFoundLateScoresLess() {
        FindWords f = Host.open(FindWords.class, null);
        Host.run(Duration.ofSeconds(30));
        spell(f, 9, ReflectionHelpers.<String[]>getField(f, "solutions")[0]);
        // 30 s against a share of 120 / 5 = 24 s gives 23 to 25 points, times 1.2; at once it is 183 or more.
        int score = Integer.parseInt(((TextView) f.findViewById(R.id.score_wordSearch)).getText().toString());
        // 25 × 1.2 = 30 is the highest late score, far below the 183 of an instant answer.
        assertTrue("score " + score, score <= 30);
    }

    @Test
    public void aSixLetterWordBeyondTheSixLetterSlotsIsNotCounted() {
        FindWords f = Host.open(FindWords.class, null);
        ReflectionHelpers.setField(f, "level", 7); // four 5-letter words and one 6-letter word
        // setData deals the board again for level 7, replacing the board dealt when the game
        // opened.
        ReflectionHelpers.callInstanceMethod(f, "setData");
        List<String> listed = new ArrayList<>(Arrays.asList(f.getResources().getStringArray(R.array.wordlist)));
        listed.addAll(Arrays.asList(f.getResources().getStringArray(R.array.wordlistCheck)));
        List<String> solutions = Arrays.asList(ReflectionHelpers.<String[]>getField(f, "solutions"));
        int row = 8;
        for (String w : listed) {
            // A candidate is a listed 6-letter word that is not a solution and whose 4- and
            // 5-letter prefixes are not listed, so its taps cannot also finish a shorter word;
            // rows 8 and 9 take at most two such words.
            if (w.length() == 6 && !solutions.contains(w) && !listed.contains(w.substring(0, 4))
                    && !listed.contains(w.substring(0, 5)) && row < 10) spell(f, row++, w);
        }
        // The level's single 6-letter slot takes the first such word, so a second one leaves the
        // count at 1.
        assertEquals(1, (int) ReflectionHelpers.getField(f, "noOfSoutionFound"));
    }

    @Test
    public void cancelOnTheLevelOrReplayDialogEndsTheGame() {
        FindWords f = Host.open(FindWords.class, null);
        String[] solutions = ReflectionHelpers.getField(f, "solutions");
        // Spelling all five solutions on rows 5 to 9 finishes the level and opens its dialog.
        for (int k = 0; k < 5; k++) spell(f, 5 + k, solutions[k]);
        ShadowDialog.getLatestDialog().findViewById(R.id.fancy_negative).performClick();
        endsInResults(f);

        f = Host.open(FindWords.class, null);
        ReflectionHelpers.setField(f, "level", 2); // a timeout offers a video from level 2 on
        // 125 s outlasts the 120 s the level gives its five words.
        Host.run(Duration.ofSeconds(125));
        ((CustomDialogClass) ShadowDialog.getLatestDialog()).yes.performClick();
        Host.run(Duration.ofMillis(100)); // the video plays and rewards
        ShadowDialog.getLatestDialog().findViewById(R.id.fancy_negative).performClick();
        endsInResults(f);
    }
}
