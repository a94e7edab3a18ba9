// Stand-in for the shop's REST backend, which can't be reached here: a small HTTP server on this
// machine's loopback address that answers each GET or POST with the JSON file of the same path under
// stubs/backend/data (GET /forced-update?lang=fr -> forced-update.json), and 404 where none is; it
// keeps the body of each POST.
package backend;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackendStandIn implements AutoCloseable {
    private final HttpServer server;

    /** The POST requests received, each as its path, a space and its body. */
    public final List<String> posts;

    private BackendStandIn(HttpServer server, List<String> posts) {
        this.server = server;
        this.posts = posts;
    }

    /** Starts the server on a free loopback port, serving the files of [dataDir]. */
    public static BackendStandIn start(Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        List<String> posts = new CopyOnWriteArrayList<>();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Path file = dataDir.resolve(path + ".json").normalize();
            String method = exchange.getRequestMethod();
            if ("POST".equals(method)) {
                posts.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            }
            boolean found = ("GET".equals(method) || "POST".equals(method)) && file.startsWith(dataDir) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : "{}".getBytes();
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new BackendStandIn(server, posts);
    }

    /** Starts the server on the data files shipped in stubs/backend/data. */
    public static BackendStandIn start() throws IOException {
        return start(Paths.get("stubs/backend/data").toAbsolutePath().normalize());
    }

    /** The base URL the app's REST setting is pointed at, ending in a slash. */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
