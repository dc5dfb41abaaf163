/*
 * Plays acts inside the emulated MIDlet and checks GameWorld's loading, running, jumping, camera,
 * rings, spikes, checkpoint, goal tally, lives, time limit, in-game menu and pause. play() reaches
 * an act through the stage select; the tests then hold keys or write GameWorld's statics from the
 * test thread while the engine's own thread keeps ticking, so teleport() and fall() repeat their
 * writes until the state they want is seen. x(), y() and object() read back what GameWorld holds,
 * and each wait ends on a field GameWorld sets.
 */
package LORLEZA;

import static org.junit.Assert.*;

import org.junit.Test;

public class GameWorldTest extends GameTest {
	/**
	 * The ground's top edge is the top of tile row 17, 272 pixels down, in every act; a
	 * 28-pixel-tall player standing on it has y 272 - 28 = 244.
	 */
	static final int GROUND_Y = 17 * 16 - GameWorld.PL_H;	// where the player stands on the ground

	/** From the start to the given act, sound off unless asked. */
	static void play(int zoneAct, boolean sound) throws Exception {
		start();
		toMainMenu(sound);
		choose("STAGE SELECT");
		assertEquals(Menu.MENU_STAGE_SELECT, Engine.menuCurrent.type);
		// Each RIGHT moves one act along: zone zoneAct / 2, act zoneAct % 2, so 3 is zone 1, act
		// 1.
		for (int i = 0; i < zoneAct; i++) tap(RIGHT);
		tap(FIRE);
		waitFor("the act", () -> Engine.state == Engine.GS_INGAME);
	}

	static int x() {
		// Drops the FP fraction bits: a plX of 0x1A80 is pixel 26.
		return GameWorld.plX >> GameWorld.FP;
	}

	static int y() {
		return GameWorld.plY >> GameWorld.FP;
	}

	static int object(int type) {
		for (int i = 0; i < GameWorld.objCount; i++) {
			if (GameWorld.objType[i] == type) return i;
		}
		throw new AssertionError("no object of type " + type);
	}

	/** Puts the player at x, y, at rest, retrying if a tick in between overwrote it. */
	static void teleport(int x, int y) throws Exception {
		// A tick running at the same time can write its own plX and plY over these, so the write
		// repeats until, 100 ms later, x is still within 8 pixels of the target and play is still
		// in PLAY.
		waitFor("the player at " + x + ", " + y, () -> {
			GameWorld.plVX = GameWorld.plVY = 0;
			GameWorld.plX = x << GameWorld.FP;
			GameWorld.plY = y << GameWorld.FP;
			Thread.sleep(100);
			return Math.abs(x() - x) <= 8 && GameWorld.playState == GameWorld.PLAY;
		});
	}

	/** Drops the player below the map. */
	static void fall() throws Exception {
		waitFor("a fall below the map", () -> {
			// Twenty pixels past the map's bottom edge; tick kills once y exceeds mapH * 16, as
			// 340 does 320 for a 20-row map.
			GameWorld.plY = (GameWorld.mapH * 16 + 20) << GameWorld.FP;
			Thread.sleep(100);
			return GameWorld.playState == GameWorld.DYING;
		});
	}

	static void holdRightUntil(String what, Condition c) throws Exception {
		Engine.instance.keyPressed(RIGHT);
		waitFor(what, c);
		Engine.instance.keyReleased(RIGHT);
	}

	@Test
	public void stageSelectLoadsEachOfTheSixActs() throws Exception {
		start();
		toMainMenu(false);
		choose("STAGE SELECT");
		String[] names = Resources.FILENAMES;
		for (int zoneAct = 0; zoneAct < 6; zoneAct++) {
			if (zoneAct > 0) {
				stop();
				play(zoneAct, false);
			} else {
				tap(FIRE);
				waitFor("the act", () -> Engine.state == Engine.GS_INGAME);
			}
			assertEquals(zoneAct / 2, GameWorld.zone);
			assertEquals(zoneAct % 2, GameWorld.act);
			String map = new String(ResourceMaster.getResourceAsBytes(Constants.MAP_RESOURCES[zoneAct / 2] + zoneAct % 2), "UTF-8");
			// mapW is the widest row, so this holds where the first line is as wide as any; the
			// message names the map file.
			assertEquals(names[Constants.MAP_RESOURCES[zoneAct / 2] + zoneAct % 2], map.split("\n")[0].length(), GameWorld.mapW);
			assertEquals(map.split("\n").length, GameWorld.mapH);
			assertEquals(GROUND_Y, y());
			assertEquals(3, GameWorld.lives);
		}
	}

