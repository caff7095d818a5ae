// Stand-in for the app's version server, which can't be had here. It serves
// GET /android/ncl/asp/ver.asp and answers, as plain text, the newest version name that it was
// started with; it prints the word of each request as it came (a "+" stays %2B). Any other path
// gets 404. Run: java stubs/server/VersionServer.java <port> <newest versionName>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class VersionServer {

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		final byte[] newest = args[1].getBytes(StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", (HttpExchange exchange) -> {
			String query = exchange.getRequestURI().getRawQuery();
			if (!"GET".equals(exchange.getRequestMethod())
					|| !"/android/ncl/asp/ver.asp".equals(exchange.getRequestURI().getPath())) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			for (String pair : (query == null ? "" : query).split("&")) {
				if (pair.startsWith("word=")) {
					System.out.println("word: " + pair.substring(5));
				}
			}
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			exchange.sendResponseHeaders(200, newest.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(newest);
			}
		});
		server.start();
		System.out.println("Version server on 127.0.0.1:" + port + ", newest version " + args[1]);
	}
}
