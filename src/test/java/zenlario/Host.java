/*
 * Opens activities up to a shown, laid-out window and moves the main looper forward against
 * Robolectric's clock; callers open a screen and then call run to let its posted work happen.
 */
package zenlario;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The host's part that Robolectric leaves to its caller. The games poll the clock from runnables
 * that post themselves again with no delay, which a device survives because time passes while the
 * main looper works; Robolectric's idle() never returns from them. Here every message the main
 * looper handles takes a millisecond.
 */
public final class Host {

    /** Starts a screen as the system does, up to showing its window, without idling the looper. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // No visible() and no setup(): both would idle the looper, which does not return while a
        // timer reposts itself.
        T activity = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().get();
        activity.getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        // With the window type and mDecor set, makeVisible adds the decor to the window manager,
        // which gives it a ViewRootImpl.
        ReflectionHelpers.setField(Activity.class, activity, "mDecor", activity.getWindow().getDecorView());
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "makeVisible");
        View decor = activity.getWindow().getDecorView();
        while (decor.getViewRootImpl() == null) run(Duration.ofMillis(10));
        ((ShadowViewRootImpl) Shadow.extract(decor.getViewRootImpl())).callDispatchResized();
        run(Duration.ofMillis(30));
        return activity;
    }

    /** Lets the given time pass on the main looper, one message a millisecond. */
    public static void run(Duration time) {
        ShadowLooper looper = Shadow.extract(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + time.toMillis();
        while (SystemClock.uptimeMillis() < end) {
            // At most one task per millisecond, so a runnable that reposts itself with no delay
            // runs once a millisecond: 10 ms allows at most 10 runs. The clock advances even when
            // idle, so the loop always ends.
            if (!looper.isIdle()) looper.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
    }
}
