// Stand-in for the shop's REST backend, which can't be reached here: a small HTTP server on this
// machine's loopback address that answers each GET with the JSON file of the same path under
// stubs/backend/data (GET /forced-update?lang=fr -> forced-update.json), and 404 where none is.
package backend;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class BackendStandIn implements AutoCloseable {
    private final HttpServer server;

    private BackendStandIn(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on a free loopback port, serving the files of [dataDir]. */
    public static BackendStandIn start(Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Path file = dataDir.resolve(path + ".json").normalize();
            boolean found = "GET".equals(exchange.getRequestMethod()) && file.startsWith(dataDir) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : "{}".getBytes();
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new BackendStandIn(server);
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
