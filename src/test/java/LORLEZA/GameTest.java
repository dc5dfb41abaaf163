package LORLEZA;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's Headless runner, in this JVM, with the repo's JAD and the
 * given extra attributes, and sends keys as the emulator does.
 */
abstract class GameTest {
	static final int SOFT_LEFT = -6, SOFT_RIGHT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;
	static final File HOME;

	static {
		try {
			// The emulator keeps its record stores under the user's home: one of the tests' own.
			HOME = Files.createTempDirectory("home").toFile();
			System.setProperty("user.home", HOME.getPath());
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** Starts the MIDlet as a new phone process would, with no settings stored. */
	static void start(String... attributes) throws Exception {
		new File(HOME, ".microemulator/suite-null/SONIC.rs").delete();
		restart(attributes);
	}

	/** Starts the MIDlet as a new phone process would, keeping what earlier runs stored. */
	static void restart(String... attributes) throws Exception {
		File jad = File.createTempFile("test", ".jad");
		jad.deleteOnExit();
		FileOutputStream out = new FileOutputStream(jad);
		Files.copy(new File("lorleza.jad").toPath(), out);
		for (String a : attributes) out.write((a + "\n").getBytes("UTF-8"));
		out.close();
		// A phone starts a new process; here the statics that a previous run left are cleared.
		Engine.state = Engine.GS_UNUSED;
		Engine.text = null;
		Engine.handleEvent = Engine.ingamemenu = Engine.reverseTooltips = false;
		Engine.soundOn = 0;
		Engine.vibrateOn = true;
		runCount().setInt(null, 0);
		Engine.menuCurrent = null;
		GluGMGDemo.mDevCreditDisable = GluGMGDemo.demoQuit = false;
		DeviceSound.curSoundIndex = -1;
		Headless.main(new String[] { "--rms", "file", "--resizableDevice", "240", "306", "--appclassloader", "system", "--propertiesjad", jad.getPath(), "LORLEZA.LORLEZA_2" });
		waitFor("the language screen", () -> Engine.state == Engine.GS_LANGUAGE);
	}

	static java.lang.reflect.Field runCount() throws Exception {
		java.lang.reflect.Field f = Engine.class.getDeclaredField("runCount");
		f.setAccessible(true);
		return f;
	}

	@After
	public void stop() throws Exception {
		if (engineRunning()) Engine.instance.exit();
		waitFor("the MIDlet to end", () -> !engineRunning());
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	static void waitFor(String what, Condition c) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!c.holds()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Presses and releases a key and waits until the tick that took it has ended. */
	static void tap(int code) throws Exception {
		int tick = Engine.tick;
		Engine.instance.keyPressed(code);
		Engine.instance.keyReleased(code);
		waitFor("key " + code + " to be taken", () -> Engine.keyLatch == 0 && (Engine.tick > tick + 1 || !Engine.running));
	}

	static boolean at(Menu m) {
		return Engine.state == Engine.GS_MENU && Engine.menuCurrent == m;
	}

	/** From the language screen: English, the audio prompt's answer, the brand screens. */
	static void toMainMenu(boolean sound) throws Exception {
		tap(FIRE);
		waitFor("the audio prompt", () -> Engine.state == Engine.GS_AUDIO);
		tap(sound ? SOFT_LEFT : SOFT_RIGHT);
		waitFor("the main menu", () -> at(Engine.menuMain));
	}

	/** Moves the current menu's cursor to the item and selects it. */
	static void choose(String item) throws Exception {
		Menu m = Engine.menuCurrent;
		int next = m.type == Menu.MENU_ROOT ? RIGHT : DOWN;
		for (int i = 0; !m.text[m.cursor].equals(item); i++) {
			assertTrue("no " + item + " in the menu", i < m.length());
			tap(next);
		}
		tap(FIRE);
	}

	static boolean engineRunning() {
		for (StackTraceElement[] s : Thread.getAllStackTraces().values()) {
			for (StackTraceElement e : s) {
				if (e.getClassName().equals("LORLEZA.Engine") && e.getMethodName().equals("run")) return true;
			}
		}
		return false;
	}
}
