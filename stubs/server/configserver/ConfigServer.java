package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's ad and promotion config server, on this machine. GET /config returns the
 * config JSON that the app reads into MainAd (CF "false", a CURL, the ad keys and three promoted
 * apps in each of its three lists); GET /images/NAME.png returns a small plain-coloured PNG made
 * in memory, which the config names as each app's logo and promo banner.
 * Run: java stubs/server/configserver/ConfigServer.java [port] (default 8765, the port of the
 * app's base_url); in-process: ConfigServer.start() or start(port), then stop().
 */
public class ConfigServer {
    public static final int DEFAULT_PORT = 8765;
    private final HttpServer server;

    private ConfigServer(HttpServer server) {
        this.server = server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Config server on http://127.0.0.1:" + port + "/config");
    }

    public static ConfigServer start() throws IOException {
        return start(DEFAULT_PORT);
    }

    public static ConfigServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/config", exchange -> send(exchange, "application/json; charset=utf-8",
                config("http://127.0.0.1:" + port + "/images/").getBytes(StandardCharsets.UTF_8)));
        server.createContext("/images/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/images/".length());
            if (!name.endsWith(".png")) {
                send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, "image/png", png(name, name.contains("banner") ? 320 : 96, 96));
        });
        server.start();
        return new ConfigServer(server);
    }

    public void stop() {
        server.stop(0);
    }

    private static String config(String images) {
        return "{\"ads_show_flag\":\"1\","
                + "\"json_data\":{\"CF\":\"false\",\"CURL\":\"https://example.com/new-app\","
                + "\"AM_FB_PRIORITY\":\"AM\","
                + "\"FB_APP_ID\":\"fb-app-id\",\"FB_BANNER\":\"fb-banner\",\"FB_INTERSTITIAL\":\"fb-interstitial\","
                + "\"FB_NATIVE\":\"fb-native\",\"FB_NATIVE_BANNER\":\"fb-native-banner\","
                + "\"FB_ADAPTIVE_BANNER\":\"fb-adaptive-banner\",\"FB_RECTANGLE\":\"fb-rectangle\","
                + "\"AM_APP_ID\":\"am-app-id\",\"AM_BANNER\":\"am-banner\",\"AM_INTERSTITIAL\":\"am-interstitial\","
                + "\"AM_NATIVE\":\"am-native\",\"AM_ADAPTIVE_BANNER\":\"am-adaptive-banner\",\"AM_RECTANGLE\":\"am-rectangle\"},"
                + "\"cross_platform_data\":[" + app(images, "Photo Frames", "com.example.photoframes")
                + "," + app(images, "Color Notes", "com.example.colornotes")
                + "," + app(images, "Step Counter", "com.example.stepcounter") + "],"
                + "\"all_hotlink\":[" + app(images, "Call Recorder", "com.example.callrecorder")
                + "," + app(images, "QR Scanner", "com.example.qrscanner")
                + "," + app(images, "Flash Light", "com.example.flashlight") + "],"
                + "\"accountwise_app\":[" + app(images, "Music Player", "com.example.musicplayer")
                + "," + app(images, "Voice Changer", "com.example.voicechanger")
                + "," + app(images, "Wallpapers HD", "com.example.wallpapers") + "]}";
    }

    private static String app(String images, String name, String packageName) {
        return "{\"app_name\":\"" + name + "\",\"logo\":\"" + images + packageName + ".png\","
                + "\"package_name\":\"" + packageName + "\","
                + "\"promo_banner\":\"" + images + packageName + "_banner.png\","
                + "\"short_discription\":\"" + name + ", free on the store.\"}";
    }

    /** A plain PNG whose colour follows from the name. */
    private static byte[] png(String name, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        send(exchange, 200, type, body);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
