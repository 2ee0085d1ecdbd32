package com.galtetec.rjutv;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves stubs/server on 127.0.0.1:${test.port}, 8089 by default (where the pom's test settings point the app), as the
 * README's server command does; the config answer can be replaced and its requests are counted.
 */
public final class StubServer {
    /** Body of the config answer; null serves the shipped file, "500" answers HTTP 500. */
    public static volatile String configBody;
    public static final AtomicInteger configRequests = new AtomicInteger();
    private static HttpServer server;
    private static final int PORT = java.net.URI.create(System.getProperty("rjutv.news.host")).getPort();

    public static synchronized void start() throws IOException {
        configBody = null;
        configRequests.set(0);
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException e) {
            throw new IllegalStateException("port " + PORT + " is taken: stop the README's server command first", e);
        }
        server.createContext("/", exchange -> {
            Path file = Paths.get("stubs/server", exchange.getRequestURI().getPath()).normalize();
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            int status = body == null ? 404 : 200;
            if (exchange.getRequestURI().getPath().startsWith("/api/")) {
                configRequests.incrementAndGet();
                if ("500".equals(configBody)) status = 500;
                else if (configBody != null) body = configBody.getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, status == 200 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (status == 200) out.write(body);
            }
        });
        server.start();
    }
}
