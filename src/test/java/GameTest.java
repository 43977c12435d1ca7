import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/**
 * The machine's jobs through the real classes. The data sets nhChance so high that no hold or
 * nudge comes at random; where a random draw picks a branch, the test brings the engine into the
 * state that branch leads to and goes on pressing the real buttons.
 */
public class GameTest {

	static final String NO_CHANCE = "1000000000";

	static Slots slots(String... data) throws Exception {
		String[] lines = Arrays.copyOf(data, data.length + 2);
		lines[data.length] = "nhChance";
		lines[data.length + 1] = NO_CHANCE;
		return AppletHost.slots("DATA", AppletHost.data(lines));
	}

	static int credits(Slots slots) throws Exception {
		return (Integer) AppletHost.get(slots, "credits");
	}

	/** Waits for the reels to stop; a win offered as a gamble is collected. */
	static void settle(Slots slots) throws Exception {
		AppletHost.await(() -> slots.reelController.animation == null);
		collect(slots);
	}

	/** Collects the gamble on offer, if any, and waits until its thread has ended it. */
	static void collect(Slots slots) throws Exception {
		Gamble gamble = (Gamble) AppletHost.get(slots.engine, "gambleFlasher");
		if (gamble != null) {
			slots.collectButton.fireActionEvent();
			end(gamble);
		}
	}

	/** Waits, with a bound, until the gamble's thread has ended and the engine has its result. */
	static void end(Gamble gamble) throws Exception {
		gamble.join(20000);
		assertFalse(gamble.isAlive());
	}

