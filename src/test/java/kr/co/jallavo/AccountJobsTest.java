/*
 * Drives the app's start, login, Kakao login, sign-up and find-password flows end to end under
 * Robolectric. Each test seeds the StubServer's tables and the Hawk store, opens a screen through
 * Screens, clicks and types through the static helpers, then checks three things: which activity
 * was started, what the server recorded, and what Hawk now holds. The @Before hook gives every
 * test a fresh server, no Kakao test account and an empty Hawk, so tests share no state. Server
 * replies arrive asynchronously, so checks that depend on them poll with Screens.until. The static
 * helpers, account rows and sha256 are reused by AccountMoreJobsTest.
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
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.kakao.sdk.user.UserApiClient;
import com.kakao.sdk.user.model.Account;
import com.kakao.sdk.user.model.User;
import com.orhanobut.hawk.Hawk;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.User2;
import kr.co.jallavo.activityJoin.JoinActivity;
import kr.co.jallavo.activityLocation.Location.LocationActivity;
import kr.co.jallavo.activityMain.MainActivity;
import kr.co.jallavo.activitySplash.SplashActivity;
import kr.co.jallavo.login.activityLogin.LoginActivity;
import kr.co.jallavo.login.activityLoginSelect.LoginSelectActivity;
import stubs.server.StubServer;

/** The app's start and the account jobs, from the launcher or the login screens, against the stub server. */
@RunWith(AppTestRunner.class)
public class AccountJobsTest {
    /**
     * A new instance per test, so its requests list and tables hold only what the current test
     * caused; the helpers read requests under this object's monitor.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Every test starts on the same configured port, which is why stopServer must run before
        // the next test starts.
        server = new StubServer().start(StubServer.configuredPort());
        // A Kakao account left set by an earlier test would let a Kakao login succeed here.
        UserApiClient.setTestAccount(null);
        // Hawk is a process-wide singleton that keeps the store of the first test's app.
        Hawk.INSTANCE.deleteAll();
    }

    @After
    public void stopServer() {
        // Frees the configured port for the next test's start.
        server.stop();
    }

    // ---- job 1: start

    @Test
    public void firstStartShowsTheReloginNoticeThenTheConsentAndAgreeingOpensLoginSelect() throws Exception {
        // commit writes synchronously, so the flag is on disk before SplashActivity is created and
        // reads it; with the flag set, a notice dialog comes before the consent dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_initializer", Context.MODE_PRIVATE)
                .edit().putBoolean("needsRelogin", true).commit();
        SplashActivity splash = launch();

        // The check runs on the button text's parent so the whole row around the button is
        // covered, not just the label.
        Screens.assertReadable((View) awaitDialogText("확인").getParent());
        // Dismissing the notice is what brings up the consent dialog awaited on the next line.
        click(awaitDialogText("확인"));
        Screens.assertReadable((View) awaitDialogText("동의").getParent());
        click(awaitDialogText("동의"));

        // The start happens inside click's idle, so nextStarted can read it without polling.
        assertEquals(LoginSelectActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The default is false, so this only passes if the agreement was actually stored as true.
        assertTrue(Hawk.INSTANCE.get("locationUseAgree", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingTheLocationConsentClosesTheApp() throws Exception {
        // Without the needsRelogin flag the splash goes straight to the consent dialog.
        SplashActivity splash = launch();
        click(awaitDialogText("종료"));
        assertTrue(splash.isFinishing());
        // The default is true, so this only passes if a refusal was explicitly stored as false.
        assertFalse(Hawk.INSTANCE.get("locationUseAgree", true));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aStoredUserWithAutoLoginLogsInAgainAndOpensMainWithProductsAndDong() throws Exception {
        // The row's password is sha256 of "pass1234", as account builds it; the auto-login must
        // send that same hash.
        server.table("user").add(account("1", "a@b.kr", "email", null));
        // The product and dong rows share sido and gugun with the stored address, so both lookups
        // have a match.
        server.table("product").add(new HashMap<>(Map.of("idx", "5", "title", "장롱", "sido", "서울특별시", "gugun", "강남구")));
        server.table("dong").add(new HashMap<>(Map.of("sido", "서울특별시", "gugun", "강남구", "title", "역삼동", "gugroup", "G1", "idx", "9")));
        // The stored user is built from the same row as the server's, so the hash it holds is the
        // one the server accepts.
        User2 stored = new User2(account("1", "a@b.kr", "email", null));
        Hawk.INSTANCE.put("user", stored);
        Hawk.INSTANCE.put("autoLogin", true);
        Hawk.INSTANCE.put("locationUseAgree", true);
        // The stored location has no gugroup or idx; both can only come from the server's dong row
        // ("G1" and "9").
        HashMap<String, Object> location = new HashMap<>();
        location.put("lnmAdres", "서울특별시 강남구 역삼동 1");
        location.put("dongname", "역삼동");
        location.put("isDownService", "N");
        Hawk.INSTANCE.put("location", location);

        launch();
        Intent next = awaitStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Waiting for gugroup "G1" proves the dong lookup finished, which is later than the start
        // of MainActivity.
        Screens.until(() -> "G1".equals(((Map<?, ?>) Hawk.INSTANCE.get("location")).get("gugroup")));

        // request throws if the endpoint was never hit, so this also proves the auto-login went
        // through login_email.php.
        StubServer.Request login = request("login_email.php");
        assertEquals(sha256("pass1234"), login.get("password"));
        StubServer.Request products = request("get_list_product.php");
        assertEquals("서울특별시", products.get("sido"));
        assertEquals("강남구", products.get("gugun"));
        assertEquals("9", ((Map<?, ?>) Hawk.INSTANCE.get("location")).get("idx"));
    }

    @Test
    public void autoLoginRefusedWithResult2LogsOut() throws Exception {
        // No user row is seeded, so the server cannot find this account and refuses the login.
        Hawk.INSTANCE.put("user", new User2(account("1", "gone@b.kr", "email", null)));
        Hawk.INSTANCE.put("autoLogin", true);
        Hawk.INSTANCE.put("location", new HashMap<>(Map.of("sido", "서울특별시")));

        launch();
        // The logout follows the asynchronous refusal, so the test polls rather than asserting
        // right after launch.
        Screens.until(() -> !Hawk.INSTANCE.contains("user"));
        assertFalse(Hawk.INSTANCE.contains("user"));
        // With a default of true, this passes only if autoLogin was stored as false, not merely
        // removed.
        assertFalse(Hawk.INSTANCE.get("autoLogin", true));
        assertFalse(Hawk.INSTANCE.contains("location"));
    }

    @Test
    public void aStoredKakaoUserWithoutAutoLoginIsDroppedAndWithItLogsInBySnsAndWithoutLocationOpensLocation() throws Exception {
        // The first launch stores the user without autoLogin; the second launch stores it with
        // autoLogin. No location is ever stored, which decides the screen the second launch opens.
        server.table("user").add(account("4", "k@b.kr", "kakaotalk", "77"));
        Hawk.INSTANCE.put("locationUseAgree", true);
        Hawk.INSTANCE.put("user", new User2(account("4", "k@b.kr", "kakaotalk", "77")));
        launch();
        // Without autoLogin the stored user is dropped and the app falls back to
        // LoginSelectActivity.
        assertEquals(LoginSelectActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertFalse(Hawk.INSTANCE.contains("user"));

        Hawk.INSTANCE.put("user", new User2(account("4", "k@b.kr", "kakaotalk", "77")));
        Hawk.INSTANCE.put("autoLogin", true);
        // Nothing from the first launch is cleared, so the locationUseAgree flag stored above
        // still skips the consent dialog.
        launch();
        assertEquals(LocationActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // Index 1 counts from this test's fresh server; the first launch posted no SNS login, so
        // this is the second launch's request.
        Screens.until(() -> request("login_sns.php", 1) != null);
        assertEquals("77", request("login_sns.php", 1).get("snsId"));
        assertEquals("kakaotalk", request("login_sns.php", 1).get("snsType"));
        // A Kakao user must never be logged in through the e-mail endpoint.
        assertEquals(null, request("login_email.php", 1));
    }

    // ---- job 2: e-mail login

    @Test
    public void emailLoginFromLoginSelectStoresTheUserAndOpensLocation() throws Exception {
        server.table("user").add(account("3", "me@b.kr", "email", null));
        LoginActivity login = openLogin();

        type(login, R.id.inputEmail, "me@b.kr");
        type(login, R.id.inputPassword, "pass1234");
        // Ticking auto-login is what makes the autoLogin flag below true.
        click(login.findViewById(R.id.checkAutoLogin));
        click(login.findViewById(R.id.btnLogin));

        // No location is stored, so a successful login goes to LocationActivity rather than
        // MainActivity.
        assertEquals(LocationActivity.class.getName(), awaitStarted().getComponent().getClassName());
        User2 user = Hawk.INSTANCE.get("user");
        assertEquals("3", user.getIdx());
        // The user stored in Hawk keeps the hash of the password, not the typed text.
        assertEquals(sha256("pass1234"), user.getPassword());
        assertTrue(Hawk.INSTANCE.get("autoLogin", false));
        assertTrue(login.isFinishing());
        // Every login posts the current push token for the user.
        Screens.until(() -> !server.table("pushtoken").isEmpty());
        assertEquals("3", server.table("pushtoken").get(0).get("userIdx"));
        // The posted token must equal the one FirebaseMessaging hands the app in this environment.
        assertEquals(com.google.firebase.messaging.FirebaseMessaging.getInstance().getToken().getResult(), server.table("pushtoken").get(0).get("pushToken"));
    }

    @Test
    public void emailLoginShowsTheBlankFieldMessagesTheServersRefusalAndItsJoinAndCloseButtons() throws Exception {
        server.table("user").add(account("3", "me@b.kr", "email", null));
        LoginActivity login = openLogin();
        TextView error = login.findViewById(R.id.errorText);

        // With both fields empty, only the e-mail message shows, because the fields are checked in
        // order.
        click(login.findViewById(R.id.btnLogin));
        Screens.until(() -> "아이디를 입력해 주세요.".contentEquals(error.getText()));
        assertEquals("아이디를 입력해 주세요.", error.getText().toString());

        type(login, R.id.inputEmail, "me@b.kr");
        click(login.findViewById(R.id.btnLogin));
        Screens.until(() -> "비밀번호를 입력해 주세요.".contentEquals(error.getText()));
        assertEquals("비밀번호를 입력해 주세요.", error.getText().toString());

        // The password's hash does not match the row's hash of "pass1234", so the server refuses.
        type(login, R.id.inputPassword, "wrong");
        click(login.findViewById(R.id.btnLogin));
        Screens.until(() -> "비밀번호가 일치하지 않습니다.".contentEquals(error.getText()));
        assertEquals("비밀번호가 일치하지 않습니다.", error.getText().toString());
        assertFalse(Hawk.INSTANCE.contains("user"));
        // A refusal starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // openLogin already took its own start off the queue, so the next started intent is the
        // join screen's.
        click(login.findViewById(R.id.btnJoin));
        assertEquals(JoinActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(login.findViewById(R.id.btnClose));
        assertTrue(login.isFinishing());
    }

    @Test
    public void aLoginThatCannotReachTheServerSaysSo() throws Exception {
        // The e-mail login's connection drops without a reply; the Kakao login's page answers 404.
        server.on("login_email.php", (req, s) -> {
            throw new IllegalStateException("server outage");
        });
        // Registers no handler for the Kakao endpoint.
        server.on("login_sns.php", null);
        LoginActivity login = openLogin();
        // The expected text comes from the app's own string resource, so the check follows any
        // change to that string.
        String down = login.getString(R.string.connectServerError);
        TextView error = login.findViewById(R.id.errorText);
        type(login, R.id.inputEmail, "me@b.kr");
        type(login, R.id.inputPassword, "pass1234");
        click(login.findViewById(R.id.btnLogin));
        Screens.until(() -> down.contentEquals(error.getText()));
        assertEquals(down, error.getText().toString());

        // A set test account lets the Kakao SDK login succeed, so the failure can only come from
        // login_sns.php.
        UserApiClient.setTestAccount(new User(77L, new Account("k@b.kr")));
        click(Screens.open(LoginSelectActivity.class, new Intent()).findViewById(R.id.btnSocialLogin));
        // LoginSelectActivity reports the failure as a toast, not in an error text view.
        Screens.until(() -> down.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(down, ShadowToast.getTextOfLatestToast());
    }

    // ---- job 3: Kakao login

    @Test
    public void kakaoLoginOfARegisteredAccountOpensMainAndOfANewOneOpensJoinWithItsInfo() throws Exception {
        server.table("user").add(account("4", "k@b.kr", "kakaotalk", "77"));
        // A stored location sends a registered Kakao login to MainActivity instead of
        // LocationActivity.
        Hawk.INSTANCE.put("location", new HashMap<>(Map.of("sido", "서울특별시")));
        // Kakao id 77 matches the seeded row's snsId "77", so the server finds the account.
        UserApiClient.setTestAccount(new User(77L, new Account("k@b.kr")));
        LoginSelectActivity select = Screens.open(LoginSelectActivity.class, new Intent());

        click(select.findViewById(R.id.btnSocialLogin));
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        User2 user = Hawk.INSTANCE.get("user");
        assertEquals("77", user.getSnsId());
        assertTrue(Hawk.INSTANCE.get("autoLogin", false));
        // The second attempt must start with no user or location stored.
        Hawk.INSTANCE.deleteAll();

        // Kakao id 88 has no row on the server, so the login is sent to sign-up.
        UserApiClient.setTestAccount(new User(88L, new Account("new@b.kr")));
        LoginSelectActivity again = Screens.open(LoginSelectActivity.class, new Intent());
        click(again.findViewById(R.id.btnSocialLogin));
        Intent join = awaitStarted();
        assertEquals(JoinActivity.class.getName(), join.getComponent().getClassName());
        Map<?, ?> info = (Map<?, ?>) join.getSerializableExtra("info");
        assertEquals("join", info.get("next"));
        // The extra carries the Kakao id as a Long (88L), while the sign-up request later posts it
        // as the string "88".
        assertEquals(88L, info.get("snsId"));
        assertEquals("new@b.kr", info.get("email"));

        // Signing the new Kakao account up keeps it signed in, as a Kakao login does.
        JoinActivity signUp = Screens.open(JoinActivity.class, join);
        // These are the same two clicks the e-mail sign-up uses to accept the terms and move the
        // pager to the form.
        click(signUp.findViewById(R.id.item_checkbox));
        click(signUp.findViewById(R.id.detail_title));
        // The e-mail is filled in from the join intent's info.
        assertEquals("new@b.kr", ((TextView) signUp.findViewById(R.id.emailInput)).getText().toString());
        type(signUp, R.id.nameInput, "김철수");
        type(signUp, R.id.phoneInput, "01098765432");
        // The submit view is enabled with only name and phone typed, without any password fields.
        assertTrue(signUp.findViewById(R.id.nameText).isEnabled());
        click(signUp.findViewById(R.id.nameText));
        // The Hawk wipe above removed the location, so sign-up ends on LocationActivity.
        assertEquals(LocationActivity.class.getName(), awaitStarted().getComponent().getClassName());
        StubServer.Request regist = request("account_regist_sns.php");
        assertEquals("88", regist.get("snsId"));
        assertEquals("new@b.kr", regist.get("email"));
        assertEquals("88", ((User2) Hawk.INSTANCE.get("user")).getSnsId());
        assertTrue(Hawk.INSTANCE.get("autoLogin", false));
    }

    // ---- job 4: sign-up

    @Test
    public void emailSignUpFromLoginSelectAgreesTermsChecksTheEmailRegistersAndOpensLocation() throws Exception {
        // Account 1 has withdrawn; account 2 stays.
        server.table("user").add(account("2", "kakao@b.kr", "kakaotalk", "99"));
        // LoginSelectActivity's join button starts JoinActivity with no extras, the e-mail path.
        LoginSelectActivity select = Screens.open(LoginSelectActivity.class, new Intent());
        click(select.findViewById(R.id.btnJoin));
        Intent next = nextStarted();
        assertEquals(JoinActivity.class.getName(), next.getComponent().getClassName());
        JoinActivity join = Screens.open(JoinActivity.class, next);
        ViewPager pager = join.findViewById(R.id.viewPager);

        click(join.findViewById(R.id.item_checkbox));
        click(join.findViewById(R.id.detail_title));
        // The pager reaches page 1 only after the terms are accepted.
        assertEquals(1, pager.getCurrentItem());

        type(join, R.id.emailInput, "new@b.kr");
        // Clicking titleText sends the e-mail check; the form's detailGroup only appears once the
        // server reports the address as free.
        click(join.findViewById(R.id.titleText));
        Screens.until(() -> join.findViewById(R.id.detailGroup).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, join.findViewById(R.id.detailGroup).getVisibility());
        Screens.assertReadable(join.getWindow().getDecorView());
        type(join, R.id.nameInput, "김철수");
        // The same password goes into both searchInput and memoInput, so the confirmation matches.
        type(join, R.id.searchInput, "abcd1234");
        type(join, R.id.memoInput, "abcd1234");
        type(join, R.id.phoneInput, "01098765432");
        click(join.findViewById(R.id.nameText));

        assertEquals(LocationActivity.class.getName(), awaitStarted().getComponent().getClassName());
        User2 user = Hawk.INSTANCE.get("user");
        assertEquals("new@b.kr", user.getEmail());
        // The server assigned idx "3" to the new row.
        assertEquals("3", user.getIdx());
        assertEquals("email", user.getSnsType());
        StubServer.Request regist = request("account_regist_email.php");
        // The password is posted as its SHA-256 hex, never as typed.
        assertEquals(sha256("abcd1234"), regist.get("password"));
        assertEquals("01098765432", regist.get("phoneNumber"));
    }

    @Test
    public void aJoinScreenRecreatedByARotationLeavesTheOldOnesPagesAlone() throws Exception {
        // setup takes the first instance through create, start and resume before it is recreated.
        ActivityController<JoinActivity> rotated = Robolectric.buildActivity(JoinActivity.class, new Intent()).setup();
        ViewPager old = rotated.get().findViewById(R.id.viewPager);
        // recreate builds a second JoinActivity; all further clicks go to that new instance.
        JoinActivity join = Screens.show(rotated.recreate().get());
        click(join.findViewById(R.id.item_checkbox));
        click(join.findViewById(R.id.detail_title));
        assertEquals(1, ((ViewPager) join.findViewById(R.id.viewPager)).getCurrentItem());
        // The first instance's pager must stay on page 0 after the new instance's clicks.
        assertEquals(0, old.getCurrentItem());
    }

    @Test
    public void signUpNeedsTheRequiredTermsValidFieldsAndAFreeEmail() throws Exception {
        server.table("user").add(account("5", "taken@b.kr", "email", null));
        server.table("user").add(account("6", "kakao@b.kr", "kakaotalk", "99"));
        JoinActivity join = Screens.open(JoinActivity.class, new Intent());
        ViewPager pager = join.findViewById(R.id.viewPager);

        // Two of the terms boxes ticked without value_toggle are not enough, so the pager stays on
        // page 0.
        click(join.findViewById(R.id.control_checkbox));
        click(join.findViewById(R.id.quantity_box));
        click(join.findViewById(R.id.detail_title));
        assertEquals(0, pager.getCurrentItem());
        click(join.findViewById(R.id.value_toggle));
        // Ticking value_toggle as well is what enables detail_title.
        assertTrue(join.findViewById(R.id.detail_title).isEnabled());
        click(join.findViewById(R.id.detail_title));
        assertEquals(1, pager.getCurrentItem());

        type(join, R.id.emailInput, "taken@b.kr");
        click(join.findViewById(R.id.titleText));
        TextView message = join.findViewById(R.id.errorText);
        // The e-mail of the e-mail account idx 5 is refused with the taken-address message.
        Screens.until(() -> "이미 가입된 이메일입니다.".contentEquals(message.getText()));
        assertEquals("이미 가입된 이메일입니다.", message.getText().toString());

        type(join, R.id.emailInput, "kakao@b.kr");
        click(join.findViewById(R.id.titleText));
        // The e-mail of the Kakao account idx 6 brings up a dialog offering Kakao login instead of
        // an error text.
        assertNotNull(awaitDialogText("카카오로 로그인하기"));
        Screens.assertReadable((View) awaitDialogText("취소").getParent());

        type(join, R.id.emailInput, "free@b.kr");
        // Every field is invalid here: a one-letter name, a short password, a mismatched
        // confirmation and a short phone number.
        type(join, R.id.nameInput, "김");
        type(join, R.id.searchInput, "short");
        type(join, R.id.memoInput, "other");
        type(join, R.id.phoneInput, "0101234");
        click(join.findViewById(R.id.nameText));
        // Nothing should happen, so there is nothing to poll for; a fixed idle gives a stray
        // request time to arrive before the check.
        Screens.idle(300);
        // The same monitor the request helpers hold, because the request list is read here while
        // the server may still be adding to it.
        synchronized (server) {
            assertTrue(server.requests.stream().noneMatch(r -> r.endpoint.startsWith("account_regist")));
        }
        assertFalse(Hawk.INSTANCE.contains("user"));

        // The Kakao account's dialog logs in with Kakao and keeps the login.
        UserApiClient.setTestAccount(new User(99L, new Account("kakao@b.kr")));
        type(join, R.id.emailInput, "kakao@b.kr");
        click(join.findViewById(R.id.titleText));
        // The dialog's clickable card is looked up from the text's parent, because the text view
        // itself is not the click target.
        click(((View) awaitDialogText("카카오로 로그인하기").getParent()).findViewById(R.id.card));
        assertEquals(LocationActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("6", ((User2) Hawk.INSTANCE.get("user")).getIdx());
        assertTrue(Hawk.INSTANCE.get("autoLogin", false));
    }

    // ---- job 5: find account

    @Test
    public void findPasswordFromLoginChecksTheFieldsAndShowsTheServersAnswer() throws Exception {
        server.table("user").add(account("7", "me@b.kr", "email", null));
        // The find-password button must open the find screen with "pw" as its type extra.
        Activity find = openFindAccount(R.id.btnFindPw, "pw");
        TextView emailError = find.findViewById(R.id.emailErrorText);
        TextView phoneError = find.findViewById(R.id.phoneErrorText);

        // A malformed address is rejected on the screen, without a request.
        type(find, R.id.inputEmail, "not-an-email");
        click(find.findViewById(R.id.sendPasswordButton));
        assertEquals("정확한 이메일 주소를 입력해 주세요.", emailError.getText().toString());

        type(find, R.id.inputEmail, "me@b.kr");
        // The phone differs from the row's 01012345678, so the server reports no match.
        type(find, R.id.inputPhoneNumber, "01011112222");
        click(find.findViewById(R.id.sendPasswordButton));
        Screens.until(() -> "일치하는 회원 정보가 없습니다.".contentEquals(phoneError.getText()));
        assertEquals("일치하는 회원 정보가 없습니다.", phoneError.getText().toString());

        type(find, R.id.inputPhoneNumber, "01012345678");
        click(find.findViewById(R.id.sendPasswordButton));
        // The malformed address posted nothing, so the valid attempt is the second request to
        // account_find_pw.php; the test also waits for the error text to clear.
        Screens.until(() -> request("account_find_pw.php", 2) != null && phoneError.getText().length() == 0);
        assertEquals("01012345678", request("account_find_pw.php", 2).get("phoneNumber"));
        assertEquals("", phoneError.getText().toString());
        Screens.assertReadable(find.getWindow().getDecorView());
    }

    // ---- helpers

    private SplashActivity launch() {
        // A launcher intent, so the splash starts as it would from the home screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Screens.open(SplashActivity.class, launcher);
    }

    /** Opens the find-account screen from the login screen's button, which names the page by its "type" extra. */
    static Activity openFindAccount(int button, String type) throws Exception {
        // Each call opens a fresh LoginSelectActivity and LoginActivity through openLogin before
        // pressing the button.
        click(openLogin().findViewById(button));
        Intent next = nextStarted();
        assertEquals(type, next.getStringExtra("type"));
        // The find screen's class is taken from the started intent, so the test opens whichever
        // activity the button named.
        Activity find = Screens.open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        // Lets the new screen's posted work run before the caller starts typing.
        Screens.idle(0);
        return find;
    }

