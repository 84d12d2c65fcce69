// Stand-in for the app's backend (key service, app list, video ids) and for the video service,
// which can't be had here. JDK only; every answer is computed from backend.txt and the request.
// Start by hand from the project's root: java stubs/server/backend/BackendStub.java 8089
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import javax.imageio.ImageIO;

public class BackendStub {
    private String apiKey = "";
    /** "app", name, package; "video", id, title, description */
    private final List<String[]> records = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("backend stand-in on http://127.0.0.1:" + args[0] + "/");
    }

    public static HttpServer start(int port) throws IOException {
        BackendStub stub = new BackendStub();
        for (String line : Files.readAllLines(Path.of("stubs/server/backend/backend.txt"))) {
            String[] f = line.split("\t");
            if (f[0].equals("key")) {
                stub.apiKey = f[1];
            } else if (!f[0].startsWith("#")) {
                stub.records.add(f);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", stub::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String img = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/";
        int status = 200;
        String body;
        if (path.startsWith("/img/")) {
            send(exchange, 200, "image/png", png(path));
            return;
        } else if (path.equals("/app/api_key.php")) {
            body = "{\"success\":1,\"app_list\":[{\"api_key\":" + q(apiKey) + "}]}";
        } else if (path.equals("/app/app_list.php")) {
            String pid = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("pid");
            StringJoiner list = new StringJoiner(",", "{\"success\":1,\"app_list\":[", "]}");
            for (String[] r : records) {
                if (r[0].equals("app") && !r[2].equals(pid)) {
                    list.add("{\"app_name\":" + q(r[1]) + ",\"package_name\":" + q(r[2])
                            + ",\"infinity_icon\":" + q(img + r[2] + ".png") + "}");
                }
            }
            body = pid == null || pid.isEmpty() ? "{\"success\":0}" : list.toString();
        } else if (path.equals("/app/app_shgrtapp.php")) {
            StringJoiner list = new StringJoiner(",", "{\"app_list\":[", "]}");
            for (String[] r : records) {
                if (r[0].equals("video")) {
                    list.add("{\"shgrt\":" + q(r[1]) + "}");
                }
            }
            body = list.toString();
        } else if (path.equals("/youtube/v3/videos")) {
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            StringJoiner items = new StringJoiner(",", "{\"items\":[", "]}");
            for (String[] r : records) {
                // Unlike the video service, part is ignored and id must equal one record's id, so
                // a comma-separated list of ids matches nothing.
                if (r[0].equals("video") && r[1].equals(query.get("id"))) {
                    // The service also gives a default thumbnail and more item fields, such as
                    // kind and etag; only medium and high are built here.
                    items.add("{\"id\":" + q(r[1]) + ",\"snippet\":{\"title\":" + q(r[2])
                            + ",\"description\":" + q(r[3]) + ",\"thumbnails\":{"
                            + "\"medium\":{\"url\":" + q(img + r[1] + "-medium.png") + "},"
                            + "\"high\":{\"url\":" + q(img + r[1] + "-high.png") + "}}}}");
                }
            }
            body = items.toString();
            if (!apiKey.equals(query.get("key"))) {
                status = 400;
                body = "{\"error\":{\"code\":400,\"message\":\"API key not valid.\"}}";
            }
        } else {
            status = 404;
            body = "{\"error\":\"not found\"}";
        }
        send(exchange, status, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    /** A solid square whose colour follows from the image's name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.85f));
        g.fillRect(0, 0, 96, 96);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
            String[] kv = pair.split("=", 2);
            values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    private static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
