/*
 * Stand-in for the ad service at http://api.sampleads.example/Advertisement/1.1/, which can't be
 * had here. The emulator reaches it as an HTTP proxy (-Dhttp.proxyHost/-Dhttp.proxyPort), so every
 * request line is in absolute form and is routed by its path. It keeps the user agents stored per
 * phone model, hands out one numbered ad per GetAds and serves that ad's picture, link and beacon.
 */
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public final class AdService {

    private static final String PATH = "/Advertisement/1.1/";

    private final HttpServer server;

    private final Map<String, String> userAgents = new ConcurrentHashMap<>();

    private final AtomicInteger lastAd = new AtomicInteger();

    public AdService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + PATH;
        System.out.println("ad service: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
        byte[] body;
        String type = "text/plain";
        switch (name) {
            case "GetUserAgent":
                body = userAgents.getOrDefault(query.get("model"), "false").getBytes(StandardCharsets.UTF_8);
                break;
            case "SetUserAgent":
                String agent = exchange.getRequestHeaders().getFirst("User-Agent");
                userAgents.put(query.get("model"), agent == null ? "" : agent);
                body = "true".getBytes(StandardCharsets.UTF_8);
                break;
            case "GetAds":
                body = ad(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)), base);
                type = "application/json";
                break;
            case "Image":
                body = picture(Integer.parseInt(query.get("id")), Integer.parseInt(query.get("width")),
                        Integer.parseInt(query.get("height")));
                type = "image/png";
                break;
            case "Click":
                body = ("<html><body>Ad " + query.get("id") + "</body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html";
                break;
            case "Beacon":
                body = "true".getBytes(StandardCharsets.UTF_8);
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** An ad is found for any app id; a size of 0 takes the client's default, 240 x 320. */
    private byte[] ad(Map<String, String> request, String base) {
        String aid = request.getOrDefault("aid", "");
        if (aid.isEmpty()) {
            return "{\"isAdFound\":\"false\"}".getBytes(StandardCharsets.UTF_8);
        }
        int width = size(request.get("width"), 240);
        int height = size(request.get("height"), 320);
        int id = lastAd.incrementAndGet();
        String json = "{\"isAdFound\":\"true\","
                + "\"image\":\"" + base + "Image?id=" + id + "&width=" + width + "&height=" + height + "\","
                + "\"url\":\"" + base + "Click?id=" + id + "\","
                + "\"type\":\"image\","
                + "\"text\":\"Ad " + id + " for " + aid + "\","
                + "\"ShowAt\":\"banner\","
                + "\"BeaconURL\":\"" + base + "Beacon?id=" + id + "\"}";
        return json.getBytes(StandardCharsets.UTF_8);
    }

    private static int size(String value, int fallback) {
        int size = value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
        return size <= 0 ? fallback : size;
    }

    /** A flat picture of the asked size, its colour taken from the ad number. */
    private static byte[] picture(int id, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((id * 0.27f) % 1f, 0.7f, 0.9f);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    public static void main(String[] args) throws IOException {
        AdService service = new AdService(Integer.parseInt(args[0]));
        System.out.println("ad service stand-in on 127.0.0.1:" + service.port());
    }
}
