/*
 * Tests the account flows a signed-in user reaches: find ID, the settings page, withdrawal and
 * account edit. Each test starts a fresh StubServer holding an e-mail account idx 1 and a Kakao
 * account idx 2 with snsId "99". Both rows come from AccountJobsTest.account, so they share name
 * and phone. Screens are reached the way a user reaches them, through the main screen's third tab
 * and its settings fragment, reusing AccountJobsTest's static helpers. Each test then checks the
 * server's request log and rows and the Hawk store.
 */
package kr.co.jallavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static kr.co.jallavo.AccountJobsTest.account;
import static kr.co.jallavo.AccountJobsTest.awaitDialogText;
import static kr.co.jallavo.AccountJobsTest.awaitStarted;
import static kr.co.jallavo.AccountJobsTest.click;
import static kr.co.jallavo.AccountJobsTest.nextStarted;
import static kr.co.jallavo.AccountJobsTest.type;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.sdk.user.UserApiClient;
import com.kakao.sdk.user.model.Account;
import com.kakao.sdk.user.model.User;
import com.orhanobut.hawk.Hawk;

import java.util.Map;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.account.SettingFragment;
import app.adapter.TabPagerAdapter;
import app.model.User2;
import kr.co.jallavo.activityMain.MainActivity;
import kr.co.jallavo.activityModifyAccount.ModifyAccountActivity;
import kr.co.jallavo.activityServiceProvider.ServiceProviderActivity;
import kr.co.jallavo.activityWeb.WebActivity;
import kr.co.jallavo.activityWithdraw.WithdrawActivity;
import kr.co.jallavo.login.activityLoginSelect.LoginSelectActivity;
import stubs.server.StubServer;

/** The account jobs after login: find ID, settings (push, logout, store page, service notices), withdrawal and account edit, against the stub server. */
@RunWith(AppTestRunner.class)
public class AccountMoreJobsTest {
    /**
     * A new instance per test, so request indexes count from this test's first request.
     */
    private StubServer server;

