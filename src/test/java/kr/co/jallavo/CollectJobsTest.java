/*
 * Walks the furniture collection request flow screen by screen: product choice, the request form
 * and its validation order, house form, hope-date calendar, the confirm screen with its pay-pass
 * check and photo upload, the card payment web page, and the result screen. Shared state lives in
 * the process-wide RequestStore and in Hawk, which the static seed helpers fill before a screen
 * opens. The helpers build on each other: openConfirm uses seedFurnitureDraft and seedPhotos.
 * Tests that reach the network call startServer first, and each activity's private binding field
 * is read reflectively to reach its views.
 */
package kr.co.jallavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.inquiry2.RequestStore;
import app.repository.CategoryRepository;
import kr.co.jallavo.collect.activityCollect.CollectActivity;
import kr.co.jallavo.collect.activityProduct.CollectProductActivity;
import stubs.server.StubServer;

@RunWith(AppTestRunner.class)
public class CollectJobsTest {
    /**
     * Stays null until startServer binds it; tests that never call startServer leave it null.
     */
    private StubServer server;

    @Before
    public void noDraft() {
        // RequestStore is a process-wide object that outlives each test's app
        RequestStore.INSTANCE.clear();
    }

    /** Started by the tests that reach the server. */
    void startServer() throws Exception {
        // other developers' test runs on this machine share the port: wait for it
        for (int tries = 0; server == null; tries++) {
            try {
                server = new StubServer().start(StubServer.configuredPort());
            } catch (java.net.BindException e) {
                // Only BindException is retried. After the 121st failed bind, roughly a minute of
                // 500 ms sleeps, the exception is rethrown; the loop ends as soon as a start
                // succeeds and sets server.
                if (tries > 120) throw e;
                Thread.sleep(500);
            }
        }
    }

    @After
    public void stopServer() {
        // Guarded because only tests that called startServer have a server to stop.
        if (server != null) server.stop();
    }

    /**
     * A catalogue product row; unit repeats the title.
     */
    static Map<String, Object> product(int idx, String title, int price) {
        Map<String, Object> p = new HashMap<>();
        p.put("idx", idx);
        p.put("title", title);
        p.put("unit", title);
        p.put("price", price);
        return p;
    }

    /**
     * List.of is immutable, so the products are copied into an ArrayList to give the group a
     * mutable item list.
     */
    static Map<String, Object> group(int idx, String title, Map<String, Object>... products) {
        Map<String, Object> g = new HashMap<>();
        g.put("idx", idx);
        g.put("title", title);
        g.put("item", new ArrayList<>(List.of(products)));
        return g;
    }

    static Map<String, Object> category(String title, Map<String, Object>... groups) {
        Map<String, Object> c = new HashMap<>();
        c.put("title", title);
        c.put("item", new ArrayList<>(List.of(groups)));
        return c;
    }

    /**
     * Fills CategoryRepository with the normal catalogue and a separate down-service one. The
     * normal catalogue has two categories: 가구, with groups 침대 and 의자, and 가전, with 냉장고. Picking 가구
     * therefore shows two groups.
     */
    static void seedProducts() {
        ArrayList<Object> furniture = new ArrayList<>();
        furniture.add(category("가구",
                group(1, "침대", product(11, "싱글침대", 5000), product(12, "더블침대", 8000)),
                group(2, "의자", product(21, "사무용의자", 3000))));
        furniture.add(category("가전", group(3, "냉장고", product(31, "소형냉장고", 7000))));
        CategoryRepository.INSTANCE.setProducts(furniture);
        ArrayList<Object> down = new ArrayList<>();
        down.add(category("가구", group(4, "장롱", product(41, "장롱1짝", 20000))));
        CategoryRepository.INSTANCE.setDownServiceProducts(down);
    }

    /**
     * The selected category is passed as a map holding only its title, next to the entry and
     * down-service flags.
     */
    static Intent productIntent(String categoryTitle, boolean down) {
        HashMap<String, Object> selected = new HashMap<>();
        selected.put("title", categoryTitle);
        return new Intent(RuntimeEnvironment.getApplication(), CollectProductActivity.class)
                .putExtra("selectedCategory", selected)
                .putExtra("collectEntryFromMain", true)
                .putExtra("downServiceCheck", down);
    }

