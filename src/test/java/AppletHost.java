/*
 * Builds the host the tests run GameApplet in. start merges default and given parameters into one
 * map and answers every stub and context call from a single dynamic proxy. It then puts the applet
 * in a visible Frame and calls init and start itself, and slots waits on gameState before handing
 * back the game. data rewrites the shipped slots.dat into a temp file that the DATA parameter can
 * point at. await polls a condition, and get, set and call reach private members by reflection.
 */
import static org.junit.Assert.fail;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.Toolkit;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Plays the applet host for the tests: GameApplet in a shown Frame, with src/main/web as its
 * document base, the given parameters, and images and clips loaded as a host loads them.
 */
class AppletHost {

	/**
	 * A relative path, so it resolves against the working directory the tests run from.
	 */
	static final File WEB = new File("src/main/web");

	/** Starts GameApplet with GAME=Slots, DATA=slots.dat and these parameters. */
	static GameApplet start(String... params) throws Exception {
		Map<String, String> map = new HashMap<>();
		map.put("GAME", "Slots");
		map.put("DATA", "slots.dat");
		// Parameters come as name/value pairs, and a later pair replaces a default, so "DATA", x
		// overrides slots.dat; an odd count throws ArrayIndexOutOfBoundsException at params[i +
		// 1].
		for (int i = 0; i < params.length; i += 2)
			map.put(params[i], params[i + 1]);
		URL base = WEB.toURI().toURL();
		// One proxy implements both AppletStub and AppletContext, which is why getAppletContext
		// can hand back the proxy itself.
		Object host = Proxy.newProxyInstance(AppletHost.class.getClassLoader(),
			new Class[]{AppletStub.class, AppletContext.class}, (proxy, method, args) -> {
				switch (method.getName()) {
					case "getParameter": return map.get(args[0]);
					case "getDocumentBase": case "getCodeBase": return base;
					case "getAppletContext": return proxy;
					case "getImage": return Toolkit.getDefaultToolkit().getImage((URL) args[0]);
					case "getAudioClip": return Applet.newAudioClip((URL) args[0]);
					case "isActive": return true;
					// Any other method, such as showStatus, returns null.
					default: return null;
				}
			});
		GameApplet applet = new GameApplet();
		applet.setStub((AppletStub) host);
		Frame frame = new Frame("Slots");
		// With no layout manager the frame keeps the bounds set below, 404 by 318, inside a
		// slightly larger window.
		frame.setLayout(null);
		frame.add(applet);
		applet.setBounds(0, 0, 404, 318);
		frame.setSize(420, 340);
		frame.setVisible(true);
		// The stub is set before init, so getParameter and getDocumentBase already answer when the
		// applet reads them.
		applet.init();
		applet.start();
		return applet;
	}

	/** Starts the game and waits until it is READY. */
	static Slots slots(String... params) throws Exception {
		GameApplet applet = start(params);
		// Only after READY is the game cast; await fails the test after 20 s otherwise.
		await(() -> applet.gameState == GameApplet.READY);
		return (Slots) applet.game;
	}

	/** The shipped data file with the named lines given other values, as a file URL. */
	static String data(String... overrides) throws Exception {
		StringBuilder text = new StringBuilder();
		for (String line : Files.readAllLines(new File(WEB, "slots.dat").toPath())) {
			for (int i = 0; i < overrides.length; i += 2)
				if (line.startsWith(overrides[i] + ":"))
					line = overrides[i] + ":" + overrides[i + 1];
			text.append(line).append('\n');
		}
		// The file is removed when the JVM exits, so each call leaves no data files behind.
		File file = File.createTempFile("slots", ".dat");
		file.deleteOnExit();
		Files.writeString(file.toPath(), text);
		// A file: URL string, which the applet receives as its DATA parameter.
		return file.toURI().toString();
	}

	static void await(Callable<Boolean> condition) throws Exception {
		// A 20000 ms deadline; fail throws AssertionError, which ends the loop, and the 5 ms sleep
		// keeps polling from spinning.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			Thread.sleep(5);
		}
	}

	static Object get(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the runtime class, so a field declared in a superclass
		// throws NoSuchFieldException.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static void set(Object owner, String name, Object value) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, value);
	}

	static void call(Object owner, String name) throws Exception {
		// Only methods without parameters can be called this way.
		Method method = owner.getClass().getDeclaredMethod(name);
		method.setAccessible(true);
		method.invoke(owner);
	}
}
