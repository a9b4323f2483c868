/*
 * Walks the bag order screen by screen against a StubServer: product choice, order form, confirm
 * screen, payment page and result screen. Along the way it checks texts, started intents, toasts
 * and the server's tables. setUp seeds a signed-in user and an address in Hawk, and puts one bag
 * category tree into both CategoryRepository and the server's vellaRiaProduct table. The private
 * helpers chain: chooseBags feeds submitOrder, whose confirm screen feeds pay, whose PayActivity
 * feeds billingAnswers. Each later test therefore replays the earlier steps before checking its
 * own part.
 */
package kr.co.jallavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.binding.ActivityRequestResultBinding2;
import app.binding.CardDetailsBinding;
import app.binding.FormScreenBinding;
import app.model.User2;
import kr.co.jallavo.activityLocation.Location.LocationActivity;
import kr.co.jallavo.activityMain.MainActivity;
import kr.co.jallavo.collect.activityPay.PayActivity;
import kr.co.jallavo.vellaria.activityConfirm.ConfirmVellaRiaActivity;
import repository.GarbageBagRepository;
import app.repository.CategoryRepository;
import kr.co.jallavo.vellaria.activityProduct.VellaRiaProductActivity;
import kr.co.jallavo.vellaria.activityVellaRia.VellaRiaActivity;
import stubs.server.StubServer;

/** Issue 8: the volume-rate bag order, from the bag choice to the result screen. */
@RunWith(AppTestRunner.class)
public class BagOrderJobsTest {
    /**
     * Started anew in setUp for each test; tests read its tables and recorded requests to see what
     * the app sent.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start(StubServer.configuredPort());
        storeUser("7", "홍길동", "01012345678");
        Map<String, Object> location = new HashMap<>();
        location.put("idx", 3.0);
        location.put("rnAdres", "서울 중구 세종대로 110");
        location.put("lnmAdres", "서울 중구 태평로1가 31");
        location.put("dongname", "명동");
        location.put("detailLocation", "101호");
        // The location is marked with isVellaRia Y, and the first test relies on that when it
        // expects the bag card to be visible.
        location.put("isVellaRia", "Y");
        location.put("isDownService", "N");
        location.put("sido", "서울특별시");
        location.put("gugun", "중구");
        Hawk.INSTANCE.put("location", location);
        // The app's in-memory categories, so the product screen has bags without loading them
        // first.
        CategoryRepository.INSTANCE.setVellaRiaProducts(bagCategories());
        // the same bags on the server, for the main screen's product reload
        for (Map<String, Object> category : bagCategories()) {
            category.put("sido", "서울특별시");
            category.put("gugun", "중구");
            server.table("vellaRiaProduct").add(category);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The signed-in user, as the app keeps it. */
    static void storeUser(String idx, String name, String phoneNumber) {
        User2 user = new User2();
        user.setIdx(idx);
        user.setName(name);
        user.setPhoneNumber(phoneNumber);
        Hawk.INSTANCE.put("user", user);
    }

    /**
     * Builds one row with idx and title, then reads more as key/value pairs: row(111, "5L",
     * "price", 2500.0) gives {idx=111.0, title=5L, price=2500.0}. An odd-length more throws
     * ArrayIndexOutOfBoundsException on the last key, and a non-String key throws
     * ClassCastException.
     */
    static Map<String, Object> row(double idx, String title, Object... more) {
        Map<String, Object> m = new HashMap<>();
        m.put("idx", idx);
        m.put("title", title);
        for (int i = 0; i < more.length; i += 2) m.put((String) more[i], more[i + 1]);
        return m;
    }

    static ArrayList<Map<String, Object>> list(Object... rows) {
        ArrayList<Map<String, Object>> l = new ArrayList<>();
        // Each argument must be a Map; anything else throws ClassCastException here.
        for (Object r : rows) l.add((Map<String, Object>) r);
        return l;
    }

    /**
     * The three priced bags give the sums the tests expect: 2500 + 5000 = 7,500 for the first two,
     * and adding 1500 gives 9,000. The confirm screen's 12,000 total is 3,000 above that.
     */
    static ArrayList<Map<String, Object>> bagCategories() {
        return list(
                row(1, "종량제봉투", "item", list(
                        row(11, "일반용", "item", list(
                                row(111, "5L", "unit", "5L 10매", "price", 2500.0),
                                row(112, "10L", "unit", "10L 10매", "price", 5000.0))),
                        row(12, "음식물", "item", list(
                                row(121, "3L", "unit", "3L 10매", "price", 1500.0))))),
                row(2, "재사용봉투", "item", list()));
    }