    /**
     * Measuring and laying the list out at 1000 by 2000 px binds the rows that fit; without it,
     * findViewHolderForAdapterPosition returns null.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View find(View root, int id) {
        return root.findViewById(id);
    }

    @Test
    public void pickingProductsShowsTotalsAndOpensTheRequestForm() throws Exception {
        seedProducts();
        CollectProductActivity screen = Screens.open(CollectProductActivity.class, productIntent("가구", false));
        RecyclerView groups = screen.findViewById(R.id.itemList);
        // 가구 has two groups, 침대 and 의자.
        assertEquals(2, groups.getAdapter().getItemCount());
        Screens.assertReadable(screen.getWindow().getDecorView());

        // nothing chosen yet: a toast, nothing opened
        screen.findViewById(R.id.radioSettingsTitle).performClick();
        assertEquals("품목을 선택하세요.", ShadowToast.getTextOfLatestToast());

        // Opening group 0 (침대) shows its two products in a dialog. Checking both and confirming
        // with the title view picks 싱글침대 at 5000 and 더블침대 at 8000, which is 2 products and 13,000
        // won.
        row(groups, 0).performClick();
        Screens.idle(50);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView options = dialog.findViewById(R.id.recyclerView);
        assertEquals(2, options.getAdapter().getItemCount());
        View first = row(options, 0);
        first.findViewById(firstCheckable(first)).performClick();
        View second = row(options, 1);
        second.findViewById(firstCheckable(second)).performClick();
        dialog.findViewById(R.id.title).performClick();

        assertEquals("2개 선택", ((TextView) screen.findViewById(R.id.detailRowSubtitleText)).getText().toString());
        assertEquals("13,000원 담기", ((TextView) screen.findViewById(R.id.searchResult2CountText)).getText().toString());
        // The choice is written to RequestStore as well as shown on screen.
        assertEquals(2, RequestStore.INSTANCE.getProduct().size());

        // A click in a dialog closed without confirming changes nothing.
        Screens.idle(300);
        // The reopened 침대 dialog has its first box toggled off and is closed with icon, not
        // confirmed. The final intent still carries two products, which shows the change was
        // dropped.
        row(groups, 0).performClick();
        Screens.idle(50);
        dialog = ShadowDialog.getLatestDialog();
        first = row((RecyclerView) dialog.findViewById(R.id.recyclerView), 0);
        first.findViewById(firstCheckable(first)).performClick();
        dialog.findViewById(R.id.icon).performClick();
        Screens.idle(0);

        // A second search looks through the whole tab again, not the first one's result.
        android.widget.EditText input = screen.findViewById(R.id.searchInput);
        // Searching 침대 and then 의자 must find the 의자 group. Had the second search filtered the
        // first result, which holds only 침대, it would find nothing.
        input.setText("침대");
        screen.findViewById(R.id.avatarImage).performClick();
        input.setText("의자");
        screen.findViewById(R.id.avatarImage).performClick();
        assertEquals(1, groups.getAdapter().getItemCount());

        // second tab shows the other category's groups
        ViewGroup tabs = screen.findViewById(R.id.searchResult2FooterLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // The second tab is 가전, with the single group 냉장고.
        assertEquals(1, groups.getAdapter().getItemCount());

        // With products chosen, the same button now opens CollectActivity and passes the two
        // chosen products in the selected extra.
        screen.findViewById(R.id.radioSettingsTitle).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CollectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ((List<?>) next.getSerializableExtra("selected")).size());
    }

    /**
     * Stores a Seoul location and user 7 under the Hawk keys location and user; isDownService sets
     * the location's down-service flag.
     */
    static void seedLocationAndUser(String isDownService) {
        HashMap<String, Object> location = new HashMap<>();
        location.put("rnAdres", "서울 중구 세종대로 110");
        location.put("lnmAdres", "서울 중구 태평로1가 31");
        location.put("sido", "서울특별시");
        location.put("gugun", "중구");
        location.put("dongname", "태평로1가");
        location.put("detailLocation", "");
        location.put("isDownService", isDownService);
        location.put("isFuniture", "Y");
        Hawk.INSTANCE.put("location", location);
        app.model.User2 user = new app.model.User2();
        user.setIdx("7");
        user.setName("홍길동");
        user.setPhoneNumber("01012345678");
        Hawk.INSTANCE.put("user", user);
    }

