/*
 * Part of the stand-in for the app's HTTP API server (see StubServer): the push token endpoint.
 * Each user's token and platform are kept in the "pushtoken" table, one row per userIdx.
 */
package stubs.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PushEndpoints {
    private PushEndpoints() {
    }

    static void register(StubServer server) {
        server.on("update_pushtoken.php", (request, s) -> {
            String userIdx = request.headers.get("useridx");
            if (userIdx == null) return new StubServer.Reply(1, "로그인이 필요합니다.", null);
            List<Map<String, Object>> tokens = s.table("pushtoken");
            tokens.removeIf(row -> userIdx.equals(row.get("userIdx")));
            Map<String, Object> row = new HashMap<>();
            row.put("userIdx", userIdx);
            row.put("pushToken", request.get("pushToken"));
            row.put("platform", request.get("platform"));
            tokens.add(row);
            return new StubServer.Reply(0, "success", null);
        });
    }
}
