package kr.co.jallavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kr.co.jallavo.login.activityLogin.LoginActivity;
import kr.co.jallavo.login.activityLoginSelect.LoginSelectActivity;
import stubs.server.StubServer;

/** The account jobs after login: find ID, settings (push, logout) and withdrawal, against the stub server. */
@RunWith(AppTestRunner.class)
public class AccountMoreJobsTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start(StubServer.configuredPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // ---- find ID

    @Test
    public void findIdFromLoginChecksThePhoneAndListsTheMatchingAccounts() throws Exception {
        server.table("user").add(account("1", "me@b.kr", "email"));
        server.table("user").add(account("2", "kakao@b.kr", "kakaotalk"));
        LoginSelectActivity select = Screens.open(LoginSelectActivity.class, new Intent());
        click(select.findViewById(R.id.btnLogin));
        LoginActivity login = Screens.open(LoginActivity.class, nextStarted());
        Screens.idle(0);
        click(login.findViewById(R.id.btnFindId));
        Intent next = nextStarted();
        assertEquals("id", next.getStringExtra("type"));
        Activity find = Screens.open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        Screens.idle(0);
        TextView caption = find.findViewById(R.id.captionText);
        RecyclerView list = find.findViewById(R.id.itemList);

        type(find, R.id.nameField, "홍길동");
        type(find, R.id.emailField, "0101234");
        click(find.findViewById(R.id.titleText));
        assertEquals("휴대폰 번호를 확인해주세요.", caption.getText().toString());
        assertEquals(0, server.requests.size());

        type(find, R.id.emailField, "010-1234-5678");
        assertEquals("", caption.getText().toString());
        type(find, R.id.emailField, "01012345678");
        click(find.findViewById(R.id.titleText));
        Screens.until(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        assertEquals("홍길동", request("account_find_id.php").get("name"));
        assertEquals(2, list.getChildCount());
        assertEquals("me@b.kr", ((TextView) list.getChildAt(0).findViewById(R.id.idText)).getText().toString());
        assertEquals("가입일 : 2024-01-01, 로그인 : 카카오톡",
                ((TextView) list.getChildAt(1).findViewById(R.id.infoText)).getText().toString());
    }

    // ---- helpers

    private static Map<String, Object> account(String idx, String email, String snsType) {
        Map<String, Object> row = new HashMap<>();
        row.put("idx", idx);
        row.put("email", email);
        row.put("name", "홍길동");
        row.put("phoneNumber", "01012345678");
        row.put("snsType", snsType);
        row.put("isSeller", "N");
        row.put("isSellerRequest", "N");
        row.put("regDate", "2024-01-01");
        return row;
    }

    private static void type(Activity activity, int id, String text) throws InterruptedException {
        ((EditText) activity.findViewById(id)).setText(text);
        Screens.idle(0);
    }

    private static void click(View view) throws InterruptedException {
        assertNotNull(view);
        view.performClick();
        Screens.idle(0);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private StubServer.Request request(String endpoint) {
        synchronized (server) {
            for (StubServer.Request request : server.requests) {
                if (endpoint.equals(request.endpoint)) return request;
            }
        }
        throw new AssertionError("no request to " + endpoint);
    }
}
