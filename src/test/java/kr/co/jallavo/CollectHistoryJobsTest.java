/*
 * Drives the main screen's second page, the request history, against a StubServer seeded with
 * collect rows and the signed-in user's dong. That page holds a TabLayout of status tabs over a
 * ViewPager of list pages. The tests check several things: tab counts from the count endpoint,
 * rows from the list endpoint, the detail button's WebActivity intent, a per-status reload, a row
 * bound only after scrolling, and the error toast when the list request fails. Each check after
 * opening waits with Screens.until, because the data arrives asynchronously.
 */
package kr.co.jallavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import app.adapter.TabPagerAdapter;
import kr.co.jallavo.activityMain.MainActivity;
import kr.co.jallavo.activityWeb.WebActivity;
import stubs.server.StubServer;

/** The request-history tab of the main screen: counts per status and the user's requests from the server. */
@RunWith(AppTestRunner.class)
public class CollectHistoryJobsTest {
    private StubServer server;

    /**
     * Runs before each test: the user and location are stored first so MainActivity opens signed
     * in, then the server starts on the configured port.
     */
    @Before
    public void signedInUserAndServer() throws Exception {
        MainJobsTest.seedUserAndLocation("Y", "N");
        server = new StubServer().start(StubServer.configuredPort());
        // the user's dong as the main screen looks it up
        server.table("dong").add(new HashMap<>(Map.of("sido", "서울특별시", "gugun", "강남구", "idx", 3, "title", "역삼동",
                "targetDate", "2026-12-20", "isDownService", "N", "isFuniture", "Y", "isVellaRia", "N", "isYeogiMall", "N")));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void historyTabCountsListsAndOpensARequestsDetail() throws Exception {
        // User 7 owns three rows, one per status (wait, done, not done). Row 14 belongs to user 8
        // and must not be counted, so each status tab shows 1 and the all tab shows 3.
        request("11", "7", "funiture", "wait", "소파", 2, 30000);
        request("12", "7", "funiture", "done", "침대", 1, 15000);
        request("13", "7", "downservice", "not done", "냉장고", 1, 0);
        request("14", "8", "funiture", "done", "책상", 1, 5000);

        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewGroup root = historyTab(main);
        TabLayout tabs = (TabLayout) root.getChildAt(0);
        ViewPager statusPages = (ViewPager) root.getChildAt(1);
        // Tab counts arrive from the server after the page opens; waiting on the all tab's count
        // keeps the test from reading the initial labels.
        Screens.until(() -> "3".equals(count(tabs, 0)));
        assertEquals(List.of("전체 3", "신청완료 1", "완료내역 1", "취소·환불 1"),
                List.of(tab(tabs, 0), tab(tabs, 1), tab(tabs, 2), tab(tabs, 3)));
        assertEquals("7", server.requests.stream().filter(r -> r.endpoint.equals("get_list_collect_count.php")).findFirst().get().get("userIdx"));

        // Page 0 of the status pager is the all list, and its fragment's view is the RecyclerView
        // itself.
        RecyclerView all = (RecyclerView) ((TabPagerAdapter) statusPages.getAdapter()).getItem(0).getView();
        Screens.until(() -> all.getAdapter().getItemCount() == 3);
        View first = rowAt(all, 0);
        assertEquals("직접배출", text(first, R.id.textType));
        assertEquals("결제대기", text(first, R.id.textStatus));
        // Row 11 was seeded with two products, 소파 and 소파1, so the title names the first and counts
        // one more; the count line shows the seeded productCount of 2.
        assertEquals("소파 외 1건", text(first, R.id.textTitle));
        assertEquals("30,000", text(first, R.id.textPrice));
        assertEquals("원 / 총 2개", text(first, R.id.textCount));
        Screens.assertReadable(root);

        // The row's detail button opens the request's payment details page.
        first.findViewById(R.id.btnDetail).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://collect-service.example/app/payment_info_detail.html?requestIdx=11&userIdx=7", detail.getStringExtra("url"));

        // The later rows, scrolled into view.
        assertEquals("수거완료", text(rowAt(all, 1), R.id.textStatus));
        View last = rowAt(all, 2);
        assertEquals("내려드림", text(last, R.id.textType));
        assertEquals("예약취소", text(last, R.id.textStatus));
        Screens.assertReadable(root);

        // The done tab asks for its own status and lists only that request.
        statusPages.setCurrentItem(2);
        // Selecting page 2 makes its fragment load, and its view may not exist yet, so the wait
        // checks for null before casting.
        Fragment donePage = ((TabPagerAdapter) statusPages.getAdapter()).getItem(2);
        Screens.until(() -> donePage.getView() != null && ((RecyclerView) donePage.getView()).getAdapter().getItemCount() == 1);
        RecyclerView done = (RecyclerView) donePage.getView();
        assertEquals(1, done.getAdapter().getItemCount());
        assertTrue(server.requests.stream().anyMatch(r -> r.endpoint.equals("get_list_collect.php") && "done".equals(r.get("status")) && "7".equals(r.get("userIdx"))));
        // The adapter's item id is the request idx, so 12 is the only done request of user 7.
        assertEquals(12L, done.getAdapter().getItemId(0));
    }

    @Test
    public void anApplianceRowScrolledInAfterDownServiceRowsShowsItsPriceAndCount() throws Exception {
        // Eight down-service rows (idx 20 to 27) come first, so the appliance row sits at position
        // 8 and is bound only after scrolling past them.
        for (int i = 0; i < 8; i++) request("2" + i, "7", "downservice", "done", "냉장고", 1, 0);
        request("30", "7", "appliance", "done", "세탁기", 2, 20000);
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewPager statusPages = (ViewPager) historyTab(main).getChildAt(1);
        RecyclerView all = (RecyclerView) ((TabPagerAdapter) statusPages.getAdapter()).getItem(0).getView();
        Screens.until(() -> all.getAdapter().getItemCount() == 9);
        // Scrolls 100 px at a time until position 8 has a holder. It gives up after 200 steps, so
        // a list that never binds the row fails on the next line instead of hanging.
        for (int i = 0; i < 200 && all.findViewHolderForAdapterPosition(8) == null; i++) all.scrollBy(0, 100);
        View row = all.findViewHolderForAdapterPosition(8).itemView;
        assertEquals("가전", text(row, R.id.textType));
        assertEquals(View.VISIBLE, row.findViewById(R.id.textPrice).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.textCount).getVisibility());
    }

