/*
 * Static helpers the Robolectric tests use to open activities, run the main looper against real
 * time, and check layouts. open and show take an activity through its whole start and mark its
 * window visible. idle, until and follow advance the main looper in 100 ms steps and sleep between
 * steps so background threads can post results; follow also opens each activity the app starts.
 * unreadable walks the visible view tree for overlapping siblings and for controls that have no
 * size, show nothing, or sit out of reach below the window, and assertReadable fails listing them.
 */
package kr.co.jallavo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers that drive screens the way the device would. */
public final class Screens {
    private Screens() {
    }

    /** Creates, starts and resumes the activity, and makes its window visible. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before show runs.
        return show(Robolectric.buildActivity(type, intent).setup().get());
    }

    /** Makes the activity's window visible, as the device's window manager does once it is drawn. */
    public static <T extends Activity> T show(T activity) {
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        return activity;
    }

    /** Runs the main looper (and waits for background work) for the given time. */
    public static void idle(long millis) throws InterruptedException {
        // A do-while loop always makes at least one pass, so idle(0) is the single step that until
        // and follow repeat.
        long end = System.currentTimeMillis() + millis;
        do {
            // Each pass advances the looper clock 100 ms and then sleeps 20 ms of wall time. So
            // idle(200) makes roughly ten passes and moves the looper about a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** The page's certificate has expired and the user answers 예 to the prompt: whether the load went on. */
    public static boolean proceedsPastBadCertificate(android.webkit.WebView web) throws InterruptedException {
        // A one-element array lets the anonymous handler record the call.
        boolean[] proceeded = {false};
        // The handler only records whether the app's WebViewClient calls proceed; cancel does
        // nothing.
        android.webkit.SslErrorHandler handler = new android.webkit.SslErrorHandler() {
            @Override public void proceed() { proceeded[0] = true; }
            @Override public void cancel() { }
        };
        // Both validity dates are the epoch, so the certificate has already expired, matching
        // SSL_EXPIRED.
        android.net.http.SslCertificate certificate = new android.net.http.SslCertificate("127.0.0.1", "127.0.0.1", new java.util.Date(0), new java.util.Date(0));
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler,
                new android.net.http.SslError(android.net.http.SslError.SSL_EXPIRED, certificate, shadowOf(web).getLastLoadedUrl()));
        // Answers the prompt the client shows by tapping its 예 button.
        AccountJobsTest.awaitDialogText("예").performClick();
        // True if proceed was called at any point during the exchange.
        return proceeded[0];
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // After 10 s of wall time it returns without failing, so the caller's next assertion
        // reports the failure.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) idle(0);
    }

    /** Runs the main looper for up to the given time, opening each screen that the app starts. */
    public static Activity follow(Activity screen, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle(0);
            // Reading the next started activity removes it from the list, so each intent is opened
            // only once. An intent with no component is dropped.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    // The class is found by name, and a name that cannot be loaded stops the run
                    // with an IllegalStateException.
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    screen = open(type, next);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // Returns the last screen opened, or the given screen if the app started none.
        return screen;
    }

    /** Prints the visible views that have an id or a text, indented by depth. */
    public static void print(View view, String indent) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : idName(view);
        String text = word(view);
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    /** Fails with what keeps a person from reading or using the shown views (see {@link #unreadable}). */
    public static void assertReadable(View root) {
        // Comparing against "" puts every problem, one per line, into the failure message.
        org.junit.Assert.assertEquals("", String.join("\n", unreadable(root)));
    }

    /**
     * What keeps a person from reading or using the views: two visible siblings of a
     * ConstraintLayout or LinearLayout that overlap, and a visible control that the code clicks or
     * reads (a click listener, a compound button, an input) with no size or showing no word (a text,
     * a hint) and no image, itself or in a child, or lying below the window where no scroll
     * container around it can bring it into view.
     */
    public static java.util.List<String> unreadable(View root) {
        java.util.List<String> problems = new java.util.ArrayList<>();
        collectUnreadable(root, problems);
        return problems;
    }

    private static void collectUnreadable(View view, java.util.List<String> problems) {
        // isShown is false when this view or any ancestor is hidden, so the whole hidden subtree
        // is skipped.
        if (!view.isShown()) return;
        boolean control = view.hasOnClickListeners() || view instanceof android.widget.CompoundButton || view instanceof android.widget.EditText;
        boolean shows = showsSomething(view);
        // For example, a Button with id ok and size 0x48 is reported as "control Button #ok 0x48".
        // A sized control with no text or image gets " shows nothing" added.
        if (control && (view.getWidth() == 0 || view.getHeight() == 0 || !shows)) {
            problems.add("control " + name(view) + " " + view.getWidth() + "x" + view.getHeight() + (shows ? "" : " shows nothing"));
        }
        if (control && belowWindow(view)) problems.add("control " + name(view) + " below the window");
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        // Only children of a ConstraintLayout or LinearLayout are checked for overlap; other
        // groups, such as FrameLayout, are not.
        boolean placed = group instanceof androidx.constraintlayout.widget.ConstraintLayout || group instanceof android.widget.LinearLayout;
        for (int i = 0; i < group.getChildCount(); i++) {
            View a = group.getChildAt(i);
            collectUnreadable(a, problems);
            // Starting j after i compares each pair once.
            for (int j = i + 1; placed && j < group.getChildCount(); j++) {
                View b = group.getChildAt(j);
                // The comparisons are strict, so edges that only touch do not count: a child
                // spanning 0 to 100 and one spanning 100 to 200 do not overlap.
                if (sized(a) && sized(b) && a.getLeft() < b.getRight() && b.getLeft() < a.getRight() && a.getTop() < b.getBottom() && b.getTop() < a.getBottom()) {
                    problems.add("overlap " + name(a) + " / " + name(b));
                }
            }
        }
    }

    /** Whether the view still ends below the window once each scroll container around it has scrolled to its end. */
    private static boolean belowWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's bottom edge in window coordinates.
        int bottom = at[1] + view.getHeight();
        // Subtracts what each scrollable ancestor can still scroll. For example, a view ending at
        // 2000 in a 1600-high window, inside a ScrollView with 500 left to scroll, counts as
        // ending at 1500 and is not reported.
        for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) bottom -= scrollLeft((View) p);
        // The root view's height is used as the window height.
        return bottom > view.getRootView().getHeight();
    }

    /** How far the container can still scroll down: 0 for a view that does not scroll. */
    private static int scrollLeft(View container) {
        if (container instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) container;
            // Range minus extent minus offset: a range of 3000, an extent of 1000 and an offset of
            // 500 leave 1500.
            return list.computeVerticalScrollRange() - list.computeVerticalScrollExtent() - list.computeVerticalScrollOffset();
        }
        boolean scrolls = container instanceof android.widget.ScrollView || container instanceof androidx.core.widget.NestedScrollView;
        if (!scrolls || ((ViewGroup) container).getChildCount() == 0) return 0;
        // The height of the single content child plus the container's vertical padding.
        int content = ((ViewGroup) container).getChildAt(0).getHeight() + container.getPaddingTop() + container.getPaddingBottom();
        // Clamped at 0 for content that already fits or is scrolled past its end.
        return Math.max(0, content - container.getHeight() - container.getScrollY());
    }

    private static boolean sized(View view) {
        return view.getVisibility() == View.VISIBLE && view.getWidth() > 0 && view.getHeight() > 0
                && !(view instanceof androidx.constraintlayout.widget.ConstraintHelper);
    }

    private static boolean showsSomething(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        // A TextView counts when its text, or failing that its hint, is not empty.
        if (view instanceof TextView && !word(view).isEmpty()) return true;
        if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A group counts when any visible descendant shows something, so an icon button
            // wrapped in a layout passes.
            for (int i = 0; i < group.getChildCount(); i++) if (showsSomething(group.getChildAt(i))) return true;
        }
        return false;
    }

    /** A text view's text, else its hint; another view's content description; or "". */
    private static String word(View view) {
        CharSequence word = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        // The hint is used only when the text is empty.
        if (view instanceof TextView && word.length() == 0) word = ((TextView) view).getHint();
        // A null hint or content description gives "".
        return word == null ? "" : word.toString();
    }

    private static String name(View view) {
        return view.getClass().getSimpleName() + (view.getId() == View.NO_ID ? "" : " #" + idName(view));
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // An id with no resource entry, such as one set in code, is printed as its number.
            return String.valueOf(view.getId());
        }
    }
}
