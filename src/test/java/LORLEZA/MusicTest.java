/*
 * Checks which background track the sound device reports while the game is driven through its
 * menus by choosing entries and tapping keys. The title track should play only with sound switched
 * on, and Emerald Hill's intro then its loop should play on each of two visits. No track should
 * play while the game is hidden or the in-game menu is open, and the title track should return
 * after leaving an act. Menu steps and polling come from GameTest, and track state is read from
 * DeviceSound's static members.
 */
package LORLEZA;

import static org.junit.Assert.*;

import org.junit.Test;

/** Needs the sound-card stand-in of stubs/ on the classpath where the machine has none. */
public class MusicTest extends GameTest {
	/**
	 * Both parts are needed, because the index alone can stay on a track that has stopped.
	 */
	static boolean playing(int track) {
		return DeviceSound.curSoundIndex == track && DeviceSound.isSoundPlaying();
	}

	@Test
	public void theMenuTrackPlaysWithSoundOnOnly() throws Exception {
		start();
		toMainMenu(true);
		waitFor("the menu track", () -> playing(Constants.BGM_MAINTITLE));
		stop();
		start();
		toMainMenu(false);
		assertFalse(DeviceSound.isSoundPlaying());
	}

	@Test
	public void eachVisitToEmeraldHillPlaysItsIntroThenItsLoopAndTheMenuTrackReturns() throws Exception {
		start();
		toMainMenu(true);
		waitFor("the menu track", () -> playing(Constants.BGM_MAINTITLE));
		// The title track must end first, so that seeing it again after the first visit shows a
		// fresh start.
		waitFor("the menu track's end", () -> !DeviceSound.isSoundPlaying());
		for (int visit = 0; visit < 2; visit++) {
			choose("STAGE SELECT");
			tap(FIRE);
			waitFor("the intro", () -> playing(Constants.BGM_EMERALDHILL_INTRO));
			waitFor("the loop", () -> playing(Constants.BGM_EMERALDHILL_LOOP));
			tap(SOFT_LEFT);
			choose("BACK TO TITLE");
			choose("YES");
			waitFor("the menu track", () -> playing(Constants.BGM_MAINTITLE));
		}
	}

	@Test
	public void aTrackStopsWhileTheGameIsHidden() throws Exception {
		GameWorldTest.play(0, true);
		waitFor("the intro", () -> playing(Constants.BGM_EMERALDHILL_INTRO));
		Engine.instance.hideNotify();
		long hidden = System.currentTimeMillis();
		// Asserting inside the poll fails the test on any playback during the 3000 ms after
		// hideNotify.
		waitFor("the intro's length to pass hidden", () -> {
			assertFalse("a track plays while hidden", DeviceSound.isSoundPlaying());
			return System.currentTimeMillis() - hidden > 3000;
		});
	}

	@Test
	public void aNewSoundLevelKeepsTheTrackPlaying() throws Exception {
		start();
		toMainMenu(true);
		waitFor("the menu track", () -> playing(Constants.BGM_MAINTITLE));
		choose("SETTINGS");
		tap(FIRE);
		assertEquals(Constants.SOUND_LOUD, Engine.soundOn);
		waitFor("the menu track", () -> playing(Constants.BGM_MAINTITLE));
	}

	@Test
	public void leavingTheActStopsItsTrackAndTheMenuTrackReturns() throws Exception {
		GameWorldTest.play(4, true);
		waitFor("the zone's track", () -> DeviceSound.isSoundPlaying());
		tap(SOFT_LEFT);
		assertTrue(at(Engine.menuIngame));
		// Checked without waiting: the track must already be stopped when the in-game menu opens.
		assertFalse(DeviceSound.isSoundPlaying());
		choose("BACK TO TITLE");
		choose("YES");
		waitFor("the menu track", () -> playing(Constants.BGM_MAINTITLE));
	}
}
