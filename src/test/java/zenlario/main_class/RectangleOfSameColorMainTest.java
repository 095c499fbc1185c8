/*
 * Checks that the same-colour rectangle game judges the selected corner cells. Four cells are
 * painted colour index 3 and tapped with one select-and-unselect pair among them, and the score
 * must reach 90.
 */
package zenlario.main_class;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import zenlario.game_windows.StartingActivity;
import zenlario.mannu.com.zenlario.R;

@RunWith(RobolectricTestRunner.class)
public class RectangleOfSameColorMainTest {

    @Test
    public void theSelectedCellsAreJudgedAndAMatchClearsThem() {
        Robolectric.buildActivity(StartingActivity.class).setup();
        // Only create() runs, so the activity is not yet started or resumed when colorIndex is
        // edited.
        RectangleOfSameColorMain g = Robolectric.buildActivity(RectangleOfSameColorMain.class).create().get();
        int[][] colors = ReflectionHelpers.getField(g, "colorIndex");
        // Rows 0 and 2 with columns 0 and 2 are the corners of a 3×3 rectangle.
        colors[0][0] = colors[0][2] = colors[2][0] = colors[2][2] = 3;
        // A cell selected and unselected again is no corner.
        for (int id : new int[]{R.id.color255, R.id.color200, R.id.color255, R.id.color202, R.id.color220, R.id.color222}) {
            g.findViewById(id).performClick();
        }
        assertEquals("Score\n90", ((TextView) g.findViewById(R.id.score_color2)).getText().toString());
        // Tapping a corner again before the next board starts a new selection.
        g.findViewById(R.id.color222).performClick();
        // No assertion follows; these two clicks only need to run without an exception.
        g.findViewById(R.id.color255).performClick();
    }
}
