/*
 * Stand-in for the app's news API and the media SDK's content APIs, which can't be reached here: a small local HTTP
 * server that serves stored JSON documents by request path from a data folder and keeps what is posted to it.
 * GET /a/b answers data/a/b.json (or data/a/b/index.json, or data/a/b as it is); POST or PUT /a/b keeps the body,
 * answers the stored document of that path where there is one (a service's reply to what is posted) or else the body,
 * and answers the body to later GETs of that path; DELETE /a/b forgets it. Anything else is 404.
 * A GET with a "query" parameter (the news API's search?query=...) answers the document with only those entries of its
 * "results" list that hold the query text in one of their values, ignoring case; the rest of the document stays.
 * Data files name the server as http://127.0.0.1:8080/ where a client takes an absolute URL (media, pages); that
 * address is replaced by the server's own when served. The content type follows the file's extension.
 */
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ContentServer implements AutoCloseable {
    private final Path data;
    private final Map<String, byte[]> posted = new ConcurrentHashMap<>();
    private final HttpServer server;

    private static final String DATA_ADDRESS = "http://127.0.0.1:8080/";
    private static final Map<String, String> TYPES = Map.of("html", "text/html; charset=utf-8", "wav", "audio/wav",
            "mp3", "audio/mpeg", "mp4", "video/mp4", "png", "image/png", "jpg", "image/jpeg");

    private static String type(String name) {
        return TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "application/json; charset=utf-8");
    }

    /** Starts on the loopback address; port 0 takes a free port. */
    public ContentServer(Path data, int port) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL the app's settings point at, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Hands the requests under a path to another stand-in on the same port (the sign-in server's endpoints). */
    public void handle(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = type(path);
        switch (exchange.getRequestMethod()) {
            case "POST":
            case "PUT":
                body = exchange.getRequestBody().readAllBytes();
                posted.put(path, body);
                byte[] reply = read(path);
                body = reply != null ? reply : body;
                break;
            case "DELETE":
                body = posted.remove(path);
                break;
            default:
                body = posted.containsKey(path) ? posted.get(path) : read(path);
                String query = exchange.getRequestURI().getRawQuery();
                for (String parameter : query != null ? query.split("&") : new String[0]) {
                    if (parameter.startsWith("query=") && body != null) {
                        body = search(body, URLDecoder.decode(parameter.substring(6), StandardCharsets.UTF_8));
                    }
                }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().add("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private byte[] read(String path) throws IOException {
        String name = path.replaceAll("^/+|/+$", "");
        for (String candidate : new String[] {name + ".json", name + "/index.json", name}) {
            Path file = data.resolve(candidate);
            if (Files.isRegularFile(file)) {
                byte[] bytes = Files.readAllBytes(file);
                String type = type(candidate);
                return !type.startsWith("text") && !type.startsWith("application") ? bytes
                        : new String(bytes, StandardCharsets.UTF_8).replace(DATA_ADDRESS, url()).getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** The document with only those entries of its results list that hold the query text (ignoring case). */
    private static byte[] search(byte[] document, String query) {
        JsonObject json = JsonParser.parseString(new String(document, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray results = json.getAsJsonArray("results");
        if (results != null) {
            results.asList().removeIf(entry -> !holds(entry, query.toLowerCase(Locale.ROOT)));
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static boolean holds(JsonElement element, String text) {
        if (element.isJsonPrimitive()) {
            return element.getAsString().toLowerCase(Locale.ROOT).contains(text);
        }
        Iterable<JsonElement> parts = element.isJsonObject() ? element.getAsJsonObject().asMap().values()
                : element.isJsonArray() ? element.getAsJsonArray() : List.of();
        for (JsonElement part : parts) {
            if (holds(part, text)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Runs the server alone: ContentServer DATA_FOLDER [PORT]. */
    public static void main(String[] args) throws IOException {
        ContentServer server = new ContentServer(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.url());
    }
}