	/** Presses the button in the gamble's next lit, or unlit, beat, which waits for the press. */
	static void pressWhile(GameButton button, Gamble gamble, boolean lit) throws Exception {
		Component screen = gamble.comp;
		CountDownLatch inBeat = new CountDownLatch(1), pressed = new CountDownLatch(1);
		gamble.comp = new Component() {  // the roll repaints once a beat, after it sets the lights
			public void repaint() {
				if (gamble.lit == lit && inBeat.getCount() > 0) {
					inBeat.countDown();
					try {
						pressed.await(20, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
					}
				}
				screen.repaint();
			}
		};
		try {
			assertTrue(inBeat.await(20, TimeUnit.SECONDS));
			button.fireActionEvent();
		} finally {
			pressed.countDown();
		}
	}

	static int litWinLight(Slots slots) {
		int lit = -1;
		for (int i = 0; i < slots.winLights.length; i++)
			if (slots.winLights[i].isLit()) {
				assertEquals(-1, lit);
				lit = i;
			}
		return lit;
	}

	/** Nudges offered: a gamble offer is collected, so nudging starts either way. */
	static int nudging(Slots slots) throws Exception {
		AppletHost.call(slots.engine, "setNudge");
		collect(slots);
		return (Integer) AppletHost.get(slots.engine, "nudgeCount");
	}

	/** Nudges offered as a gamble. */
	static Gamble nudgeGamble(Slots slots) throws Exception {
		do {
			AppletHost.call(slots.engine, "clearNudges");
			AppletHost.call(slots.engine, "setNudge");
		} while (!slots.collectButton.isEnabled());
		return (Gamble) AppletHost.get(slots.engine, "gambleFlasher");
	}

	/** A win offered as a gamble. */
	static Gamble cashGamble(Slots slots, int win) throws Exception {
		AppletHost.set(slots.engine, "wonCredits", win);
		AppletHost.call(slots.engine, "setCashGamble");
		return (Gamble) AppletHost.get(slots.engine, "gambleFlasher");
	}

	@Test
	public void spinTakesACreditAndPaysTheWinLine() throws Exception {
		// bigWin 5,5,10,10,20,20,50; smallWin 1,1,1,2,2,5,0; win lights for 0,1,2,5,10,20,50
		String[][] cases = {
			{"3,3", "3,3", "3,3", "10", "4"},  // three of a kind: bigWin[3]
			{"3,3", "3,3", "4,4", "2", "2"},   // a pair on reels 1-2: smallWin[3]
			{"6,6", "6,6", "4,4", "0", "0"},   // a pair whose smallWin is 0
			{"3,3", "4,4", "3,3", "0", "0"},   // no pair on reels 1-2
		};
		for (String[] c : cases) {
			Slots slots = slots("reel0", c[0], "reel1", c[1], "reel2", c[2]);
			slots.startButton.fireActionEvent();
			assertEquals(19, credits(slots));
			assertNotNull(slots.reelController.animation);
			settle(slots);
			assertEquals(19 + Integer.parseInt(c[3]), credits(slots));
			assertEquals(Integer.parseInt(c[4]), litWinLight(slots));
		}
	}

	@Test
	public void noSpinWithoutCredits() throws Exception {
		Slots slots = slots("credits", "0");
		slots.startButton.fireActionEvent();
		assertNull(slots.reelController.animation);
		assertEquals(0, credits(slots));
	}

	@Test
	public void aHeldReelKeepsItsPlace() throws Exception {
		Slots slots = slots();
		assertFalse(slots.holdButtons[0].isEnabled());
		AppletHost.call(slots.engine, "setHold");
		slots.holdButtons[0].fireActionEvent();
		Reel[] reels = slots.reelController.reels;
		Object place = AppletHost.get(reels[0], "position");
		slots.startButton.fireActionEvent();
		assertFalse(reels[0].isSpinning());
		assertTrue(reels[1].isSpinning() && reels[2].isSpinning());
		settle(slots);
		assertEquals(place, AppletHost.get(reels[0], "position"));
		assertFalse(slots.holdButtons[0].isSelected());
	}

	@Test
	public void nudgesMoveAReelAndEndOnAWinOrAtZero() throws Exception {
		// win line at start: reel0 1, reel1 2, reel2 6
		Slots slots = slots("reel0", "0,1,2", "reel1", "3,2,0", "reel2", "5,6");
		assertFalse(slots.nudgeButtons[0].isEnabled());
		int count = nudging(slots);
		assertFalse(slots.nudgeLights[0].isLit());
		((LightFlasher) AppletHost.get(slots.engine, "flasher")).setIndex(0);  // any light may flash
		AppletHost.await(() -> slots.nudgeLights[0].isLit());
		slots.nudgeButtons[3].fireActionEvent();  // reel0 down to 0: no win
		settle(slots);
		assertEquals(0, slots.reelController.getWinLine()[0]);
		assertEquals(count - 1, AppletHost.get(slots.engine, "nudgeCount"));
		assertTrue(slots.nudgeButtons[0].isEnabled());
		slots.nudgeButtons[1].fireActionEvent();  // reel1 up to 0: a pair of 0s pays smallWin[0]
		settle(slots);
		assertEquals(0, slots.reelController.getWinLine()[1]);
		assertEquals(21, credits(slots));
		assertFalse(slots.nudgeButtons[0].isEnabled());

		nudging(slots);
		AppletHost.set(slots.engine, "nudgeCount", 1);
		slots.nudgeButtons[3].fireActionEvent();  // reel0 down to 2: no win, no nudges left
		settle(slots);
		assertEquals(2, slots.reelController.getWinLine()[0]);
		assertFalse(slots.nudgeButtons[0].isEnabled());
		assertEquals(21, credits(slots));
	}

	@Test
	public void theNudgeGambleClimbsWhenLitAndLosesWhenUnlit() throws Exception {
		Slots slots = slots();
		Gamble gamble = nudgeGamble(slots);
		int count = gamble.index;
		pressWhile(slots.gambleButton, gamble, true);
		AppletHost.await(() -> gamble.index == count + 1);
		slots.collectButton.fireActionEvent();
		end(gamble);
		assertTrue(slots.nudgeButtons[0].isEnabled());
		assertEquals(count + 1, AppletHost.get(slots.engine, "nudgeCount"));

		Gamble lost = nudgeGamble(slots);
		pressWhile(slots.gambleButton, lost, false);
		end(lost);
		AppletHost.await(() -> !slots.collectButton.isEnabled());
		assertFalse(slots.nudgeButtons[0].isEnabled());
		assertTrue(slots.startButton.isEnabled());
	}

	@Test
	public void theCashGamblePaysTheLightReached() throws Exception {
		Slots slots = slots();
		cashGamble(slots, 5);
		collect(slots);
		AppletHost.await(() -> !slots.collectButton.isEnabled());
		assertEquals(25, credits(slots));
		assertEquals(3, litWinLight(slots));

		Gamble gamble = cashGamble(slots, 20);
		pressWhile(slots.gambleButton, gamble, true);  // 20 climbs to the top
		end(gamble);
		AppletHost.await(() -> !slots.collectButton.isEnabled());
		assertEquals(75, credits(slots));
		assertEquals(6, litWinLight(slots));

		Gamble lost = cashGamble(slots, 20);
		pressWhile(slots.gambleButton, lost, false);
		end(lost);
		AppletHost.await(() -> !slots.collectButton.isEnabled());
		assertEquals(75, credits(slots));
		assertEquals(0, litWinLight(slots));
	}

	@Test
	public void aMissingImagePaintsTheLoaderRedAndStartsNoGame() throws Exception {
		GameApplet applet = AppletHost.start("DATA", AppletHost.data("panel", "missing.png"));
		ImageLoader loader = applet.loader;
		AppletHost.await(() -> (Boolean) AppletHost.get(loader, "errored"));
		assertNull(applet.game);
	}

	@Test
	public void anUnreadableDataFileIsReported() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			GameApplet applet = AppletHost.start("DATA", "nofile.dat");
			AppletHost.await(() -> applet.gameState == GameApplet.ERRORED);
			// the top line shows the red FATAL ERROR line
			Point top = applet.getLocationOnScreen();
			Robot robot = new Robot();
			AppletHost.await(() -> {
				BufferedImage line = robot.createScreenCapture(new Rectangle(top.x, top.y, 200, 14));
				for (int x = 0; x < line.getWidth(); x++)
					for (int y = 0; y < line.getHeight(); y++)
						if (line.getRGB(x, y) == Color.red.getRGB())
							return true;
				return false;
			});
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Problem Reading DataFile"));
	}
}
