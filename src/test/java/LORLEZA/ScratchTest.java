package LORLEZA;
import org.junit.Test;
public class ScratchTest extends GameTest {
	@Test
	public void scratch() throws Exception {
		start();
		toMainMenu(true);
		for (int i = 0; i < 10; i++) { System.out.println("snd " + DeviceSound.curSoundIndex + " " + DeviceSound.isSoundPlaying()); Thread.sleep(300); }
		tap(FIRE); tap(FIRE);
		waitFor("game", () -> Engine.state == Engine.GS_INGAME);
		for (int i = 0; i < 15; i++) { System.out.println("snd " + DeviceSound.curSoundIndex + " " + DeviceSound.isSoundPlaying() + " el " + GameWorld.elapsedMillis); Thread.sleep(300); }
	}
}