    @Before
    public void startServerWithTwoAccounts() throws Exception {
        // The configured port is reused by every test, so stopServer must run before the next
        // start.
        server = new StubServer().start(StubServer.configuredPort());
        // Row 0 is the e-mail account and row 1 the Kakao account; tests below reach them by these
        // list positions.
        server.table("user").add(account("1", "me@b.kr", "email", null));
        server.table("user").add(account("2", "kakao@b.kr", "kakaotalk", "99"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // ---- find ID

    @Test
    public void findIdFromLoginChecksThePhoneAndListsTheMatchingAccounts() throws Exception {
        // Opens the find-ID screen from the login screen; the "id" type extra selects the page.
        Activity find = AccountJobsTest.openFindAccount(R.id.btnFindId, "id");
        TextView caption = find.findViewById(R.id.captionText);
        RecyclerView list = find.findViewById(R.id.itemList);

        type(find, R.id.nameField, "홍길동");
        // The phone number goes into the field whose id is emailField. This one is too short and
        // is rejected on the screen.
        type(find, R.id.emailField, "0101234");
        click(find.findViewById(R.id.titleText));
        assertEquals("휴대폰 번호를 확인해주세요.", caption.getText().toString());
        // Checks the whole log, proving the local rejection posted nothing.
        assertEquals(0, server.requests.size());

        // Typing a hyphenated number clears the caption even before any click.
        type(find, R.id.emailField, "010-1234-5678");
        assertEquals("", caption.getText().toString());
        type(find, R.id.emailField, "01012345678");
        click(find.findViewById(R.id.titleText));
        // Both seeded accounts share name and phone, so both rows must be listed.
        Screens.until(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        assertEquals("홍길동", request("account_find_id.php", 1).get("name"));
        assertEquals(2, list.getChildCount());
        Screens.assertReadable(find.getWindow().getDecorView());
        assertEquals("me@b.kr", ((TextView) list.getChildAt(0).findViewById(R.id.idText)).getText().toString());
        // The Kakao row's info line joins its join date with a label for its login type.
        assertEquals("가입일 : 2024-01-01, 로그인 : 카카오톡",
                ((TextView) list.getChildAt(1).findViewById(R.id.infoText)).getText().toString());
    }

    // ---- settings

    @Test
    public void settingsPushSwitchShowsAndStoresTheSettingOfTheSignedInUserOnly() throws Exception {
        // Row 1 is the Kakao account idx 2, the user settings will be opened as.
        server.table("user").get(1).put("isReceive", "N");
        SettingFragment settings = openSettingsAs(account("2", "kakao@b.kr", "kakaotalk", "99"));
        Switch push = settings.requireView().findViewById(R.id.toggleSwitch);
        // Waits for the status fetch and for the switch to reflect "N" by turning off.
        Screens.until(() -> request("account_push_status.php", 1) != null && !push.isChecked());
        assertFalse(push.isChecked());
        // Mirroring the stored setting posted nothing back.
        assertEquals(null, request("account_push_update.php", 1));
        // Gives any echo of the mirrored setting time to reach the server before the readability
        // check.
        Screens.idle(500);
        Screens.assertReadable(settings.requireView());

        // Clicking the whole row toggles the switch, just as clicking the switch does below.
        click(settings.requireView().findViewById(R.id.switchRow));
        assertTrue(push.isChecked());
        Screens.until(() -> "Y".equals(server.table("user").get(1).get("isReceive")));
        // The request sends "true" or "false", while the server's row stores "Y" or "N".
        assertEquals("true", request("account_push_update.php", 1).get("isReceive"));
        assertEquals("2", request("account_push_update.php", 1).get("userIdx"));
        // Only the signed-in user's row changes; row 0 never gets an isReceive value.
        assertEquals(null, server.table("user").get(0).get("isReceive"));

        click(push);
        Screens.until(() -> "N".equals(server.table("user").get(1).get("isReceive")));
        assertEquals("false", request("account_push_update.php", 2).get("isReceive"));
    }

    @Test
    public void logoutFromSettingsEndsTheKakaoSessionDropsTheStoredUserAndOpensLoginSelect() throws Exception {
        UserApiClient.setTestAccount(new User(99L, new Account("kakao@b.kr")));
        SettingFragment settings = openSettingsAs(account("2", "kakao@b.kr", "kakaotalk", "99"));
        // The stored user, auto-login and Kakao session are cleared on this click, before the
        // confirmation dialog is answered.
        click(settings.requireView().findViewById(R.id.settingsTitleText));
        assertFalse(Hawk.INSTANCE.contains("user"));
        assertFalse(Hawk.INSTANCE.contains("autoLogin"));
        // A cleared Kakao test account shows the Kakao session was ended.
        assertNull(UserApiClient.getTestAccount());

        click(awaitDialogText("확인"));
        Intent next = awaitStarted();
        assertEquals(LoginSelectActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK removes the old screens, so back cannot return to the signed-in main screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.requireActivity().isFinishing());
        // logout.php can be posted after the screen change, so the test polls for it.
        Screens.until(() -> request("logout.php", 1) != null);
    }

    @Test
    public void settingsOpenTheStorePageAndGoBackThenTheServiceNoticePagesOpenTheTermsAndTheProvider() throws Exception {
        SettingFragment settings = openSettingsAs(account("1", "me@b.kr", "email", null));
        // The parent is the "more" tab's fragment, which swaps between its own content and the
        // settings and notice pages.
        Fragment more = settings.requireParentFragment();
        // The store row starts a VIEW intent with a market address.
        click(settings.requireView().findViewById(R.id.infoLayout));
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=kr.co.jallavo", store.getDataString());
        click(settings.requireView().findViewById(R.id.iconView));
        // Back hides the container and shows content_layout again, leaving the settings page.
        Screens.until(() -> more.requireView().findViewById(R.id.container).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, more.requireView().findViewById(R.id.content_layout).getVisibility());

        click(more.requireView().findViewById(R.id.note));
        Screens.idle(200);
        // The service-notice page is found by its fragment tag once the short idle has let it
        // attach.
        View notice = more.getChildFragmentManager().findFragmentByTag("ServiceNotice").requireView();
        Screens.assertReadable(notice);
        // Every notice link shares the base from R.string.server plus the terms page; only the
        // category value differs.
        String terms = RuntimeEnvironment.getApplication().getString(R.string.server) + "/app/terms_of_use.html?category=";
        click(notice.findViewById(R.id.dateText));
        assertEquals(terms + "서비스", nextStarted().getStringExtra("url"));
        click(notice.findViewById(R.id.valueText));
        assertEquals(terms + "개인정보", nextStarted().getStringExtra("url"));
        click(notice.findViewById(R.id.subtitleText));
        Intent location = nextStarted();
        assertEquals(WebActivity.class.getName(), location.getComponent().getClassName());
        assertEquals(terms + "위치기반서비스", location.getStringExtra("url"));
        click(notice.findViewById(R.id.titleText));
        // The provider row starts ServiceProviderActivity instead of a web page.
        assertEquals(ServiceProviderActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(notice.findViewById(R.id.iconView));
        Screens.until(() -> more.requireView().findViewById(R.id.container).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, more.requireView().findViewById(R.id.content_layout).getVisibility());
    }

    // ---- withdrawal

    @Test
    public void withdrawFromSettingsTakesAReasonTheNoticeAndTheAgreementThenDeletesTheAccount() throws Exception {
        WithdrawActivity withdraw = openFromSettings(R.id.descriptionText, WithdrawActivity.class);
        // The bound views without ids, in layout order: infoLayout, radioGroup, card, submitButton, contentLayout, saveButton.
        ViewGroup root = (ViewGroup) ((ViewGroup) withdraw.findViewById(android.R.id.content)).getChildAt(0);
        View reasons = root.getChildAt(0);
        View card = root.getChildAt(2);
        View submit = root.getChildAt(3);
        View notice = root.getChildAt(4);
        View save = root.getChildAt(5);
        assertFalse(submit.isEnabled());
        // The reason input card starts hidden and submit starts disabled until a reason is picked.
        assertEquals(View.GONE, card.getVisibility());

        // The "etc" reason opens the input card.
        click(withdraw.findViewById(R.id.contentSlot12));
        assertTrue(submit.isEnabled());
        assertEquals(View.VISIBLE, card.getVisibility());
        // The typed reason is what account_delete.php later posts as "reason".
        type(withdraw, R.id.contentSlot13, "이사");
        Screens.assertReadable(withdraw.getWindow().getDecorView());
        click(submit);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(View.GONE, reasons.getVisibility());
        // Save stays disabled on the notice page until the agreement is ticked.
        assertFalse(save.isEnabled());

        // Back from the notice returns to the reasons.
        withdraw.onBackPressed();
        Screens.idle(0);
        assertFalse(withdraw.isFinishing());
        assertEquals(View.VISIBLE, reasons.getVisibility());
        // Submitting again returns to the notice page, where the agreement is given.
        click(submit);

        // Ticking contentSlot16 is what enables save.
        click(withdraw.findViewById(R.id.contentSlot16));
        assertTrue(save.isEnabled());
        click(save);
        Intent login = awaitStarted();
        assertEquals(LoginSelectActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(withdraw.isFinishing());
        assertFalse(Hawk.INSTANCE.contains("user"));
        assertFalse(Hawk.INSTANCE.contains("autoLogin"));
        StubServer.Request delete = request("account_delete.php", 1);
        assertEquals("1", delete.get("userIdx"));
        assertEquals("이사", delete.get("reason"));
        // Only the Kakao account idx 2 remains after the e-mail account is deleted.
        assertEquals(1, server.table("user").size());
        assertEquals("2", server.table("user").get(0).get("idx"));
    }

    // ---- account edit

    @Test
    public void modifyAccountFromSettingsChecksThePhoneAndPasswordThenSavesTheAccount() throws Exception {
        ModifyAccountActivity edit = openFromSettings(R.id.settingsSubtitleText, ModifyAccountActivity.class);
        // The form is filled in from the signed-in e-mail account's data.
        assertEquals("me@b.kr", ((TextView) edit.findViewById(R.id.emailText)).getText().toString());
        assertEquals("01012345678", ((TextView) edit.findViewById(R.id.inputPhoneNumber)).getText().toString());
        // The password fields are shown for an e-mail account.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.passwordLayout).getVisibility());
        Screens.assertReadable(edit.getWindow().getDecorView());

        // A short phone, a short password and a mismatched confirmation each raise their own error
        // on the screen, without a request.
        type(edit, R.id.inputPhoneNumber, "0109");
        type(edit, R.id.inputPassword, "short");
        type(edit, R.id.inputPasswordCheck, "other");
        click(edit.findViewById(R.id.saveButton));
        assertEquals("올바른 휴대전화 번호를 입력해 주세요.", ((TextView) edit.findViewById(R.id.phoneErrorText)).getText().toString());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.passwordErrorText).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.passwordCheckErrorText).getVisibility());

        // A refusal of the server is shown and the screen stays.
        type(edit, R.id.inputPhoneNumber, "01099998888");
        // An empty password means the password is not changed, so the request carries none.
        type(edit, R.id.inputPassword, "");
        // A blank name passes the screen's checks; the server refuses it and its message shows as
        // a toast.
        type(edit, R.id.inputName, " ");
        click(edit.findViewById(R.id.saveButton));
        Screens.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("이름을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // The first modify request had no password field at all.
        assertEquals(null, request("account_modify.php", 1).get("password"));

        type(edit, R.id.inputName, "김영희");
        type(edit, R.id.inputPassword, "newpass12");
        type(edit, R.id.inputPasswordCheck, "newpass12");
        click(edit.findViewById(R.id.saveButton));
        // The screen closes only after the server accepts the change, so the test polls for
        // finishing.
        Screens.until(edit::isFinishing);
        assertTrue(edit.isFinishing());
        Map<String, Object> row = server.table("user").get(0);
        assertEquals("김영희", row.get("name"));
        assertEquals("01099998888", row.get("phoneNumber"));
        // The server row and the Hawk user both hold the SHA-256 hex of the new password.
        assertEquals(AccountJobsTest.sha256("newpass12"), row.get("password"));
        User2 stored = Hawk.INSTANCE.get("user");
        assertEquals("김영희", stored.getName());
        assertEquals(AccountJobsTest.sha256("newpass12"), stored.getPassword());
    }

    // ---- helpers

    /** The settings page as a user opens it: the main screen's "more" tab, then its settings row, signed in (with auto-login) as the account. */
    private SettingFragment openSettingsAs(Map<String, Object> account) throws InterruptedException {
        // Seeds the stored user and location through MainJobsTest, then replaces the user with the
        // given account.
        MainJobsTest.seedUserAndLocation("Y", "N");
        Hawk.INSTANCE.put("user", new User2(account));
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.idle(0);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Page 2 of the main screen's pager is the "more" tab, which holds the settings row.
        pager.setCurrentItem(2);
        Fragment more = ((TabPagerAdapter) pager.getAdapter()).getItem(2);
        // The row with id price opens the settings page inside the "more" fragment.
        click(more.requireView().findViewById(R.id.price));
        Screens.idle(200);
        // Each nextStarted call takes one intent off the queue, so the loop empties it; afterwards
        // nextStarted only sees the screens this test opens.
        while (nextStarted() != null) {
            // Screens the main screen opened on its own are not this test's.
        }
        // The settings page is the child fragment tagged "Setting" under the "more" fragment.
        return (SettingFragment) more.getChildFragmentManager().findFragmentByTag("Setting");
    }

    /** The screen a settings row opens for the e-mail account "me@b.kr". */
    private <T extends Activity> T openFromSettings(int row, Class<T> screen) throws InterruptedException {
        // Always signs in as the e-mail account idx 1, which the withdrawal and edit tests then
        // change.
        SettingFragment settings = openSettingsAs(account("1", "me@b.kr", "email", null));
        click(settings.requireView().findViewById(row));
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Opens the same intent the settings row started, so the screen gets the row's extras.
        T opened = Screens.open(screen, next);
        Screens.idle(0);
        return opened;
    }

    /**
     * Returns the n-th request to the endpoint (1-based), or null. n counts down on each match:
     * for n = 2, the first match leaves 1 and the second returns. The loop holds the server's
     * monitor while the request list may still grow.
     */
    private StubServer.Request request(String endpoint, int n) {
        synchronized (server) {
            for (StubServer.Request request : server.requests) {
                if (endpoint.equals(request.endpoint) && --n == 0) return request;
            }
        }
        return null;
    }
}
