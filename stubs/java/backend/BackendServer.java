/*
 * Stand-in for the service's backend server, which cannot be had here: a small HTTP server on this
 * machine with in-memory state, answering only the calls the app makes. Every answer is the
 * envelope {code, message, data}; code 0 is success. Known users come from backend/users.json.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class BackendServer {
    private final Gson gson = new Gson();
    private final HttpServer server;
    /** Known users by mobile number. */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Function<Map<String, String>, Object>> calls = new HashMap<>();

    public BackendServer(int port) throws IOException {
        JsonArray list = JsonParser.parseReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("users.json"), StandardCharsets.UTF_8)).getAsJsonArray();
        for (JsonElement user : list) {
            users.put(user.getAsJsonObject().get("mobile").getAsString(), user.getAsJsonObject());
        }
        calls.put("/user/login", this::login);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Thrown by a call to answer with the server's message. */
    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private Object login(Map<String, String> form) {
        JsonObject user = users.get(form.get("mobile"));
        if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
            throw new Refused("手机号或密码错误");
        }
        JsonObject session = new JsonObject();
        for (String key : new String[]{"customerId", "userName", "idCard", "examineState"}) {
            session.add(key, user.get(key));
        }
        return session;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), form);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), form);
        }
        Function<Map<String, String>, Object> call = calls.get(exchange.getRequestURI().getPath());
        Map<String, Object> answer = new LinkedHashMap<>();
        int status = 200;
        if (call == null) {
            status = 404;
            answer.put("code", 404);
            answer.put("message", "no such call");
        } else {
            try {
                synchronized (this) {
                    answer.put("data", call.apply(form));
                }
                answer.put("code", 0);
                answer.put("message", "ok");
            } catch (Refused refused) {
                answer.put("code", 1);
                answer.put("message", refused.getMessage());
            }
        }
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        System.out.println("Backend stand-in on http://127.0.0.1:" + new BackendServer(port).port() + "/");
    }
}
