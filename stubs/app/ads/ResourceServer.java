// Stands in for the SDK's resource, image and APK servers: a local HTTP server for the files it is given.
package app.ads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers GET /path with 200 and the bytes given for it, Content-Length exact; unknown paths
 * get 404. Run: java app.ads.ResourceServer DIR [PORT] serves the files under DIR (by their
 * relative paths) and prints the base address.
 */
public class ResourceServer {

	private final HttpServer server;
	private final Map<String, byte[]> bodies = new ConcurrentHashMap<String, byte[]>();

	/** Starts on a free port of this machine (port 0) or on the given one. */
	public ResourceServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	/** http://127.0.0.1:PORT/ */
	public String getBaseUrl() {
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
	}

	public void serve(String path, byte[] body) {
		bodies.put("/" + path, body);
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		byte[] body = bodies.get(exchange.getRequestURI().getPath());
		try {
			if (body == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		} finally {
			exchange.close();
		}
	}

	public static void main(String[] args) throws IOException {
		ResourceServer server = new ResourceServer(args.length > 1 ? Integer.parseInt(args[1]) : 0);
		Path root = Paths.get(args[0]);
		for (Path file : Files.walk(root).filter(Files::isRegularFile).toArray(Path[]::new)) {
			server.serve(root.relativize(file).toString().replace(File.separatorChar, '/'), Files.readAllBytes(file));
		}
		System.out.println("serving " + args[0] + " at " + server.getBaseUrl());
	}
}
