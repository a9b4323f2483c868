/*
 * Part of the stand-in for the app's HTTP API server (see StubServer): the bag order (vellaria) endpoints.
 * Orders live in the table "vellaria"; an order stays unpaid (blank payInfo) until something sets its payInfo.
 */
package stubs.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class BagEndpoints {
    private static final int DELIVERY = 3000;

    private BagEndpoints() {
    }

    static void register(StubServer server) {
        server.on("set_vellaria.php", (req, s) -> {
            List<Map<String, Object>> products = StubServer.products(req);
            if (products == null || products.isEmpty() || req.get("payMethod") == null) {
                return new StubServer.Reply(1, "주문 정보가 없습니다.", null);
            }
            double total = DELIVERY + StubServer.total(products);
            Map<String, Object> order = new HashMap<>(req.params);
            order.put("idx", s.nextIdx("vellaria"));
            order.put("productItem", products);
            order.put("totalPrice", total);
            order.put("payInfo", "");
            s.table("vellaria").add(order);
            Map<String, Object> data = new HashMap<>();
            data.put("idx", order.get("idx"));
            return new StubServer.Reply(0, "success", data);
        });
        server.on("get_vellaria.php", (req, s) -> {
            Map<String, Object> order = s.find("vellaria", req.get("requestIdx"));
            return order == null ? new StubServer.Reply(1, "주문을 찾을 수 없습니다.", null)
                    : new StubServer.Reply(0, "success", order);
        });
        server.on("delete_requestgarbagebag.php", (req, s) -> {
            Map<String, Object> order = s.find("vellaria", req.get("idx"));
            if (order == null) return new StubServer.Reply(1, "주문을 찾을 수 없습니다.", null);
            s.table("vellaria").remove(order);
            return new StubServer.Reply(0, "success", null);
        });
    }
}
