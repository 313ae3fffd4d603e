/*
 * Stand-in for the vendor's update server (the host of the version feed that
 * HomeMainActivity.initCheckVersion reads, and of the firmware packages the feed lists). A small
 * HTTP server on 127.0.0.1 that serves the files published to it by path, as a release would put
 * them on the server; any other path is HTTP 404. Start it with start(); it returns "127.0.0.1:port"
 * for the "version.feed.host" setting.
 */
package com.valvodor.standin.version;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UpdateServerStandIn {
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static HttpServer server;

    private UpdateServerStandIn() {
    }

    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                byte[] body = FILES.get(exchange.getRequestURI().getPath());
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                exchange.close();
            });
            server.start();
        }
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** Puts a file on the server at the path, e.g. "/version/release/release.json". */
    public static void publish(String path, String content) {
        FILES.put(path, content.getBytes(StandardCharsets.UTF_8));
    }
}
