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
            Map<String, Object> data = new HashMap<>();
            data.put("payPass", payPass(s, req.get("dongname"), req.get("type")));
            return new StubServer.Reply(0, "success", data);
        });
        // a new request: a "collect" row of the sent fields, its products, their total price and status "wait";
        // nothing is due where the dong and type are in "collect_paypass", else it stays unpaid (blank payInfo) until paid
        server.on("set_collect.php", (req, s) -> {
            List<Map<String, Object>> products = StubServer.products(req);
            if (products == null || products.isEmpty() || req.get("payMethod") == null) {
                return new StubServer.Reply(1, "신청 정보가 없습니다.", null);
            }
            double total = StubServer.total(products);
            List<Map<String, Object>> images = new ArrayList<>();
            for (String name : req.get("photos").split(",")) {
                if (!name.isEmpty()) images.add(new HashMap<>(Map.of("imageUrl", name)));
            }
            boolean payPass = payPass(s, req.get("dongname"), req.get("type"));
            Map<String, Object> row = new HashMap<>(req.params);
            row.put("idx", s.nextIdx("collect"));
            row.put("outCodeNumber", "C" + row.get("idx"));
            row.put("status", "wait");
            row.put("regDate", java.time.LocalDate.now().toString());
            row.putIfAbsent("hopeTime", "");
            row.put("elevator", "true".equals(req.get("elevator")) ? "Y" : "N");
            row.put("productInOutPath", "");
            row.put("productItem", products);
            row.put("productCount", products.size());
            row.put("images", images);
            row.put("totalPrice", total);
            row.put("payPrice", String.valueOf((long) total));
            row.put("payMethod", "OFFLINE".equals(req.get("payMethod")) ? "오프라인" : req.get("payMethod"));
            row.put("payInfo", payPass ? row.get("payMethod") : "");
            s.table("collect").add(row);
            Map<String, Object> data = new HashMap<>();
            data.put("idx", row.get("idx"));
            data.put("payPass", payPass);
            return new StubServer.Reply(0, "success", data);
        });
        server.on("delete_requestcollect.php", (req, s) -> {
            boolean removed = s.table("collect").removeIf(row -> Objects.equals(String.valueOf(row.get("idx")), req.get("idx")));
            return removed ? new StubServer.Reply(0, "success", null) : new StubServer.Reply(1, "신청건을 찾을 수 없습니다.", null);
        });
        // the payment page, a billing stand-in: it shows the request's amount and pays nothing (no link leads to a
        // paysuccess/bankpaysuccess page); only a test's own change to the row's payInfo marks a request paid
        server.on("purchase.php", (req, s) -> {
            Map<String, Object> row = s.find("vellaria".equals(req.get("collectType")) ? "vellaria" : "collect", req.get("requestIdx"));
            if (row == null) return new StubServer.Plain(Map.of("error", "no such request"));
            Map<String, Object> page = new HashMap<>();
            page.put("requestIdx", req.get("requestIdx"));
            page.put("totalPrice", row.get("totalPrice"));
            page.put("paid", false);
            return new StubServer.Plain(page);
        });
        // table "collect": the stored requests, each row keyed by "idx" and holding the get_collect.php fields
        server.on("get_collect.php", (req, s) -> {
            Map<String, Object> row = s.find("collect", req.get("requestIdx"));
            return row == null ? new StubServer.Reply(1, "no such request", null) : new StubServer.Reply(0, "success", row);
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

    private static boolean payPass(StubServer s, String dongname, String type) {
        boolean payPass = false;
        for (Map<String, Object> row : s.table("collect_paypass")) {
            payPass |= Objects.equals(row.get("dongname"), dongname) && Objects.equals(row.get("type"), type);
        }
        return payPass;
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
