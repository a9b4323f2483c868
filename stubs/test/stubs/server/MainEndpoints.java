/*
 * Part of the stand-in for the app's HTTP API server (see StubServer): the main screen endpoints (home, more tab, search, notices, analytics).
 */
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Tables: "banner" {bannerIdx, imageUrl, linkUrl, place: common|center|bottom|location|more},
 * "usefulInfo" {imageUrl, url}, "electronic" {sido, gugun} (areas where home appliances are
 * collected), "push" {userIdx, read}, "notice" {idx, title, categoryName, regDate, isDirectLink, detailText, images,
 * reference}; banner clicks land in "analytics" {action, actionIdx, userIdx}. The dong and
 * product lists are PlaceEndpoints'.
 */
final class MainEndpoints {
    private MainEndpoints() {
    }

    static void register(StubServer server) {
        server.on("get_main_home.php", (req, s) -> {
            Map<String, Object> data = new HashMap<>();
            Map<String, Object> common = new HashMap<>();
            common.put("items", banners(s, "common"));
            data.put("commonBanner", common);
            data.put("centerBanner", banners(s, "center"));
            data.put("bottomBanner", banners(s, "bottom"));
            data.put("locationBanner", banners(s, "location"));
            data.put("usefulInfo", s.table("usefulInfo"));
            data.put("isElectronic", s.table("electronic").stream().anyMatch(r -> PlaceEndpoints.inArea(r, req)));
            data.put("hasUnreadPush", s.table("push").stream()
                    .anyMatch(r -> Objects.equals(String.valueOf(r.get("userIdx")), req.get("userIdx")) && !Boolean.TRUE.equals(r.get("read"))));
            return ok(data);
        });
        server.on("get_more_banner.php", (req, s) -> {
            List<Map<String, Object>> more = banners(s, "more");
            return more.isEmpty() ? new StubServer.Reply(1, "no banner", null) : ok(more.get(0));
        });
        server.on("analytics_ad.php", (req, s) -> {
            Map<String, Object> row = new HashMap<>();
            row.put("action", req.get("action"));
            row.put("actionIdx", req.get("actionIdx"));
            row.put("userIdx", req.get("userIdx"));
            s.table("analytics").add(row);
            return ok(null);
        });
        server.on("get_list_notice.php", (req, s) -> {
            List<Map<String, Object>> all = s.table("notice");
            int start = Integer.parseInt(req.get("start"));
            int end = Math.min(all.size(), start + Integer.parseInt(req.get("offset")));
            Map<String, Object> data = new HashMap<>();
            data.put("list", start < end ? new ArrayList<>(all.subList(start, end)) : new ArrayList<>());
            return ok(data);
        });
        server.on("get_notice.php", (req, s) -> {
            Map<String, Object> row = s.find("notice", req.get("idx"));
            return row == null ? new StubServer.Reply(1, "no such notice", null) : ok(row);
        });
    }

    private static StubServer.Reply ok(Object data) {
        return new StubServer.Reply(0, "success", data);
    }

    private static List<Map<String, Object>> banners(StubServer s, String place) {
        return rowsOf(s, "banner", "place", place);
    }

    /** The table's rows whose field has the value, without that field. */
    private static List<Map<String, Object>> rowsOf(StubServer s, String table, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : s.table(table)) {
            if (!value.equals(row.get(field))) continue;
            Map<String, Object> copy = new HashMap<>(row);
            copy.remove(field);
            out.add(copy);
        }
        return out;
    }
}
