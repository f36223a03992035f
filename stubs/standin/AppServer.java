/*
 * Stand-in for the app's own translation server, served on this machine's loopback.
 * POST /translate (multipart q, t, s, appVersion) answers {"result":true,"transText":"<URL-encoded>"};
 * the translation is a plain stand-in, the text marked with the target code ("[en] text").
 * POST /transliterate (multipart q, s, appVersion) answers {"result":true,"msg":"<URL-encoded>"},
 * transliterating for real with ICU4J for ja, zh-CN and th. A test sets translateAnswer or
 * transliterateAnswer to make either refuse (result false), answer an empty body, or fail (500).
 */
package standin;

import com.google.gson.JsonObject;
import com.ibm.icu.text.Transliterator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class AppServer {
    public enum Answer { OK, RESULT_FALSE, EMPTY, ERROR }

    private static final Map<String, String> TRANSLITERATORS = Map.of(
            "ja", "Hiragana-Latin; Katakana-Latin",
            "zh-CN", "Han-Latin",
            "th", "Thai-Latin");

    private final HttpServer server;
    public volatile Answer translateAnswer = Answer.OK;
    public volatile Answer transliterateAnswer = Answer.OK;
    /** Path and form fields of every request received, in order (the path under "path"). */
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());

    private AppServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on the loopback address; port 0 picks a free one. */
    public static AppServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AppServer stub = new AppServer(server);
        server.createContext("/translate", exchange -> stub.handle(exchange, true));
        server.createContext("/transliterate", exchange -> stub.handle(exchange, false));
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

    private void handle(HttpExchange exchange, boolean translate) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                PapagoServer.send(exchange, 405, "");
                return;
            }
            Map<String, String> form = parseMultipart(
                    exchange.getRequestHeaders().getFirst("Content-Type"), PapagoServer.readAll(exchange.getRequestBody()));
            form.put("path", exchange.getRequestURI().getPath());
            requests.add(form);
            Answer answer = translate ? translateAnswer : transliterateAnswer;
            String field = translate ? "transText" : "msg";
            if (answer == Answer.ERROR) {
                PapagoServer.send(exchange, 500, "");
                return;
            }
            if (answer == Answer.EMPTY) {
                PapagoServer.send(exchange, 200, "");
                return;
            }
            String q = form.get("q");
            String s = form.get("s");
            String t = form.get("t");
            JsonObject root = new JsonObject();
            if (answer == Answer.RESULT_FALSE) {
                fail(root, field, (translate ? "translation" : "transliteration") + " refused");
            } else if (q == null || s == null || (translate && t == null)) {
                fail(root, field, translate ? "q, t and s are required" : "q and s are required");
            } else if (translate) {
                root.addProperty("result", true);
                root.addProperty(field, URLEncoder.encode("[" + t + "] " + q, StandardCharsets.UTF_8));
            } else if (!TRANSLITERATORS.containsKey(s)) {
                fail(root, field, "no transliteration for " + s);
            } else {
                String latin = Transliterator.getInstance(TRANSLITERATORS.get(s)).transliterate(q);
                root.addProperty("result", true);
                root.addProperty(field, URLEncoder.encode(latin, StandardCharsets.UTF_8));
            }
            PapagoServer.send(exchange, 200, root.toString());
        } finally {
            exchange.close();
        }
    }

    // A refusal carries its reason in the same field: URL-encoded in transText, which the app
    // decodes either way, and plain in msg, which it shows as received.
    private static void fail(JsonObject root, String field, String reason) {
        root.addProperty("result", false);
        root.addProperty(field, "transText".equals(field) ? URLEncoder.encode(reason, StandardCharsets.UTF_8) : reason);
    }

    /** Reads the text parts of a multipart/form-data body. */
    private static Map<String, String> parseMultipart(String contentType, byte[] body) {
        Map<String, String> form = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) return form;
        String boundary = "--" + contentType.substring(at + "boundary=".length()).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt < 0) continue;
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Runs on its own: java standin.AppServer [port]. */
    public static void main(String[] args) throws IOException {
        AppServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(stub.baseUrl());
    }
}
