/*
 * Robolectric tests for single behaviours of the games: running out of time, hints, mode switches,
 * levels and the settings links. Game state is prepared by writing database rows before a screen
 * is built, or by setting private fields through ReflectionHelpers, and then the test watches
 * dialogs, views and started intents. play() stands in for idle() wherever a game's timer reposts
 * itself.
 */
package zenlario;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import zenlario.game_windows.SettingFragment;
import zenlario.game_windows.StartingActivity;
import zenlario.instructions.SuperMathInstructions;
import zenlario.instructions.SwiftMemoryInstructions;
import zenlario.main_class.AnagramMain;
import zenlario.main_class.FindGameMain;
import zenlario.main_class.GrabNumberMain;
import zenlario.main_class.RectangleOfSameColorMain;
import zenlario.main_class.UltraMath;
import zenlario.main_class.WordSearch;
import zenlario.mannu.com.zenlario.R;
import zenlario.result.ShowResult;
import zenlario.wordSearchUtils.CustomDialogClass;
import zenlario.wordSearchUtils.WordsearchGenerator;

@RunWith(RobolectricTestRunner.class)
public class SlipsTest {
    @Before
    public void home() {
        // Set up first so the static database connection exists before any test writes rows
        // through it.
        Robolectric.buildActivity(StartingActivity.class).setup();
    }

