/*
 * Stand-in for the two servers the app calls, which cannot be had here: the storage bucket of the
 * data feed (DingFreeApi) and Google's geocoding API (GoogleMapsApi). Run from the project folder:
 *
 *     java stubs/StubServer.java PORT
 *
 * It listens on 127.0.0.1:PORT. Under /feed/ it serves the files of stubs/feed as the bucket would:
 * `versions` lists the updates and updates/ holds them. /geocode/json?address=...&key=... looks the
 * address's words up in the places of stubs/places.tsv and answers in the geocoding API's JSON shape;
 * without a key it gives no results.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path feed = Path.of("stubs", "feed").toAbsolutePath().normalize();
        List<String[]> places = new ArrayList<>();
        for (String line : Files.readAllLines(Path.of("stubs", "places.tsv"))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                places.add(line.split("\t"));
            }
        }

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/feed/", exchange -> {
            Path file = feed.resolve(exchange.getRequestURI().getPath().substring("/feed/".length())).normalize();
            if (file.startsWith(feed) && Files.isRegularFile(file)) {
                send(exchange, 200, "application/xml", Files.readString(file));
            } else {
                send(exchange, 404, "text/plain", "Not found");
            }
        });
        server.createContext("/geocode/json", exchange -> {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String[] words = query.getOrDefault("address", "").toLowerCase().split("[\\s,]+");
            StringBuilder results = new StringBuilder();
            // Any non-empty key is accepted. The geocoding API checks the key and answers
            // REQUEST_DENIED for a bad one.
            if (!query.getOrDefault("key", "").isEmpty()) {
                for (String[] place : places) {
                    if (matches(words, (place[0] + " " + place[1]).toLowerCase())) {
                        // Each result carries only formatted_address and geometry.location. The
                        // geocoding API also sends address_components, place_id and types.
                        results.append(results.length() == 0 ? "" : ",")
                                .append("{\"formatted_address\":\"").append(place[1].replace("\"", "\\\""))
                                .append("\",\"geometry\":{\"location\":{\"lat\":").append(place[2])
                                .append(",\"lng\":").append(place[3]).append("}}}");
                    }
                }
            }
            String status = query.getOrDefault("key", "").isEmpty() ? "REQUEST_DENIED"
                    : results.length() == 0 ? "ZERO_RESULTS" : "OK";
            send(exchange, 200, "application/json", "{\"results\":[" + results + "],\"status\":\"" + status + "\"}");
        });
        server.start();
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
    }

    /** A place matches when every word of the address is in its name or its formatted address. */
    private static boolean matches(String[] words, String place) {
        boolean any = false;
        for (String word : words) {
            if (!word.isEmpty()) {
                if (!place.contains(word)) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
