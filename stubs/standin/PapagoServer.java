/*
 * Stand-in for Papago's translation API (POST /v1/papago/n2mt), served on this machine's loopback.
 * Takes the form fields source, target and text with the X-Naver-Client-Id and
 * X-Naver-Client-Secret headers and answers {"message":{"result":{...,"translatedText":...}}}.
 * No served package translates, so the translation is the text marked with the target code,
 * e.g. "[en] text". A test sets forcedStatus (429 quota, 400 bad input) to make it refuse.
 */
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class PapagoServer {
    public static final String PATH = "/v1/papago/n2mt";

    private final HttpServer server;
    /** 0 answers normally; any other value is answered as that HTTP error. */
    public volatile int forcedStatus;
    /** Form fields of every request received, in order. */
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());

    private PapagoServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on the loopback address; port 0 picks a free one. */
    public static PapagoServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        PapagoServer stub = new PapagoServer(server);
        server.createContext(PATH, stub::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return stub;
    }

    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                error(exchange, 405, "Method not allowed");
                return;
            }
            // Only the presence of the two credential headers is checked, not their values, unlike
            // Papago, which rejects unknown client ids and secrets.
            if (exchange.getRequestHeaders().getFirst("X-Naver-Client-Id") == null
                    || exchange.getRequestHeaders().getFirst("X-Naver-Client-Secret") == null) {
                error(exchange, 401, "Authentication failed");
                return;
            }
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            requests.add(form);
            String source = form.get("source");
            String target = form.get("target");
            String text = form.get("text");
            int status = forcedStatus;
            if (status == 429) {
                error(exchange, 429, "Query limit exceeded");
            } else if (status != 0) {
                error(exchange, status, "Request refused");
            } else if (source == null || target == null || text == null || text.isEmpty()) {
                error(exchange, 400, "source, target and text are required");
            } else {
                JsonObject result = new JsonObject();
                result.addProperty("srcLangType", source);
                result.addProperty("tarLangType", target);
                result.addProperty("translatedText", "[" + target + "] " + text);
                JsonObject message = new JsonObject();
                message.add("result", result);
                JsonObject root = new JsonObject();
                root.add("message", message);
                send(exchange, 200, root.toString());
            }
        } finally {
            exchange.close();
        }
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject root = new JsonObject();
        root.addProperty("errorMessage", message);
        root.addProperty("errorCode", String.valueOf(status));
        send(exchange, status, root.toString());
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private static Map<String, String> parseForm(byte[] body) {
        Map<String, String> form = new HashMap<>();
        String text = new String(body, StandardCharsets.US_ASCII);
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Runs on its own: java standin.PapagoServer [port]. */
    public static void main(String[] args) throws IOException {
        PapagoServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(stub.baseUrl());
    }
}
