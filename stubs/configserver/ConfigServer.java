// Stand-in for the ad-config server that LauncherActivity asks (POST api/queryConfigByKey, form field "key").
// A small HTTP server on this machine: it answers each posted key with the JSON stored for that key
// in a data folder (<folder>/<key>.json), and with {"code":404} for a key it has no file for.
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ConfigServer {
    private final HttpServer server;

    public ConfigServer(File dataFolder) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/api/queryConfigByKey", exchange -> {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String key = "";
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && "key".equals(URLDecoder.decode(kv[0], "UTF-8"))) {
                    key = URLDecoder.decode(kv[1], "UTF-8");
                }
            }
            File file = new File(dataFolder, key + ".json");
            byte[] answer = !key.isEmpty() && file.isFile() ? Files.readAllBytes(file.toPath())
                    : "{\"code\":404}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
    }

    /** Starts serving and returns the base URL that App's setting takes. */
    public String start() {
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] readAll(java.io.InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