    static View itemAt(RecyclerView list, int position) {
        // RecyclerView only binds holders during layout, so the list is measured and laid out at
        // 1080×4000 before the lookup. The tall height lets every row of these short lists get a
        // holder. Calling this again also applies pending adapter changes to the views, which the
        // form test relies on after clicks.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A position with no bound holder fails here, naming the row, rather than with a later
        // NullPointerException.
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /**
     * Depth-first search of the view tree that returns the first RecyclerView met, or null; the
     * dialog's list is found by type rather than by id.
     */
    static RecyclerView listIn(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = listIn(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Taps the category tile, checks the rows given and confirms the dialog. */
    static void choose(VellaRiaProductActivity screen, int tile, int... rows) throws Exception {
        RecyclerView grid = screen.findViewById(R.id.itemList);
        itemAt(grid, tile).performClick();
        // Lets the tile click take effect before the latest dialog is read.
        Screens.idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rowsList = listIn(dialog.getWindow().getDecorView());
        for (int r : rows) {
            // Each row is checked by clicking its titleProduct view, not the row itself.
            itemAt(rowsList, r).findViewById(R.id.titleProduct).performClick();
        }
        // The dialog's title view confirms the choice; the icon view, used later in the first
        // test, closes the dialog without confirming.
        dialog.getWindow().getDecorView().findViewById(R.id.title).performClick();
        Screens.idle(300);
    }

    @Test
    public void bagChoiceTotalsTheChosenBagsAndGoesOnToTheOrderForm() throws Exception {
        // The bag order starts from the home tab's bag card, shown where the area serves bags.
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View card = main.findViewById(R.id.secondIcon);
        // A hidden view's performClick still runs its listener, so visibility has to be asserted
        // separately.
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(VellaRiaProductActivity.class.getName(), start.getComponent().getClassName());
        VellaRiaProductActivity screen = Screens.open(VellaRiaProductActivity.class, start);
        RecyclerView grid = screen.findViewById(R.id.itemList);
        // Two tiles before any search.
        assertEquals(2, grid.getAdapter().getItemCount());

        // A second search looks through all the bags again, not the first one's result.
        android.widget.EditText input = screen.findViewById(R.id.inputField);
        input.setText("일반");
        screen.findViewById(R.id.arrowIcon).performClick();
        // Had the second search filtered the first one's result, it would find nothing; one tile
        // means it searched the full set again.
        input.setText("음식");
        screen.findViewById(R.id.arrowIcon).performClick();
        assertEquals(1, grid.getAdapter().getItemCount());
        screen.findViewById(R.id.bottomIcon).performClick();

        // Going on with nothing chosen must show a toast and start nothing.
        screen.findViewById(R.id.bottomCard).performClick();
        assertEquals("품목을 선택하세요.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        // Rows 0 and 1 of tile 0: 2500 + 5000 = 7,500.
        choose(screen, 0, 0, 1);
        TextView summary = screen.findViewById(R.id.thirdText);
        assertEquals("7,500원 담기", summary.getText().toString());
        Screens.assertReadable(screen.getWindow().getDecorView());

        // A click in a dialog closed without confirming changes nothing.
        itemAt(grid, 0).performClick();
        Screens.idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        itemAt(listIn(dialog.getWindow().getDecorView()), 0).findViewById(R.id.titleProduct).performClick();
        dialog.getWindow().getDecorView().findViewById(R.id.icon).performClick();
        Screens.idle(0);

        screen.findViewById(R.id.bottomCard).performClick();
        // Started for a result, because the order form hands the selection back when it closes.
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(VellaRiaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ((List<?>) next.getSerializableExtra("selected")).size());
    }

    /** The bag choice as the user makes it; returns the intent that opens the order form. */
    private Intent chooseBags() throws Exception {
        VellaRiaProductActivity screen = Screens.open(VellaRiaProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VellaRiaProductActivity.class));
        // Together these two calls choose three bags, 2500 + 5000 + 1500 = 9,000, the product
        // price the confirm and result screens show.
        choose(screen, 0, 0, 1);
        choose(screen, 1, 0);
        screen.findViewById(R.id.bottomCard).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The order form filled and submitted; returns the confirm screen it opens. */
    private ConfirmVellaRiaActivity submitOrder(String memo) throws Exception {
        VellaRiaActivity form = Screens.open(VellaRiaActivity.class, chooseBags());
        // The screens use data binding, so the binding is fetched from the content view's first
        // child to reach its views.
        FormScreenBinding b = DataBindingUtil.getBinding(((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0));
        b.getInputMemo().setText(memo);
        // The agreement must be ticked before nameText submits; without it a toast is shown and
        // nothing starts, as the next test checks.
        b.getCheckTermOfUse().performClick();
        b.getNameText().performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(ConfirmVellaRiaActivity.class.getName(), next.getComponent().getClassName());
        return Screens.open(ConfirmVellaRiaActivity.class, next);
    }

    /** The address the form binds (its binding stores the variable only). */
    private static Object shownAddress(FormScreenBinding b) throws Exception {
        java.lang.reflect.Field f = FormScreenBinding.class.getDeclaredField("address");
        f.setAccessible(true);
        // A rename of the binding's address field makes this throw NoSuchFieldException.
        return f.get(b);
    }

    @Test
    public void orderFormListsTheBagsAndNeedsTheAgreementBeforeTheConfirmScreen() throws Exception {
        VellaRiaActivity form = Screens.open(VellaRiaActivity.class, chooseBags());
        FormScreenBinding b = DataBindingUtil.getBinding(((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0));
        // One row per chosen bag.
        assertEquals(3, b.getItemList().getAdapter().getItemCount());
        Screens.assertReadable(form.getWindow().getDecorView());

        b.getNameText().performClick();
        assertEquals("개인정보 수집 및 이용안내 동의를 확인해 주세요.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        // address change through the location screen, then back
        b.profileCard.performClick();
        Intent location = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(LocationActivity.class.getName(), location.getComponent().getClassName());
        // requestCode 2 also travels as an extra, alongside the start for a result.
        assertEquals(2, location.getIntExtra("requestCode", 0));
        // Copies the stored location and puts the copy back with a new road address, as the
        // location screen would save it.
        Map<String, Object> moved = new HashMap<>(Hawk.INSTANCE.<Map<String, Object>>get("location"));
        moved.put("rnAdres", "서울 종로구 세종대로 175");
        Hawk.INSTANCE.put("location", moved);
        // The result carries no data, so the form must reread Hawk's location to show the new
        // address.
        shadowOf(form).receiveResult(location, Activity.RESULT_OK, null);
        assertEquals("서울 종로구 세종대로 175", shownAddress(b));

        b.getInputMemo().setText("문 앞에 놓아 주세요");
        b.getCheckTermOfUse().performClick();
        b.getNameText().performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(ConfirmVellaRiaActivity.class.getName(), next.getComponent().getClassName());
        // Submitting stores the order in GarbageBagRepository: type, memo and the three products
        // the confirm screen reads.
        assertEquals("vellaria", GarbageBagRepository.INSTANCE.getType());
        assertEquals("문 앞에 놓아 주세요", GarbageBagRepository.INSTANCE.getMemo());
        assertEquals(3, GarbageBagRepository.INSTANCE.getProducts().size());

        // closing the form hands the chosen bags back to the bag choice
        b.getAvatarImage().performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(3, ((List<?>) shadowOf(form).getResultIntent().getSerializableExtra("selectedProduct")).size());

        // Plus tapped twice before the next layout shows the newest count; a row removed while its
        // count field has focus goes quietly.
        View bag = itemAt(b.getItemList(), 0);
        bag.findViewById(R.id.thirdImage).performClick();
        bag.findViewById(R.id.thirdImage).performClick();
        itemAt(b.getItemList(), 0);
        assertEquals("3", ((TextView) bag.findViewById(R.id.inputField)).getText().toString());
        // The count field holds focus while firstImage removes the row; afterwards the list must
        // have two rows and the test must not crash.
        bag.findViewById(R.id.inputField).requestFocus();
        bag.findViewById(R.id.firstImage).performClick();
        itemAt(b.getItemList(), 0);
        Screens.idle(500);
        assertEquals(2, b.getItemList().getAdapter().getItemCount());
    }

    @Test
    public void confirmScreenShowsTheOrderAndNeedsAPayMethod() throws Exception {
        ConfirmVellaRiaActivity confirm = submitOrder("");
        CardDetailsBinding b = DataBindingUtil.getBinding(((ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("홍길동", b.getTitle());
        assertEquals("010 - 1234 - 5678", b.getSubtitle());
        // An empty memo shows the no-request text.
        assertEquals("요청사항 없음", b.getDate());
        assertEquals("9,000", b.getCode());
        // The 12,000 total is 3,000 above the 9,000 product price, and the pay button repeats it.
        assertEquals("12,000", b.getSummary());
        assertEquals("12,000원 결제하기", b.valueText.getText().toString());
        assertEquals(3, b.itemList.getAdapter().getItemCount());
        Screens.assertReadable(confirm.getWindow().getDecorView());

        b.valueText.performClick();
        assertEquals("결제방식을 선택해 주세요.", ShadowToast.getTextOfLatestToast());
        // Without a pay method the order is not sent: the server saw no request at all.
        assertTrue(server.requests.isEmpty());
    }

    /** Pays with the card: the order reaches the server and the payment page opens for it. */
    private PayActivity pay(ConfirmVellaRiaActivity confirm) throws Exception {
        CardDetailsBinding b = DataBindingUtil.getBinding(((ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0));
        // Picks card payment, which the server later records as payMethod CARD.
        b.cardRadio.performClick();
        b.valueText.performClick();
        // The order post is asynchronous: wait until the vellaria table has a row, then idle so
        // the payment screen has been started.
        Screens.until(() -> !server.table("vellaria").isEmpty());
        Screens.idle(200);
        Intent payIntent = shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals("vellaria", payIntent.getStringExtra("collectType"));
        return Screens.open(PayActivity.class, payIntent);
    }

    /** The billing page's answer, as the page would navigate; returns the result PayActivity gives. */
    private static Intent billingAnswers(PayActivity pay, String page) throws Exception {
        WebView web = pay.findViewById(R.id.webView);
        // The payment page URL must carry the collect type.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("collectType=vellaria"));
        // Moves the WebView to a result page under API_BASE_URL plus apis3/; PayActivity turns
        // that page into its result intent.
        CollectJobsTest.navigate(pay, pay.getString(R.string.API_BASE_URL) + "apis3/" + page);
        return shadowOf(pay).getResultIntent();
    }

    @Test
    public void paymentPageLoadsOnlyVerifiedContentAndLeavesCardSchemesToTheirApps() throws Exception {
        PayActivity pay = Screens.open(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("requestIdx", "9").putExtra("collectType", "vellaria"));
        WebView web = pay.findViewById(R.id.webView);
        // The WebView must cancel, not proceed, on a certificate error.
        assertFalse(Screens.proceedsPastBadCertificate(web));
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        // The card app is not installed: its store page is offered, and the page does not load the scheme itself.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(CollectJobsTest.navigate(pay, "ispmobile://TID=9"));
        // A dialog offering the install must appear.
        AccountJobsTest.awaitDialogText("설치하기");
    }

    @Test
    public void paymentLeftUnpaidDeletesTheOrder() throws Exception {
        ConfirmVellaRiaActivity confirm = submitOrder("경비실에 맡겨 주세요");
        PayActivity pay = pay(confirm);
        // The single posted order, checked field by field: address1 comes from setUp's lnmAdres,
        // and the total is 12,000.0.
        Map<String, Object> order = server.table("vellaria").get(0);
        assertEquals("CARD", order.get("payMethod"));
        assertEquals("01012345678", order.get("phoneNumber"));
        assertEquals("서울 중구 태평로1가 31", order.get("address1"));
        assertEquals("경비실에 맡겨 주세요", order.get("memo"));
        assertEquals(12000.0, order.get("totalPrice"));

        Intent answer = billingAnswers(pay, "payfail.php");
        // Hands PayActivity's result back to the confirm screen, as Android does when that
        // activity finishes.
        shadowOf(confirm).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), answer);
        // Deletion is asynchronous, so wait for the server's table to empty.
        Screens.until(() -> server.table("vellaria").isEmpty());
        Screens.idle(200);
        assertTrue(server.table("vellaria").isEmpty());
        assertEquals("결제를 취소하셨습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledPaymentDeletesTheOrder() throws Exception {
        ConfirmVellaRiaActivity confirm = submitOrder("");
        PayActivity pay = pay(confirm);
        // A plain cancel with no data must also delete the order and show the same toast as a
        // failed payment.
        shadowOf(confirm).receiveResult(pay.getIntent(), Activity.RESULT_CANCELED, null);
        Screens.until(() -> server.table("vellaria").isEmpty());
        Screens.idle(200);
        assertEquals("결제를 취소하셨습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidOrderShowsTheResultFromTheServer() throws Exception {
        ConfirmVellaRiaActivity confirm = submitOrder("");
        PayActivity pay = pay(confirm);
        // payInfo is set on the server row before the success page, so the result screen's loaded
        // order shows it.
        server.table("vellaria").get(0).put("payInfo", "신한카드 승인");
        Intent answer = billingAnswers(pay, "paysuccess.php");
        shadowOf(confirm).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), answer);
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(kr.co.jallavo.vellaria.activityResult.RequestResultActivity.class.getName(), next.getComponent().getClassName());
        // The confirm screen finishes once the result screen is started.
        assertTrue(confirm.isFinishing());

        kr.co.jallavo.vellaria.activityResult.RequestResultActivity result =
                Screens.open(kr.co.jallavo.vellaria.activityResult.RequestResultActivity.class, next);
        ActivityRequestResultBinding2 rb = DataBindingUtil.getBinding(((ViewGroup) result.findViewById(android.R.id.content)).getChildAt(0));
        // Waits for the three bags to load from the server, then idles so the remaining bindings
        // are set.
        Screens.until(() -> rb.resultList.getAdapter().getItemCount() == 3);
        Screens.idle(1200);
        assertEquals("신한카드 승인", rb.getPayInfo());
        assertEquals("9,000", rb.getProductPrice());
        assertEquals("12,000", rb.getTotalPrice());
        // Once the result has loaded, the repository's products are cleared.
        assertEquals(null, GarbageBagRepository.INSTANCE.getProducts());
        assertTrue(!result.isFinishing());
        Screens.assertReadable(result.getWindow().getDecorView());

        // Confirm returns to the main screen's request-history tab with this order.
        rb.confirmButton.performClick();
        Intent history = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), history.getComponent().getClassName());
        // position 1 picks the history tab, and the requestIdx handed on is the one the result
        // screen received.
        assertEquals(1, history.getIntExtra("position", 0));
        assertEquals(next.getStringExtra("requestIdx"), history.getStringExtra("requestIdx"));
        assertTrue(result.isFinishing());
    }

    @Test
    public void resultThatCannotBeLoadedSaysWhyAndDropsTheFinishedOrder() throws Exception {
        // A saved bag shows that the repository is cleared even when no order is found: requestIdx
        // 8 has no row in the server's table.
        GarbageBagRepository.INSTANCE.saveBag(list(row(111, "5L", "count", 1.0)));
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), kr.co.jallavo.vellaria.activityResult.RequestResultActivity.class)
                .putExtra("requestIdx", "8");
        Screens.open(kr.co.jallavo.vellaria.activityResult.RequestResultActivity.class, unknown);
        Screens.until(() -> GarbageBagRepository.INSTANCE.getProducts() == null);
        assertEquals("주문을 찾을 수 없습니다.", ShadowToast.getTextOfLatestToast());

        // A reply that is no answer at all, as from a failing server.
        server.on("get_vellaria.php", (req, s) -> new StubServer.Plain("점검 중"));
        Screens.open(kr.co.jallavo.vellaria.activityResult.RequestResultActivity.class, unknown);
        // Two toasts in all by now: the not-found one, then the server error.
        Screens.until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.connectServerError), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultWithoutPayInfoSaysThePaymentFailedAndCloses() throws Exception {
        // row supplies idx and title, then putAll overwrites idx with the string 9 to match the
        // requestIdx extra.
        Map<String, Object> order = row(0, "");
        order.putAll(Map.of("idx", "9", "type", "vellaria", "name", "홍길동", "phoneNumber", "01012345678",
                "address1", "서울", "dongname", "명동", "address2", "101호", "payMethod", "CARD", "payInfo", "",
                "totalPrice", 5500.0));
        order.put("productItem", list(row(111, "5L", "unit", "5L 10매", "price", 2500.0, "count", 1.0)));
        server.table("vellaria").add(order);
        kr.co.jallavo.vellaria.activityResult.RequestResultActivity result = Screens.open(
                kr.co.jallavo.vellaria.activityResult.RequestResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), kr.co.jallavo.vellaria.activityResult.RequestResultActivity.class)
                        .putExtra("requestIdx", "9"));
        // An empty payInfo must make the result screen show the failure toast and finish on its
        // own, so the test waits for finishing.
        Screens.until(result::isFinishing);
        assertTrue(result.isFinishing());
        assertEquals("결제에 실패했습니다.", ShadowToast.getTextOfLatestToast());
    }
}
