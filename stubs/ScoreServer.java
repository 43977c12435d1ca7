// Stand-in for the game's web server and its high-score script; not the real server.
// Serves the files of a folder over http and answers the SERVER script the way Communicator
// calls it. Scores are kept in memory while it runs.
// Run: java stubs/ScoreServer.java target/web 8080
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class ScoreServer {

	/** best score and its name, per game */
	static final Map<String, String> bestNames = new HashMap<>();
	static final Map<String, Integer> bestScores = new HashMap<>();

	public static void main(String[] args) throws IOException {
		File root = new File(args[0]);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[1])), 0);
		server.createContext("/score", ScoreServer::score);
		server.createContext("/", exchange -> serveFile(exchange, root));
		server.start();
		System.out.println("Serving " + root + " on port " + args[1]);
	}

	static synchronized void score(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : (raw == null ? "" : raw).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		String game = query.getOrDefault("game", "");
		String score = query.getOrDefault("score", "high");
		String reply;
		if (!score.equals("high")) {
			int value = Integer.parseInt(score);
			if (value > bestScores.getOrDefault(game, 0)) {
				bestScores.put(game, value);
				bestNames.put(game, query.getOrDefault("name", "???"));
				reply = "New high score";
			} else {
				reply = "Score received";
			}
			System.out.println(game + ": " + query.get("name") + " scored " + value);
		} else {
			reply = bestNames.getOrDefault(game, "Anon") + " : " + bestScores.getOrDefault(game, 0);
		}
		send(exchange, 200, (reply + "\n").getBytes(StandardCharsets.UTF_8), "text/plain", null);
	}

	static void serveFile(HttpExchange exchange, File root) throws IOException {
		File file = new File(root, exchange.getRequestURI().getPath());
		if (!file.isFile() || !file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
			send(exchange, 404, "Not found\n".getBytes(StandardCharsets.UTF_8), "text/plain", null);
			return;
		}
		String name = file.getName();
		String type = name.endsWith(".jnlp") ? "application/x-java-jnlp-file"
			: name.endsWith(".jar") ? "application/java-archive"
			: name.endsWith(".png") ? "image/png"
			: name.endsWith(".wav") ? "audio/wav" : "text/plain";
		SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
		http.setTimeZone(TimeZone.getTimeZone("GMT"));
		send(exchange, 200, Files.readAllBytes(file.toPath()), type, http.format(new Date(file.lastModified())));
	}

	static void send(HttpExchange exchange, int status, byte[] body, String type, String lastModified) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		if (lastModified != null)
			exchange.getResponseHeaders().set("Last-Modified", lastModified);
		if (exchange.getRequestMethod().equals("HEAD")) {
			exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
			exchange.sendResponseHeaders(status, -1);
		} else {
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}
}
