/*
 * Stand-in for the cloud platform that the app talks to (the platform itself commands cameras and
 * is not rebuilt here). It keeps one account, its devices and their settings in memory, seeded
 * from a JSON file, and answers only the endpoints that the app's jobs call, computing each
 * answer from that state. Run it alone with: java ... com.oblatix.stub.StubServer seed.json [port]
 */
package com.oblatix.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** One request: its path groups, query and form values, and raw body. */
    public static class Request {
        public final String method;
        public final List<String> groups = new ArrayList<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public byte[] body = new byte[0];

        Request(String method) {
            this.method = method;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    public final Gson gson = new Gson();
    /** The seeded state; endpoints read and change it. */
    public final JsonObject state;
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;

    public StubServer(JsonObject seed, int port) throws IOException {
        this.state = seed;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        AccountEndpoints.register(this);
        DeviceEndpoints.register(this);
        DeviceSettingEndpoints.register(this);
        PlayerEndpoints.register(this);
        StreamEndpoints.register(this);
        LanEndpoints.register(this);
        LivePlayEndpoints.register(this);
    }

    public static StubServer start(String seedFile, int port) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8);
        StubServer stub = new StubServer(JsonParser.parseString(text).getAsJsonObject(), port);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address that the app's server setting takes. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Registers a handler for a method and a path regex; the regex groups become Request.groups. */
    public void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, pathRegex, handler));
    }

    /** A v3 success answer with the given fields. */
    public JsonObject ok(Object fields) {
        JsonObject answer = fields == null ? new JsonObject() : gson.toJsonTree(fields).getAsJsonObject();
        answer.add("meta", meta(200, "OK"));
        return answer;
    }

    /** A v3 failure answer with the given result code. */
    public JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.add("meta", meta(code, message));
        return answer;
    }

    private JsonObject meta(int code, String message) {
        JsonObject meta = new JsonObject();
        meta.addProperty("code", code);
        meta.addProperty("message", message);
        return meta;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        Request request = new Request(exchange.getRequestMethod());
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            in.transferTo(buffer);
            request.body = buffer.toByteArray();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(request.bodyText(), request.params);
        }
        Object answer = null;
        int status = 404;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (route.method.equals(request.method) && m.matches()) {
                for (int i = 1; i <= m.groupCount(); i++) {
                    request.groups.add(m.group(i));
                }
                try {
                    answer = route.handler.handle(request);
                    status = 200;
                } catch (Exception e) {
                    answer = fail(500, String.valueOf(e));
                    status = 500;
                }
                break;
            }
        }
        if (status == 404) {
            System.out.println("[stub] no endpoint for " + request.method + " " + path);
        }
        byte[] bytes = (answer instanceof byte[]) ? (byte[]) answer
                : (answer instanceof JsonElement ? answer.toString() : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer stub = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("[stub] serving " + args[0] + " at " + stub.address());
    }
}
