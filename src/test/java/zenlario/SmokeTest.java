package zenlario;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zenlario.game_windows.StartingActivity;
import zenlario.mannu.com.zenlario.R;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void homeStarts() {
        StartingActivity a = Robolectric.buildActivity(StartingActivity.class).setup().get();
        assertEquals("20 HINTS", ((TextView) a.findViewById(R.id.availablehints_starting)).getText().toString());
    }
}
