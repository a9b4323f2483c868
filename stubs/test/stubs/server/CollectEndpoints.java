/*
 * Part of the stand-in for the app's HTTP API server (see StubServer): the collection request endpoints (request, history, payment).
 */
package stubs.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

final class CollectEndpoints {
    private CollectEndpoints() {
    }

    static void register(StubServer server) {
        // table "dong_targetdate": rows {sido, gugun, dongname, targetDate}
        server.on("get_dong_targetdate.php", (req, s) -> {
            for (Map<String, Object> row : s.table("dong_targetdate")) {
                if (Objects.equals(row.get("sido"), req.get("sido"))
                        && Objects.equals(row.get("gugun"), req.get("gugun"))
                        && Objects.equals(row.get("dongname"), req.get("dongname"))) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("targetDate", row.get("targetDate"));
                    return new StubServer.Reply(0, "success", data);
                }
            }
            return new StubServer.Reply(1, "no target date for this dong", null);
        });
    }
}
