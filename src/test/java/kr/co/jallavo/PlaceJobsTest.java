/*
 * Robolectric tests for choosing and storing the service location and for sending an inquiry.
 * Location is chosen through LocationActivity, AddressActivity with its web bridge,
 * DetailLocationActivity and MapActivity. Every test runs against a StubServer that setUp seeds
 * with a stored user of idx 7, two dongs in 서울 중구 and one product row. The screens are chained by
 * hand: the next intent an activity starts is read from its Robolectric shadow and then either
 * opened as a screen or fed back as a result or new intent, so each step depends on the previous
 * step's outgoing intent. State persists through the Hawk keys "location" and "recentLocation" and
 * is read back after Screens.until has waited for the server calls.
 */
package kr.co.jallavo;

import static kr.co.jallavo.BagOrderJobsTest.itemAt;
import static kr.co.jallavo.BagOrderJobsTest.list;
import static kr.co.jallavo.BagOrderJobsTest.listIn;
import static kr.co.jallavo.BagOrderJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowToast;

import app.adapter.TabPagerAdapter;
import app.binding.ContainerBindingBase;
import app.binding.FormBinding;
import gun0912.tedimagepicker.TedImagePicker;
import kr.co.jallavo.activityInquire.InquireActivity;
import app.repository.CategoryRepository;
import kr.co.jallavo.activityLocation.Address.AddressActivity;
import kr.co.jallavo.activityLocation.Detail.DetailLocationActivity;
import kr.co.jallavo.activityLocation.Location.LocationActivity;
import kr.co.jallavo.activityLocation.Map.MapActivity;
import kr.co.jallavo.activityMain.MainActivity;
import kr.co.jallavo.activityWeb.WebActivity;
import stubs.server.StubServer;

/** Issue 9: choosing the service location. */
@RunWith(AppTestRunner.class)
public class PlaceJobsTest {
    /**
     * Compared exactly against the toast, so any change to this wording breaks the recent-location
     * test.
     */
    private static final String NOT_SERVED = "해당 지역은 이용가능지역이 아닙니다.\n이용가능지역을 확인 후 이용해 주시기 바랍니다.";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start(StubServer.configuredPort());
        // Idx 7 is the user idx the inquiry history URL must end with later (voc.html?userIdx=7).
        BagOrderJobsTest.storeUser("7", "", "");
        // Both dongs share one gugun, so a lookup for 중구 offers two rows; only 명동 (idx 3) has
        // isVellaRia "Y".
        server.table("dong").add(dong(3, "명동", "Y"));
        server.table("dong").add(dong(4, "회현동", "N"));
        // After a location is chosen, CategoryRepository must load this row, with title 종량제봉투, for
        // the seeded area.
        server.table("vellaRiaProduct").add(row(1, "종량제봉투", "sido", "서울", "gugun", "중구", "item", list()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Only idx, title and isVellaRia vary; every other field pins the dong to 서울 중구 with the same
     * flags.
     */
    private static Map<String, Object> dong(double idx, String title, String vellaRia) {
        return row(idx, title, "sido", "서울", "gugun", "중구", "targetDate", "매주 화요일", "isDownService", "Y",
                "isFuniture", "Y", "isVellaRia", vellaRia, "isYeogiMall", "N", "gugroup", "A");
    }

    /**
     * Reshapes a dong row into a stored-location map by adding road and lot addresses and putting
     * dongname in place of title. Every place keeps idx 3 whatever its name, so place("없는동") still
     * has idx 3 but names no seeded dong.
     */
    private static HashMap<String, Object> place(String dongname) {
        HashMap<String, Object> p = new HashMap<>(dong(3, dongname, "Y"));
        p.put("rnAdres", "서울 중구 명동길 1");
        p.put("lnmAdres", "서울 중구 명동2가 1");
        p.put("dongname", dongname);
        p.remove("title");
        return p;
    }

    /**
     * setup() drives the activity through create, start and resume. The controller is returned,
     * not just the activity, so a test can later deliver newIntent to the same instance.
     */
    private static ActivityController<LocationActivity> openLocation(Intent intent) {
        ActivityController<LocationActivity> c = Robolectric.buildActivity(LocationActivity.class, intent).setup();
        Screens.show(c.get());
        return c;
    }

    private static Intent locationIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class);
    }

