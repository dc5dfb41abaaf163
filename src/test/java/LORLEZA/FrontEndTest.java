/*
 * Drives the screens before play through the emulated MIDlet, pressing keys with GameTest's
 * helpers and reading Engine's static state: the language screen, the audio prompt, the brand
 * screens, the main, exit, settings, help and about menus, the pause screen and the menus that JAD
 * attributes turn on. Each test launches a fresh MIDlet with start(), with extra attributes where
 * needed; a test that launches twice calls stop() in between, and the @After stop() ends what is
 * still running.
 */
package LORLEZA;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FrontEndTest extends GameTest {
	@Test
	public void startShowsTheLanguageScreenWhoseExitEnds() throws Exception {
		start();
		assertEquals(0, Engine.instance.menuCursor);
		tap(UP);
		// With five languages the cursor runs 0 to 4, so UP from 0 lands on 4.
		assertEquals("up from the first language wraps to the last", 4, Engine.instance.menuCursor);
		tap(SOFT_RIGHT);
		waitFor("the MIDlet to end", () -> !engineRunning());
	}

	@Test
	public void eachLanguageBuildsTheMenusInItsOwnWords() throws Exception {
		// Indexed like the language screen's cursor: index 0 is picked with no DOWN, index 4 after
		// four.
		String[] stageSelect = { "STAGE SELECT", "CHOIX DU NIVEAU", "SCEGLI LIVELLO", "LEVELWAHL", "ELEGIR NIVEL" };
		String[] exit = { "EXIT?", "QUITTER?", "ESCI?", "BEENDEN?", "\u00bfSALIR?" };
		for (int lang = 0; lang < stageSelect.length; lang++) {
			start();
			for (int i = 0; i < lang; i++) tap(DOWN);
			tap(FIRE);
			waitFor("the audio prompt", () -> Engine.state == Engine.GS_AUDIO);
			assertEquals(38, Engine.text.length);
			assertEquals(stageSelect[lang], Engine.menuMain.text[0]);
			assertEquals(exit[lang], Engine.menuExit.title);
			// The next pass's start() relaunches, so this run has to end first.
			stop();
		}
	}

	@Test
	public void audioPromptYesTakesLevelTwoAndNoTurnsSoundOff() throws Exception {
		start();
		// Yes at the audio prompt is SOFT_LEFT and sets SOUND_HALF; the settings menu's first item
		// shows that level's text.
		toMainMenu(true);
		assertEquals(Constants.SOUND_HALF, Engine.soundOn);
		assertEquals(Engine.text[Text.SOUND_HALF], Engine.menuSettings.text[0]);
		stop();
		start();
		toMainMenu(false);
		assertEquals(Constants.SOUND_OFF, Engine.soundOn);
	}

	/**
	 * Lists the brand screens shown between the audio prompt and the main menu, as the cursor
	 * values Engine holds in GS_BRAND, each entered once and in order.
	 */
	private static List<Integer> brandScreens() throws Exception {
		List<Integer> shown = new ArrayList<>();
		tap(FIRE);
		waitFor("the audio prompt", () -> Engine.state == Engine.GS_AUDIO);
		tap(SOFT_RIGHT);
		while (!at(Engine.menuMain)) {
			int tick = Engine.tick, cursor = Engine.instance.menuCursor;
			Thread.sleep(10);
			// Only a cursor that outlasts the tick it was read in stands on a painted screen.
			if (Engine.state == Engine.GS_BRAND && Engine.tick != tick && Engine.instance.menuCursor == cursor
					&& (shown.isEmpty() || shown.get(shown.size() - 1) != cursor)) shown.add(cursor);
		}
		return shown;
	}

	@Test
	public void brandScreensShowTwoLogosAndTheCreditUnlessDisabled() throws Exception {
		start();
		// A default launch shows cursors 1, 2 and 3; with DevCreditDisable the list stops at 2.
		assertEquals(java.util.Arrays.asList(1, 2, 3), brandScreens());
		stop();
		start("DevCreditDisable: true");
		assertEquals(java.util.Arrays.asList(1, 2), brandScreens());
	}

	@Test
	public void mainMenuCyclesAndItsExitAsks() throws Exception {
		start();
		toMainMenu(false);
		Menu main = Engine.menuMain;
		assertArrayEquals(new String[] { "STAGE SELECT", "HOW TO PLAY", "SETTINGS", "ABOUT" }, main.text);
		// The root menu wraps both ways: LEFT from 0 gives 3, then RIGHT twice gives 0 and 1.
		tap(LEFT);
		assertEquals(3, main.cursor);
		tap(RIGHT);
		tap(RIGHT);
		assertEquals(1, main.cursor);

		tap(SOFT_RIGHT);
		assertTrue(at(Engine.menuExit));
		assertEquals("EXIT?", Engine.menuExit.title);
		choose("NO");
		assertTrue(at(main));
		tap(SOFT_RIGHT);
		choose("YES");
		waitFor("the MIDlet to end", () -> !engineRunning());
	}

	@Test
	public void howToPlayScrollsAndAboutNamesTheMidlet() throws Exception {
		start();
		toMainMenu(false);
		choose("HOW TO PLAY");
		Menu form = Engine.menuCurrent;
		assertEquals(Menu.MENU_FORM, form.type);
		assertEquals("HOW TO PLAY", form.title);
		assertTrue("the instructions take more than a screen", form.length() > 5);
		// Pressed without a release, so the key stays down while the form scrolls; the wait ends
		// when the cursor reaches length - 5, which is 7 for a 12-line form.
		Engine.instance.keyPressed(DOWN);
		waitFor("the form to scroll to its end", () -> form.cursor == form.length() - 5);
		Engine.instance.keyReleased(DOWN);
		tap(SOFT_RIGHT);
		assertTrue(at(Engine.menuMain));

		choose("ABOUT");
		assertEquals("ABOUT", Engine.menuCurrent.title);
		assertArrayEquals(new String[] { "LORLEZA", "Version 1.0.0" }, Engine.menuCurrent.text);
		tap(SOFT_RIGHT);
		assertTrue(at(Engine.menuMain));
	}

	@Test
	public void settingsCycleSoundAndVibration() throws Exception {
		start();
		toMainMenu(true);
		choose("SETTINGS");
		Menu settings = Engine.menuSettings;
		// The texts in press order, starting from the SOUND_HALF that yes set; soundOn steps up
		// one per FIRE and wraps after four, so press i gives (SOUND_LOUD + i) % 4.
		String[] levels = { "SOUND: LOUD", "SOUND: OFF", "SOUND: SOFT", "SOUND: HALF" };
		for (int i = 0; i < levels.length; i++) {
			tap(FIRE);
			assertEquals(levels[i], settings.text[0]);
			assertEquals((Constants.SOUND_LOUD + i) % 4, Engine.soundOn);
		}
		tap(DOWN);
		tap(FIRE);
		assertEquals("VIBRATION: OFF", settings.text[1]);
		assertFalse(Engine.vibrateOn);
		tap(FIRE);
		assertEquals("VIBRATION: ON", settings.text[1]);
		assertTrue(Engine.vibrateOn);
		tap(SOFT_RIGHT);
		assertTrue(at(Engine.menuMain));
	}

	@Test
	public void settingsAreStoredWhenTheMidletIsDestroyed() throws Exception {
		start();
		toMainMenu(true);
		choose("SETTINGS");
		// One FIRE takes sound from SOUND_HALF to SOUND_LOUD, then vibration goes off; stop()
		// destroys the MIDlet, which stores both.
		tap(FIRE);
		tap(DOWN);
		tap(FIRE);
		stop();
		// restart() keeps the record store that start() deletes and zeroes runCount first, so a 2
		// here can only have been read back from the store.
		restart();
		assertEquals("the run count is read back", 2, runCount().getInt(null));
		toMainMenu(true);
		assertEquals("yes keeps the stored level", Constants.SOUND_LOUD, Engine.soundOn);
		assertFalse(Engine.vibrateOn);
		assertEquals("VIBRATION: OFF", Engine.menuSettings.text[1]);
	}

	@Test
	public void hidingTheGameShowsThePauseScreenUntilAKey() throws Exception {
		start();
		toMainMenu(false);
		choose("SETTINGS");
		// The game is put away and brought back; the pause screen then waits for a key and returns
		// to the menu it covered.
		Engine.instance.hideNotify();
		Engine.instance.showNotify();
		waitFor("the pause screen", () -> Engine.state == Engine.GS_PAUSE);
		tap(FIRE);
		waitFor("the screen before", () -> at(Engine.menuSettings));
	}

	@Test
	public void skPosOneSwapsTheSoftKeys() throws Exception {
		// With ms-skPos 1 the soft keys trade places: SOFT_LEFT answers no and opens the exit
		// menu.
		start("ms-skPos: 1");
		tap(FIRE);
		waitFor("the audio prompt", () -> Engine.state == Engine.GS_AUDIO);
		tap(SOFT_LEFT);
		waitFor("the main menu", () -> at(Engine.menuMain));
		assertEquals("the left soft key answers no", Constants.SOUND_OFF, Engine.soundOn);
		tap(SOFT_LEFT);
		assertTrue(at(Engine.menuExit));
	}

	@Test
	public void trialMenuOffersTheGameWhoseChoiceEnds() throws Exception {
		start("ms-demoMode: 2", "ms-demoUrl: http://localhost/get");
		toMainMenu(false);
		assertEquals("GET THE GAME!", Engine.menuMain.text[0]);
		assertEquals("START TRIAL", Engine.menuMain.text[1]);
		choose("GET THE GAME!");
		waitFor("the MIDlet to end", () -> !engineRunning());
	}

	@Test
	public void upsellShowsItsMessageOrOpensTheUrl() throws Exception {
		// ms-upSell 1 shows the offer as a form with a message; ms-upSell 2 ends the MIDlet
		// instead.
		start("ms-upSell: 1", "ms-upSellUrl: http://localhost/more");
		toMainMenu(false);
		choose("GET MORE GAMES");
		assertEquals(Menu.MENU_FORM, Engine.menuCurrent.type);
		assertEquals("GET MORE GAMES", Engine.menuCurrent.title);
		assertTrue(Engine.menuCurrent.text[0].startsWith("Get more great games"));
		stop();
		start("ms-upSell: 2", "ms-upSellUrl: http://localhost/more");
		toMainMenu(false);
		choose("GET MORE GAMES");
		waitFor("the MIDlet to end", () -> !engineRunning());
	}
}
