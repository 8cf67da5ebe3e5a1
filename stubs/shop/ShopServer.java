/*
 * Stand-in for the shop's server (http://m.shop.example/), which can't be reached here. It answers
 * the API the app calls, from the data files beside it:
 *   POST /api/login/getversion (form field type) -> the release in version-<type>.json
 *   GET  /api/address/all                       -> the rows in address.json, under "data"
 * Start: java stubs/shop/ShopServer.java PORT [DATA_DIR]; it listens on 127.0.0.1. The app reaches
 * it through the JVM's proxy settings (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT).
 */
package shop;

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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShopServer {
    /** Each request received, as "METHOD path body". */
    public static final List<String> received = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/shop"));
        System.out.println("shop server on 127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dataDir);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, File dataDir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        String request = exchange.getRequestMethod() + " " + path + " " + body;
        received.add(request);
        System.out.println("shop server: " + request);
        if (path.equals("/api/login/getversion") && exchange.getRequestMethod().equals("POST")) {
            File file = new File(dataDir, "version-" + formField(body, "type") + ".json");
            if (!file.isFile()) {
                send(exchange, 200, "{\"status\":404,\"info\":\"未知的客户端类型\"}");
            } else {
                send(exchange, 200, "{\"status\":200,\"info\":\"\",\"data\":" + text(file) + "}");
            }
        } else if (path.equals("/api/address/all")) {
            send(exchange, 200, "{\"status\":200,\"info\":\"\",\"data\":" + text(new File(dataDir, "address.json")) + "}");
        } else {
            send(exchange, 404, "{\"status\":404,\"info\":\"not found\"}");
        }
    }

    private static String formField(String body, String name) throws IOException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return "";
    }

    private static String text(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
