/*
 * Part of the stand-in for the app's HTTP API server (see StubServer): the location, address, region guide and inquiry endpoints.
 * Dongs live in the table "dong" (sido, gugun, title, idx, targetDate, flags, gugroup); product lists in the tables
 * "product", "downServiceProduct" and "vellaRiaProduct", each row tagged with its sido and gugun; service regions in "serviceRegion"; inquiries in "inquire".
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
        // table "inquire": the inquiries as sent (type, title, detailText, replySms, address, outCodeNumber, photos)
        server.on("set_inquire.php", (req, s) -> {
            for (String field : new String[] {"type", "title", "detailText"}) {
                String value = req.get(field);
                if (value == null || value.isEmpty()) return new StubServer.Reply(1, field + " is required", null);
            }
            Map<String, Object> row = new HashMap<>(req.params);
            row.put("idx", s.nextIdx("inquire"));
            s.table("inquire").add(row);
            Map<String, Object> data = new HashMap<>();
            data.put("idx", row.get("idx"));
            return new StubServer.Reply(0, "success", data);
        });
        // Reverse geocoding (outside API, plain body): the row of table "place" {lng, lat, sido, gugun, dong,
        // number1, number2, road?, roadNumber?} nearest to the coords "lng,lat" sent, as lot ("addr") and road ("roadaddr") results.
        server.on("/map-reversegeocode/v2/gc", (req, s) -> {
            String[] coords = String.valueOf(req.get("coords")).split(",");
            Map<String, Object> body = new HashMap<>();
            List<Map<String, Object>> results = new ArrayList<>();
            body.put("results", results);
            double lng;
            double lat;
            try {
                lng = Double.parseDouble(coords[0]);
                lat = Double.parseDouble(coords[1]);
            } catch (RuntimeException e) {
                body.put("status", Map.of("code", 100, "name", "invalid coords"));
                return new StubServer.Plain(body);
            }
            Map<String, Object> nearest = null;
            double best = Double.MAX_VALUE;
            for (Map<String, Object> row : s.table("place")) {
                double dx = ((Number) row.get("lng")).doubleValue() - lng;
                double dy = ((Number) row.get("lat")).doubleValue() - lat;
                if (dx * dx + dy * dy < best) {
                    best = dx * dx + dy * dy;
                    nearest = row;
                }
            }
            if (nearest != null) {
                results.add(geocoded("addr", nearest, null, nearest.get("number1"), nearest.get("number2")));
                if (nearest.get("road") != null) results.add(geocoded("roadaddr", nearest, nearest.get("road"), nearest.get("roadNumber"), ""));
            }
            body.put("status", results.isEmpty() ? Map.of("code", 3, "name", "no results") : Map.of("code", 0, "name", "ok"));
            return new StubServer.Plain(body);
        });
    }

    private static Map<String, Object> geocoded(String name, Map<String, Object> place, Object landName, Object number1, Object number2) {
        Map<String, Object> region = new HashMap<>();
        region.put("area1", Map.of("name", place.get("sido")));
        region.put("area2", Map.of("name", place.get("gugun")));
        region.put("area3", Map.of("name", place.get("dong")));
        Map<String, Object> land = new HashMap<>();
        if (landName != null) land.put("name", landName);
        land.put("number1", number1);
        land.put("number2", number2);
        Map<String, Object> result = new HashMap<>();
        result.put("name", name);
        result.put("region", region);
        result.put("land", land);
        return result;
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
