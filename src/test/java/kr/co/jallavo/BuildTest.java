/*
 * Runs under Robolectric with a plain Application, so no app start-up code runs first. It checks
 * that numeric resource ids written literally in the code still name the expected entries, that
 * NonSwipeViewPager installs a scroller with a fixed duration, and that the range, sub-list and
 * pair-to-map helpers keep their bounds and order.
 */
package kr.co.jallavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.widget.Scroller;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import collections.SubList;
import kr.co.jallavo.view.NonSwipeViewPager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {

    @Test
    public void numericResourceValuesWrittenInTheCodeResolve() {
        Context context = RuntimeEnvironment.getApplication();
        // Each literal id must resolve to the named entry; if resource ids shift, the lookup
        // returns another name or throws, and code that uses the literal would reach the wrong
        // resource.
        assertEquals("webView", context.getResources().getResourceEntryName(2131362790));
        assertEquals("activity_confirm", context.getResources().getResourceEntryName(2131558433));
        assertEquals("a b", context.getString(2131886158, "a", "b"));
        assertEquals(R.drawable.pay_button_enabled, 2131230848);
    }

    @Test
    public void nonSwipeViewPagerScrollsWithTheFixedDurationScroller() throws Exception {
        NonSwipeViewPager pager = new NonSwipeViewPager(RuntimeEnvironment.getApplication());
        Field field = androidx.viewpager.widget.ViewPager.class.getDeclaredField("mScroller");
        field.setAccessible(true);
        Scroller scroller = (Scroller) field.get(pager);
        assertTrue(scroller instanceof NonSwipeViewPager.FixedDurationScroller);
        // A requested 5000 ms still reports 350 ms, so the caller's duration is ignored.
        scroller.startScroll(0, 0, 100, 0, 5000);
        assertEquals(350, scroller.getDuration());
    }

    @Test
    public void stdlibCopiesKeepTheirRules() {
        // until is half-open: until(2, 5) holds 2, 3 and 4 but not 5, and until(5, 5) is empty.
        app.range.IntRange range = app.range.RangesKtKt.until(2, 5);
        assertTrue(range.contains(4));
        assertFalse(range.contains(5));
        assertEquals(Arrays.asList(2, 3, 4), kotlin.collections.CollectionsKt.toList(range));
        assertTrue(app.range.RangesKtKt.until(5, 5).isEmpty());

        SubList<Integer> sub = new SubList<>(Arrays.asList(0, 1, 2, 3, 4, 5));
        // setRange(2, 5) makes the view cover indices 2 to 4 of the six-element list; a range
        // ending at 7 runs past size 6, and index 3 lies past the three-element window, so both
        // throw.
        sub.setRange(2, 5);
        assertEquals(Arrays.asList(2, 3, 4), sub);
        assertThrows(() -> sub.setRange(4, 7));
        assertThrows(() -> sub.get(3));

        List<kotlin.Pair<String, Integer>> pairs = Arrays.asList(new kotlin.Pair<>("a", 1), new kotlin.Pair<>("b", 2));
        assertEquals("{a=1, b=2}", collections.MapUtilsKt.toMap(pairs).toString());
        assertEquals("{a=1}", collections.MapUtilsKt.toMap(pairs.subList(0, 1)).toString());
    }

    /**
     * Passes only when the action throws IndexOutOfBoundsException; any other exception propagates
     * and fails the test.
     */
    private static void assertThrows(Runnable r) {
        try {
            r.run();
        } catch (IndexOutOfBoundsException expected) {
            return;
        }
        throw new AssertionError("no IndexOutOfBoundsException");
    }
}
