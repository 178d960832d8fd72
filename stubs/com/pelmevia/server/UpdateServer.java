/*
 * Every path gets the same fixed body until the caller stops the returned server.
 */
package com.pelmevia.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the game's update server: publishes the latest version as JSON,
 * {"versionCode": N, "versionName": "..."}, on 127.0.0.1.
 */
public class UpdateServer {

    public static HttpServer start(int port, int versionCode, String versionName) throws IOException {
        byte[] body = ("{\"versionCode\": " + versionCode + ", \"versionName\": \"" + versionName + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
