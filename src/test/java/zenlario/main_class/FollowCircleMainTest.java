/*
 * Loses one round of the circle game at level 2 by tapping a cell with no circle, accepts the
 * rewarded video, then cancels the next dialog and expects the game to start ShowResult.
 */
package zenlario.main_class;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import zenlario.result.ShowResult;

@RunWith(RobolectricTestRunner.class)
public class FollowCircleMainTest {

    @Test
    public void cancelAfterTheRewardedVideoEndsTheGame() {
        Robolectric.buildActivity(StartingActivity.class).setup();
        FollowCircleMain game = Host.open(FollowCircleMain.class, null);
        // level is static, so it is set on the class rather than on game.
        ReflectionHelpers.setStaticField(FollowCircleMain.class, "level", 2); // a retry is offered from level 2 on
        Host.run(Duration.ofMillis(1500)); // the circles hide
        Boolean[][] active = ReflectionHelpers.getField(game, "cellActive");
        Boolean[][] circles = ReflectionHelpers.getField(game, "correctCells");
        // Cell k is row k / 6, column k % 6 on the 6×6 board; the scan takes the first active cell
        // that holds no circle, so at least one such cell must exist.
        int wrong = 0;
        while (!active[wrong / 6][wrong % 6] || circles[wrong / 6][wrong % 6]) wrong++;
        game.buttons[wrong / 6][wrong % 6].performClick();
        // 3 s lets the wrong tap end the round and bring up the video offer.
        Host.run(Duration.ofSeconds(3));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Host.run(Duration.ofMillis(100)); // the video plays
        ShadowDialog.getLatestDialog().findViewById(R.id.fancy_negative).performClick();
        Host.run(Duration.ofMillis(100));
        assertEquals(ShowResult.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
