/*
 * Tests MyFirebaseMessagingService. onMessageReceived turns a data message into a posted
 * notification, and tapping that notification opens MainActivity with menu, idx and user extras.
 * onNewToken posts the token to the server only once a user is stored. Each test gets a new
 * StubServer on the configured port and a service built through Robolectric.setupService. Posted
 * notifications are read back from the shadow NotificationManager, which keeps every notification
 * posted during the test in order.
 */
package kr.co.jallavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.model.User2;
import kr.co.jallavo.FCM.MyFirebaseMessagingService;
import stubs.server.StubServer;

@RunWith(AppTestRunner.class)
public class PushTest {
    private StubServer server;
    private MyFirebaseMessagingService service;

    @Before
    public void start() throws Exception {
        server = new StubServer().start(StubServer.configuredPort());
        // setupService creates the service and runs its onCreate, so the callbacks below are
        // called on a fully created service.
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Stores a User2 whose only field is its idx. The service reads it for the userIdx extra and
     * for the token upload.
     */
    private static void storeUser(String idx) {
        User2 user = new User2();
        user.setIdx(idx);
        Hawk.INSTANCE.put("user", user);
    }

    private List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void aMessageShowsANotificationThatOpensMainActivityWithItsMenu() {
        storeUser("7");
        Map<String, String> data = new HashMap<>();
        data.put("title", "공지");
        data.put("message", "새 공지가 있습니다.");
        data.put("menu", "notice");
        // The data key is "menuIdx", but the tap intent carries the value as "idx", the extra
        // MainActivity routes by.
        data.put("menuIdx", "12");
        service.onMessageReceived(new RemoteMessage(data));

        Notification notification = notifications().get(0);
        assertEquals("공지", shadowOf(notification).getContentTitle().toString());
        assertEquals("새 공지가 있습니다.", shadowOf(notification).getContentText().toString());
        assertEquals("jallavo_push", notification.getChannelId());
        // getSavedIntent gives the intent wrapped in the PendingIntent, which is what a tap would
        // deliver.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("kr.co.jallavo.activityMain.MainActivity", tap.getComponent().getClassName());
        assertEquals("notice", tap.getStringExtra("menu"));
        assertEquals("12", tap.getStringExtra("idx"));
        // userIdx comes from the stored user "7", not from the message data.
        assertEquals("7", tap.getStringExtra("userIdx"));
    }

    @Test
    public void aMessageWithoutTitleOrMenuUsesTheAppNameAndHiddenPushShowsNothing() {
        // A topic broadcast carries no "menu" or "menuIdx".
        Map<String, String> data = new HashMap<>();
        data.put("message", "m");
        service.onMessageReceived(new RemoteMessage(data));
        // With no "title" in the data, the notification title falls back to the app name.
        assertEquals("잘라보", shadowOf(notifications().get(0)).getContentTitle().toString());
        Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        // With no menu in the data, the tap intent carries neither menu nor userIdx, and
        // MainActivity then starts nothing.
        assertNull(tap.getStringExtra("userIdx"));
        assertNull(tap.getStringExtra("menu"));

        // Once HIDE is stored under "pushVisibility", the second message posts nothing, so the
        // count stays at 1 from the first message.
        Hawk.INSTANCE.put("pushVisibility", app.repository.PushVisibility.HIDE);
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(1, notifications().size());
    }

    @Test
    public void aNewTokenIsPostedForTheStoredUserOnly() throws Exception {
        // No user is stored yet. Idling 300 ms gives an upload time to arrive before the test
        // checks that the pushtoken table is still empty.
        service.onNewToken("token-1");
        Screens.idle(300);
        assertTrue(server.table("pushtoken").isEmpty());

        storeUser("9");
        service.onNewToken("token-2");
        // The upload arrives only after looper work, so the test waits up to 10 s for the row.
        Screens.until(() -> !server.table("pushtoken").isEmpty());
        Map<String, Object> row = server.table("pushtoken").get(0);
        assertEquals("9", row.get("userIdx"));
        assertEquals("token-2", row.get("pushToken"));
        // The platform is sent as the fixed string "android".
        assertEquals("android", row.get("platform"));
    }
}
