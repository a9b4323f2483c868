/*
 * Exercises JallavoApi.post against a local StubServer that is started before each test and
 * stopped after it, checking both the decoded Resp envelope and a raw HTTP status. The whoami.php
 * handler echoes back the useridx header and the name field. That shows post sends the given
 * fields and attaches the idx of the user stored in Hawk under "user". Responses arrive
 * asynchronously, so each test records the first Response in an AtomicReference and blocks on
 * Screens.until before asserting.
 */
package kr.co.jallavo;

import static org.junit.Assert.assertEquals;

import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import app.model.User2;
import io.reactivex.observers.DisposableObserver;
import kr.co.jallavo.network.JallavoApi;
import kr.co.jallavo.network.Resp;
import retrofit2.Response;
import stubs.server.StubServer;

@RunWith(AppTestRunner.class)
public class NetworkTest {
    /**
     * Replaced in every test, so handlers registered with on() never carry over between tests.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start(StubServer.configuredPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void postSendsTheFieldsAndTheStoredUsersIdxAndReadsTheEnvelope() throws Exception {
        server.on("whoami.php", (request, s) -> {
            Map<String, Object> data = new HashMap<>();
            // The header is read under the lower-case key "useridx"; if post sent no stored idx,
            // this would put null into data and the "42" assertion below would fail.
            data.put("userIdx", request.headers.get("useridx"));
            data.put("name", request.get("name"));
            return new StubServer.Reply(0, "success", data);
        });
        User2 user = new User2();
        user.setIdx("42");
        // Stored before post is called, so the request can carry idx 42 in its header.
        Hawk.INSTANCE.put("user", user);
        Map<String, Object> fields = new HashMap<>();
        fields.put("name", "홍길동");

        // The reference stays null until onNext runs, which is exactly what the wait below polls
        // for.
        AtomicReference<Response<Resp<Map<String, Object>>>> got = new AtomicReference<>();
        JallavoApi.INSTANCE.post("whoami.php", fields).subscribe(new DisposableObserver<Response<Resp<Map<String, Object>>>>() {
            @Override public void onNext(Response<Resp<Map<String, Object>>> response) { got.set(response); }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
            @Override public void onComplete() { }
        });
        Screens.until(() -> got.get() != null);

        Resp<Map<String, Object>> resp = got.get().body();
        assertEquals(0, resp.getResult());
        assertEquals("success", resp.getMessage());
        // "42" comes back as a String because the handler copies the header value unchanged.
        assertEquals("42", resp.getData().get("userIdx"));
        assertEquals("홍길동", resp.getData().get("name"));
    }

    @Test
    public void anUnknownEndpointIsAnUnsuccessfulResponse() throws Exception {
        AtomicReference<Response<?>> got = new AtomicReference<>();
        // No handler is registered for nothing.php, and no fields are passed.
        JallavoApi.INSTANCE.post("nothing.php").subscribe(new DisposableObserver<Response<Resp<Map<String, Object>>>>() {
            @Override public void onNext(Response<Resp<Map<String, Object>>> response) { got.set(response); }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
            @Override public void onComplete() { }
        });
        Screens.until(() -> got.get() != null);
        // A non-2xx status still reaches onNext, because the stream emits Retrofit's Response
        // wrapper rather than failing; the test therefore reads code() instead of expecting
        // onError.
        assertEquals(404, got.get().code());
    }
}
