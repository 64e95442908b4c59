package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's game server (not rebuilt): on 127.0.0.1, it answers each path with the
 * JSON file of that path under stubs/data (path.json, or path.html for a page), unless a test has
 * set another answer. The port is the one R.string.server_url names; the live rooms' socket
 * (LiveServer) listens on the next one.
 */
public class StubServer {
    public static final int PORT = 18080;
    private static HttpServer server;
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Each request as "path body", oldest first. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    public static synchronized void start() throws IOException {
        answers.clear();
        requests.clear();
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        LiveServer.start(PORT + 1);
    }

    /** Answers the path with this JSON until the next start. */
    public static void answer(String path, String json) {
        answers.put(path, json);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        requests.add(path + " " + read(exchange.getRequestBody()));
        String body = answers.get(path);
        Path dir = Paths.get(System.getProperty("stub.data", "stubs/data"));
        String type = "application/json";
        if (body == null && Files.exists(dir.resolve(path + ".json"))) {
            body = new String(Files.readAllBytes(dir.resolve(path + ".json")), StandardCharsets.UTF_8);
        } else if (body == null && Files.exists(dir.resolve(path + ".html"))) {
            body = new String(Files.readAllBytes(dir.resolve(path + ".html")), StandardCharsets.UTF_8);
            type = "text/html";
        } else if (body == null) {
            body = "{\"code\":404,\"msg\":\"no such path: " + path + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