	@Test
	public void runningRightMovesThePlayerAndTheCameraUntilAWall() throws Exception {
		play(0, false);
		int startX = x();
		holdRightUntil("the wall to stop the player", () -> GameWorld.onGround && GameWorld.plVX == 0 && x() > startX);
		// the act's first wall stands at column 14
		assertEquals(14 * 16 - GameWorld.PL_W, x());
		// The camera centres the player: 120 is half the viewport's width, so at the wall x = 14 *
		// 16 - 16 = 208 and camX = 208 + 8 - 120 = 96.
		assertEquals(x() + GameWorld.PL_W / 2 - 120, GameWorld.camX);
		assertEquals("five rings lie before the wall", 5, GameWorld.rings);
	}

	@Test
	public void aJumpLeavesTheGroundAndLands() throws Exception {
		play(0, false);
		// A jump of -12 pixels a tick, one less each tick for gravity, lifts the player 11 + 10 +
		// ... + 1 = 66 pixels, past the 40 the wait asks for.
		tap(FIRE);
		waitFor("the jump", () -> y() < GROUND_Y - 40);
		waitFor("the landing", () -> GameWorld.onGround);
		assertEquals(GROUND_Y, y());
	}

	@Test
	public void aSpikeTakesTheRingsThenALife() throws Exception {
		play(0, false);
		holdRightUntil("the first rings", () -> GameWorld.rings == 5);
		int spike = object(GameWorld.OBJ_SPIKE);
		teleport(GameWorld.objX[spike] - 24, GROUND_Y);
		// Holding five rings, the spike only takes them and starts 30 invulnerable ticks; the
		// lives stay at 3.
		holdRightUntil("the spike", () -> GameWorld.hurtTicks > 0);
		assertEquals(0, GameWorld.rings);
		assertEquals(3, GameWorld.lives);
		waitFor("the player to be hurtable again", () -> GameWorld.hurtTicks == 0);
		teleport(GameWorld.objX[spike] - 24, GROUND_Y);
		// With no rings the spike kills, and kill() takes the life at once, before the DYING ticks
		// run out.
		holdRightUntil("the spike", () -> GameWorld.playState == GameWorld.DYING);
		assertEquals(2, GameWorld.lives);
	}

	@Test
	public void aLifeLostRestartsAtTheCheckpointOnceTouched() throws Exception {
		play(0, false);
		int check = object(GameWorld.OBJ_CHECKPOINT);
		teleport(GameWorld.objX[check], GROUND_Y);
		waitFor("the checkpoint", () -> GameWorld.levelLoadState == 1);
		fall();
		waitFor("the restart", () -> GameWorld.lives == 2 && GameWorld.playState == GameWorld.PLAY);
		// object() is called again because loadLevel rebuilt the object arrays; a 16-wide
		// checkpoint sits at its column's left edge, the x a restart there gets.
		assertEquals(GameWorld.objX[object(GameWorld.OBJ_CHECKPOINT)], x());
	}

	@Test
	public void theGoalShowsTheTallyAndAddsTheBonuses() throws Exception {
		play(0, false);
		holdRightUntil("the first rings", () -> GameWorld.rings == 5);
		teleport(GameWorld.objX[object(GameWorld.OBJ_GOAL)] - 24, GROUND_Y);
		holdRightUntil("the tally", () -> GameWorld.playState == GameWorld.TALLY);
		assertEquals(500, GameWorld.ringBonus);
		// Ten points per whole second left of 600, so more than 5000 means at most 99 seconds were
		// used.
		assertTrue("a quick act earns a time bonus", GameWorld.timeBonus > 5000);
		waitFor("the main menu", () -> at(Engine.menuMain));
		// After the tally's ticks the game returns to the main menu, and the score holds the two
		// bonuses alone.
		assertEquals(GameWorld.ringBonus + GameWorld.timeBonus, GameWorld.score);
	}

	@Test
	public void theLastLifeEndsInGameOverAndTheMainMenu() throws Exception {
		play(1, false);
		GameWorld.lives = 1;
		// kill() takes lives from 1 to 0, so when the DYING ticks end the act isn't reloaded and
		// GAME OVER follows.
		fall();
		waitFor("GAME OVER", () -> GameWorld.playState == GameWorld.GAME_OVER);
		waitFor("the main menu", () -> at(Engine.menuMain));
	}

