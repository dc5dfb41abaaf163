package LORLEZA;

import static org.junit.Assert.*;

import org.junit.Test;

/** Needs the sound-card stand-in of stubs/ on the classpath where the machine has none. */
public class MusicTest extends GameTest {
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
	public void anEmeraldHillActPlaysItsIntroThenItsLoop() throws Exception {
		GameWorldTest.play(1, true);
		waitFor("the intro", () -> playing(Constants.BGM_EMERALDHILL_INTRO));
		waitFor("the loop", () -> playing(Constants.BGM_EMERALDHILL_LOOP));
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
		assertFalse(DeviceSound.isSoundPlaying());
		choose("BACK TO TITLE");
		choose("YES");
		waitFor("the menu track", () -> playing(Constants.BGM_MAINTITLE));
	}
}
