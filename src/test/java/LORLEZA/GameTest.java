package LORLEZA;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's Headless runner, in this JVM, with the repo's JAD and the
 * given extra attributes, and sends keys as the emulator does.
 */
abstract class GameTest {
	static final int SOFT_LEFT = -6, SOFT_RIGHT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

	static void start(String... attributes) throws Exception {
		File jad = File.createTempFile("test", ".jad");
		jad.deleteOnExit();
		FileOutputStream out = new FileOutputStream(jad);
		java.nio.file.Files.copy(new File("lorleza.jad").toPath(), out);
		for (String a : attributes) out.write((a + "\n").getBytes("UTF-8"));
		out.close();
		Engine.state = Engine.GS_UNUSED;
		Headless.main(new String[] { "--resizableDevice", "240", "306", "--appclassloader", "system", "--propertiesjad", jad.getPath(), "LORLEZA.LORLEZA_2" });
		waitFor("the language screen", () -> Engine.state == Engine.GS_LANGUAGE);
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

	static void press(int code) {
		Engine.instance.keyPressed(code);
		Engine.instance.keyReleased(code);
	}

	/** Presses a key and waits until the game has taken it. */
	static void tap(int code) throws Exception {
		press(code);
		waitFor("key " + code + " to be taken", () -> Engine.keyLatch == 0);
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

	/** Moves the main menu's cursor to the item and selects it. */
	static void choose(String item) throws Exception {
		while (!Engine.menuCurrent.text[Engine.menuCurrent.cursor].equals(item)) tap(RIGHT);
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
