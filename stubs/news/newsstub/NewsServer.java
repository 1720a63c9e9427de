package newsstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the news server that LatestNews names, which can't be reached from here: it serves
 * stubs/news/news.txt on 127.0.0.1, whatever the path, to a client whose http.proxyHost and
 * http.proxyPort point at it (point() sets both).
 */
public class NewsServer {

	/** Starts the server on a free local port and points this JVM's HTTP proxy at it. */
	public static HttpServer point() throws IOException {
		final byte[] news = Files.readAllBytes(Paths.get("stubs/news/news.txt"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", (HttpExchange exchange) -> {
			exchange.sendResponseHeaders(200, news.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(news);
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}
}
