/*
 * Stands in for the app's API server, which is not served. A small HTTP server (JDK httpserver, Gson)
 * on 127.0.0.1 that answers each request by its "r" parameter (the route) from one data file, a JSON
 * object keyed by route:
 * - a list: a GET answers the items, filtered by every request parameter that names a field of the
 *   items (comma-separated values match any), ordered by the field that "sort" names ("-field":
 *   descending; numbers compare as numbers) and paged by pageNo (from 1) and pageSize; a POST stores
 *   its parameters as a new item and answers it;
 * - an object with "$items" (such a list): as above; "$one": true answers the first match alone,
 *   "$into": "key" answers the object's other fields with the page under that key, "$answer" is what
 *   a POST answers, each "{name}" in it replaced by the received parameter of that name, and a GET
 *   parameter whose value is "$any" filters nothing (that value stands for any value);
 * - an object with "$removeFrom": "route": a POST removes from that route's list the items its
 *   parameters match (as a GET filters them; nothing when no parameter names a field) and answers them;
 * - anything else: a GET answers it as it is.
 * Answers are wrapped as {"status":0,"msg":"","data":...}; "$one" with no match, or a POST to a route
 * that holds no list, answers status 1. An unknown route answers HTTP 404, a route made to fail 500
 * (until restored).
 */
