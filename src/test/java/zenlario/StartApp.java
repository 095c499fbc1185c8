/*
 * Runs the app from its launcher through a scripted list of taps and reports the result as text
 * and an image. Each tap is looked up first in a showing dialog, then on the current screen, then
 * by android:onClick handler name; after every step time passes and any screen started by the app
 * becomes the current one. At the end, the texts of the screen and of a showing dialog are printed
 * and both are drawn into one PNG.
 */
package zenlario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its host would: the manifest's launcher activity, then taps in order the views
 * named by -Dtaps (id names or android:onClick handler names, comma separated; "5s" lets five seconds pass), following each screen the
 * app starts and the dialog on top. Prints the texts the screen shows and writes target/screen.png.
 * Run: mvn -q test -Dtest=StartApp -Dtaps=anagram,startAnagram
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = open(launch);
        // An unset property gives one empty name, which is skipped, so the run only opens the
        // launcher screen.
        for (String name : System.getProperty("taps", "").split(",")) {
            if (name.isEmpty()) continue;
            // Only digits followed by s count as time: "5s" lets 5 s pass, while "5" is looked up
            // as a view name.
            if (name.matches("\\d+s")) {
                Host.run(Duration.ofSeconds(Long.parseLong(name.replace("s", ""))));
            } else {
                // getIdentifier gives 0 for a name that is not an id, so the search falls through
                // to handler names.
                int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
                Dialog dialog = ShadowDialog.getLatestDialog();
                View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
                if (view == null) view = activity.findViewById(id);
                if (view == null) view = withHandler(activity.getWindow().getDecorView(), name);
                if (view == null) throw new IllegalArgumentException("no view " + name + " on " + activity.getLocalClassName());
                System.out.println("tap " + name);
                view.performClick();
            }
            // Every step, time steps included, is followed by 100 ms of looper time before the
            // next started intent is checked.
            Host.run(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An intent with a component opens in-app; one without, such as a chooser or a mail
            // intent, is only printed.
            if (next != null && next.getComponent() != null) activity = open(next);
            else if (next != null) System.out.println("leaves the app: " + next);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShown = dialog != null && dialog.isShowing();
        System.out.println("screen: " + activity.getLocalClassName() + (activity.isFinishing() ? " (finished)" : ""));
        printTexts(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        // Needs a laid-out decor: a width or height of 0 would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialogShown) {
            System.out.println("dialog:");
            View top = dialog.getWindow().getDecorView();
            printTexts(top);
            // Centres the dialog by half the size difference; for a 720 px wide screen and a 600
            // px dialog, the shift is 60 px.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("opens " + cls.getSimpleName());
        Activity activity = Host.open(cls, intent);
        // Images load on the loaders' own threads and are handed to the main looper.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            Host.run(Duration.ofMillis(25));
        }
        return activity;
    }

    /** The view whose android:onClick names the given handler. */
    private static View withHandler(View view, String handler) {
        // mListenerInfo stays null on a view that never had a listener set, so such views are
        // skipped.
        Object info = ReflectionHelpers.getField(view, "mListenerInfo");
        Object listener = info == null ? null : ReflectionHelpers.getField(info, "mOnClickListener");
        // android:onClick is wired through a DeclaredOnClickListener that holds the handler's name
        // in mMethodName.
        if (listener != null && listener.getClass().getSimpleName().equals("DeclaredOnClickListener")
                && handler.equals(ReflectionHelpers.getField(listener, "mMethodName"))) return view;
        // Depth-first in child order, so the first view in tree order with that handler wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withHandler(((ViewGroup) view).getChildAt(i), handler);
            if (found != null) return found;
        }
        return null;
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE skips its whole subtree, so texts inside hidden or gone
        // groups are not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
