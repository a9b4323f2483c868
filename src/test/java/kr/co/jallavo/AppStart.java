package kr.co.jallavo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kr.co.jallavo.activitySplash.SplashActivity;
import stubs.server.StubServer;

/**
 * The start command (README): the stub server, then the app from its launcher as a device starts
 * it (MyApp, with the keystore stand-in installed first by AppTestRunner, then SplashActivity), following the screens it
 * opens, and printing the screen it reaches: the texts and ids of the visible views.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(AppTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StubServer server = new StubServer().start(StubServer.configuredPort());
        try {
            Activity screen = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
            screen = follow(screen, 6000);
            System.out.println("Screen reached: " + screen.getClass().getName());
            print(screen.getWindow().getDecorView(), "  ");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:");
                print(dialog.getWindow().getDecorView(), "  ");
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper for up to the given time, opening each screen that the app starts. */
    static Activity follow(Activity screen, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = show(Robolectric.buildActivity(type, next).setup().get());
            }
        }
        return screen;
    }

    /** Makes the activity's window visible, as the device's window manager does once it is drawn. */
    static Activity show(Activity activity) {
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        return activity;
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
