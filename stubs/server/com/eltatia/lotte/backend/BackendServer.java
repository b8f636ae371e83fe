/*
 * Stand-in for the app's backend (its PHP endpoints and its REST api/...), which cannot be had here.
 * A small HTTP server on the address that R.string.url names (127.0.0.1:8089, folder "lotte"): it answers each
 * endpoint the app calls, with the request parameters as the app sends them and the JSON keys the app reads, from
 * the seed data file beside it (stubs/server/seed.json) and from what the app has sent since it started.
 */
package com.eltatia.lotte.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    public static final int PORT = Integer.getInteger("backend.port", 8089);
    public static final String FOLDER = "/lotte/";

    private static BackendServer running;

    /** Every table: the seed's, then each row that the app sends (by endpoint). */
    public final Map<String, JsonArray> tables = new LinkedHashMap<>();
    /** Files that the app uploads, as kept on disk. */
    public final List<File> uploads = new ArrayList<>();

    private final HttpServer http;
    private final Map<String, Route> routes = new LinkedHashMap<>();

    /** One endpoint: the request in, the JSON answer out (or a Raw one). */
    interface Route {
        Object answer(Request request) throws Exception;
    }

    /** An answer sent as it is, not as JSON: a page or a file, with its content type. */
    static class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** The parameters of one call: query string, form or multipart fields (repeated names keep every value). */
    public static class Request {
        public final String path;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public final List<File> files = new ArrayList<>();
        public JsonElement json;

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        void add(String name, String value) {
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    public static synchronized BackendServer start() throws IOException {
        if (running == null) running = new BackendServer(new File("stubs/server/seed.json"));
        return running;
    }

    /** Sets the state back to the seed, for tests that need a known start. */
    public synchronized void reset() throws IOException {
        tables.clear();
        uploads.clear();
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) tables.put(table.getKey(), table.getValue().getAsJsonArray().deepCopy());
    }

    /** The seed data file as read once at start; reset() hands out copies of its tables. */
    private final JsonObject seed;

    private BackendServer(File seedFile) throws IOException {
        seed = new JsonParser().parse(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        reset();
        Routes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    public JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    private synchronized Object dispatch(Request request) throws Exception {
        String path = request.path.startsWith(FOLDER) ? request.path.substring(FOLDER.length()) : request.path.substring(1);
        Route route = routes.get(path);
        // REST paths carry values in their segments: "api/promo/{area}/..." is routed by its longest known prefix
        String prefix = path;
        while (route == null && prefix.contains("/")) {
            prefix = prefix.substring(0, prefix.lastIndexOf('/'));
            route = routes.get(prefix + "/*");
            if (route != null) {
                String[] rest = path.substring(prefix.length() + 1).split("/");
                for (int i = 0; i < rest.length; i++) request.add("$" + i, URLDecoder.decode(rest[i], "UTF-8"));
            }
        }
        return route == null ? null : route.answer(request);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestURI().getPath());
        try {
            parseQuery(request, exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) parseMultipart(request, body, type);
            else if (type != null && type.startsWith("application/json")) request.json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            else parseQuery(request, new String(body, StandardCharsets.UTF_8));
            Object answer = dispatch(request);
            if (answer == null) send(exchange, 404, "{\"code\":404,\"messages\":\"Not found\"}");
            else if (answer instanceof Raw) send(exchange, 200, (Raw) answer);
            else send(exchange, 200, new Gson().toJson(answer));
        } catch (Exception e) {
            send(exchange, 500, "{\"code\":500,\"messages\":\"" + e + "\"}");
        }
    }

    /** Keeps uploaded bytes as target/uploads/{nanoTime}_{name}, listed in uploads; returns the file. */
    File upload(byte[] bytes, String name) throws IOException {
        File dir = new File("target/uploads");
        dir.mkdirs();
        File file = new File(dir, System.nanoTime() + "_" + name);
        Files.write(file.toPath(), bytes);
        uploads.add(file);
        return file;
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        send(exchange, code, new Raw("application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8)));
    }

    private static void send(HttpExchange exchange, int code, Raw answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(code, answer.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseQuery(Request request, String query) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            request.add(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void parseMultipart(Request request, byte[] body, String type) throws IOException {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                File saved = upload(content.getBytes(StandardCharsets.ISO_8859_1), new File(file.group(1)).getName());
                request.files.add(saved);
                request.add(name.group(1), saved.getName());
            } else {
                request.add(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