    /** A furniture request with three products chosen, for the stored location and user. */
    static void seedFurnitureDraft() {
        // Three products at 5000, 3000 and 7000 won, one of each, so the draft totals 15,000 won,
        // the amount the confirm screen shows.
        seedLocationAndUser("N");
        RequestStore.INSTANCE.setType("funiture");
        ArrayList<java.util.Map<String, Object>> chosen = new ArrayList<>();
        for (Map<String, Object> p : List.of(product(11, "싱글침대", 5000), product(21, "사무용의자", 3000), product(31, "소형냉장고", 7000))) {
            p.put("count", 1.0);
            chosen.add(p);
        }
        RequestStore.INSTANCE.setProduct((ArrayList) chosen);
    }

    /**
     * The activity keeps its view binding in a private field named binding, which is read
     * reflectively.
     */
    static app.binding.DetailFormBinding form(Activity screen) throws Exception {
        java.lang.reflect.Field f = screen.getClass().getDeclaredField("binding");
        f.setAccessible(true);
        return (app.binding.DetailFormBinding) f.get(screen);
    }

    /**
     * Collects the text of every shown toast from its toast_text view. A toast without such a view
     * adds null, so positions still follow the order in which toasts were shown.
     */
    static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            String text = null;
            if (text == null && t.getView() != null) {
                TextView v = t.getView().findViewById(R.id.toast_text);
                if (v != null) text = v.getText().toString();
            }
            texts.add(text);
        }
        return texts;
    }

    @Test
    public void theRequestFormChecksItsFieldsThenGoesToConfirm() throws Exception {
        seedFurnitureDraft();
        Activity screen = Screens.open(CollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class));
        app.binding.DetailFormBinding form = form(screen);
        // rowThree shows the stored user's name.
        assertEquals("홍길동", form.getRowThree().getText().toString());
        assertEquals(3, form.getOptionsList().getAdapter().getItemCount());
        View product = form.getOptionsList().getChildAt(0);
        // Both image views in a product row must come out at the same height.
        assertEquals(product.findViewById(R.id.thirdImage).getHeight(), product.findViewById(R.id.secondImage).getHeight());

        ShadowToast.reset();
        // With no photo yet, the first check fails on photos. ConfirmActivityName is null, so the
        // next assert also proves that no screen was started.
        form.getTitleView().performClick();
        assertEquals("최소 1장 이상의 사진을 첨부해 주세요.", toasts().get(0));
        assertEquals(ConfirmActivityName, next(screen));

        // photos through the picker, once the permissions are granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The picker is given a pending result to hand back, so tapping the first photo cell adds
        // one photo to RequestStore.
        gun0912.tedimagepicker.TedImagePicker.setPendingResult(List.of(android.net.Uri.parse("file:///sdcard/a.jpg")));
        RecyclerView photos = form.getItemsList();
        row(photos, 0).performClick();
        Screens.idle(100);
        assertEquals(1, RequestStore.INSTANCE.getPhoto().size());
        Screens.assertReadable(screen.getWindow().getDecorView());

        ShadowToast.reset();
        form.getTitleView().performClick();
        // With a photo in place, the next missing field checked is the date.
        assertEquals("배출일자를 선택해 주세요.", toasts().get(0));

        // the hope date comes back from its screen
        form.getContentLayout().performClick();
        // The date field opens CollectHopeDateActivity; feeding back a Pair of tomorrow and no
        // time sets the hope date in RequestStore.
        Intent date = shadowOf(screen).getNextStartedActivity();
        assertEquals("kr.co.jallavo.collect.activityCollectHopedate.CollectHopeDateActivity", date.getComponent().getClassName());
        String tomorrow = java.time.LocalDate.now().plusDays(1).toString();
        shadowOf(screen).receiveResult(date, Activity.RESULT_OK,
                new Intent().putExtra("hope", new kotlin.Pair<String, String>(tomorrow, null)));
        assertEquals(tomorrow, RequestStore.INSTANCE.getHopeDateTime().getFirst());

        // scrolled down to the end, the form scrolls back to the missing place field
        form.getScrollView().scrollTo(0, 10_000);
        // Scrolling 10,000 px puts the detail location field out of view. The visible-rect check
        // is therefore false before the click and true after the form scrolls back.
        assertTrue(!form.getInputDetailLocation().getLocalVisibleRect(new android.graphics.Rect()));
        ShadowToast.reset();
        form.getTitleView().performClick();
        assertEquals("배출하실 장소를 입력해 주세요.", toasts().get(0));
        Screens.idle(100);
        assertTrue(form.getInputDetailLocation().getLocalVisibleRect(new android.graphics.Rect()));

        form.getInputDetailLocation().setText("현관 앞");
        ShadowToast.reset();
        form.getTitleView().performClick();
        // Validation runs photos, date, place, then terms consent, and only with all four does the
        // button reach ConfirmActivity.
        assertEquals("개인정보 수집 및 이용안내 동의를 확인해 주세요.", toasts().get(0));

        form.getCheckTermOfUse().performClick();
        form.getTitleView().performClick();
        assertEquals("kr.co.jallavo.collect.activityConfirm.ConfirmActivity", next(screen));
    }

    /**
     * Null, so comparing it with next() asserts that no activity was started.
     */
    static final String ConfirmActivityName = null;

    /**
     * Returns the class name of the next started activity, or null when none was started or the
     * intent has no component; reading it also removes it from the shadow's queue.
     */
    static String next(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void theHouseFormNeedsBothChoicesAndReturnsThePair() throws Exception {
        // A stored 빌라 with no elevator preselects houseForm2 and elevator2 and leaves the done
        // button enabled.
        RequestStore.INSTANCE.setHouseForm("빌라");
        RequestStore.INSTANCE.setElevator(false);
        Activity screen = Screens.open(kr.co.jallavo.collect.activityHouseForm.CollectHouseFormActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), kr.co.jallavo.collect.activityHouseForm.CollectHouseFormActivity.class));
        android.widget.RadioGroup form = screen.findViewById(R.id.secondGroup);
        android.widget.RadioGroup elevator = screen.findViewById(R.id.firstGroup);
        assertEquals(R.id.houseForm2, form.getCheckedRadioButtonId());
        assertEquals(R.id.elevator2, elevator.getCheckedRadioButtonId());
        assertTrue(screen.findViewById(R.id.radioSettingsTitle).isEnabled());
        Screens.assertReadable(screen.getWindow().getDecorView());

        // Switching both choices returns the pair 아파트 and 있음 in the house extra.
        screen.findViewById(R.id.houseForm1).performClick();
        screen.findViewById(R.id.elevator1).performClick();
        screen.findViewById(R.id.radioSettingsTitle).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        kotlin.Pair<?, ?> house = (kotlin.Pair<?, ?>) shadowOf(screen).getResultIntent().getSerializableExtra("house");
        assertEquals("아파트", house.getFirst());
        assertEquals("있음", house.getSecond());
    }

    /**
     * Searches depth-first for the first calendarDayText view whose text equals day, and returns
     * null when none matches.
     */
    static TextView dayCell(View root, String day) {
        if (root.getId() == R.id.calendarDayText && day.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = dayCell(g.getChildAt(i), day);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theHopeDateShowsTheTargetDateAndTakesOnlyLaterWeekdays() throws Exception {
        startServer();
        seedLocationAndUser("N");
        Map<String, Object> target = new HashMap<>();
        target.put("sido", "서울특별시");
        target.put("gugun", "중구");
        target.put("dongname", "태평로1가");
        target.put("targetDate", "매주 화, 목");
        // For the stored dong, 태평로1가, the server answers the target date with the text 매주 화, 목.
        server.table("dong_targetdate").add(target);
        RequestStore.INSTANCE.setType("funiture");
        Activity screen = Screens.open(kr.co.jallavo.collect.activityCollectHopedate.CollectHopeDateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), kr.co.jallavo.collect.activityCollectHopedate.CollectHopeDateActivity.class));
        java.lang.reflect.Field f = screen.getClass().getDeclaredField("binding");
        f.setAccessible(true);
        Object binding = f.get(screen);
        // The binding's targetDate is reached through its getter by reflection; the wait holds
        // until the server's answer has been bound.
        java.lang.reflect.Method targetDate = binding.getClass().getMethod("getTargetDate");
        Screens.until(() -> {
            try { return "매주 화, 목".equals(targetDate.invoke(binding)); } catch (Exception e) { throw new RuntimeException(e); }
        });
        assertEquals("매주 화, 목", targetDate.invoke(binding));
        assertEquals("태평로1가", server.requests.get(0).get("dongname"));
        Screens.assertReadable(screen.getWindow().getDecorView());

        java.time.LocalDate today = java.time.LocalDate.now();
        View calendar = screen.findViewById(R.id.calendar);
        ShadowToast.reset();
        // Today itself is refused with the next-day toast.
        dayCell(calendar, String.valueOf(today.getDayOfMonth())).performClick();
        assertEquals("익일 이후 부터 선택가능합니다.", ShadowToast.getTextOfLatestToast());

        // Looks for the first weekend day after today within this month. getValue runs from 1 for
        // Monday to 7 for Sunday, so values below 6 are weekdays and get skipped; from a Wednesday
        // this lands on Saturday. Cells are matched by day number only, so days of the next month
        // are never tried.
        java.time.LocalDate day = today.plusDays(1);
        while (day.getMonth() == today.getMonth() && day.getDayOfWeek().getValue() < 6) day = day.plusDays(1);
        if (day.getMonth() == today.getMonth()) {
            dayCell(calendar, String.valueOf(day.getDayOfMonth())).performClick();
            assertEquals("주말은 선택하실 수 없습니다.", ShadowToast.getTextOfLatestToast());
        }
        // Looks for the first weekday from tomorrow, skipping 6 and 7; from a Friday it lands on
        // Monday.
        day = today.plusDays(1);
        while (day.getMonth() == today.getMonth() && day.getDayOfWeek().getValue() >= 6) day = day.plusDays(1);
        if (day.getMonth() != today.getMonth()) return; // no weekday left this month
        dayCell(calendar, String.valueOf(day.getDayOfMonth())).performClick();
        // Done closes the screen with the chosen day as the first half of the hope pair.
        screen.findViewById(R.id.btnDone).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        kotlin.Pair<?, ?> hope = (kotlin.Pair<?, ?>) shadowOf(screen).getResultIntent().getSerializableExtra("hope");
        assertEquals(day.toString(), hope.getFirst());
    }

    @Test
    public void theConfirmScreenAsksThePayPassAndWantsAPayMethod() throws Exception {
        startServer();
        // No collect_paypass row is seeded here, unlike the nothing-due test, so a pay method is
        // required.
        Activity screen = openConfirm();
        Screens.until(() -> !server.requests.isEmpty());
        Screens.idle(300);
        StubServer.Request check = server.requests.get(0);
        assertEquals("check_collect_paypass.php", check.endpoint);
        assertEquals("태평로1가", check.get("dongname"));
        assertEquals("funiture", check.get("type"));
        // address1 carries the stored lot-number address, lnmAdres, not the road address.
        assertEquals("서울 중구 태평로1가 31", check.get("address1"));

        java.lang.reflect.Field f = screen.getClass().getDeclaredField("binding");
        f.setAccessible(true);
        app.binding.AbstractTransactionBinding binding = (app.binding.AbstractTransactionBinding) f.get(screen);
        assertEquals(3, binding.itemList.getAdapter().getItemCount());
        // 15,000 is the sum of the draft's three products.
        assertEquals("결제 금액: 15,000원", binding.accountView.getText().toString());
        Screens.assertReadable(screen.getWindow().getDecorView());
        ShadowToast.reset();
        binding.getBtnPay().performClick();
        assertEquals("결제방식을 선택해 주세요.", toasts().get(0));
    }

    /** Two small image files written as the picker would hand them over, as the request's photos. */
    static void seedPhotos() throws Exception {
        // Each file is an 8 by 8 PNG in the cache dir. The first name holds a space and Hangul,
        // yet its upload must still be named as digits followed by .a.png.
        ArrayList<Map<String, Object>> photos = new ArrayList<>();
        for (String name : new String[] {"사진 a.png", "b.png"}) {
            java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
            photos.add(new HashMap<>(Map.of("imageUrl", android.net.Uri.fromFile(file).toString())));
        }
        RequestStore.INSTANCE.setPhoto((ArrayList) photos);
    }

    /** The furniture draft as the request form hands it to the confirm screen. */
    static Activity openConfirm() throws Exception {
        // Sets every field the request form checks, including a hope date of tomorrow, before
        // ConfirmActivity opens.
        seedFurnitureDraft();
        seedPhotos();
        RequestStore.INSTANCE.setDongname("태평로1가");
        RequestStore.INSTANCE.setDetailLocation("현관 앞");
        RequestStore.INSTANCE.setHopeDateTime(new kotlin.Pair<>(java.time.LocalDate.now().plusDays(1).toString(), null));
        return Screens.open(kr.co.jallavo.collect.activityConfirm.ConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), kr.co.jallavo.collect.activityConfirm.ConfirmActivity.class));
    }

    /** The confirm screen once the server has answered whether a payment is due. */
    Activity openConfirmAsked() throws Exception {
        // The idle after the check is sent gives its answer time to be applied to the screen.
        Activity screen = openConfirm();
        Screens.until(() -> sent(server, "check_collect_paypass.php") != null);
        Screens.idle(200);
        return screen;
    }

    /**
     * Returns the first request the server received at the endpoint, or null when there was none.
     */
    static StubServer.Request sent(StubServer server, String endpoint) {
        return server.requests.stream().filter(r -> r.endpoint.equals(endpoint)).findFirst().orElse(null);
    }

    @Test
    public void aConfirmedRequestWithNothingDueUploadsItsPhotosAndShowsTheResult() throws Exception {
        startServer();
        // A collect_paypass row for this dong and type means nothing is due.
        server.table("collect_paypass").add(new HashMap<>(Map.of("dongname", "태평로1가", "type", "funiture")));
        Activity screen = openConfirmAsked();

        // nothing is due here, so no pay method is needed
        ((app.binding.AbstractTransactionBinding) binding(screen)).getBtnPay().performClick();
        Screens.until(screen::isFinishing);
        // Each photo adds one upload row, and set_collect.php then lists the uploaded file names,
        // joined by commas, in upload order.
        assertEquals(2, server.table("upload").size());
        StubServer.Request upload = sent(server, "uploadimages.php");
        assertTrue(upload.files.get(0).fileName.matches("\\d+\\.(a|b)\\.png"));
        assertEquals("image/png", upload.files.get(0).contentType);
        StubServer.Request request = sent(server, "set_collect.php");
        assertEquals(upload.files.get(0).fileName + "," + upload.files.get(1).fileName, request.get("photos"));
        // With nothing due, the pay method sent is OFFLINE.
        assertEquals("OFFLINE", request.get("payMethod"));
        assertEquals("01012345678", request.get("phoneNumber"));
        assertEquals("현관 앞", request.get("detailLocation"));
        assertTrue(request.get("products").contains("싱글침대"));

        Intent next = shadowOf(screen).getNextStartedActivity();
        // The result screen is started with requestIdx 1 and shows the stored request's out code
        // C1 once loaded.
        assertEquals("1", next.getStringExtra("requestIdx"));
        Activity result = Screens.open(kr.co.jallavo.collect.activityResult.RequestResultActivity.class, next);
        app.binding.OrderFormBinding shown = (app.binding.OrderFormBinding) binding(result);
        Screens.until(() -> "C1".equals(shown.getOutCodeNumber()));
        assertEquals("현관 앞", shown.getDetailLocation());
        assertEquals(3, shown.resultList.getAdapter().getItemCount());
        Screens.assertReadable(result.getWindow().getDecorView());
        // With nothing due, the result screen stays open.
        assertTrue(!result.isFinishing());
    }

    @Test
    public void anUnreadablePhotoOrARefusedUploadEndsTheLoading() throws Exception {
        startServer();
        server.table("collect_paypass").add(new HashMap<>(Map.of("dongname", "태평로1가", "type", "funiture")));
        Activity screen = openConfirmAsked();
        View pay = ((app.binding.AbstractTransactionBinding) binding(screen)).getBtnPay();
        // a photo its app no longer serves, then one deleted since it was picked
        for (String photo : new String[] {"content://com.example.photos/1", "file:///sdcard/gone.png"}) {
            // Each pass stores a single unreadable photo; the pay tap must end with the photo
            // error toast and a dismissed loading dialog.
            RequestStore.INSTANCE.setPhoto(new ArrayList<>(List.of(new HashMap<>(Map.of("imageUrl", photo)))));
            ShadowToast.reset();
            pay.performClick();
            Screens.until(() -> ShadowToast.getLatestToast() != null && !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("사진을 불러올 수 없습니다.", ShadowToast.getTextOfLatestToast());
            assertTrue(!ShadowDialog.getLatestDialog().isShowing());
            Screens.idle(300); // the pay button takes a tap again after 200 ms
        }
        seedPhotos();
        // With uploadimages.php given a null handler, the upload fails; loading still ends, and
        // set_collect.php is never sent.
        server.on("uploadimages.php", null);
        pay.performClick();
        Screens.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, sent(server, "set_collect.php"));
    }

    @Test
    public void aRequestThatCannotBeLoadedSaysSo() throws Exception {
        startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), kr.co.jallavo.collect.activityResult.RequestResultActivity.class);
        Screens.open(kr.co.jallavo.collect.activityResult.RequestResultActivity.class, intent.putExtra("requestIdx", "404"));
        // The server's own message for a missing request is shown as the toast.
        Screens.until(() -> !toasts().isEmpty());
        assertEquals(List.of("no such request"), toasts());
        // The same intent is reopened while the endpoint throws, which shows connectServerError
        // instead.
        server.on("get_collect.php", (req, s) -> { throw new IllegalStateException("connection dropped"); });
        ShadowToast.reset();
        Screens.open(kr.co.jallavo.collect.activityResult.RequestResultActivity.class, intent);
        Screens.until(() -> !toasts().isEmpty());
        assertEquals(List.of(RuntimeEnvironment.getApplication().getString(R.string.connectServerError)), toasts());
    }

    /** Chooses the card, pays, and opens the payment page the confirm screen starts for its result. */
    static Activity payByCard(Activity confirm) throws Exception {
        app.binding.AbstractTransactionBinding shown = (app.binding.AbstractTransactionBinding) binding(confirm);
        shown.cardRadio.performClick();
        shown.getBtnPay().performClick();
        // Card payment starts PayActivity for a result with request code 0. The wait ends once
        // that start is queued, and the page is then opened from its intent.
        Screens.until(() -> shadowOf(confirm).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult pay = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(0, pay.requestCode);
        return Screens.open(kr.co.jallavo.collect.activityPay.PayActivity.class, pay.intent);
    }

    static String site() {
        // Base URL taken from the server string resource; every payment URL in these tests is
        // built from it.
        return RuntimeEnvironment.getApplication().getString(R.string.server);
    }

    /** The payment page going on to a URL, as the page's own link or redirect would; true when the app takes it over. */
    static boolean navigate(Activity page, String url) throws Exception {
        android.webkit.WebView web = ((app.binding.WebPageBinding) binding(page)).webView;
        android.net.Uri uri = android.net.Uri.parse(url);
        // Calls the page's WebViewClient directly with a main-frame GET that carries a user
        // gesture and is not a redirect, so the page's URL handling runs without loading anything.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return uri; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        });
    }

    /** Hands the payment page's result back to the confirm screen, as the system does when it closes. */
    static void returnResult(Activity confirm, Activity page) {
        // Without this call the confirm screen never sees the page's outcome, since the two
        // screens are opened separately here.
        shadowOf(confirm).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void aRequestWithPaymentDueIsPaidOnThePaymentPageAndShowsTheResult() throws Exception {
        startServer();
        Activity confirm = openConfirmAsked();
        Activity page = payByCard(confirm);
        // The request is stored with payMethod CARD before the page opens. The page then loads
        // purchase.php for request 1 and user 7 with an empty collectType.
        assertEquals("CARD", sent(server, "set_collect.php").get("payMethod"));
        assertEquals(site() + "/apis3/purchase.php?requestIdx=1&userIdx=7&collectType=",
                shadowOf(((app.binding.WebPageBinding) binding(page)).webView).getLastLoadedUrl());

        // the billing service takes the payment (the test's own call), and the page goes on to its success page
        server.table("collect").get(0).put("payInfo", "신용카드");
        // Reaching paysuccess.php finishes the page with RESULT_OK. Once that result is handed
        // back, the confirm screen finishes and starts the result screen.
        navigate(page, site() + "/apis3/paysuccess.php?requestIdx=1");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        returnResult(confirm, page);
        assertTrue(confirm.isFinishing());

        Activity result = Screens.open(kr.co.jallavo.collect.activityResult.RequestResultActivity.class,
                shadowOf(confirm).getNextStartedActivity());
        app.binding.OrderFormBinding shown = (app.binding.OrderFormBinding) binding(result);
        Screens.until(() -> shown.getPayMethod() != null);
        // The pay method shows the stored method followed by the billing payInfo in parentheses.
        assertEquals("CARD (신용카드)", shown.getPayMethod());
        assertEquals("15,000", shown.getTotalPrice());
        assertTrue(!result.isFinishing());
    }

    @Test
    public void aFailedOrCancelledPaymentDeletesTheRequest() throws Exception {
        startServer();
        Activity confirm = openConfirmAsked();

        // the page goes on to its failure page
        Activity page = payByCard(confirm);
        navigate(page, site() + "/apis3/payfail.php?requestIdx=1");
        // payfail.php puts result 1 in the page's result intent. The confirm screen then deletes
        // request 1, shows the cancel toast and stays open for another try.
        assertEquals(1, shadowOf(page).getResultIntent().getIntExtra("result", -1));
        ShadowToast.reset();
        returnResult(confirm, page);
        Screens.until(() -> sent(server, "delete_requestcollect.php") != null && ShadowToast.getLatestToast() != null);
        assertEquals("1", sent(server, "delete_requestcollect.php").get("idx"));
        assertEquals("결제를 취소하셨습니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.table("collect").isEmpty());
        assertTrue(!confirm.isFinishing());

        // a second try left by back: back first walks the page's own history, then asks to cancel
        Screens.idle(300);
        page = payByCard(confirm);
        navigate(page, site() + "/apis3/purchase_card.php?requestIdx=1");
        page.onBackPressed();
        assertTrue(!page.isFinishing());
        page.onBackPressed();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("결제를 취소하시겠습니까?", ((TextView) ask.findViewById(R.id.statusText)).getText().toString());
        // detailTitleText in the cancel dialog confirms the cancel. The page finishes with
        // RESULT_CANCELED, and the confirm screen deletes the request just as it does after a
        // failure.
        ask.findViewById(R.id.detailTitleText).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        ShadowToast.reset();
        returnResult(confirm, page);
        Screens.until(() -> server.table("collect").isEmpty() && ShadowToast.getLatestToast() != null);
        assertEquals("결제를 취소하셨습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removingTheAppsTaskDropsTheRequestInProgress() {
        // The app starts ClearCollectDataOnTaskRemovedService on launch, so its intent is already
        // queued; peek leaves it in place.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        assertEquals(kr.co.jallavo.collect.ClearCollectDataOnTaskRemovedService.class.getName(), started.getComponent().getClassName());
        seedFurnitureDraft();
        RequestStore.INSTANCE.setDetailLocation("현관 앞");
        // The service is created and started with that intent before onTaskRemoved. onTaskRemoved
        // must clear the draft's products in RequestStore and the product and detailLocation keys
        // in Hawk.
        org.robolectric.Robolectric.buildService(kr.co.jallavo.collect.ClearCollectDataOnTaskRemovedService.class, started)
                .create().startCommand(0, 1).get().onTaskRemoved(new Intent());
        assertEquals(null, RequestStore.INSTANCE.getProduct());
        assertTrue(!Hawk.INSTANCE.contains("product") && !Hawk.INSTANCE.contains("detailLocation"));
    }

    /**
     * Same reflective read as form(), but untyped, so each test casts to the screen's own binding
     * class.
     */
    static Object binding(Activity screen) throws Exception {
        java.lang.reflect.Field f = screen.getClass().getDeclaredField("binding");
        f.setAccessible(true);
        return f.get(screen);
    }

    @Test
    public void theResultShowsTheStoredRequestAndClosesWhenUnpaid() throws Exception {
        startServer();
        // A stored request paid offline with an empty payInfo; the result screen loads it, shows
        // the failure toast and closes.
        Map<String, Object> row = new HashMap<>();
        row.put("idx", "31");
        row.put("type", "funiture");
        row.put("outCodeNumber", "A-31");
        row.put("name", "홍길동");
        row.put("phoneNumber", "01012345678");
        row.put("address1", "서울 중구 태평로1가 31");
        row.put("dongname", "태평로1가");
        row.put("address2", "");
        row.put("hopeDate", "2026-12-16");
        row.put("hopeTime", "");
        row.put("detailLocation", "현관 앞");
        Map<String, Object> bed = product(11, "싱글침대", 5000);
        bed.put("count", 1);
        row.put("productItem", new ArrayList<>(List.of(bed)));
        row.put("payMethod", "오프라인");
        row.put("payInfo", "");
        row.put("totalPrice", 5000);
        server.table("collect").add(row);
        Activity screen = Screens.open(kr.co.jallavo.collect.activityResult.RequestResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), kr.co.jallavo.collect.activityResult.RequestResultActivity.class)
                        .putExtra("requestIdx", "31"));
        Screens.until(screen::isFinishing);
        assertEquals("31", server.requests.get(0).get("requestIdx"));
        assertEquals("결제에 실패했습니다.", toasts().get(0));
    }

    /**
     * Searches depth-first for the first CompoundButton in a row and returns its id, so callers
     * can click the first checkbox or radio however deep the layout nests it; 0 means none was
     * found.
     */
    static int firstCheckable(View row) {
        if (row instanceof android.widget.CompoundButton) return row.getId();
        if (row instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) row;
            for (int i = 0; i < g.getChildCount(); i++) {
                int id = firstCheckable(g.getChildAt(i));
                if (id != 0) return id;
            }
        }
        return 0;
    }
}
