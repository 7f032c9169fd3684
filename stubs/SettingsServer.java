// A stand-in for the app's settings server, which can't be had here. Run: java stubs/SettingsServer.java [port]
// It takes the form POST at /setAddmobSettings, keeps the latest settings for each key, prints one line a
// request and answers 200 with an empty body; any other path answers 404.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SettingsServer {
    static final Map<String, Map<String, String>> settingsByKey = new ConcurrentHashMap<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            int status = 404;
            if (exchange.getRequestURI().getPath().equals("/setAddmobSettings") && exchange.getRequestMethod().equals("POST")) {
                Map<String, String> fields = new LinkedHashMap<>();
                for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
                String key = fields.remove("key");
                settingsByKey.put(String.valueOf(key), fields);
                System.out.println("key=" + key + " " + fields);
                status = 200;
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        System.out.println("settings server stand-in on http://127.0.0.1:" + port + "/");
    }
}
