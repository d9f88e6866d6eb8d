package stubserver;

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
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the outside servers the app talks to, the feed host and the app's push server,
 * which can't be had here. It answers on this machine's loopback address, as the HTTP proxy the
 * app reaches through Java's http.proxyHost and http.proxyPort: a GET is served from the file at
 * the request's path under a folder (404 when there is none), and a POST of regId to a path
 * ending in /register or /unregister is recorded and adds or removes that id.
 *
 * Run: java -cp target/classes stubserver.StubServer PORT FOLDER
 */
public class StubServer {

	private final HttpServer server;
	private final Path folder;
	private final List<String> posts = Collections.synchronizedList(new ArrayList<String>());
	private final Set<String> registered = ConcurrentHashMap.newKeySet();

	public StubServer(int port, Path folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The posts so far, each as "register ID" or "unregister ID". */
	public List<String> getPosts() {
		synchronized (posts) {
			return new ArrayList<String>(posts);
		}
	}

	/** The ids registered and not unregistered since. */
	public Set<String> getRegisteredIds() {
		return registered;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = null;
		if ("POST".equals(exchange.getRequestMethod())) {
			String regId = formValue(new String(exchange.getRequestBody().readAllBytes(),
					StandardCharsets.UTF_8), "regId");
			if (path.endsWith("/unregister")) {
				registered.remove(regId);
				posts.add("unregister " + regId);
				body = new byte[0];
			} else if (path.endsWith("/register")) {
				registered.add(regId);
				posts.add("register " + regId);
				body = new byte[0];
			}
		} else {
			Path file = folder.resolve(path.substring(1));
			if (Files.isRegularFile(file)) {
				body = Files.readAllBytes(file);
			}
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	private static String formValue(String form, String name) {
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).equals(name)) {
				return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	public static void main(String[] args) throws IOException {
		StubServer server = new StubServer(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("Serving " + args[1] + " on 127.0.0.1:" + server.getPort()
				+ "; start the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.getPort());
	}
}
