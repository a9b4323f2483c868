/*
 * Tests that MainActivity, opened with the "menu" and "idx" extras a tapped push delivers, starts
 * the screen that matches them. Before each test a new StubServer starts on the configured port,
 * and Hawk gets a user with idx 5 under "user" and a location map under "location". Each call to
 * routed opens a new MainActivity, runs the looper for 200 ms, and returns the activity it started
 * next, or null when it started none.
 */
package kr.co.jallavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import app.model.User2;
import kr.co.jallavo.activityMain.MainActivity;
import stubs.server.StubServer;

/** MainActivity routes a tapped push notification by its menu and idx. */
@RunWith(AppTestRunner.class)
public class PushRoutingTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start(StubServer.configuredPort());
        User2 user = new User2();
        user.setIdx("5");
        // The stored idx 5 is the userIdx that the payment url in pushRoutingBranches expects.
        Hawk.INSTANCE.put("user", user);
        Map<String, Object> location = new HashMap<>();
        location.put("idx", "1");
        location.put("sido", "서울특별시");
        location.put("gugun", "강남구");
        location.put("dongname", "역삼동");
        location.put("isFuniture", "Y");
        location.put("isDownService", "N");
        location.put("isVellaRia", "N");
        Hawk.INSTANCE.put("location", location);
    }

    @After
    public void stop() {
        server.stop();
    }

    private Intent routed(String menu, String idx) throws Exception {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // A null argument leaves the extra out entirely. So routed(null, ...) tests a missing
        // menu, while routed("null", ...) passes the literal word.
        if (menu != null) push.putExtra("menu", menu);
        if (idx != null) push.putExtra("idx", idx);
        MainActivity main = Screens.open(MainActivity.class, push);
        // Gives the routing posted from the activity's start time to run before the started intent
        // is read.
        Screens.idle(200);
        // Returns null when the activity started nothing, and the assertNull cases rely on that.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aNoticePushOpensItsDetail() throws Exception {
        Intent next = routed("notice", "12");
        assertEquals("kr.co.jallavo.activityNotification.NotificationDetailActivity", next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("idx"));
    }

    @Test
    public void pushRoutingBranches() throws Exception {
        Intent payment = routed("request_collect", "34");
        assertEquals("kr.co.jallavo.activityWeb.WebActivity", payment.getComponent().getClassName());
        // The url joins requestIdx from the push idx 34 with userIdx 5 from the stored user.
        assertEquals("http://app-service.example/app/payment_info_detail.html?requestIdx=34&userIdx=5", payment.getStringExtra("url"));

        Intent inquire = routed("inquire", null);
        assertEquals("kr.co.jallavo.activityInquire.InquireActivity", inquire.getComponent().getClassName());
        assertEquals("push", inquire.getStringExtra("from"));

        // A menu of the string "null", a missing menu, and an event with a blank idx all start no
        // screen.
        assertNull(routed("null", "12"));
        assertNull(routed(null, "12"));
        assertNull(routed("event", " "));
    }
}