    @Test
    public void searchedAddressWithDetailAndDongBecomesTheStoredLocation() throws Exception {
        // reached from the bag order form, which asks with requestCode 2
        ActivityController<LocationActivity> c = openLocation(locationIntent().putExtra("requestCode", 2));
        LocationActivity screen = c.get();
        // The search screen is only started here; its answer is faked below instead of running
        // AddressActivity.
        screen.findViewById(R.id.addressButton).performClick();
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AddressActivity.class.getName(), search.getComponent().getClassName());

        HashMap<String, Object> addr = new HashMap<>();
        addr.put("zipNo", "04536");
        addr.put("rnAdres", "서울 중구 명동길 1");
        addr.put("lnmAdres", "서울 중구 명동2가 1");
        // The addr map has the shape AddressActivity returns (zipNo, rnAdres, lnmAdres). Receiving
        // it makes LocationActivity start DetailLocationActivity next.
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("addr", addr));
        Intent detailIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        DetailLocationActivity detail = Screens.open(DetailLocationActivity.class, detailIntent);
        ((EditText) detail.findViewById(R.id.input)).setText("101호");
        Screens.assertReadable(detail.getWindow().getDecorView());
        // The detail screen answers by starting an activity rather than finishing with a result,
        // so that intent is passed back to the still-open LocationActivity through newIntent.
        detail.findViewById(R.id.detail_label).performClick();
        Intent back = shadowOf(detail).getNextStartedActivity();
        c.newIntent(back);
        // The dong choice dialog appears only after an asynchronous server lookup.
        Screens.until(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dongs = ShadowDialog.getLatestDialog();
        RecyclerView rows = listIn(dongs.getWindow().getDecorView());
        // The two rows are the two seeded 중구 dongs; row 0 is 명동.
        assertEquals(2, rows.getAdapter().getItemCount());
        itemAt(rows, 0).performClick();
        // Waits for both the category load and the finish, because storing the location also
        // triggers the category load.
        Screens.until(() -> CategoryRepository.INSTANCE.loadCategories() != null && screen.isFinishing());

        Map<String, Object> stored = Hawk.INSTANCE.get("location");
        assertEquals("명동", stored.get("dongname"));
        // Compared as a Number, so the check holds whichever numeric type the stored idx comes
        // back as.
        assertEquals(3.0, ((Number) stored.get("idx")).doubleValue(), 0);
        assertEquals("101호", stored.get("detailLocation"));
        assertEquals("Y", stored.get("isVellaRia"));
        // recentLocation starts empty, so a size of 1 shows that the chosen place was appended.
        assertEquals(1, Hawk.INSTANCE.<List<?>>get("recentLocation").size());
        assertEquals("종량제봉투", CategoryRepository.INSTANCE.loadCategories().get(0).get("title"));
        assertTrue(screen.isFinishing());
        // The result code echoes the requestCode 2 passed in the intent, not RESULT_OK.
        assertEquals(2, shadowOf(screen).getResultCode());
    }

    @Test
    public void recentLocationsArePickedUnlessTheAreaIsNotServed() throws Exception {
        // Position 1 holds 없는동, which matches no seeded dong.
        Hawk.INSTANCE.put("recentLocation", new ArrayList<>(List.of(place("명동"), place("없는동"))));
        LocationActivity screen = openLocation(locationIntent().putExtra("main", true)).get();
        RecyclerView recent = screen.findViewById(R.id.recyclerView);
        assertEquals(2, recent.getAdapter().getItemCount());
        // The loading view is hidden while the recent list has rows; the removal test below shows
        // it reappearing once the list is empty.
        assertEquals(View.GONE, screen.findViewById(R.id.loadingView).getVisibility());
        Screens.assertReadable(screen.getWindow().getDecorView());

        itemAt(recent, 1).performClick();
        Screens.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(NOT_SERVED, ShadowToast.getTextOfLatestToast());
        // A refused pick shows the toast and leaves the screen open, so a second pick can follow.
        assertFalse(screen.isFinishing());

        Screens.idle(300);
        itemAt(recent, 0).performClick();
        Screens.until(screen::isFinishing);
        // Opened with the "main" extra, the screen finishes with RESULT_OK, unlike the requestCode
        // 2 path above.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("명동", Hawk.INSTANCE.<Map<String, Object>>get("location").get("dongname"));
        assertEquals(3.0, ((Number) Hawk.INSTANCE.<Map<String, Object>>get("location").get("idx")).doubleValue(), 0);
    }

    @Test
    public void removingRecentLocationsLeavesTheEmptyState() throws Exception {
        Hawk.INSTANCE.put("recentLocation", new ArrayList<>(List.of(place("명동"), place("회현동"))));
        LocationActivity screen = openLocation(locationIntent()).get();
        RecyclerView recent = screen.findViewById(R.id.recyclerView);

        // Row 1 is removed first, so the persisted list must keep 명동 alone.
        ContainerBindingBase second = DataBindingUtil.getBinding(itemAt(recent, 1));
        // Each click on a row's icon removes that place from Hawk at once, without any
        // confirmation.
        second.getIcon().performClick();
        List<Map<String, Object>> left = Hawk.INSTANCE.get("recentLocation");
        assertEquals(1, left.size());
        assertEquals("명동", left.get(0).get("dongname"));
        assertEquals(View.GONE, screen.findViewById(R.id.loadingView).getVisibility());

        ContainerBindingBase first = DataBindingUtil.getBinding(itemAt(recent, 0));
        first.getIcon().performClick();
        assertEquals(0, Hawk.INSTANCE.<List<?>>get("recentLocation").size());
        // With no rows left, loadingView becomes visible and acts as the empty state.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void recentRowsScrolledIntoViewAfterRowsWithoutALotNumberShowIt() throws Exception {
        ArrayList<HashMap<String, Object>> places = new ArrayList<>();
        // 30 places, of which only the first 6 lack lnmAdres. Scrolling 12 row heights makes
        // recycled holders that showed those rows get rebound to rows that do have a lot number.
        for (int i = 0; i < 30; i++) {
            places.add(place("명동" + i));
            if (i < 6) places.get(i).remove("lnmAdres");
        }
        Hawk.INSTANCE.put("recentLocation", places);
        RecyclerView recent = openLocation(locationIntent()).get().findViewById(R.id.recyclerView);
        for (int i = 0; i < 12; i++) recent.scrollBy(0, recent.getChildAt(0).getHeight());
        // Every child still attached after scrolling must show its container; a holder left hidden
        // from a row without a lot number fails here.
        for (int i = 0; i < recent.getChildCount(); i++) {
            ContainerBindingBase row = DataBindingUtil.getBinding(recent.getChildAt(i));
            assertEquals(View.VISIBLE, row.getContainer().getVisibility());
        }
    }

    /** The address page's call to the JS bridge, as findMobileAddress.php makes it. */
    private static void pageSetsAddress(AddressActivity screen, String road, String jibun) throws Exception {
        WebView web = screen.findViewById(R.id.webView);
        // Ensures the bridge is attached to the address search page before it is called.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/web/findMobileAddress.php"));
        Object bridge = shadowOf(web).getJavascriptInterface("App");
        // autoJibunAddress is always empty, and zonecode is fixed at 04536.
        String json = new org.json.JSONObject(Map.of("zonecode", "04536", "roadAddress", road,
                "jibunAddress", jibun, "autoJibunAddress", "")).toString();
        // The bridge is called by reflection with the JSON the page would pass, so its class need
        // not be visible to the test.
        bridge.getClass().getMethod("setAddress", String.class).invoke(bridge, json);
    }

    @Test
    public void addressPageAnswerWithServedDongsReturnsTheAddress() throws Exception {
        AddressActivity screen = Screens.open(AddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        Screens.assertReadable(screen.getWindow().getDecorView());
        pageSetsAddress(screen, "서울 중구 명동길 1", "서울 중구 명동2가 1");
        Screens.until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Map<?, ?> addr = (Map<?, ?>) shadowOf(screen).getResultIntent().getSerializableExtra("addr");
        assertEquals("서울 중구 명동길 1", addr.get("rnAdres"));
        assertEquals("서울 중구 명동2가 1", addr.get("lnmAdres"));
        // The first request carries gugun 중구, taken from the road address "서울 중구 명동길 1".
        assertEquals("중구", server.requests.get(0).get("gugun"));
    }

    @Test
    public void addressPageAnswerOutsideTheServiceOffersChangeOrBrowse() throws Exception {
        AddressActivity screen = Screens.open(AddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        // The lot address is empty, so only the road address is available to the lookup.
        pageSetsAddress(screen, "부산 해운대구 해운대로 1", "");
        Screens.until(() -> ShadowDialog.getLatestDialog() != null);
        assertFalse(screen.isFinishing());
        // sido 부산 comes from the road address, and no seeded dong matches it, so the
        // change-or-browse dialog appears.
        assertEquals("부산", server.requests.get(0).get("sido"));

        // browsing keeps the address as a location outside the service and goes to the main screen only
        Dialog choice = ShadowDialog.getLatestDialog();
        // Clicks the dialog button labelled 둘러보기.
        withText(choice.getWindow().getDecorView(), "둘러보기").performClick();
        Map<String, Object> stored = Hawk.INSTANCE.get("location");
        // idx -1 marks a stored location outside the service; its isFuniture flag is "N".
        assertEquals(-1, ((Number) stored.get("idx")).intValue());
        assertEquals("부산 해운대구 해운대로 1", stored.get("rnAdres"));
        assertEquals("N", stored.get("isFuniture"));
        assertFalse(choice.isShowing());
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Browsing here starts MainActivity and sets no result intent.
        assertEquals(null, shadowOf(screen).getResultIntent());
    }

    @Test
    public void addressWithoutRoadNameBrowsedFromTheMainScreenReturnsOk() throws Exception {
        AddressActivity screen = Screens.open(AddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("main", true));
        // The road address is empty, so the area must come from the lot address.
        pageSetsAddress(screen, "", "부산 해운대구 우동 1");
        Screens.until(() -> ShadowDialog.getLatestDialog() != null);
        // gugun 해운대구 is taken from the lot address "부산 해운대구 우동 1".
        assertEquals("해운대구", server.requests.get(0).get("gugun"));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "둘러보기").performClick();
        assertTrue(screen.isFinishing());
        // With the "main" extra, browsing finishes with RESULT_OK instead.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly;
     * contentEquals lets it match styled text too. It returns null when nothing matches, and
     * callers click the result directly, so a missing button fails with a NullPointerException.
     */
    private static View withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- inquiries (job 6)

    private static Intent inquiryIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), InquireActivity.class);
    }

    private static ViewPager pagesOf(InquireActivity screen) {
        // Page 0 holds the write form and page 1 the history web view.
        return screen.findViewById(R.id.viewPager);
    }

    private static FormBinding writeForm(InquireActivity screen) {
        // requireView needs page 0's fragment view to exist already, which it does once the screen
        // has been opened and idled.
        return DataBindingUtil.getBinding(((TabPagerAdapter) pagesOf(screen).getAdapter()).getItem(0).requireView());
    }

    private static String historyUrl(InquireActivity screen) {
        WebView web = ((TabPagerAdapter) pagesOf(screen).getAdapter()).getItem(1).requireView().findViewById(R.id.webView);
        return shadowOf(web).getLastLoadedUrl();
    }

    private StubServer.Request lastRequest(String endpoint) {
        // Holds the server's lock while scanning. Later matches overwrite earlier ones, so the
        // result is the most recent request to that endpoint, or null if there was none.
        synchronized (server) {
            StubServer.Request found = null;
            for (StubServer.Request r : server.requests) if (endpoint.equals(r.endpoint)) found = r;
            return found;
        }
    }

    /** The inquiry page at the stored location, with a photo waiting in the picker. */
    private static InquireActivity openInquiryWithAPhotoToPick() throws Exception {
        Hawk.INSTANCE.put("location", place("명동"));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "사진 1.jpg");
        // Four bytes of content give the picker something real to upload.
        Files.write(photo.toPath(), new byte[] {1, 2, 3, 4});
        // Both permissions are granted up front so the picker opens without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // Queued before the screen opens, so the next picker call returns this one photo.
        TedImagePicker.setPendingResult(List.of(Uri.fromFile(photo)));
        InquireActivity screen = Screens.open(InquireActivity.class, inquiryIntent());
        Screens.idle(100);
        return screen;
    }

    /** Picks the photo, types a title and a text and asks for an SMS reply. */
    private static void fillInquiry(FormBinding form) throws Exception {
        // Row 0 of optionList is the add-photo slot; after the pick the list holds two rows.
        itemAt(form.optionList, 0).performClick();
        form.getInputInquireTitle().setText("배출 문의");
        form.getInputInquireContent().setText("언제 수거되나요?");
        // Ticking this box is what makes the inquiry post replySms as "true"; when it is left
        // alone the value is "false".
        form.getCheckPushNotification().performClick();
        Screens.idle(100);
    }

    @Test
    public void inquiryWithAPhotoIsUploadedPostedAndTheHistoryShown() throws Exception {
        InquireActivity screen = openInquiryWithAPhotoToPick();
        Screens.assertReadable(screen.getWindow().getDecorView());
        FormBinding form = writeForm(screen);
        fillInquiry(form);
        assertEquals(2, form.optionList.getAdapter().getItemCount());
        assertTrue(form.getBtnResist().isEnabled());
        form.getBtnResist().performClick();
        Screens.until(() -> pagesOf(screen).getCurrentItem() == 1);

        assertEquals(1, pagesOf(screen).getCurrentItem());
        Map<String, Object> upload = server.table("upload").get(0);
        // The upload name is digits followed by ".1.jpg", and the inquiry's photos field must
        // repeat it exactly.
        assertTrue(((String) upload.get("name")).matches("\\d+\\.1\\.jpg"));
        assertEquals("image/jpg", upload.get("contentType"));
        Map<String, Object> inquiry = server.table("inquire").get(0);
        // No type extra is given, so the inquiry posts the 수거문의 category.
        assertEquals("수거문의", inquiry.get("type"));
        assertEquals("배출 문의", inquiry.get("title"));
        assertEquals("언제 수거되나요?", inquiry.get("detailText"));
        assertEquals("true", inquiry.get("replySms"));
        assertEquals("명동", inquiry.get("dongname"));
        assertEquals(upload.get("name"), inquiry.get("photos"));
        Screens.idle(100);
        // After a successful send the form is reset: the title is emptied and only the add-photo
        // slot remains.
        assertEquals("", form.getInputInquireTitle().getText().toString());
        assertEquals(1, form.optionList.getAdapter().getItemCount());
        assertTrue(historyUrl(screen).endsWith("/app/voc.html?userIdx=7"));
    }

    @Test
    public void aRefusedInquiryPhotoUploadEndsTheLoading() throws Exception {
        // A null handler makes the stub refuse the upload. The loading dialog must still close,
        // and set_inquire.php must never be called.
        server.on("uploadimages.php", null);
        FormBinding form = writeForm(openInquiryWithAPhotoToPick());
        fillInquiry(form);
        form.getBtnResist().performClick();
        Screens.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, lastRequest("set_inquire.php"));
    }

    @Test
    public void inquiryOpensFromTheMoreTabAHistoryRowAndAPush() throws Exception {
        Hawk.INSTANCE.put("location", place("명동"));
        // the "more" tab's inquiry entry
        FragmentActivity host = Screens.open(FragmentActivity.class, new Intent());
        home.HomeFragment more = new home.HomeFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, more).commitNow();
        more.requireView().findViewById(R.id.summary).performClick();
        assertEquals(InquireActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // once its view is gone, the tab's stale views no longer take the settings screen's back event
        more.requireView().findViewById(R.id.note).performClick();
        Screens.idle(300);
        View shown = more.requireView().findViewById(R.id.container);
        host.getSupportFragmentManager().beginTransaction().remove(more).commitNow();
        // The backFromSetting event is sent only after the fragment is removed; the captured
        // container's alpha must stay at 1, showing the removed tab ignored it.
        MyApp.Companion.getSubject().onNext(Map.of("backFromSetting", true));
        Screens.idle(300);
        assertEquals(1f, shown.getAlpha(), 0);

        // a down-service row of the request history asks with its type
        Map<String, Object> request = row(13, "냉장고", "userIdx", "7", "type", "downservice", "status", "not done", "regDate", "2026-12-03",
                "payPrice", "0", "productItem", list(row(1, "냉장고", "count", 1)), "productCount", 1, "images", list(),
                "collectTel", "0212345678", "refundTel", "0287654321", "outCodeNumber", "C13");
        // idx is stored as the String "13", overwriting the numeric idx that row set.
        request.put("idx", "13");
        server.table("collect").add(request);
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewPager tabs = main.findViewById(R.id.viewPager);
        // The history fragment's view is created lazily, hence the wait on getView.
        tabs.setCurrentItem(1);
        androidx.fragment.app.Fragment history = ((TabPagerAdapter) tabs.getAdapter()).getItem(1);
        Screens.until(() -> history.getView() != null);
        // Depends on the layout order: child 1 of the history root is the status ViewPager.
        ViewPager statusPages = (ViewPager) ((android.view.ViewGroup) history.getView()).getChildAt(1);
        RecyclerView requests = (RecyclerView) ((TabPagerAdapter) statusPages.getAdapter()).getItem(0).getView();
        Screens.until(() -> requests.getAdapter().getItemCount() == 1);
        itemAt(requests, 0).findViewById(R.id.btnAskDownServiceInquire).performClick();
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals(InquireActivity.class.getName(), asked.getComponent().getClassName());
        // A row of type downservice opens the inquiry with type 내려드림문의.
        assertEquals("내려드림문의", asked.getStringExtra("type"));

        // such a row's inquiry: its type preselected, a code number (as the history passes it) posted, no photo uploaded
        InquireActivity row = Screens.open(InquireActivity.class, inquiryIntent().putExtra("type", "내려드림문의").putExtra("outCodeNumber", "C13"));
        Screens.idle(100);
        FormBinding form = writeForm(row);
        // The type extra preselects the category spinner, and without from=push the form page
        // stays current.
        assertEquals("내려드림문의", form.categorySpinner.getSelectedItem());
        assertEquals(0, pagesOf(row).getCurrentItem());
        form.getInputInquireTitle().setText("내려드림 문의");
        form.getInputInquireContent().setText("시간 변경");
        Screens.idle(100);
        form.getBtnResist().performClick();
        Screens.until(() -> pagesOf(row).getCurrentItem() == 1);
        StubServer.Request posted = lastRequest("set_inquire.php");
        assertEquals("내려드림문의", posted.get("type"));
        assertEquals("C13", posted.get("outCodeNumber"));
        // No photo is picked and the SMS box is left alone, so there is no upload, no photos field
        // and replySms is "false".
        assertEquals("false", posted.get("replySms"));
        assertEquals(null, posted.get("photos"));
        assertEquals(null, lastRequest("uploadimages.php"));

        // a push opens the history page
        InquireActivity push = Screens.open(InquireActivity.class, inquiryIntent().putExtra("from", "push"));
        // from=push opens the history page directly, without any form interaction.
        assertEquals(1, pagesOf(push).getCurrentItem());
        assertTrue(historyUrl(push).endsWith("/app/voc.html?userIdx=7"));
    }

    // ---- map (job 4)

    @Test
    public void mapTurnsTheCurrentPositionIntoTheStoredLocation() throws Exception {
        // Starts at 회현동, so a change of the stored location is detectable.
        Hawk.INSTANCE.put("location", place("회현동"));
        // The simulated position (126.986, 37.564) lies next to row 1 in 서울 중구; row 2 in 부산 is far
        // away.
        server.table("place").add(row(1, "", "lng", 126.985, "lat", 37.563, "sido", "서울", "gugun", "중구", "dong", "명동2가",
                "number1", "1", "number2", "", "road", "명동길", "roadNumber", "14"));
        server.table("place").add(row(2, "", "lng", 129.16, "lat", 35.16, "sido", "부산", "gugun", "해운대구", "dong", "우동",
                "number1", "5", "number2", "", "road", "해운대로", "roadNumber", "1"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.permissionButton).performClick();
        Intent mapIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), mapIntent.getComponent().getClassName());

        MapActivity map = Screens.open(MapActivity.class, mapIntent);
        LocationManager locations = (LocationManager) map.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(126.986);
        here.setLatitude(37.564);
        // The dialog showing before the fix is remembered, so the wait below ends only when a
        // newer dialog appears.
        Dialog mainDialog = ShadowDialog.getLatestDialog();
        shadowOf(locations).simulateLocation(here);
        Screens.until(() -> ShadowDialog.getLatestDialog() != mainDialog);
        // coords are sent longitude first, then latitude.
        assertEquals("126.986,37.564", lastRequest("/map-reversegeocode/v2/gc").get("coords"));
        itemAt(listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()), 0).performClick();
        Screens.until(map::isFinishing);

        Map<String, Object> stored = Hawk.INSTANCE.get("location");
        // dongname comes from the row picked in the dialog (명동), not from the geocoded dong 명동2가.
        assertEquals("명동", stored.get("dongname"));
        // lnmAdres joins sido, gugun, dong and number1 ("서울 중구 명동2가 1"); rnAdres joins sido,
        // gugun, road and roadNumber ("서울 중구 명동길 14").
        assertEquals("서울 중구 명동2가 1", stored.get("lnmAdres"));
        assertEquals("서울 중구 명동길 14", stored.get("rnAdres"));
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());

        // The result reaches the home tab: it shows the new address and reloads its products for it.
        long productLoads = server.requests.stream().filter(r -> r.endpoint.equals("get_list_product.php")).count();
        // Robolectric does not route the map's result back on its own, so it is handed to
        // MainActivity explicitly.
        shadowOf(main).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        View home = ((app.adapter.TabPagerAdapter) ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getItem(0).requireView();
        // The home tab's footnote shows the lot address of the new location.
        assertEquals("서울 중구 명동2가 1", ((TextView) home.findViewById(R.id.footnoteText)).getText().toString());
        Screens.until(() -> server.requests.stream().filter(r -> r.endpoint.equals("get_list_product.php")).count() > productLoads);
        // The reload asks for products of sido 서울, the new location's area.
        assertEquals("서울", lastRequest("get_list_product.php").get("sido"));
    }

    // ---- region guide (job 5)
}