package com.ralrenix.shoppingguide.standin;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandInApiServer {

    private final JsonObject data;
    private final HttpServer http;
    private final Set<String> failing = new HashSet<>();

    private StandInApiServer(JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server at a free port, answering from the given data file. */
    public static StandInApiServer start(InputStream dataFile) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(dataFile, StandardCharsets.UTF_8)) {
            return new StandInApiServer(new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** From now on the route answers HTTP 500. */
    public synchronized void failRoute(String route) {
        failing.add(route);
    }

    /** The route answers from its data again. */
    public synchronized void restoreRoute(String route) {
        failing.remove(route);
    }

    /** The items of a list route, those stored by POSTs last. */
    public synchronized List<JsonObject> stored(String route) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement item : items(data.get(route))) {
            list.add(item.getAsJsonObject());
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        boolean post = "POST".equalsIgnoreCase(exchange.getRequestMethod());
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if (post) {
            params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        }
        String route = params.get("r");
        int code = 200;
        JsonObject reply = new JsonObject();
        synchronized (this) {
            JsonElement entry = route == null ? null : data.get(route);
            if (entry == null) {
                code = 404;
            } else if (failing.contains(route)) {
                code = 500;
            } else {
                JsonElement answer = answer(entry, params, post);
                reply.addProperty("status", answer == null ? 1 : 0);
                reply.addProperty("msg", answer == null ? "nothing matches" : "");
                reply.add("data", answer);
            }
        }
        if (code != 200) {
            reply.addProperty("status", code);
            reply.addProperty("msg", code == 404 ? "unknown route: " + route : "route failed: " + route);
        }
        byte[] body = new GsonBuilder().disableHtmlEscaping().create().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(JsonElement entry, Map<String, String> params, boolean post) {
        if (post && entry.isJsonObject() && entry.getAsJsonObject().has("$removeFrom")) {
            return remove(items(data.get(entry.getAsJsonObject().get("$removeFrom").getAsString())), params);
        }
        JsonObject spec = entry.isJsonObject() && entry.getAsJsonObject().has("$items") ? entry.getAsJsonObject() : null;
        if (!entry.isJsonArray() && spec == null) {
            return post ? null : entry;
        }
        JsonArray items = items(entry);
        if (post) {
            JsonObject item = new JsonObject();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (!param.getKey().equals("r")) {
                    item.addProperty(param.getKey(), param.getValue());
                }
            }
            items.add(item);
            return spec != null && spec.has("$answer") ? fill(spec.get("$answer"), params) : item;
        }
        if (spec != null && spec.has("$any")) {
            params.values().removeIf(spec.get("$any").getAsString()::equals);
        }
        List<JsonElement> found = sort(filter(items, params), params.get("sort"));
        if (spec == null) {
            return page(found, params);
        }
        if (spec.has("$one") && spec.get("$one").getAsBoolean()) {
            return found.isEmpty() ? null : found.get(0);
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> field : spec.entrySet()) {
            if (!field.getKey().startsWith("$")) {
                out.add(field.getKey(), field.getValue());
            }
        }
        out.add(spec.has("$into") ? spec.get("$into").getAsString() : "list", page(found, params));
        return out;
    }

    private static JsonArray items(JsonElement entry) {
        if (entry != null && entry.isJsonArray()) {
            return entry.getAsJsonArray();
        }
        boolean spec = entry != null && entry.isJsonObject() && entry.getAsJsonObject().has("$items");
        return spec ? entry.getAsJsonObject().getAsJsonArray("$items") : new JsonArray();
    }

    private static List<JsonElement> filter(JsonArray items, Map<String, String> params) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement item : items) {
            found.add(item);
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            String key = param.getKey();
            if (key.equals("r") || key.equals("pageNo") || key.equals("pageSize") || param.getValue().isEmpty()
                    || !namesField(items, key)) {
                continue;
            }
            List<String> wanted = Arrays.asList(param.getValue().split(","));
            List<JsonElement> kept = new ArrayList<>();
            for (JsonElement item : found) {
                JsonElement value = item.isJsonObject() ? item.getAsJsonObject().get(key) : null;
                if (value != null && value.isJsonPrimitive() && wanted.contains(value.getAsString())) {
                    kept.add(item);
                }
            }
            found = kept;
        }
        return found;
    }

    private static JsonArray remove(JsonArray items, Map<String, String> params) {
        JsonArray removed = new JsonArray();
        for (String key : params.keySet()) {
            if (!key.equals("r") && !params.get(key).isEmpty() && namesField(items, key)) {
                for (JsonElement item : filter(items, params)) {
                    items.remove(item);
                    removed.add(item);
                }
                break;
            }
        }
        return removed;
    }

    private static List<JsonElement> sort(List<JsonElement> found, String sort) {
        if (sort == null || sort.isEmpty()) {
            return found;
        }
        boolean descending = sort.startsWith("-");
        String key = descending ? sort.substring(1) : sort;
        found.sort((a, b) -> {
            String x = field(a, key);
            String y = field(b, key);
            int order;
            try {
                order = Double.compare(Double.parseDouble(x), Double.parseDouble(y));
            } catch (NumberFormatException | NullPointerException e) {
                order = String.valueOf(x).compareTo(String.valueOf(y));
            }
            return descending ? -order : order;
        });
        return found;
    }

    private static String field(JsonElement item, String key) {
        JsonElement value = item.isJsonObject() ? item.getAsJsonObject().get(key) : null;
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private static boolean namesField(JsonArray items, String key) {
        for (JsonElement item : items) {
            if (item.isJsonObject() && item.getAsJsonObject().has(key)
                    && item.getAsJsonObject().get(key).isJsonPrimitive()) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray page(List<JsonElement> found, Map<String, String> params) {
        int size = number(params.get("pageSize"), found.size());
        int from = size <= 0 ? 0 : Math.max(number(params.get("pageNo"), 1) - 1, 0) * size;
        int to = size <= 0 ? found.size() : Math.min(from + size, found.size());
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) {
            page.add(found.get(i));
        }
        return page;
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonElement fill(JsonElement template, Map<String, String> params) {
        if (template.isJsonPrimitive() && template.getAsJsonPrimitive().isString()) {
            String text = template.getAsString();
            for (Map.Entry<String, String> param : params.entrySet()) {
                text = text.replace("{" + param.getKey() + "}", param.getValue());
            }
            return new JsonPrimitive(text);
        }
        if (template.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> field : template.getAsJsonObject().entrySet()) {
                out.add(field.getKey(), fill(field.getValue(), params));
            }
            return out;
        }
        return template;
    }

    private static Map<String, String> parse(String encoded) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
