/*
 * Covers the number-memory game from the home icon to the result screen. A number shows, then is
 * hidden as ? while the choice buttons appear. A right grab scores and deals a longer number, and
 * a wrong grab ends the game and hands the score to ShowResult under index 6. The helpers idle the
 * main looper for showTime, pick a right or wrong button by its text, and find views by their
 * visible text.
 */
package zenlario.main_class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zenlario.game_windows.StartingActivity;
import zenlario.instructions.SwiftMemoryInstructions;
import zenlario.mannu.com.zenlario.R;
import zenlario.result.ShowResult;

@RunWith(RobolectricTestRunner.class)
public class GrabNumberMainTest {
    StartingActivity home;

    @Before
    public void startHome() {
        home = Robolectric.buildActivity(StartingActivity.class).setup().get();
    }

    static void revealChoices() {
        // Idling for exactly showTime runs the delayed step that hides the number and reveals the
        // choices, so every grab needs this call first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GrabNumberMain.showTime));
    }

    static Button choice(GrabNumberMain g, boolean right) {
        // Returns the first button whose text equals shownNumber when right is true, or differs
        // from it when right is false; it returns null if there is none, and the click then fails.
        for (Button b : g.buttons)
            if (b.getText().toString().equals(g.shownNumber) == right) return b;
        return null;
    }

    static View byText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws when no view shows the text.
        return found.get(0);
    }

    @Test
    public void homeIconInstructionsStartOpenGrabNumber() {
        home.findViewById(R.id.swiftmemory).performClick();
        Intent toRules = shadowOf(home).getNextStartedActivity();
        assertEquals(SwiftMemoryInstructions.class.getName(), toRules.getComponent().getClassName());
        // The instructions are built from the captured intent, and their Start button must lead to
        // GrabNumberMain.
        SwiftMemoryInstructions rules = Robolectric.buildActivity(SwiftMemoryInstructions.class, toRules).setup().get();
        byText(rules, "Start").performClick();
        Intent toGame = shadowOf(rules).getNextStartedActivity();
        assertEquals(GrabNumberMain.class.getName(), toGame.getComponent().getClassName());
        Robolectric.buildActivity(GrabNumberMain.class, toGame).setup();
    }

    @Test
    public void numberHidesThenRightGrabScoresAndLengthens() {
        GrabNumberMain g = Robolectric.buildActivity(GrabNumberMain.class).setup().get();
        String first = g.shownNumber;
        assertEquals(3, first.length());
        assertEquals(first, g.numberText.getText().toString());
        assertEquals(View.INVISIBLE, g.buttons[0].getVisibility());
        g.buttons[0].performClick();                       // no grab while the number is shown
        assertNull(shadowOf(g).getNextStartedActivity());
        assertEquals(first, g.shownNumber);

        revealChoices();
        assertEquals("?", g.numberText.getText().toString());
        // Exactly one of the revealed 3-digit buttons shows the number; the others are decoys.
        int rightOnes = 0;
        for (Button b : g.buttons) {
            assertEquals(View.VISIBLE, b.getVisibility());
            assertEquals(3, b.getText().length());
            if (b.getText().toString().equals(first)) rightOnes++;
        }
        assertEquals(1, rightOnes);

        choice(g, true).performClick();
        // Grabbing the 3-digit number scores 30, and the next number has 4 digits.
        assertEquals("30", g.scoreText.getText().toString());
        assertFalse("WRONG".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, g.shownNumber.length());
        assertEquals(g.shownNumber, g.numberText.getText().toString());
        assertFalse(g.isFinishing());
    }

    @Test
    public void wrongGrabEndsGameAndResultKeepsScoreInRow6() {
        StartingActivity.dbConnection.updatehighscore(1, 10);
        GrabNumberMain g = Robolectric.buildActivity(GrabNumberMain.class).setup().get();
        revealChoices();
        choice(g, true).performClick();
        revealChoices();
        // Only the second grab is wrong, so the game ends holding the 30 from the first.
        choice(g, false).performClick();

        assertEquals("WRONG", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf((Vibrator) g.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertTrue(g.isFinishing());
        Intent toResult = shadowOf(g).getNextStartedActivity();
        assertEquals(ShowResult.class.getName(), toResult.getComponent().getClassName());
        // Both extras default to 0 when absent, so 6 and 30 can only come from the intent.
        assertEquals(6, toResult.getIntExtra("index", 0));
        assertEquals(30, toResult.getIntExtra("score", 0));

        ShowResult r = Robolectric.buildActivity(ShowResult.class, toResult).setup().get();
        // Building ShowResult stores 30 as the high under 6 and shows it.
        assertEquals(30, StartingActivity.dbConnection.gethigh(6));
        assertEquals("30", ((TextView) r.findViewById(R.id.color1_res_score)).getText().toString());
    }
}
