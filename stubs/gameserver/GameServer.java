// Stand-in for the game's server, on loopback.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameServer {
	public final List<String> imei = new CopyOnWriteArrayList<>();
	public final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);

	public GameServer() throws IOException {
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String query = "&" + exchange.getRequestURI().getQuery();
				boolean valid = query.matches(".*&token=[^&]+.*") && query.matches(".*&uid=[^&]+.*");
				String body = "{\"status\":" + (valid ? 1 : 0) + "}";
				if (exchange.getRequestURI().getPath().equals("/imei")) {
					imei.add(query);
				}
				exchange.sendResponseHeaders(200, body.length());
				exchange.getResponseBody().write(body.getBytes());
				exchange.close();
			}
		});
		server.start();
	}
}
