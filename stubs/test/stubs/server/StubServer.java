/*
 * Stand-in for the app's HTTP API server, which can't be had here: a small working server on
 * 127.0.0.1 (JDK HttpServer), keeping its data in memory. Requests to apis3/<name>.php reach the
 * endpoint registered under <name>.php, which answers from what it was sent and what the server
 * holds, in the envelope the app reads: {"result": int, "message": string, "data": ...}.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** One request: its form fields and query parameters, its headers, and its uploaded files. */
    public static class Request {
        public final String endpoint;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final List<Upload> files = new ArrayList<>();

        Request(String endpoint, Map<String, String> params, Map<String, String> headers) {
            this.endpoint = endpoint;
            this.params = params;
            this.headers = headers;
        }

        public String get(String name) {
            return params.get(name);
        }
    }

    /** A file part of a multipart/form-data request. */
    public static class Upload {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** The reply envelope. */
    public static class Reply {
        public final int result;
        public final String message;
        public final Object data;

        public Reply(int result, String message, Object data) {
            this.result = result;
            this.message = message;
            this.data = data;
        }
    }

    /** A reply sent as its body alone, without the envelope (for outside APIs the app calls, such as geocoding). */
    public static class Plain extends Reply {
        public final Object body;

        public Plain(Object body) {
            super(0, null, null);
            this.body = body;
        }
    }

    public interface Endpoint {
        Reply handle(Request request, StubServer server);
    }

    /** The server's data: named tables of rows. */
    public final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    /** Every request received, in order (a list that tests may read while the server adds to it). */
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Integer> lastIdx = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    /** A server with the endpoints of every area of the app. */
    public StubServer() {
        AccountEndpoints.register(this);
        MainEndpoints.register(this);
        CollectEndpoints.register(this);
        BagEndpoints.register(this);
        PlaceEndpoints.register(this);
        PushEndpoints.register(this);
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    /** A new row's idx: one above every idx that the table holds or has handed out. */
    public synchronized String nextIdx(String table) {
        int idx = lastIdx.getOrDefault(table, 0);
        for (Map<String, Object> row : table(table)) idx = Math.max(idx, (int) Double.parseDouble(String.valueOf(row.get("idx"))));
        lastIdx.put(table, idx + 1);
        return String.valueOf(idx + 1);
    }

    /** The row of the table whose "idx" is the one given, or null. */
    public Map<String, Object> find(String table, String idx) {
        for (Map<String, Object> row : table(table)) {
            if (Objects.equals(String.valueOf(row.get("idx")), idx)) return row;
        }
        return null;
    }

    /** The product list an order or request sends as JSON text in its "products" field. */
    static List<Map<String, Object>> products(Request req) {
        return new Gson().fromJson(req.get("products"), new TypeToken<List<Map<String, Object>>>() { }.getType());
    }

    /** What the products cost: each one's price times its count. */
    static double total(List<Map<String, Object>> products) {
        double total = 0;
        for (Map<String, Object> p : products) {
            total += ((Number) p.get("price")).doubleValue() * ((Number) p.get("count")).doubleValue();
        }
        return total;
    }

    public StubServer on(String endpoint, Endpoint handler) {
        endpoints.put(endpoint, handler);
        return this;
    }

    public StubServer start(int port) throws IOException {
        // Another run on this machine may hold the port for a while: wait for it, up to 2 minutes.
        for (long end = System.currentTimeMillis() + 120_000; ; ) {
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                break;
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                try {
                    Thread.sleep(200);
                } catch (InterruptedException interrupted) {
                    throw new IOException(interrupted);
                }
            }
        }
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(uri.getRawQuery(), params);
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(new String(raw, StandardCharsets.UTF_8), params);
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        String name = path.startsWith("/apis3/") ? path.substring("/apis3/".length()) : path;
        Request request = new Request(name, params, headers);
        if (type != null && type.startsWith("multipart/form-data")) parseMultipart(raw, type, request);
        Endpoint endpoint;
        synchronized (this) {
            requests.add(request);
            endpoint = endpoints.get(name);
        }
        int status = 200;
        String json;
        if (endpoint == null) {
            status = 404;
            json = gson.toJson(new Reply(404, "unknown endpoint " + name, null));
        } else {
            Reply reply;
            synchronized (this) {
                reply = endpoint.handle(request, this);
            }
            json = gson.toJson(reply instanceof Plain ? ((Plain) reply).body : reply);
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern CONTENT_TYPE = Pattern.compile("(?i)Content-Type: *(\\S+)");
    private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    /** Splits a multipart/form-data body at its boundary: file parts go to files, the others to params. */
    private static void parseMultipart(byte[] raw, String type, Request into) {
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher disposition = DISPOSITION.matcher(head);
            if (!disposition.find()) continue;
            Matcher contentType = CONTENT_TYPE.matcher(head);
            if (disposition.group(2) == null) {
                into.params.put(disposition.group(1), new String(content, StandardCharsets.UTF_8));
            } else {
                into.files.add(new Upload(disposition.group(1), disposition.group(2),
                        contentType.find() ? contentType.group(1) : null, content));
            }
        }
    }

    /** The port named by the app's API_BASE_URL string resource. */
    public static int configuredPort() throws IOException {
        String strings = Files.readString(Paths.get("src/main/res/values/strings.xml"));
        Matcher m = Pattern.compile("name=\"API_BASE_URL\">https?://[^:<]+:(\\d+)/").matcher(strings);
        if (!m.find()) throw new IllegalStateException("API_BASE_URL names no port");
        return Integer.parseInt(m.group(1));
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer().start(configuredPort());
        System.out.println("stub server on 127.0.0.1:" + server.port());
        Thread.currentThread().join();
    }
}