	@Test
	public void tenMinutesGiveTimeOverAndCostALife() throws Exception {
		play(2, false);
		// Moving the start ten minutes back makes the next tick reach the limit.
		GameWorld.plTimeStartedMillis -= GameWorld.TIME_LIMIT;
		waitFor("TIME OVER", () -> GameWorld.playState == GameWorld.TIME_OVER);
		waitFor("the act again", () -> GameWorld.playState == GameWorld.PLAY);
		// When TIME OVER's ticks end it takes a life and reloads the act, whose timer starts again
		// from zero.
		assertEquals(2, GameWorld.lives);
		assertTrue(GameWorld.elapsedMillis < 5000);
	}

	@Test
	public void theInGameMenuResumesSkippingItsTimeOrLeavesForTheTitle() throws Exception {
		play(0, false);
		waitFor("a second of play", () -> GameWorld.elapsedMillis > 1000);
		// Either soft key leaves play for the in-game menu, so the SOFT_RIGHT below opens it too.
		tap(SOFT_LEFT);
		assertTrue(at(Engine.menuIngame));
		assertArrayEquals(new String[] { "RESUME", "SETTINGS", "BACK TO TITLE" }, Engine.menuIngame.text);
		long inMenu = System.currentTimeMillis();
		long elapsed = GameWorld.elapsedMillis;
		waitFor("two seconds in the menu", () -> System.currentTimeMillis() - inMenu > 2000);
		choose("RESUME");
		waitFor("play", () -> Engine.state == Engine.GS_INGAME && GameWorld.elapsedMillis > elapsed);
		// resume() restarts the timer from the time at the last tick of play, so the two seconds
		// in the menu don't count.
		assertTrue("the timer skips the menu", GameWorld.elapsedMillis < elapsed + 1000);

		tap(SOFT_RIGHT);
		choose("BACK TO TITLE");
		assertTrue(at(Engine.menuBackToMenuConfirmation));
		choose("NO");
		assertTrue(at(Engine.menuIngame));
		choose("BACK TO TITLE");
		choose("YES");
		assertTrue(at(Engine.menuMain));
	}

	@Test
	public void hidingTheGameInPlayPausesItsTimer() throws Exception {
		play(0, false);
		waitFor("a second of play", () -> GameWorld.elapsedMillis > 1000);
		Engine.instance.hideNotify();
		long elapsed = GameWorld.elapsedMillis;
		long hidden = System.currentTimeMillis();
		waitFor("two seconds hidden", () -> System.currentTimeMillis() - hidden > 2000);
		int shown = Engine.tick;
		Engine.instance.showNotify();
		// Waiting past two more ticks makes sure a whole tick ran in the pause state.
		waitFor("the pause screen painted", () -> Engine.state == Engine.GS_PAUSE && Engine.tick > shown + 1);
		tap(FIRE);
		int resumed = Engine.tick;
		waitFor("a tick of play", () -> Engine.state == Engine.GS_INGAME && Engine.tick > resumed + 1);
		assertTrue("the timer goes on from where it stood", GameWorld.elapsedMillis >= elapsed);
		assertTrue("the timer skips the pause", GameWorld.elapsedMillis < elapsed + 1000);
	}

	@Test
	public void aTrialPlaysTheFirstActThenShowsTrialOver() throws Exception {
		start("ms-demoMode: 2", "ms-demoUrl: http://localhost/get");
		toMainMenu(false);
		choose("START TRIAL");
		assertEquals(Menu.MENU_STAGE_SELECT, Engine.menuCurrent.type);
		// Set directly; the trial still loads zone 0, act 0.
		Engine.menuCurrent.cursor = 3;	// a trial plays the first act whatever the cursor
		tap(FIRE);
		waitFor("the act", () -> Engine.state == Engine.GS_INGAME);
		assertEquals(0, GameWorld.zone);
		assertEquals(0, GameWorld.act);
		teleport(GameWorld.objX[object(GameWorld.OBJ_GOAL)] - 24, GROUND_Y);
		holdRightUntil("the tally", () -> GameWorld.playState == GameWorld.TALLY);
		// In a trial the tally leads to the trial-over screen instead of the main menu.
		waitFor("the trial-over screen", () -> Engine.state == Engine.GS_DEMO_OVER);
	}
}
