package LORLEZA;

import static org.junit.Assert.*;

import org.junit.Test;

public class FrontEndTest extends GameTest {
	@Test
	public void startShowsLanguagesThenMenus() throws Exception {
		start();
		assertEquals(0, Engine.instance.menuCursor);
		toMainMenu(true);
		assertEquals("STAGE SELECT", Engine.menuMain.text[0]);
	}
}
