/*
 * Stand-in server (not the real service): one small JDK HTTP server that answers every host the
 * app names (app.service.example, app.example, login-host.example, app.appserver.example,
 * tool.appserver.example, app.vendor.example, check*.vendor.example, cards.example, vip.example).
 * The app reaches it when the system property "gundam.server" (read by HttpUtil) names its base
 * address. Answers are computed from the request and from stubs/server/data.json, which each
 * area's Routes class reads; every call is recorded for tests in calls().
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    /** One endpoint: returns a String (sent as JSON/text), a byte[] (sent as a file) or any other object (sent as Gson JSON). */
    public interface Route {
        Object answer(Call call) throws Exception;
    }

    /** One request as the server saw it; query keys are kept lower-case, as BaseRequestInfo sends them. */
    public static class Call {
        public final String method;
        public final String path;
        public final String name;
        public final Map<String, String> query = new HashMap<>();
        public final String body;
        /** The host the app named before HttpUtil pointed it here (header X-Original-Host), or null. */
        public String host;

        Call(String method, String path, String rawQuery, String body) {
            this.method = method;
            this.path = path;
            String[] parts = path.split("/");
            String last = "";
            for (String p : parts) if (!p.isEmpty()) last = p;
            this.name = last;
            this.body = body;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(k, StandardCharsets.UTF_8).toLowerCase(),
                            URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
        }

        public String q(String key) {
            return query.get(key.toLowerCase());
        }

        public long qLong(String key, long def) {
            try {
                return Long.parseLong(q(key));
            } catch (Exception e) {
                return def;
            }
        }

        public int qInt(String key, int def) {
            return (int) qLong(key, def);
        }
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    /** The data file's content, kept in memory; routes may change it (sessions, recorded state). */
    public final JsonObject data;
    public static final Gson GSON = new Gson();

    public StandInServer(int port, File dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile.toPath())).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        Routes.registerAll(this);
    }

    public static StandInServer start(int port, File dataFile) throws IOException {
        StandInServer s = new StandInServer(port, dataFile);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The address to give the app as "gundam.server". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String name, Route route) {
        routes.put(name, route);
    }

    /** The calls made so far to the endpoint of this name (last path segment). */
    public List<Call> calls(String name) {
        List<Call> out = new ArrayList<>();
        synchronized (calls) {
            for (Call c : calls) if (c.name.equals(name)) out.add(c);
        }
        return out;
    }

    /** A section of the data file (one per area). */
    public JsonObject section(String name) {
        return data.getAsJsonObject(name);
    }

    /** The app's plain answer: {"Code":code,"Msg":msg,"Data":data}. */
    public static JsonObject result(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Msg", msg);
        o.add("Data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    /** One page of items with its PageInfo ("Pages"), page numbers from 1. */
    public static JsonObject page(JsonArray items, int page, int size) {
        if (page < 1) page = 1;
        if (size < 1) size = 10;
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) rows.add(items.get(i));
        int count = (items.size() + size - 1) / size;
        JsonObject pages = new JsonObject();
        pages.addProperty("PageCount", count);
        pages.addProperty("CurrentPage", page);
        pages.addProperty("PageSize", size);
        pages.addProperty("DataCount", items.size());
        pages.addProperty("IsLastPage", page >= count ? 1 : 0);
        JsonObject o = new JsonObject();
        o.add("rdata", rows);
        o.add("Pages", pages);
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Call call = new Call(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                ex.getRequestURI().getRawQuery(), body);
        call.host = ex.getRequestHeaders().getFirst("X-Original-Host");
        calls.add(call);
        Route route = null;
        String[] parts = call.path.split("/");
        for (int i = parts.length - 1; i >= 0 && route == null; i--) route = routes.get(parts[i]);
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Object answer = route == null ? null : route.answer(call);
            if (answer == null) {
                status = 404;
                out = ("no answer for " + call.path).getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = "application/octet-stream";
            } else if (answer instanceof String) {
                out = ((String) answer).getBytes(StandardCharsets.UTF_8);
                if (((String) answer).startsWith("<")) type = "text/html; charset=utf-8";
            } else {
                out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
        StandInServer s = start(port, data);
        System.out.println("stand-in server at " + s.baseUrl());
    }
}
