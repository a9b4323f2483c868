/*
 * Robolectric tests that drive the main screen and its three tabs, plus the search, notice,
 * voice-search, web and service-provider screens, against a stub HTTP server. They check started
 * intents, toasts, view state and values kept in Hawk. Each test seeds Hawk with a signed-in user
 * and a location through seedUserAndLocation, fills server tables (dong, banner, push, product,
 * notice) with the private row builders, then opens an activity so its requests read those rows.
 * startServer and stopServer bracket every test, and Hawk is wiped at the start, so no stored
 * value or table row carries over between tests.
 */
package kr.co.jallavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import org.robolectric.shadows.ShadowToast;

import app.adapter.TabPagerAdapter;
import app.model.User2;
import kr.co.jallavo.activityMain.MainActivity;
import kr.co.jallavo.activitySpeech.SpeechActivity;
import kr.co.jallavo.activityWeb.WebActivity;
import kr.co.jallavo.collect.activityProduct.CollectProductActivity;
import stubs.server.StubServer;

/** The main screen and its home tab, from a stored user and location as the start path leaves them. */
@RunWith(AppTestRunner.class)
public class MainJobsTest {
    /**
     * Bound in startServer and stopped in stopServer. It is null only until a start succeeds,
     * which is what ends the retry loop. The row builders write into its tables, and tests read
     * its requests list to learn which endpoints the app has called.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // The port is shared with other test runs on this machine: wait for it to be free.
        for (int tries = 0; server == null; tries++) {
            try {
                // start returns the running server, so server is assigned only on success. A
                // BindException leaves it null and the loop tries again.
                server = new StubServer().start(StubServer.configuredPort());
            } catch (java.net.BindException e) {
                // tries reaches 301 on the 302nd failed bind, after about 301 one-second sleeps.
                // Rethrowing then makes a port that never frees fail the test instead of hanging
                // it.
                if (tries > 300) throw e;
                Thread.sleep(1000);
            }
        }
        // Runs before every test body, so each test starts with no stored user, location, recent
        // keywords or product list. seedUserAndLocation must therefore be called inside the test,
        // after this wipe.
        Hawk.INSTANCE.deleteAll();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void mainScreenTabsNewIntentsSpeechAndDoubleBackExit() throws Exception {
        // isFuniture "Y" and isDownService "N": a served area, which is what lets the speech
        // button start its screen below.
        seedUserAndLocation("Y", "N");
        // idx 3 and title 역삼동 match the seeded location's idx 3.0 and dongname, so the app's
        // dong-list refresh finds the stored area instead of switching to browsing.
        dong("역삼동", 3, "N", "Y", "N", "N");
        // The controller is kept so that later newIntent calls reach this same MainActivity
        // instance rather than a new one.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, mainIntent());
        MainActivity main = Screens.show(controller.setup().get());
        Screens.idle(300);
        ViewPager pager = main.findViewById(R.id.viewPager);
        TabPagerAdapter tabs = (TabPagerAdapter) pager.getAdapter();
        // Pages 0 and 2 are classes with the same simple name in different packages. The first is
        // the home tab and the last is the tab the more-tab test works with.
        assertEquals(3, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof main.home.HomeFragment);
        assertTrue(tabs.getItem(1) instanceof collect.CollectTabsFragment);
        assertTrue(tabs.getItem(2) instanceof home.HomeFragment);

        // A finished request sends the user back to the request-history tab.
        controller.newIntent(mainIntent().putExtra("position", 1));
        Screens.idle(200);
        assertEquals(1, pager.getCurrentItem());
        // A changed location rebuilds the pages and shows the first.
        controller.newIntent(mainIntent().putExtra("location", ""));
        Screens.idle(200);
        // The pager was on page 1 just before, so landing on 0 is what shows the pages were
        // rebuilt. Only the presence of the empty "location" extra differs from a plain intent.
        assertEquals(0, pager.getCurrentItem());

        main.findViewById(R.id.speechButton).performClick();
        // Compare speechButtonOutsideAServedAreaOnlyTellsWhy, where every area flag is "N" and the
        // same click starts nothing.
        assertEquals(SpeechActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        pager.setCurrentItem(2);
        // Back from the last tab moves to tab 0 instead of exiting.
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.isFinishing());
        // On tab 0 the first back only warns with the close_app toast. The activity keeps running.
        main.onBackPressed();
        assertEquals(main.getString(R.string.close_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Without auto-login, the exit drops the signed-in user.
        Hawk.INSTANCE.put("autoLogin", false);
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // The user key is gone only because autoLogin was false. With the seeded true, the exit
        // keeps it.
        assertFalse(Hawk.INSTANCE.contains("user"));
    }

    @Test
    public void speechButtonOutsideAServedAreaOnlyTellsWhy() throws Exception {
        // Both flags "N" in the stored location, and all four "N" in the dong row, so the area
        // serves nothing.
        seedUserAndLocation("N", "N");
        dong("역삼동", 3, "N", "N", "N", "N");
        MainActivity main = Screens.open(MainActivity.class, mainIntent());
        main.findViewById(R.id.speechButton).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("해당 지역은 이용가능지역이 아닙니다."));

        // The stored location comes back as a map. Writing it back with idx -1 reproduces the
        // browsing state that anAreaWithoutItsDongOnTheServerIsBrowsing shows the app storing
        // itself when its dong is missing.
        Map<String, Object> browsing = Hawk.INSTANCE.get("location");
        browsing.put("idx", -1);
        Hawk.INSTANCE.put("location", browsing);
        main.findViewById(R.id.speechButton).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("현재 둘러보기 중입니다."));
    }

    @Test
    public void homeTabShowsTheServersBannersBellAndAreaCards() throws Exception {
        seedUserAndLocation("Y", "N");
        // Banners by place: two common, one center, one location banner with a link (the only one
        // clicked below), and two bottom banners for the bottom pager.
        banner(11, "common", "https://ad.example/one");
        banner(12, "common", "https://ad.example/two");
        banner(21, "center", "");
        banner(41, "location", "https://ad.example/local");
        banner(31, "bottom", "");
        banner(32, "bottom", "");
        Map<String, Object> unread = new HashMap<>();
        // "7" is the idx of the user seeded in Hawk, so this unread push belongs to the signed-in
        // user.
        unread.put("userIdx", "7");
        unread.put("read", false);
        server.table("push").add(unread);
        // isVellaRia is "Y" here but "N" in the seeded location, so a "Y" in Hawk later proves the
        // dong list was applied to the stored location.
        dong("역삼동", 3, "Y", "Y", "Y", "N");

        MainActivity main = Screens.open(MainActivity.class, mainIntent());
        View home = homeView(main);
        Screens.until(() -> "2".equals(((TextView) home.findViewById(R.id.homeScreenTimeText)).getText().toString()));
        // The bell resource is ic_bell_on because the push table holds an unread row for userIdx
        // "7".
        assertEquals(R.drawable.ic_bell_on, shadowOf(((ImageView) home.findViewById(R.id.iconImage)).getDrawable()).getCreatedFromResId());
        // The dong list refreshed the stored location's flags.
        Screens.until(() -> "Y".equals(((Map<?, ?>) Hawk.INSTANCE.get("location")).get("isVellaRia")));
        Map<String, Object> location = Hawk.INSTANCE.get("location");
        assertEquals("Y", location.get("isVellaRia"));
        // Compared through Number.doubleValue because the value may be stored either as the seeded
        // 3.0 or as the row's int 3. Either way it reads as 3.0.
        assertEquals(3.0, ((Number) location.get("idx")).doubleValue(), 0);

        // Back on the screen, the cards follow the refreshed flags.
        Fragment homeTab = ((TabPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getItem(0);
        // Called directly so the tab re-reads the refreshed location without leaving the screen.
        // The card visibilities below follow from the dong row's flags, not the seeded ones.
        homeTab.onResume();
        assertEquals(View.VISIBLE, home.findViewById(R.id.firstCard).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.secondIcon).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rowLayout).getVisibility());

        // Both bottom banners fill the pager's pages.
        androidx.viewpager2.widget.ViewPager2 bottomBanners = home.findViewById(R.id.viewPager);
        // Two items, one for each "bottom" banner (31 and 32). The center and common banners do
        // not count here.
        Screens.until(() -> bottomBanners.getAdapter().getItemCount() == 2);
        Screens.idle(100);
        View bottomPage = (View) home.findViewById(R.id.bottomImage).getParent();
        // Each page's size equals the pager's own, and the height check below rules out both being
        // zero.
        assertEquals(bottomBanners.getWidth(), bottomPage.getWidth());
        assertEquals(bottomBanners.getHeight(), bottomPage.getHeight());
        assertTrue(bottomPage.getHeight() > 0);

        // A location banner click is logged and opens its page.
        RecyclerView locationBanners = home.findViewById(R.id.listView);
        Screens.until(() -> locationBanners.getChildCount() == 1);
        // The only location banner is idx 41, so the list has exactly one child to click.
        locationBanners.getChildAt(0).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://ad.example/local", page.getStringExtra("url"));
        Screens.until(() -> !server.table("analytics").isEmpty());
        // actionIdx arrives as a string, so it is parsed to a double before comparing with the
        // banner's idx 41.
        assertEquals(41, Double.parseDouble((String) server.table("analytics").get(0).get("actionIdx")), 0);
        assertEquals("7", server.table("analytics").get(0).get("userIdx"));

        // A category opens the product screen with that category.
        RecyclerView categories = home.findViewById(R.id.gridView);
        // The first category in the grid is the one titled 가구. That title travels to the product
        // screen in the serializable selectedCategory map.
        categories.getChildAt(0).performClick();
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(CollectProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("가구", ((Map<?, ?>) product.getSerializableExtra("selectedCategory")).get("title"));
        assertTrue(product.getBooleanExtra("collectEntryFromMain", false));
    }

    @Test
    public void anAreaWithoutItsDongOnTheServerIsBrowsing() throws Exception {
        seedUserAndLocation("Y", "N");
        // Title 삼성동 and idx 4 match neither the stored dongname 역삼동 nor idx 3. The app then treats
        // the area as browsing, even though this row's flags are "Y".
        dong("삼성동", 4, "Y", "Y", "N", "N");
        MainActivity main = Screens.open(MainActivity.class, mainIntent());
        // The seeded isFuniture is "Y", so its change to "N" signals that the app has rewritten
        // the stored location.
        Screens.until(() -> "N".equals(((Map<?, ?>) Hawk.INSTANCE.get("location")).get("isFuniture")));
        Map<String, Object> location = Hawk.INSTANCE.get("location");
        // -1 is the browsing marker. The speech test writes the same value by hand.
        assertEquals(-1.0, ((Number) location.get("idx")).doubleValue(), 0);
        assertEquals("N", location.get("isDownService"));

        RecyclerView categories = homeView(main).findViewById(R.id.gridView);
        categories.getChildAt(0).performClick();
        // In browsing, a category click starts no screen and only shows the browsing toast.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("현재 둘러보기 중입니다."));
    }

    @Test
    public void aDownServiceOnlyAreaSendsACategoryThroughTheGuide() throws Exception {
        // isFuniture "N" with isDownService "Y": an area served only by the down service, which
        // routes category clicks through the guide page.
        seedUserAndLocation("N", "Y");
        dong("역삼동", 3, "Y", "N", "N", "N");
        MainActivity main = Screens.open(MainActivity.class, mainIntent());
        View home = homeView(main);
        RecyclerView categories = home.findViewById(R.id.gridView);
        // Waits for the app to ask get_list_old_dong.php. The idle that follows gives the response
        // time to bind before the grid is clicked.
        Screens.until(() -> server.requests.stream().anyMatch(r -> r.endpoint.equals("get_list_old_dong.php")));
        Screens.idle(300);
        Screens.assertReadable(home);
        // Here the furniture category sits at index 1, as the selectedCategory title asserted
        // below shows.
        categories.getChildAt(1).performClick();
        // Started for a result, so the main screen is the one that receives the guide's answer.
        Intent guide = shadowOf(main).getNextStartedActivityForResult().intent;
        // The URL is the server string resource plus the guide path, ending with an empty query
        // "?".
        assertEquals(main.getString(R.string.server) + "/app/downservice_guide.html?", guide.getStringExtra("url"));

        // The guide page confirms: the result reaches the home tab through the main screen.
        shadowOf(main).receiveResult(guide, Activity.RESULT_OK, new Intent());
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(CollectProductActivity.class.getName(), product.getComponent().getClassName());
        assertTrue(product.getBooleanExtra("downServiceCheck", false));
        assertEquals("가구", ((Map<?, ?>) product.getSerializableExtra("selectedCategory")).get("title"));
    }

    @Test
    public void moreTabBannerPagesAndChildPagesWithBack() throws Exception {
        seedUserAndLocation("Y", "N");
        dong("역삼동", 3, "N", "Y", "N", "N");
        // A banner placed "more", shown in the last tab's thumbnail.
        banner(51, "more", "https://ad.example/more");
        MainActivity main = Screens.open(MainActivity.class, mainIntent());
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The last tab is shown first, so its fragment has a view for requireView on the next
        // line.
        pager.setCurrentItem(2);
        View more = ((TabPagerAdapter) pager.getAdapter()).getItem(2).requireView();
        View thumbnail = more.findViewById(R.id.thumbnail);
        // The thumbnail gets its click listener only once the banner has arrived, so the click
        // below does not race the request.
        Screens.until(thumbnail::hasOnClickListeners);
        Screens.assertReadable(more);
        thumbnail.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("https://ad.example/more", page.getStringExtra("url"));
        Screens.until(() -> !server.table("analytics").isEmpty());
        assertEquals(51, Double.parseDouble((String) server.table("analytics").get(0).get("actionIdx")), 0);

        more.findViewById(R.id.subtitle).performClick();
        // The query carries the seeded sido and gugun.
        assertEquals("https://service.example/app/check_collect_fee.html?sido=서울특별시&gugun=강남구",
                shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        more.findViewById(R.id.status).performClick();
        assertEquals(kr.co.jallavo.activityNotification.NotificationActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The notices page opens inside the tab; back closes it and stays on the tab.
        more.findViewById(R.id.note).performClick();
        Screens.idle(200);
        assertEquals(View.VISIBLE, more.findViewById(R.id.container).getVisibility());
        // Unlike back from this tab at the top of the main screen test, this back closes the
        // notices page inside the tab. The pager stays on 2 and the tab's content_layout shows
        // again.
        main.onBackPressed();
        Screens.idle(200);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, more.findViewById(R.id.content_layout).getVisibility());
        assertNotNull(more);

        // Sharing without KakaoTalk offers to install it.
        more.findViewById(R.id.count).performClick();
        // With no package installed, the share offers an install dialog. Its button opens the
        // market details page for the package id in the URL below.
        AccountJobsTest.awaitDialogText("설치하기").performClick();
        assertEquals("market://details?id=com.kakao.talk", shadowOf(main).getNextStartedActivity().getDataString());

        // With KakaoTalk installed, the share goes to it with the share text and link.
        android.content.pm.PackageInfo kakaoTalk = new android.content.pm.PackageInfo();
        kakaoTalk.packageName = "com.kakao.talk";
        // Registering the package with the shadow package manager makes the app see it as
        // installed, so the next click shares instead of offering an install.
        shadowOf(main.getPackageManager()).installPackage(kakaoTalk);
        more.findViewById(R.id.count).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        // The share intent is addressed to that package alone.
        assertEquals("com.kakao.talk", share.getPackage());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("이제 대형폐기물 배출할 때 고민 끝!"));
        assertTrue(text.endsWith("https://service.example/web/download_page.php"));
    }

    @Test
    public void searchFromHomeFindsTheAreasProductsAndKeepsTheKeyword() throws Exception {
        seedUserAndLocation("Y", "N");
        dong("역삼동", 3, "N", "Y", "N", "N");
        Map<String, Object> sofa = new HashMap<>();
        sofa.put("title", "소파");
        sofa.put("idx", 2);
        Map<String, Object> sofaSet = new HashMap<>();
        sofaSet.put("title", "소파 3인용");
        sofaSet.put("idx", 11);
        sofaSet.put("unit", "개");
        sofaSet.put("price", 5000);
        Map<String, Object> bed = new HashMap<>();
        bed.put("title", "침대");
        bed.put("idx", 1);
        // The bed category holds a nested item list. Its 소파 3인용 entry is what makes a 소파 search
        // find two rows.
        bed.put("item", new ArrayList<>(List.of(sofaSet)));
        Map<String, Object> tvStand = new HashMap<>();
        tvStand.put("title", "TV장");
        tvStand.put("idx", 3);
        Map<String, Object> furniture = new HashMap<>();
        furniture.put("sido", "서울특별시");
        furniture.put("gugun", "강남구");
        furniture.put("title", "가구");
        furniture.put("item", new ArrayList<>(List.of(bed, sofa, tvStand)));
        // Sido and gugun match the seeded location, so get_list_product.php returns this tree for
        // the area.
        server.table("product").add(furniture);

        MainActivity main = Screens.open(MainActivity.class, mainIntent());
        // Searching needs the product list loaded, so the test waits for that request and then
        // idles before opening search.
        Screens.until(() -> server.requests.stream().anyMatch(r -> r.endpoint.equals("get_list_product.php")));
        Screens.idle(300);
        homeView(main).findViewById(R.id.avatarImage).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(kr.co.jallavo.activitySearch.ActivitySearch.class.getName(), next.getComponent().getClassName());

        Activity search = Screens.open(kr.co.jallavo.activitySearch.ActivitySearch.class, next);
        android.widget.EditText input = search.findViewById(R.id.searchInput);
        RecyclerView results = search.findViewById(R.id.resultList);
        // A typed keyword is marked in the titles, which keep their own case.
        input.setText("TV");
        // Matching ignores case, but the title text keeps its own: "TV" finds TV장 and the row
        // still reads TV장.
        assertEquals("TV장", ((TextView) BagOrderJobsTest.itemAt(results, 0).findViewById(R.id.titleSearch)).getText().toString());
        input.setText("소파");
        // Two rows: the top-level 소파 and the nested 소파 3인용 under 침대, so the search also looks
        // inside item lists.
        assertEquals(2, results.getAdapter().getItemCount());
        search.findViewById(R.id.searchButton).performClick();
        assertEquals(2, results.getAdapter().getItemCount());
        List<Map<String, Object>> recent = Hawk.INSTANCE.get("recentKeywordList");
        // Pressing search stores the keyword, and the newest one sits at index 0.
        assertEquals("소파", recent.get(0).get("title"));

        // Nothing found: the no-result header shows.
        input.setText("냉장고");
        search.findViewById(R.id.searchButton).performClick();
        // 냉장고 matches nothing in the tree. It is still stored as a recent keyword, as the deletion
        // check below shows.
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.headerLayout).getVisibility());

        // A blank search keeps nothing; a repeated keyword is one row, and deleting a row deletes its stored keyword.
        input.setText("");
        search.findViewById(R.id.searchButton).performClick();
        input.setText("소파");
        search.findViewById(R.id.searchButton).performClick();
        input.setText("");
        // An empty field lists the recent keywords. Two are kept (소파, 냉장고), since the blank search
        // stored nothing and the repeat of 소파 made no second row. That gives one more item than
        // the kept keywords.
        assertEquals(3, results.getAdapter().getItemCount());
        Screens.idle(100);
        Screens.assertReadable(search.getWindow().getDecorView());
        // Child 0 is the 소파 row, so deleting it leaves only 냉장고 in the stored list.
        results.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        recent = Hawk.INSTANCE.get("recentKeywordList");
        assertEquals(1, recent.size());
        assertEquals("냉장고", recent.get(0).get("title"));

        // With a request in progress, a product picked then kept ("취소") stays picked when its list reopens.
        Hawk.INSTANCE.put("product", new ArrayList<>(List.of(sofa)));
        input.setText("침대");
        search.findViewById(R.id.searchButton).performClick();
        Screens.idle(100);
        results.getChildAt(0).performClick();
        // The dialog lists the category's items. 개 is the unit of 소파 3인용, so this clicks that
        // item's row.
        AccountJobsTest.awaitDialogText("개").performClick();
        AccountJobsTest.awaitDialogText("취소").performClick();
        Screens.idle(300);
        results.getChildAt(0).performClick();
        // After 취소 and a reopen, the item is still checked. Cancelling the dialog kept the pick.
        assertTrue(((android.widget.CheckBox) AccountJobsTest.awaitDialogText("개")).isChecked());
    }

    @Test
    public void noticesListOpensADetailOrADirectLink() throws Exception {
        seedUserAndLocation("Y", "N");
        notice("5", "N", "수거 일정 안내");
        // A direct-link notice: its detailText is the URL opened on click instead of a detail
        // page.
        notice("6", "Y", "https://notice.example/event");
        Activity list = Screens.open(kr.co.jallavo.activityNotification.NotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), kr.co.jallavo.activityNotification.NotificationActivity.class));
        RecyclerView rows = list.findViewById(R.id.notificationList);
        Screens.until(() -> rows.getAdapter().getItemCount() == 2);
        Screens.assertReadable(list.getWindow().getDecorView());
        // An explicit measure and layout at 480x800 makes the list create child views, so
        // getChildAt returns the rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(1).performClick();
        // Row 1 is notice 6, so its detailText URL is passed to the started screen.
        assertEquals("https://notice.example/event", shadowOf(list).getNextStartedActivity().getStringExtra("url"));
        Screens.idle(300);
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        // Row 0 is notice 5, which has no direct link, so its idx goes to the detail screen.
        assertEquals("5", detail.getStringExtra("idx"));

        Activity page = Screens.open(kr.co.jallavo.activityNotification.NotificationDetailActivity.class, detail);
        RecyclerView body = page.findViewById(R.id.recyclerView);
        Screens.until(() -> body.getAdapter() != null && body.getAdapter().getItemCount() > 0);
        assertTrue(body.getAdapter().getItemCount() > 0);
        Screens.assertReadable(page.getWindow().getDecorView());
        // The detail screen asks get_notice.php with the idx it was given.
        assertEquals("5", server.requests.stream().filter(r -> r.endpoint.equals("get_notice.php")).findFirst().get().get("idx"));

        Activity nothing = Screens.open(kr.co.jallavo.activityNotification.NotificationDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), kr.co.jallavo.activityNotification.NotificationDetailActivity.class));
        // With no idx extra, the detail screen shows a toast and finishes at once.
        assertEquals("확인할 대상이 없습니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(nothing.isFinishing());
    }

    @Test
    public void voiceSearchAsksForTheMicrophoneThenSearchesTheRecognizedText() throws Exception {
        // As the main screen's speech button starts it (see the main screen test).
        SpeechActivity speech = Screens.open(SpeechActivity.class, new Intent(RuntimeEnvironment.getApplication(), SpeechActivity.class));
        // The screen asks for the microphone on start. 10 is the request code passed back to
        // onRequestPermissionsResult below.
        assertEquals(10, shadowOf(speech).getLastRequestedPermission().requestCode);

        // Granted, with no recognizer on the device: the store page of one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        speech.onRequestPermissionsResult(10, new String[] {android.Manifest.permission.RECORD_AUDIO},
                new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
        // Granted, but no recognition service resolves yet, so the screen reports it and sends the
        // user to the store page.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("음성인식이 불가능합니다."));
        assertEquals("market://details?id=com.google.android.googlequicksearchbox",
                shadowOf(speech).getNextStartedActivity().getDataString());

        // A recognizer installed: partial text shows while speaking, the final text is searched.
        android.content.pm.ResolveInfo recognizer = new android.content.pm.ResolveInfo();
        recognizer.serviceInfo = new android.content.pm.ServiceInfo();
        recognizer.serviceInfo.packageName = "com.google.android.googlequicksearchbox";
        recognizer.serviceInfo.name = "RecognitionService";
        // A resolvable RecognitionService entry is what makes speech recognition available to the
        // app.
        shadowOf(speech.getPackageManager()).addResolveInfoForIntent(
                new Intent(android.speech.RecognitionService.SERVICE_INTERFACE), recognizer);
        speech.findViewById(R.id.startButton).performClick();
        org.robolectric.shadows.ShadowSpeechRecognizer listening =
                shadowOf(org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        listening.triggerOnPartialResults(recognized("소파"));
        Screens.idle(100);
        assertEquals("소파", ((TextView) speech.findViewById(R.id.searchTextView)).getText().toString());
        Screens.assertReadable(speech.getWindow().getDecorView());
        listening.triggerOnResults(recognized("소파 3인용"));
        Screens.idle(300);
        Intent search = shadowOf(speech).getNextStartedActivity();
        assertEquals(kr.co.jallavo.activitySearch.ActivitySearch.class.getName(), search.getComponent().getClassName());
        // The final result, not the partial one, is handed to the search screen as
        // recognizeSearch.
        assertEquals("소파 3인용", search.getStringExtra("recognizeSearch"));

        // Listening again releases the earlier recognizer.
        speech.findViewById(R.id.startButton).performClick();
        // Starting again destroys the recognizer from the first start before listening anew.
        assertTrue(listening.isDestroyed());
    }

    @Test
    public void webPageTitleHistoryAndWhatThePageAsksOfTheApp() throws Exception {
        String terms = RuntimeEnvironment.getApplication().getString(R.string.server) + "/app/terms_of_use.html?category=서비스";
        Activity web = Screens.open(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "이용약관").putExtra("url", terms));
        android.webkit.WebView view = web.findViewById(R.id.webView);
        org.robolectric.shadows.ShadowWebView page = shadowOf(view);
        assertEquals("이용약관", ((TextView) web.findViewById(R.id.webPageTitleText)).getText().toString());
        // The image view shows when a title is passed.
        assertEquals(View.VISIBLE, web.findViewById(R.id.image).getVisibility());
        assertEquals(terms, page.getLastLoadedUrl());
        Screens.assertReadable(web.getWindow().getDecorView());

        // The page follows a link; the page's back steps back through the history, not out.
        page.pushEntryToHistory(terms);
        page.pushEntryToHistory(terms + "#2");
        // The page bridge is registered under the name "App". callPage reaches its methods by
        // reflection.
        Object app = page.getJavascriptInterface("App");
        callPage(app, "onBackPressed");
        // With two history entries, the page's back goes back once and does not finish the screen.
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());

        callPage(app, "showToast", "저장되었습니다.");
        assertEquals("저장되었습니다.", ShadowToast.getTextOfLatestToast());
        callPage(app, "call", "0212345678");
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // call opens the dialer with a tel: URI and does not place the call.
        assertEquals("tel:0212345678", dial.getDataString());
        callPage(app, "intent", "https://links.example/guide1");
        assertEquals("https://links.example/guide1", shadowOf(web).getNextStartedActivity().getDataString());
        // An intent call with nothing to open is dropped; a certificate that fails the check stops the page.
        callPage(app, "intent", (Object) null);
        assertFalse(web.isFinishing());
        assertFalse(Screens.proceedsPastBadCertificate(view));

        // A list to choose from, and a two-button popup: the choice goes back to the page's callback.
        callPage(app, "showListPopup", "{\"title\":\"지역\",\"callback\":\"onArea\",\"list\":\"강남구,서초구\"}");
        Screens.idle(100);
        ((View) AccountJobsTest.awaitDialogText("서초구").getParent()).performClick();
        // The chosen text is passed as a quoted argument to the page's named callback, loaded as a
        // javascript: URL.
        assertEquals("javascript:onArea(\"서초구\")", page.getLastLoadedUrl());
        callPage(app, "showPopup", "{\"title\":\"신청할까요?\",\"btnLeft\":\"닫기\",\"btnRight\":\"신청\",\"leftCallback\":\"onClose\",\"rightCallBack\":\"onApply\"}");
        AccountJobsTest.awaitDialogText("신청").performClick();
        // The right button calls rightCallBack with no arguments.
        assertEquals("javascript:onApply()", page.getLastLoadedUrl());

        // The page's own alert and confirm boxes answer with the button pressed.
        android.webkit.WebChromeClient chrome = page.getWebChromeClient();
        android.webkit.JsResult alert = jsResult();
        chrome.onJsAlert(view, terms, "저장되었습니다.", alert);
        AccountJobsTest.awaitDialogText("확인").performClick();
        // Pressing 확인 confirms the alert, so getResult is true.
        assertTrue(alert.getResult());
        android.webkit.JsResult confirm = jsResult();
        chrome.onJsConfirm(view, terms, "삭제할까요?", confirm);
        AccountJobsTest.awaitDialogText("아니오").performClick();
        // Pressing 아니오 cancels the confirm box, so getResult is false.
        assertFalse(confirm.getResult());

        // The page confirms: the screen closes with OK for its caller.
        callPage(app, "confirm");
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        // confirm sets RESULT_OK and finishes, which is the answer the main screen receives from
        // the guide page earlier.
        assertTrue(web.isFinishing());
    }

    @Test
    public void serviceProviderTextIsCopiedFromTheHomeTabsLink() throws Exception {
        seedUserAndLocation("Y", "N");
        MainActivity main = Screens.open(MainActivity.class, mainIntent());
        // The home tab's title text opens the service provider screen, and that intent is opened
        // directly.
        homeView(main).findViewById(R.id.titleText).performClick();
        Activity provider = Screens.open(kr.co.jallavo.activityServiceProvider.ServiceProviderActivity.class,
                shadowOf(main).getNextStartedActivity());
        TextView text = provider.findViewById(R.id.copyableText);
        Screens.assertReadable(provider.getWindow().getDecorView());
        text.performClick();
        android.content.ClipData clip = ((android.content.ClipboardManager)
                provider.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // The clip's label is the app name string, and its text is exactly what the view shows.
        assertEquals("샘플앱", clip.getDescription().getLabel().toString());
        assertEquals(text.getText().toString(), clip.getItemAt(0).getText().toString());
        assertEquals("복사되었습니다!", ShadowToast.getTextOfLatestToast());
        provider.findViewById(R.id.backButton).performClick();
        assertTrue(provider.isFinishing());
    }

    /**
     * Invokes every public bridge method whose name and argument count match, so overloads of
     * equal arity would all run, and no match does nothing. It then idles 100 so toasts, dialogs
     * and started activities from the call exist before the asserts.
     */
    private static void callPage(Object bridge, String name, Object... args) throws Exception {
        for (java.lang.reflect.Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                // Needed when the bridge's class is not public. Without it, invoke can throw
                // IllegalAccessException.
                method.setAccessible(true);
                method.invoke(bridge, args);
            }
        }
        Screens.idle(100);
    }

    private static android.webkit.JsResult jsResult() {
        // The receiver does nothing. getResult reports whether confirm or cancel was called on the
        // result.
        return new android.webkit.JsResult(result -> { });
    }

    private static android.os.Bundle recognized(String text) {
        android.os.Bundle results = new android.os.Bundle();
        // A list with one entry under RESULTS_RECOGNITION, the key a recognition listener reads
        // both partial and final text from.
        results.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(text)));
        return results;
    }

    /**
     * idx doubles as the title suffix, so notice "5" is titled "공지 5". isDirectLink "Y" makes
     * detailText the link the list opens.
     */
    private void notice(String idx, String isDirectLink, String detailText) {
        Map<String, Object> row = new HashMap<>();
        row.put("idx", idx);
        row.put("title", "공지 " + idx);
        row.put("categoryName", "공지");
        row.put("regDate", "2026-12-01 09:00:00");
        row.put("isDirectLink", isDirectLink);
        row.put("detailText", detailText);
        row.put("images", new ArrayList<>());
        row.put("reference", new ArrayList<>());
        server.table("notice").add(row);
    }

    private static View homeView(MainActivity main) {
        // requireView throws if the home fragment has no view yet, so call it only after the main
        // screen is open.
        return ((TabPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getItem(0).requireView();
    }

    private static Intent mainIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    private void banner(int idx, String place, String link) {
        Map<String, Object> row = new HashMap<>();
        row.put("bannerIdx", idx);
        // The image URL is built from idx, so banner 41 gets .../41.png. place chooses which slot
        // on screen shows the banner.
        row.put("imageUrl", "https://img.example/" + idx + ".png");
        row.put("linkUrl", link);
        row.put("place", place);
        server.table("banner").add(row);
    }

    /**
     * Sido and gugun are fixed to the seeded location's. idx and title decide whether the row
     * matches it: 3 with 역삼동 matches, 4 with 삼성동 does not.
     */
    private void dong(String title, int idx, String isDownService, String isFuniture, String isVellaRia, String isYeogiMall) {
        Map<String, Object> row = new HashMap<>();
        row.put("sido", "서울특별시");
        row.put("gugun", "강남구");
        row.put("idx", idx);
        row.put("title", title);
        row.put("targetDate", "2026-12-20");
        row.put("isDownService", isDownService);
        row.put("isFuniture", isFuniture);
        row.put("isVellaRia", isVellaRia);
        row.put("isYeogiMall", isYeogiMall);
        server.table("dong").add(row);
    }

    /** What the start path stores: the signed-in user and the chosen location with its area flags. */
    static void seedUserAndLocation(String isFuniture, String isDownService) {
        User2 user = new User2();
        // "7" ties this user to the push row and to the userIdx the analytics rows must carry.
        user.setIdx("7");
        Hawk.INSTANCE.put("user", user);
        // True keeps the user stored when the app exits. The main screen test sets it false to see
        // the user dropped.
        Hawk.INSTANCE.put("autoLogin", true);
        Map<String, Object> location = new HashMap<>();
        // Stored as the double 3.0, which is why tests read idx back through Number.doubleValue.
        location.put("idx", 3.0);
        location.put("dongname", "역삼동");
        location.put("sido", "서울특별시");
        location.put("gugun", "강남구");
        location.put("lnmAdres", "서울특별시 강남구 역삼동 1");
        location.put("isDownService", isDownService);
        location.put("isFuniture", isFuniture);
        // Always "N" here, so a dong row with "Y" can show the stored location being refreshed.
        location.put("isVellaRia", "N");
        location.put("isYeogiMall", "N");
        Hawk.INSTANCE.put("location", location);
    }
}
