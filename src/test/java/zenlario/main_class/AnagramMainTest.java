/*
 * Plays the anagram game by tapping its grid buttons. untimed() stores the mode and hint count,
 * then builds AnagramMain. type() spells the current target word and waits for the next one. The
 * tests check the level, the score and the count of words left, and each starts by building
 * StartingActivity, whose static dbConnection the helper writes to.
 */
package zenlario.main_class;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import zenlario.Host;
import zenlario.game_windows.StartingActivity;
import zenlario.mannu.com.zenlario.R;

@RunWith(RobolectricTestRunner.class)
public class AnagramMainTest {

    @Before
    public void startHome() {
        Robolectric.buildActivity(StartingActivity.class).setup();
    }

    // Untimed, so no time passes between a word's start and its answer: each 4-letter word at
    // level 1 scores 13.
    static AnagramMain untimed(int hints) {
        // Both values are written before buildActivity so the game's setup sees them; hints is
        // stored under 12 and 0 under 26.
        StartingActivity.dbConnection.updatehighlevel(0, 26);
        StartingActivity.dbConnection.updatehighscore(hints, 12);
        return Robolectric.buildActivity(AnagramMain.class).setup().get();
    }

    // Taps the target word's letters on the grid, then waits for the next word.
    static void type(AnagramMain a) {
        // Each letter clicks the first button that shows it, ignoring case, and the labelled break
        // stops the search at that button.
        for (char c : a.targetWord.toCharArray()) {
            outer:
            for (Button[] row : a.gridButtons)
                for (Button b : row)
                    if (b.getText().toString().equalsIgnoreCase(String.valueOf(c))) {
                        b.performClick();
                        break outer;
                    }
        }
        // 600 ms gives the game time to deal the next word before targetWord is read again.
        Host.run(Duration.ofMillis(600));
    }

    @Test
    public void levelOneTakesFiveFourLetterWordsEachScoredAsFourLetters() {
        AnagramMain a = untimed(0);
        for (int w = 0; w < 4; w++) type(a);
        assertEquals(1, a.di_Level);
        type(a);
        assertEquals(2, a.di_Level);
        // Five words at 13 each make 65.
        assertEquals(5 * 13, a.di_score);
    }

    @Test
    public void hintsSpellingTheLastWordCompleteTheLevelOnce() {
        AnagramMain a = untimed(4);
        for (int w = 0; w < 4; w++) type(a);
        String last = a.targetWord;
        // Four hint clicks spell the 4-letter last word with no typing at all.
        for (int h = 0; h < 4; h++) a.hintsButton.performClick();
        Host.run(Duration.ofMillis(600));
        assertEquals(2, a.di_Level);
        assertEquals(5 * 13, a.di_score);
        assertEquals(last, a.targetWord); // no word is set behind the level dialog
        ShadowDialog.getLatestDialog().findViewById(R.id.fancy_positive).performClick();
        assertEquals(3, a.remaining4); // Continue takes level 2's first word of four
    }
}
