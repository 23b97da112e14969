/*
 * Stand-in for the app's backend (a server that can't be had here): a small HTTP server on
 * loopback that answers the home screen's requests from data.json beside this file, computing each
 * answer from that data and the request's parameters. It is not part of the app's classes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    private static final File DIR = new File("stubs/server/backend");
    private final HttpServer server;
    private final JsonObject data;
    /** The paths asked for, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** The sign-up bindings that /index/addGIOMsg recorded. */
    public final List<Map<String, String>> bindings = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    /** Starts the server on the given loopback port; 0 takes a free one. */
    public BackendServer(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(DIR, "data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        File file = new File(DIR, path.replaceFirst("^/ad/", ""));
        JsonObject answer = answer(path, params(exchange), "http://" + exchange.getRequestHeaders().getFirst("Host"));
        byte[] body = answer != null ? answer.toString().getBytes(StandardCharsets.UTF_8)
                : path.startsWith("/ad/") && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        exchange.getResponseHeaders().set("Content-Type", answer != null ? "application/json; charset=utf-8" : "image/png");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    /** The answer to a request of the app's, or null for a path the backend lacks. */
    private JsonObject answer(String path, Map<String, String> params, String host) {
        JsonObject answer = new JsonObject();
        JsonObject category = null;
        switch (path) {
            case "/exam/findExamList":
                for (String id : String.valueOf(params.get("categoryIds")).split(",")) {
                    category = category == null ? category(id) : category;
                }
                answer.add("category", category);
                break;
            case "/exam/findClassTabbar":
                category = category(params.get("categoryId"));
                if (category != null) {
                    answer.addProperty("isShow", category.get("hasClass").getAsBoolean() ? "1" : "0");
                    if (params.containsKey("type")) {
                        answer.addProperty("redDot", hasRedDot(params) ? "1" : "0");
                    }
                }
                break;
            case "/userInfo/getAdList":
                category = category(params.get("categoryid"));
                answer.add("list", ads(params, host));
                break;
            case "/index/addGIOMsg":
                bindings.add(params);
                answer.addProperty("errcode", 0);
                return answer;
            default:
                return null;
        }
        answer.addProperty("errcode", category == null ? 1 : 0);
        return answer;
    }

    private JsonObject category(String id) {
        for (JsonElement category : data.getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("categoryId").getAsString().equals(id)) {
                return category.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean hasRedDot(Map<String, String> params) {
        for (JsonElement dot : data.getAsJsonArray("redDots")) {
            JsonObject object = dot.getAsJsonObject();
            if (object.get("uid").getAsString().equals(params.get("uid"))
                    && object.get("categoryId").getAsString().equals(params.get("categoryId"))
                    && object.get("type").getAsString().equals(params.get("type"))) {
                return true;
            }
        }
        return false;
    }

    /** The ads of the asked type and category, and of the asked course when one is given. */
    private JsonArray ads(Map<String, String> params, String host) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("ads")) {
            JsonObject ad = element.getAsJsonObject().deepCopy();
            if (ad.get("type").getAsString().equals(params.get("type"))
                    && ad.get("categoryid").getAsString().equals(params.get("categoryid"))
                    && (!params.containsKey("courseid") || ad.get("courseid").getAsString().equals(params.get("courseid")))) {
                if (ad.get("img").getAsString().startsWith("/")) {
                    ad.addProperty("img", host + ad.get("img").getAsString());
                }
                list.add(ad);
            }
        }
        return list;
    }

    /** The query's and the form body's parameters. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        String query = exchange.getRequestURI().getRawQuery();
        String form = (query == null ? "" : query + "&") + new String(out.toByteArray(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