    static LoginActivity openLogin() throws Exception {
        LoginSelectActivity select = Screens.open(LoginSelectActivity.class, new Intent());
        // Every screen on the way to the login screen must also pass the readability check.
        Screens.assertReadable(select.getWindow().getDecorView());
        click(select.findViewById(R.id.btnLogin));
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Screens.open(LoginActivity.class, next);
        Screens.idle(0);
        Screens.assertReadable(login.getWindow().getDecorView());
        return login;
    }

    /**
     * All rows share the same name and phone 01012345678, which the find-ID and find-password
     * tests rely on. An e-mail row (snsId null) gets the hash of "pass1234" as its password; an
     * SNS row gets its snsId and no password.
     */
    static Map<String, Object> account(String idx, String email, String snsType, String snsId) {
        Map<String, Object> row = new HashMap<>();
        row.put("idx", idx);
        row.put("email", email);
        row.put("name", "홍길동");
        row.put("phoneNumber", "01012345678");
        row.put("snsType", snsType);
        if (snsId != null) row.put("snsId", snsId);
        else row.put("password", sha256("pass1234"));
        row.put("isSeller", "N");
        row.put("isSellerRequest", "N");
        row.put("regDate", "2024-01-01");
        return row;
    }

    static void type(Activity activity, int id, String text) throws InterruptedException {
        ((EditText) activity.findViewById(id)).setText(text);
        Screens.idle(0);
    }

