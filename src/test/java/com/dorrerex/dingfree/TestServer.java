/*
 * Runs one HTTP server on the loopback address for the whole test process: the first start()
 * creates it, and later calls only reset state. Each request is logged in requests. It is then
 * answered from answers when a test set that exact path, else from a file under stubs/feed for
 * /feed/ paths, else with 404. Every call clears both collections, which the server thread shares
 * with the tests.
 */
package com.dorrerex.dingfree;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The tests' own loopback server. It serves the feed of stubs/feed under /feed/ unless a test sets
 * another answer for a path, and records every request.
 */
public final class TestServer {
    public static final Map<String, String> answers = new ConcurrentHashMap<>();
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    public static synchronized void start() {
        answers.clear();
        requests.clear();
        if (server != null) {
            return;
        }
        try {
            // Port 0 lets the system choose a free port, which is read back below to build the
            // URLs.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestURI().toString());
            // For example, /feed/a/b.xml maps to stubs/feed/a/b.xml, a relative path resolved
            // against the working directory.
            Path file = Path.of("stubs/feed", path.replaceFirst("^/feed/", ""));
            String body = answers.containsKey(path) ? answers.get(path)
                    : path.startsWith("/feed/") && Files.isRegularFile(file) ? Files.readString(file) : null;
            byte[] bytes = (body == null ? "Not found" : body).getBytes();
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("dingfree.feed.url", url + "feed/");
        System.setProperty("dingfree.maps.url", url);
    }
}
