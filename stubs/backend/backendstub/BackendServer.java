// Replacement for the app's backend (https://backend.example/, see README), which cannot be had:
// an HTTP server on loopback that takes the requests the app sends, checks their headers and
// signature, keeps them, and answers in the shapes the app reads. A purchase check is answered
// from the purchases registered with it. The app is pointed at it with -Dbackend.url.
package backendstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {
    /** A request that passed the checks: its action path and its JSON body. */
    public static class Received {
        public final String action;
        public final JSONObject body;

        Received(String action, JSONObject body) {
            this.action = action;
            this.body = body;
        }
    }

    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to give the app as backend.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<Received> received(String action) {
        List<Received> matching = new CopyOnWriteArrayList<>();
        for (Received r : received) {
            if (r.action.equals(action)) matching.add(r);
        }
        return matching;
    }

    public void stop() {
        server.stop(0);
    }

    /** The signature that the app's native library gives a request. */
    public static String sign(String body, String time, String clientId) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((body + "\n" + time + "\n" + clientId).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String time = exchange.getRequestHeaders().getFirst("API-TIME");
        String clientId = exchange.getRequestHeaders().getFirst("API-CLIENT-ID");
        if (!"POST".equals(exchange.getRequestMethod())
                || !"0.0.1".equals(exchange.getRequestHeaders().getFirst("API-VERSION"))
                || empty(exchange, "API-CLIENT-APP") || empty(exchange, "API-CLIENT-DEVICE-NAME")
                || empty(exchange, "API-SID") || empty(exchange, "API-TIME") || empty(exchange, "API-CLIENT-ID")
                || !sign(body, time, clientId).equals(exchange.getRequestHeaders().getFirst("API-HASH"))) {
            answer(exchange, 401, "{\"error\":\"bad signature or headers\"}");
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            answer(exchange, 400, "{\"error\":\"body is not JSON\"}");
            return;
        }
        String reply;
        switch (action) {
            case "fcm":
                reply = require(json, "token", "timezone", "locale");
                break;
            case "push-click":
                reply = require(json, "uuid");
                break;
            case "device-stat":
                reply = require(json, "type", "deviceId");
                break;
            case "purchases/register":
                reply = require(json, "orderId", "productId", "purchaseTime", "purchaseToken", "conversionId");
                break;
            case "purchases/check":
                reply = require(json, "productId", "purchaseToken", "conversionId");
                if (reply == null) {
                    boolean valid = false;
                    for (Received r : received("purchases/register")) {
                        valid |= r.body.optString("purchaseToken").equals(json.optString("purchaseToken"))
                                && r.body.optString("productId").equals(json.optString("productId"));
                    }
                    received.add(new Received(action, json));
                    answer(exchange, 200, "{\"data\":{\"valid\":" + valid + "}}");
                    return;
                }
                break;
            default:
                answer(exchange, 404, "{\"error\":\"no such action\"}");
                return;
        }
        if (reply != null) {
            answer(exchange, 400, "{\"error\":\"" + reply + "\"}");
            return;
        }
        received.add(new Received(action, json));
        answer(exchange, 200, "{}");
    }

    private static boolean empty(HttpExchange exchange, String header) {
        String value = exchange.getRequestHeaders().getFirst(header);
        return value == null || value.isEmpty();
    }

    /** null when every key is there, else the missing one. */
    private static String require(JSONObject json, String... keys) {
        for (String key : keys) {
            if (!json.has(key) || json.optString(key).isEmpty()) return "missing " + key;
        }
        return null;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
