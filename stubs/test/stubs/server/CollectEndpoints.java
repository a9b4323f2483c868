/*
 * Part of the stand-in for the app's HTTP API server (see StubServer): the collection request endpoints (request, history, payment).
 */
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class CollectEndpoints {
    private CollectEndpoints() {
    }

    static void register(StubServer server) {
        // photos of a request or an inquiry: each file part is kept in table "upload" under its file name, the names are returned
        server.on("uploadimages.php", (req, s) -> {
            if (req.files.isEmpty()) return new StubServer.Reply(1, "no image", null);
            List<String> images = new ArrayList<>();
            for (StubServer.Upload file : req.files) {
                Map<String, Object> row = new HashMap<>();
                row.put("name", file.fileName);
                row.put("contentType", file.contentType);
                row.put("size", file.bytes.length);
                s.table("upload").add(row);
                images.add(file.fileName);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("images", images);
            return new StubServer.Reply(0, "success", data);
        });
        // table "dong_targetdate": rows {sido, gugun, dongname, targetDate}
        server.on("get_dong_targetdate.php", (req, s) -> {
            for (Map<String, Object> row : s.table("dong_targetdate")) {
                if (PlaceEndpoints.inArea(row, req) && Objects.equals(row.get("dongname"), req.get("dongname"))) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("targetDate", row.get("targetDate"));
                    return new StubServer.Reply(0, "success", data);
                }
            }
            return new StubServer.Reply(1, "no target date for this dong", null);
        });
        // table "collect_paypass": rows {dongname, type} of the dongs where this request type needs no payment
        server.on("check_collect_paypass.php", (req, s) -> {
            boolean payPass = false;
            for (Map<String, Object> row : s.table("collect_paypass")) {
                payPass |= Objects.equals(row.get("dongname"), req.get("dongname")) && Objects.equals(row.get("type"), req.get("type"));
            }
            Map<String, Object> data = new HashMap<>();
            data.put("payPass", payPass);
            return new StubServer.Reply(0, "success", data);
        });
        // table "collect": the stored requests, each row keyed by "idx" and holding the get_collect.php fields
        server.on("get_collect.php", (req, s) -> {
            for (Map<String, Object> row : s.table("collect")) {
                if (Objects.equals(String.valueOf(row.get("idx")), req.get("requestIdx"))) {
                    return new StubServer.Reply(0, "success", row);
                }
            }
            return new StubServer.Reply(1, "no such request", null);
        });
        // the history list: the user's "collect" rows (userIdx, status wait/confirm/done/refund/not done, and the list fields) of one tab's status
        server.on("get_list_collect.php", (req, s) -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> row : s.table("collect")) {
                if (Objects.equals(String.valueOf(row.get("userIdx")), req.get("userIdx"))
                        && inTab(String.valueOf(row.get("status")), req.get("status"))) {
                    mine.add(row);
                }
            }
            int start = Integer.parseInt(req.get("start"));
            int end = Math.min(mine.size(), start + Integer.parseInt(req.get("offset")));
            Map<String, Object> data = new HashMap<>();
            data.put("list", start < end ? new ArrayList<>(mine.subList(start, end)) : new ArrayList<>());
            return new StubServer.Reply(0, "success", data);
        });
        // the tab counts of the user's "collect" rows
        server.on("get_list_collect_count.php", (req, s) -> {
            Map<String, Object> data = new HashMap<>();
            for (String tab : new String[] {"purchased", "done", "refund"}) {
                int count = 0;
                for (Map<String, Object> row : s.table("collect")) {
                    if (Objects.equals(String.valueOf(row.get("userIdx")), req.get("userIdx"))
                            && inTab(String.valueOf(row.get("status")), tab)) {
                        count++;
                    }
                }
                data.put(tab, count);
            }
            return new StubServer.Reply(0, "success", data);
        });
    }

    /** Tab "purchased" holds the waiting and confirmed requests, "refund" the refunded and cancelled ones; no status or "all" holds every one. */
    private static boolean inTab(String status, String tab) {
        if (tab == null || tab.equals("all")) return true;
        switch (tab) {
            case "purchased":
                return status.equals("wait") || status.equals("confirm");
            case "refund":
                return status.equals("refund") || status.equals("not done");
            default:
                return status.equals(tab);
        }
    }
}
