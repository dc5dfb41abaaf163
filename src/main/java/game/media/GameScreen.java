/*
 * Full-screen GameCanvas that also holds the font tables FontRenderer reads, routes numeric
 * commands to Music, and turns device key codes into single-bit action flags. hideNotify stops
 * music and marks the game paused and hidden.
 */
package game.media;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class GameScreen extends GameCanvas
  implements InputHandler
{
  static
  {
    String[] keyNames = {
      "2", "8", "4", "6", "1", "3", "7", "9"
    };
  }

  public static final Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
  public static final Font plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

  /**
   * Two ints per font slot: an index into fonts, then a text colour or -1 for none.
   */
  public static final int[] fontCompositions = { 1, 0xFFFFFF, 1, -1 };

  public static int[] fontModes = { 1, 1 };

  public static final Font[] fonts = { Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM) };

  /**
   * Four metrics per face, in fonts order, read in groups of four by FontRenderer.
   */
  public static final int[] fontMetrics = { 9, 3, 2, 0, 12, 3, 2, 0 };

  public static final int[] bmpFontFaces = new int[0];

  public static final int[] bmpFontCompositions = { 0, -1 };

  public GameScreen()
  {
    super(false);
    setFullScreenMode(true);
  }

  public static int handleKey(int command)
  {
    return handleCommand(command, 0);
  }

  /**
   * Command 0 loads players, 1 requests a stop and 3 plays the track given by argument; other
   * commands do nothing, and the result is 0 in every case.
   */
  public static int handleCommand(int command, int argument)
  {
    switch (command)
    {
    default:
      break;
    case 1:
      Music.requestStop();
      break;
    case 0:
      Music.loadPlayers();
      break;
    case 3:
      Music.play(argument);
    }
    return 0;
  }

  public static void vibrate(int duration)
  {
    if (Settings.vibrateEnabled)
      Settings.deviceControl.vibrate(duration);
  }

  public void hideNotify()
  {
    Music.stop();
    Settings.paused = true;
    Settings.hidden = true;
  }

  /**
   * Only clears hidden; the paused flag set on hide stays until other code resets it.
   */
  public void showNotify()
  {
    Settings.hidden = false;
  }

  /**
   * Digit keys arrive as character codes (Canvas.KEY_NUM0 is 48), so '2', '8', '4' and '6' give 1,
   * 2, 4 and 8, '5' gives 16, the corner digits give 256 to 2048, and anything unmatched gives
   * 8192. Several negative device codes share a digit's result.
   */
  public static int mapKeyCode(int keyCode)
  {
    if (keyCode == 53 || keyCode == -20)
      return 16;

    // The two soft-key codes return 64 and 128, swapped when Settings.softKeysSwapped is set.
    if (keyCode == -21)
    {
      if (Settings.softKeysSwapped)
        return 128;

      return 64;
    }
    if (keyCode == -22)
    {
      if (Settings.softKeysSwapped)
        return 64;

      return 128;
    }

    if (keyCode == 50 || keyCode == -1) {
      return 1;
    }
    if (keyCode == 56 || keyCode == -6) {
      return 2;
    }
    if (keyCode == 52 || keyCode == -2) {
      return 4;
    }
    if (keyCode == 54 || keyCode == -5) {
      return 8;
    }
    if (keyCode == 49)
      return 256;

    if (keyCode == 51)
      return 512;

    if (keyCode == 55)
      return 1024;

    if (keyCode == 57)
      return 2048;

    // With keyMode 100, '*' (42) and '#' (35) give the same result as '2'.
    if ((Settings.keyMode == 100) && (keyCode == 42))
      return 1;

    if ((Settings.keyMode == 100) && (keyCode == 35))
      return 1;

    return 8192;
  }

  public void paint(Graphics g)
  {
  }
}