    // The games' timers repost themselves at once, so idle() would not return: tasks run one by
    // one, each 200 s after the last, until none is due.
    private static void play() {
        // The cap of 1000 tasks, at most 200,000 s of clock, ends the loop even if a game keeps
        // posting work.
        for (int i = 0; i < 1000; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(200));
            if (shadowOf(getMainLooper()).isIdle()) return;
            shadowOf(getMainLooper()).runOneTask();
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static WordSearch untimedWordSearch(int hints) {
        // Both rows are written before the build, so the screen reads them as it is created; row
        // 12 is the hint count.
        StartingActivity.dbConnection.updatehighlevel(0, 33); // WordSearch's mode: untimed
        StartingActivity.dbConnection.updatehighscore(hints, 12);
        return Robolectric.buildActivity(WordSearch.class).setup().get();
    }

    @Test
    public void gamesRunOutOfTimeToTheResultsWithAdsRemoved() {
        // Row 13 set to 1 is the remove-ads state, so each game's end must go straight to the
        // results.
        StartingActivity.dbConnection.updatehighscore(1, 13);
        StartingActivity.lastTimeAdsShown = 0; // an interstitial would be due
        for (Class<? extends Activity> game : Arrays.asList(AnagramMain.class, FindGameMain.class,
                RectangleOfSameColorMain.class, UltraMath.class, WordSearch.class)) {
            // Not setup(): its idle() would not return while a timer runs.
            Activity a = Robolectric.buildActivity(game).create().start().resume().get();
            play();
            // The first activity started must be ShowResult; an ad screen started first would fail
            // this.
            assertEquals(ShowResult.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void freeHintShowsOnlyInUntimedMode() {
        AnagramMain anagram = Robolectric.buildActivity(AnagramMain.class).create().get();
        WordSearch words = Robolectric.buildActivity(WordSearch.class).create().get();
        assertEquals(View.GONE, anagram.findViewById(R.id.hintWithoutTimers).getVisibility());
        assertEquals(View.GONE, words.findViewById(R.id.hintWithoutTimers).getVisibility());
        // Anagram switches mode in place, so its view updates at once, while WordSearch restarts
        // itself, so a new instance is built to check.
        anagram.timerClick(null);
        words.timerClick(null); // starts WordSearch again in the new mode
        words = Robolectric.buildActivity(WordSearch.class).create().get();
        assertEquals(View.VISIBLE, anagram.findViewById(R.id.hintWithoutTimers).getVisibility());
        assertEquals(View.VISIBLE, words.findViewById(R.id.hintWithoutTimers).getVisibility());
    }

    @Test
    public void findPairStartsItselfAndItsButtonKeepsTheLevel() {
        FindGameMain pair = Robolectric.buildActivity(FindGameMain.class).create().start().resume().get();
        pair.findViewById(R.id.color1_start).performClick();
        // The start button must leave level at 1 rather than raising it.
        assertEquals(1, (int) ReflectionHelpers.getField(pair, "level"));
    }

    @Test
    public void untimedSuperMathShowsTheLevelsCleared() {
        StartingActivity.dbConnection.updatehighlevel(0, 32); // UltraMath's mode: untimed
        UltraMath math = Robolectric.buildActivity(UltraMath.class).create().get();
        for (int i = 0; i < 4; i++) {
            boolean swapped = ReflectionHelpers.getField(math, "swappedButton");
            // Picks the button that counts as a right answer on every round, so after four rounds
            // the level shows 4.
            if (swapped == (boolean) ReflectionHelpers.getField(math, "shownResultCorrect")) math.checkOnWrong(null);
            else math.checkOnRight(null);
        }
        assertEquals("4", text(math, R.id.level_um));
    }

    @Test
    public void instructionsPlayOpensTheirOwnGame() {
        SuperMathInstructions math = Robolectric.buildActivity(SuperMathInstructions.class).setup().get();
        // The android:onClick handlers are called directly with a null view.
        math.startGame(null);
        assertEquals(UltraMath.class.getName(), shadowOf(math).getNextStartedActivity().getComponent().getClassName());
        SwiftMemoryInstructions swift = Robolectric.buildActivity(SwiftMemoryInstructions.class).setup().get();
        swift.startGame(null);
        assertEquals(GrabNumberMain.class.getName(), shadowOf(swift).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareOpensTheChooserAndFeedbackTheMail() {
        SettingFragment s = Robolectric.buildActivity(SettingFragment.class).setup().get();
        s.findViewById(R.id.shareButton).performClick();
        // Share goes through a chooser, while feedback sends a mail intent to a fixed address.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(s).getNextStartedActivity().getAction());
        s.findViewById(R.id.sendFeedback).performClick();
        Intent mail = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void untimedNextLevelRunsNoCountdownAndItsTargetCountsTheNextLevel() {
        // 100 hints are enough to finish both levels below without running out.
        WordSearch w = untimedWordSearch(100);
        // Level 12 is the first with six words, and from level 25 on every level has six.
        for (int level : new int[]{11, 33}) {
            ReflectionHelpers.setField(w, "level", level);
            // Each hint selects one letter more of the first unfound word of the board.
            Dialog done = ShadowDialog.getLatestDialog();
            // done may be the previous level's dialog, already dismissed, so the loop checks
            // isShowing and not only null; 40 taps bounds it.
            for (int i = 0; i < 40 && (done == null || !done.isShowing()); i++) {
                w.findViewById(R.id.availablehints_ws).performClick();
                done = ShadowDialog.getLatestDialog();
            }
            // Levels 11 and 33 lead to 12 and 34, both of which must ask for six words.
            assertEquals("Target For Level " + (level + 1) + " Search 6 Words",
                    ((TextView) done.findViewById(R.id.fancy_message)).getText().toString());
            done.findViewById(R.id.fancy_positive).performClick();
        }
        play();
        // Once the queued work has run, no CustomDialogClass may have appeared and the screen must
        // still be open, which a countdown running out would cause.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialogClass);
        assertFalse(w.isFinishing());
    }

    @Test
    public void untimedVideoGivesAHintWithoutSpendingOne() {
        WordSearch w = untimedWordSearch(20);
        w.findViewById(R.id.hintWithoutTimers).performClick();
        ((CustomDialogClass) ShadowDialog.getLatestDialog()).yes.performClick();
        shadowOf(getMainLooper()).idle();
        // The first slot must show the first letter of the first word, and the hint count must
        // stay at 20.
        assertEquals(text(w, R.id.searchWord001), text(w, R.id.solution01));
        assertEquals(20, StartingActivity.dbConnection.gethigh(12));
    }

    @Test
    public void hintSpellsABackwardWordFromItsFirstLetter() {
        // 1000 hints and 500 taps leave room to reach a backward word.
        WordSearch w = untimedWordSearch(1000);
        View hint = w.findViewById(R.id.availablehints_ws);
        for (int n = 0; n < 500; n++) {
            Dialog levelDone = ShadowDialog.getLatestDialog();
            if (levelDone != null && levelDone.isShowing()) {
                // Continue raises the level to 7, the first with words placed backwards.
                ReflectionHelpers.setField(w, "level", 6);
                levelDone.findViewById(R.id.fancy_positive).performClick();
            }
            boolean[] found = ReflectionHelpers.getField(w, "foundWords");
            int i = 0;
            while (found[i]) i++;
            WordsearchGenerator board = ReflectionHelpers.getField(w, "wordsearchGenerator");
            // Only a backward word is checked: three hints must show its first three letters in
            // reading order, not the last three of the board line.
            if (board.getLocationOfSolutions()[i][2] == WordsearchGenerator.BACKWARD) {
                for (int k = 0; k < 3; k++) hint.performClick();
                String word = ReflectionHelpers.<String[]>getField(w, "solutions")[i];
                assertEquals(word.substring(0, 3), text(w, R.id.solution01) + text(w, R.id.solution02) + text(w, R.id.solution03));
                return;
            }
            // Any other word gets one hint, which moves play on towards a backward word.
            hint.performClick();
        }
        fail("no backward word was reached");
    }
}
