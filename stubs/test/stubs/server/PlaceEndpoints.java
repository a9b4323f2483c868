/*
 * Part of the stand-in for the app's HTTP API server (see StubServer): the location, address, region guide and inquiry endpoints.
 * Dongs live in the table "dong" (sido, gugun, title, idx, targetDate, flags, gugroup); product lists in the tables
 * "product", "downServiceProduct" and "vellaRiaProduct", each row tagged with its sido and gugun.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class PlaceEndpoints {
    private PlaceEndpoints() {
    }

    static void register(StubServer server) {
        server.on("get_list_old_dong.php", (req, s) -> {
            Map<String, Object> data = new HashMap<>();
            data.put("items", inArea(s.table("dong"), req));
            return new StubServer.Reply(0, "success", data);
        });
        server.on("get_list_product.php", (req, s) -> {
            Map<String, Object> data = new HashMap<>();
            data.put("product", inArea(s.table("product"), req));
            if ("Y".equals(req.get("isDownService"))) data.put("downServiceProduct", inArea(s.table("downServiceProduct"), req));
            if ("Y".equals(req.get("isVellaRia"))) data.put("vellaRiaProduct", inArea(s.table("vellaRiaProduct"), req));
            return new StubServer.Reply(0, "success", data);
        });
        // The region guide: the districts of table "serviceRegion" (idx, sido, gugun), one region per sido with its
        // districts as "items", the region of the sido sent first.
        server.on("get_list_service_region.php", (req, s) -> {
            Map<String, Map<String, Object>> regions = new java.util.LinkedHashMap<>();
            if (req.get("sido") != null) regions.put(req.get("sido"), null);
            for (Map<String, Object> district : s.table("serviceRegion")) {
                Map<String, Object> region = regions.get(district.get("sido"));
                if (region == null) {
                    region = new HashMap<>();
                    region.put("title", district.get("sido"));
                    region.put("sido", district.get("sido"));
                    region.put("items", new ArrayList<Map<String, Object>>());
                    regions.put((String) district.get("sido"), region);
                }
                ((List<Map<String, Object>>) region.get("items")).add(district);
            }
            regions.values().removeIf(Objects::isNull);
            Map<String, Object> data = new HashMap<>();
            data.put("list", new ArrayList<>(regions.values()));
            return new StubServer.Reply(0, "success", data);
        });
    }

    /** Whether the row lies in the requested sido and gugun. */
    static boolean inArea(Map<String, Object> row, StubServer.Request req) {
        return Objects.equals(row.get("sido"), req.get("sido")) && Objects.equals(row.get("gugun"), req.get("gugun"));
    }

    /** The rows of the requested sido and gugun. */
    static List<Map<String, Object>> inArea(List<Map<String, Object>> rows, StubServer.Request req) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (inArea(row, req)) found.add(row);
        }
        return found;
    }
}
