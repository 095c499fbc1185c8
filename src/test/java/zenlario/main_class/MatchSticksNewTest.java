/*
 * Tests the matchstick equation game. The board is an int whose bit i says whether place i holds a
 * stick. findMove uses the game's own move and isTrue to find a right or wrong single move, so the
 * tests can play without knowing the puzzle. The tests follow the home icon to the game and check
 * the puzzle maker, the scoring, and the 60 s round that ends in ShowMsResult.
 */
package zenlario.main_class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import zenlario.game_windows.StartingActivity;
import zenlario.instructions.MatchStickInstructions;
import zenlario.mannu.com.zenlario.R;
import zenlario.result.ShowMsResult;

@RunWith(RobolectricTestRunner.class)
public class MatchSticksNewTest {

    private StartingActivity home;

    @Before
    public void startHome() {
        home = Robolectric.buildActivity(StartingActivity.class).setup().get();
    }

    /** The first move {from, to} of a stick onto an empty place whose outcome is (or is not) true. */
    private static int[] findMove(int board, boolean makesTrue) {
        // from and to are tried upward from place 0, so the first fitting pair in that order is
        // returned; null means no single move gives the wanted outcome.
        for (int from = 0; from < MatchSticksNew.PLACES; from++) {
            for (int to = 0; to < MatchSticksNew.PLACES; to++) {
                // Bit from must be set and bit to must be clear: board 0b101 allows from 0 or 2,
                // and only to 1.
                if (((board >> from) & 1) == 1 && ((board >> to) & 1) == 0
                        && MatchSticksNew.isTrue(MatchSticksNew.move(board, from, to)) == makesTrue) {
                    return new int[]{from, to};
                }
            }
        }
        return null;
    }

    /**
     * A move is two clicks: the stick's place first, then the empty target.
     */
    private static void play(MatchSticksNew game, int[] move) {
        game.places[move[0]].performClick();
        game.places[move[1]].performClick();
    }

    @Test
    public void homeIconOpensInstructionsWhoseStartOpensTheGame() {
        home.findViewById(R.id.matchsticks).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MatchStickInstructions.class.getName(), next.getComponent().getClassName());
        MatchStickInstructions instructions = Robolectric.buildActivity(MatchStickInstructions.class, next).setup().get();
        ArrayList<View> found = new ArrayList<>();
        instructions.getWindow().getDecorView().findViewsWithText(found, "Start", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertEquals(MatchSticksNew.class.getName(),
                shadowOf(instructions).getNextStartedActivity().getComponent().getClassName());
        assertTrue(instructions.isFinishing());
    }

    @Test
    public void makerDealsValidFalseEquationsThatOneMoveMakesTrue() {
        // Seed 7 makes the 300 puzzles the same on every run.
        Random rand = new Random(7);
        for (int i = 0; i < 300; i++) {
            int puzzle = MatchSticksNew.makePuzzle(rand);
            for (int position = 0; position < 3; position++) {
                // Each of the three positions must read as a digit, which digitAt shows by
                // returning 0 or more.
                assertTrue(MatchSticksNew.digitAt(puzzle, position) >= 0);
            }
            assertFalse(MatchSticksNew.isTrue(puzzle));
            assertNotNull(findMove(puzzle, true));
        }
    }

    @Test
    public void solvingScoresAndAWrongMoveDoesNot() {
        StartingActivity.dbConnection.updatehighscore(1, 10);
        MatchSticksNew game = Robolectric.buildActivity(MatchSticksNew.class).setup().get();
        int puzzle = game.board;

        // A wrong move keeps the board at the puzzle, leaves the score at 0 and vibrates for 100
        // ms.
        play(game, findMove(puzzle, false));
        assertEquals("WRONG", ShadowToast.getTextOfLatestToast());
        assertEquals(0, game.score);
        assertEquals(puzzle, game.board);
        assertEquals(100, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // The right move is searched on the original puzzle, which still equals game.board because
        // the wrong move was not kept.
        play(game, findMove(puzzle, true));
        assertTrue(Arrays.asList(game.Champ).contains(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, game.score);
        assertEquals("Score\n10", ((TextView) game.findViewById(R.id.score_match)).getText().toString());
        // A solve scores 10 and deals a new false puzzle at once.
        assertFalse(MatchSticksNew.isTrue(game.board));
    }

    @Test
    public void roundEndOpensResultThatShowsAndKeepsTheScore() {
        MatchSticksNew game = Robolectric.buildActivity(MatchSticksNew.class).setup().get();
        play(game, findMove(game.board, true));
        // At 59 s nothing has started; one more second reaches 60 s and ends the round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertNull(shadowOf(game).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent result = shadowOf(game).getNextStartedActivity();
        assertEquals(ShowMsResult.class.getName(), result.getComponent().getClassName());
        assertEquals(10, result.getIntExtra("score", 0));
        assertEquals(1, result.getIntExtra("index", 0));
        assertTrue(result.getBooleanExtra("timer", false));
        assertTrue(game.isFinishing());

        ShowMsResult screen = Robolectric.buildActivity(ShowMsResult.class, result).setup().get();
        assertEquals("10", ((TextView) screen.findViewById(R.id.color1_res_score)).getText().toString());
        assertEquals(10, StartingActivity.dbConnection.gethigh(1));

        // A worse round keeps the best.
        ShowMsResult worse = Robolectric.buildActivity(ShowMsResult.class, result.putExtra("score", 5)).setup().get();
        // putExtra changed result in place, so worse was built with score 5 while the high it
        // shows stays 10.
        assertEquals("10", ((TextView) worse.findViewById(R.id.color1_res_high)).getText().toString());
        assertEquals(10, StartingActivity.dbConnection.gethigh(1));
    }
}
