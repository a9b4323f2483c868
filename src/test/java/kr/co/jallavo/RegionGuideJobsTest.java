/*
 * Tests the region guide reached from the "more" tab of MainActivity. It is an InquiryFragment
 * that lists served regions (sido) and their districts (gugun), and its dong dialog leads to a
 * collection page in WebActivity. setUp clears Hawk, seeds a user and location through
 * MainJobsTest, starts the server, and adds one dong for 서울특별시 강남구. Each test adds the
 * serviceRegion rows it needs through district. The tests wait on the looper with Screens.until,
 * read the lists by item text, and check the requests the fragment sent through request.
 */
package kr.co.jallavo;

import static kr.co.jallavo.BagOrderJobsTest.itemAt;
import static kr.co.jallavo.BagOrderJobsTest.listIn;
import static kr.co.jallavo.BagOrderJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.adapter.TabPagerAdapter;
import app.region.InquiryFragment;
import kr.co.jallavo.activityMain.MainActivity;
import kr.co.jallavo.activityWeb.WebActivity;
import stubs.server.StubServer;

/** Issue 9 job 5: the region guide in the "more" tab, against the stub server. */
@RunWith(AppTestRunner.class)
public class RegionGuideJobsTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets its own server and tables.
     */
    private final StubServer server = new StubServer();

    /** A signed-in user in 서울특별시 강남구, whose one dong the server serves. */
    @Before
    public void setUp() throws Exception {
        // Runs first so that nothing stored by an earlier test mixes with the seeded user and
        // location.
        Hawk.INSTANCE.deleteAll();
        MainJobsTest.seedUserAndLocation("Y", "N");
        server.start(StubServer.configuredPort());
        // This is the only dong the server knows, so item 0 of the dong dialog is 역삼동.
        server.table("dong").add(row(3, "역삼동", "sido", "서울특별시", "gugun", "강남구", "targetDate", "매주 화요일",
                "isDownService", "N", "isFuniture", "Y", "isVellaRia", "N", "isYeogiMall", "N"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void regionGuideFromTheMoreTabLeadsThroughRegionDistrictAndDongToTheCollectionPage() throws Exception {
        district(1, "경기도", "성남시");
        district(2, "서울특별시", "강남구");
        district(3, "서울특별시", "중구");
        MainActivity main = Screens.open(MainActivity.class, mainIntent());
        InquiryFragment guide = openGuide(main);
        RecyclerView regions = guide.requireView().findViewById(R.id.list_bottom);
        RecyclerView districts = guide.requireView().findViewById(R.id.list_top);
        // The regions come from the server, so the test waits until both sidos are listed before
        // reading either list.
        Screens.until(() -> regions.getAdapter().getItemCount() == 2);
        Screens.assertReadable(guide.requireView());
        // The region request carries the user's sido, 서울특별시.
        assertEquals("서울특별시", request("get_list_service_region.php").get("sido"));
        // The user's own sido comes first, its districts shown.
        assertEquals(List.of("서울특별시", "경기도"), texts(regions, R.id.title));
        // Only the selected region's districts are shown: 강남구 and 중구 out of the three rows, since
        // 성남시 belongs to 경기도.
        assertEquals(List.of("강남구", "중구"), texts(districts, R.id.tvGugun));

        // Tapping 경기도 at position 1 changes the district list with no wait before the assertion,
        // so the swap happens within the click.
        itemAt(regions, 1).performClick();
        assertEquals(List.of("성남시"), texts(districts, R.id.tvGugun));
        itemAt(regions, 0).performClick();
        itemAt(districts, 0).performClick();
        // The dialog opens only after get_list_old_dong.php answers, so the test waits until its
        // window holds a list.
        Screens.until(() -> ShadowDialog.getLatestDialog() != null && listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        Dialog dongs = ShadowDialog.getLatestDialog();
        StubServer.Request asked = request("get_list_old_dong.php");
        assertEquals("서울특별시", asked.get("sido"));
        assertEquals("강남구", asked.get("gugun"));
        // Tapping 역삼동 must both start the page and dismiss the dialog, as the next assertions
        // check.
        itemAt(listIn(dongs.getWindow().getDecorView()), 0).performClick();

        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The expected url is the R.string.server base followed by sido, gugun and dong, written
        // exactly as the test stores them.
        String url = main.getString(R.string.server) + "/app/collect_lotation_inqury.html?sido=서울특별시&gugun=강남구&dong=역삼동";
        assertEquals(url, page.getStringExtra("url"));
        assertFalse(dongs.isShowing());
        WebActivity web = Screens.open(WebActivity.class, page);
        // WebActivity loads the url extra unchanged.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void leavingTheGuideReselectsTheFirstRegionAndAnEmptyRegionListEmptiesBothLists() throws Exception {
        district(1, "경기도", "성남시");
        district(2, "서울특별시", "강남구");
        // The controller stays in hand so the test can pause and resume the activity itself;
        // Screens.show then marks its window visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, mainIntent()).setup();
        MainActivity main = Screens.show(controller.get());
        InquiryFragment guide = openGuide(main);
        RecyclerView regions = guide.requireView().findViewById(R.id.list_bottom);
        RecyclerView districts = guide.requireView().findViewById(R.id.list_top);
        Screens.until(() -> regions.getAdapter().getItemCount() == 2);
        itemAt(regions, 1).performClick();
        // The selected region is marked by isSelected on the title view of its row.
        assertTrue(itemAt(regions, 1).findViewById(R.id.title).isSelected());

        // Leaving the screen (pause) puts it back on the first region and its districts.
        controller.pause();
        assertTrue(itemAt(regions, 0).findViewById(R.id.title).isSelected());
        assertEquals(List.of("강남구"), texts(districts, R.id.tvGugun));

        // With no region served any more, the refreshed guide shows none and leaving it again still works.
        server.table("serviceRegion").clear();
        // On resume the guide fetches regions again and now gets none, so both adapters must drop
        // to 0 items.
        controller.resume();
        Screens.until(() -> regions.getAdapter().getItemCount() == 0 && districts.getAdapter().getItemCount() == 0);
        // The reference is taken before back is pressed, because pressing back removes the guide
        // from this parent.
        home.HomeFragment more = (home.HomeFragment) guide.requireParentFragment();
        main.onBackPressed();
        Screens.idle(200);
        // Back removes the "Region" child and shows the tab's content layout again.
        assertNull(more.getChildFragmentManager().findFragmentByTag("Region"));
        assertEquals(View.VISIBLE, more.requireView().findViewById(R.id.content_layout).getVisibility());
    }

    /** Opens the "more" tab and taps its region guide row. */
    private static InquiryFragment openGuide(MainActivity main) throws InterruptedException {
        ViewPager pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        // The "more" tab is page 2. Tapping the date row of its HomeFragment adds the guide as a
        // child fragment tagged "Region".
        home.HomeFragment more = (home.HomeFragment) ((TabPagerAdapter) pager.getAdapter()).getItem(2);
        more.requireView().findViewById(R.id.date).performClick();
        Screens.idle(200);
        // A visible container shows that the guide fragment was added and laid out.
        assertEquals(View.VISIBLE, more.requireView().findViewById(R.id.container).getVisibility());
        return (InquiryFragment) more.getChildFragmentManager().findFragmentByTag("Region");
    }

    private static Intent mainIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    /**
     * Collects the text of the view with this id from each item, in adapter order.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> found = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            found.add(((TextView) itemAt(list, i).findViewById(id)).getText().toString());
        }
        return found;
    }

    /**
     * Adds a serviceRegion row. The guide groups these rows by sido into regions and by gugun into
     * districts, so three rows over two sidos give two regions.
     */
    private void district(double idx, String sido, String gugun) {
        Map<String, Object> row = new HashMap<>();
        row.put("idx", idx);
        row.put("sido", sido);
        row.put("gugun", gugun);
        server.table("serviceRegion").add(row);
    }

    /** The latest request to the endpoint. */
    private StubServer.Request request(String endpoint) {
        synchronized (server) {
            // Scans from the newest request backward, so an endpoint called more than once yields
            // its last call.
            for (int i = server.requests.size() - 1; i >= 0; i--) {
                if (endpoint.equals(server.requests.get(i).endpoint)) return server.requests.get(i);
            }
        }
        // An AssertionError makes a missing request fail the test like a failed assert.
        throw new AssertionError("no request to " + endpoint);
    }
}