    /** The main screen's history tab. */
    private static ViewGroup historyTab(MainActivity main) throws InterruptedException {
        ViewPager pages = main.findViewById(R.id.viewPager);
        // Page 1 of the main pager is the history page; selecting it lets the pager create that
        // fragment, whose view is then awaited.
        pages.setCurrentItem(1);
        Fragment history = ((TabPagerAdapter) pages.getAdapter()).getItem(1);
        Screens.until(() -> history.getView() != null);
        return (ViewGroup) history.getView();
    }

    @Test
    public void aHistoryListThatCannotBeLoadedSaysSo() throws Exception {
        // Every list request throws on the server side, so the page must surface the
        // connectServerError string as a toast.
        server.on("get_list_collect.php", (req, s) -> { throw new IllegalStateException("connection dropped"); });
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        historyTab(main);
        String error = RuntimeEnvironment.getApplication().getString(R.string.connectServerError);
        // toasts() reads each toast's text from its toast_text view.
        Screens.until(() -> CollectJobsTest.toasts().contains(error));
        assertTrue(CollectJobsTest.toasts().contains(error));
    }

    /**
     * Adds one collect row with count products: the first keeps the given title and the rest get
     * an index suffix, so 소파 with count 2 gives 소파 and 소파1. regDate takes its day from the second
     * character of idx, which therefore needs at least two characters.
     */
    private void request(String idx, String userIdx, String type, String status, String title, int count, int price) {
        Map<String, Object> row = new HashMap<>();
        row.put("idx", idx);
        row.put("userIdx", userIdx);
        row.put("type", type);
        row.put("status", status);
        row.put("regDate", "2026-12-0" + idx.charAt(1));
        row.put("payPrice", String.valueOf(price));
        List<Map<String, Object>> products = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Map<String, Object> product = new HashMap<>();
            product.put("title", i == 0 ? title : title + i);
            product.put("count", 1);
            products.add(product);
        }
        row.put("productItem", products);
        row.put("productCount", count);
        row.put("images", new ArrayList<>());
        row.put("collectTel", "0212345678");
        row.put("refundTel", "0287654321");
        row.put("outCodeNumber", "C" + idx);
        server.table("collect").add(row);
    }

    /** The list's row at the position, once the list has scrolled it into view. */
    private static View rowAt(RecyclerView list, int position) throws InterruptedException {
        // A row further down has no view holder until the list lays it out; the short idle lets
        // the scroll and layout run before the holder is looked up.
        list.scrollToPosition(position);
        Screens.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Each tab uses a custom view with separate title and count texts; tab() joins the two with a
     * space, giving for example 전체 3.
     */
    private static String count(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.countTabName)).getText().toString();
    }

    private static String tab(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.titleTabName)).getText() + " " + count(tabs, i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
