/*
 * Tests the number-ordering game on its 6×6 grid. Numbers show, hide after a delay, and must be
 * tapped in ascending order; tapping them all wins the level. A wrong tap shows WRONG, vibrates
 * and, after a pause, sends the score to ShowResult under index 5. cell() finds a button through
 * cellNumbers, so it works while the texts are hidden, and wait() idles the main looper.
 */
package zenlario.main_class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zenlario.game_windows.StartingActivity;
import zenlario.instructions.OrganizeNoInstructions;
import zenlario.mannu.com.zenlario.R;
import zenlario.result.ShowResult;

@RunWith(RobolectricTestRunner.class)
public class OrganizeNoMainTest {
    StartingActivity home;

    @Before
    public void startHome() {
        home = Robolectric.buildActivity(StartingActivity.class).setup().get();
    }

    private static Button cell(OrganizeNoMain game, int number) {
        for (int i = 0; i < 6; i++)
            for (int j = 0; j < 6; j++)
                if (game.cellNumbers[i][j] == number)
                    return game.buttons[i][j];
        // The error names the missing number, so a changed layout fails with a clear message.
        throw new AssertionError("no cell holds " + number);
    }

    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void followupIconOpensTheGameThroughItsInstructions() {
        home.findViewById(R.id.followup).performClick();
        Intent toInstructions = shadowOf(home).getNextStartedActivity();
        assertEquals(OrganizeNoInstructions.class.getName(), toInstructions.getComponent().getClassName());
        OrganizeNoInstructions instructions = Robolectric.buildActivity(OrganizeNoInstructions.class, toInstructions).setup().get();
        // startFollowUp is called directly with a null View instead of through a click.
        instructions.startFollowUp(null);
        Intent toGame = shadowOf(instructions).getNextStartedActivity();
        assertEquals(OrganizeNoMain.class.getName(), toGame.getComponent().getClassName());
        OrganizeNoMain game = Robolectric.buildActivity(OrganizeNoMain.class, toGame).setup().get();
        // Before any delay passes the numbers are visible, so cell 3 reads 3.
        assertEquals("3", cell(game, 3).getText().toString());
    }

    @Test
    public void levelIsWonInAscendingOrderAndAWrongTapEndsTheGameInTheResult() {
        OrganizeNoMain game = Robolectric.buildActivity(OrganizeNoMain.class).setup().get();
        // After 1500 ms level 1's numbers are hidden, leaving cell 1 blank.
        wait(1500);
        assertEquals("", cell(game, 1).getText().toString());
        // Level 1 holds 1 to 3; tapping them in order reveals each one and wins the level.
        for (int k = 1; k <= 3; k++)
            cell(game, k).performClick();
        assertEquals("1", cell(game, 1).getText().toString());
        assertNotEquals("WRONG", ShadowToast.getTextOfLatestToast());
        int score = game.currentScore_Global;
        assertTrue(score > 0);

        // 1000 ms later level 2 starts and shows its numbers, which now reach 4.
        wait(1000);
        assertEquals("Level 2", game.levelText.getText().toString());
        assertEquals("4", cell(game, 4).getText().toString());
        wait(2000);
        StartingActivity.dbConnection.updatehighscore(1, 10);
        // Tapping 2 before 1 breaks the order.
        cell(game, 2).performClick();
        assertEquals("WRONG", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        wait(1500);
        Intent toResult = shadowOf(game).getNextStartedActivity();
        assertEquals(ShowResult.class.getName(), toResult.getComponent().getClassName());
        assertEquals(5, toResult.getIntExtra("index", 0));
        // The result starts only after the 1500 ms pause and carries just the level 1 score.
        assertEquals(score, toResult.getIntExtra("score", -1));
        assertTrue(game.isFinishing());

        ShowResult result = Robolectric.buildActivity(ShowResult.class, toResult).setup().get();
        assertEquals(score, StartingActivity.dbConnection.gethigh(5));
        assertEquals(Integer.toString(score), ((TextView) result.findViewById(R.id.color1_res_score)).getText().toString());
    }
}