    static void click(View view) throws InterruptedException {
        // A missing view fails here with a clear assertion instead of a NullPointerException on
        // the next line.
        assertNotNull(view);
        view.performClick();
        Screens.idle(0);
    }

    static Intent nextStarted() {
        // Each call takes one intent off the queue of started activities, and returns null once
        // that queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent awaitStarted() throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        // Polls until any activity is started; the first intent found is kept and returned.
        Screens.until(() -> {
            next.set(nextStarted());
            return next.get() != null;
        });
        assertNotNull("no screen opened", next.get());
        return next.get();
    }

    static View awaitDialogText(String text) throws InterruptedException {
        AtomicReference<View> found = new AtomicReference<>();
        Screens.until(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog is searched, and only while it is showing.
            found.set(dialog != null && dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), text) : null);
            return found.get() != null;
        });
        assertNotNull("no dialog with " + text, found.get());
        return found.get();
    }

    private static View findText(View view, String text) {
        // A hidden subtree is skipped whole, so text in an invisible or gone view never matches.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals needs the whole text to match, not a part of it.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child order, so the first match in layout order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = findText(group.getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /**
     * Returns the first request to the endpoint; unlike the two-argument form, it throws when
     * there is none.
     */
    private StubServer.Request request(String endpoint) {
        synchronized (server) {
            for (StubServer.Request request : server.requests) {
                if (endpoint.equals(request.endpoint)) return request;
            }
        }
        throw new AssertionError("no request to " + endpoint);
    }

    /** The n-th request (1-based) to the endpoint, or null. */
    private StubServer.Request request(String endpoint, int n) {
        synchronized (server) {
            for (StubServer.Request request : server.requests) {
                // n counts down on each match and the request returns when it reaches zero; for n
                // = 2, the first match leaves 1 and the second returns. An n of 0 or less never
                // returns a request.
                if (endpoint.equals(request.endpoint) && --n == 0) return request;
            }
        }
        return null;
    }

    static String sha256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive, and %064x pads it back to 64 hex digits, because
            // BigInteger drops leading zero bytes. A hash whose first byte is 0x0a must print
            // "0a…", not "a…".
            return String.format("%064x", new BigInteger(1, hash));
        } catch (Exception e) {
            // Checked digest exceptions are rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
