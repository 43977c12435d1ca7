/*
 * Checks startup through AppletHost. It covers values read from the data file and a GAME naming no
 * class, which ends in ERRORED with no game. It also covers the score requests sent to SERVER,
 * answered by a local HttpServer that records each query string.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class StartTest {

	@Test
	public void startsTheGameFromTheDataFile() throws Exception {
		Slots slots = AppletHost.slots();
		assertEquals(20, AppletHost.get(slots, "credits"));
		// With no SERVER parameter, the high score is the one given in the data file.
		assertEquals("Anon : 300", slots.parent.highScore);

		// a blank line and a line without ':' are skipped, and the lines after them still load
		Slots spaced = AppletHost.slots("DATA", AppletHost.data("credits", "7\n\nno colon here"));
		assertEquals(7, AppletHost.get(spaced, "credits"));
	}

	@Test
	public void aGameNamingNoClassErrors() throws Exception {
		GameApplet applet = AppletHost.start("GAME", "NoSuchGame");
		AppletHost.await(() -> applet.gameState == GameApplet.ERRORED);
		assertNull(applet.game);
	}

	@Test
	public void fetchesTheHighScoreAndSubmitsTheCreditsOnStop() throws Exception {
		List<String> queries = new ArrayList<>();
		// Port 0 lets the system choose a free port, read back below for the SERVER URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/score", exchange -> {
			queries.add(exchange.getRequestURI().getQuery());
			// Only the first reply line is expected to become highScore, as the assertion below
			// checks.
			byte[] reply = "Bob : 99\nsecond line\n".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		try {
			Slots slots = AppletHost.slots("ID", "alice smith",
				"SERVER", "http://localhost:" + server.getAddress().getPort() + "/score");
			assertEquals("Bob : 99", slots.parent.highScore);
			slots.parent.stop();
			// The high-score query comes during start, and the score submission comes on stop,
			// with the space in the ID sent as '+'.
			assertEquals(List.of("game=Slots&score=high", "game=Slots&score=20&name=alice+smith"), queries);
		} finally {
			server.stop(0);
		}
	}
}
