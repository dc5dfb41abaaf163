/*
 * Runs the game's main loop on a canvas. run loads settings and rankings, then advances the
 * current screen in fixed 19 ms ticks and records how long each pass took. Key events feed three
 * cheat-sequence matchers and the keysDown/keysPressed state, which each tick packs into
 * packedInput. Painting puts the bottom HUD bar under or over the current screen, and static
 * helpers draw fade and wipe overlays as rows of ARGB pixels. Options and rankings are kept as int
 * arrays in record stores, read from either of two suite names.
 */
package unnamed;

import STH2P1.STH2P1_2;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class GameCanvas extends BaseCanvas {

  public static int[] cheatCodeOne;
  /**
   * Position of the next expected key in cheatCodeOne; the other two index fields work the same
   * way for their sequences.
   */
  public static int cheatCodeOneIndex;

  public static int[] cheatCodeTwo;
  public static int cheatCodeTwoIndex;

  public static int[] cheatCodeThree;
  public static int cheatCodeThreeIndex;

  public static boolean cheatActivated;

  private static long lastFrameTime;
  public static int tickCount;
  public static int displayTicks;

  // HUD-Texte: links (256) und rechts (512)
  private static String[] hudMessages = new String[2];


  public static GameEngine screen; //GameEngine Klasse

  public static int[] options; // Optionen = 10 Werte
  public static int[][] rankings; // Bestenliste: 5 Einträge mit je 2 Werten

  private static int lastKeysDown;
  private static int lastKeysPressed;
  private static int packedInput;

  public static int keysDown;
  public static int keysPressed;

  private static long frameStartTime = 0L; // Time the current frame started to process
  /**
   * Ring buffer: run writes each loop pass's duration here and wraps frameTimeIndex back to 0
   * after the fifth entry.
   */
  public static long[] frameTimes = new long[5]; // The times it took to process recent frames
  public static int frameTimeIndex = 0; // The most recent frame time's index within the frameTimes array.

  public static int baseSize;    // Avaliable Sqaure Area(Width of ScreenWidth)
  public static int tileSize;
  public static int offsetY;     // vertical offset that centres the square area

  private static Font hudFont;  // Used for the HUD
  private static int fadeStep;  // Alpha change per fade step
  private static int[] fadeBuffer;
  private static int[] wipeBuffer;
  private static int wipeAlpha;

  private static int wipeHeight;

  private static long lastTickTime;

  public static int frameTime;

  private static String[] gameTitles;


  static {

    cheatCodeOne = new int[] { Canvas.KEY_NUM5, Canvas.KEY_NUM4, Canvas.KEY_NUM3, Canvas.KEY_NUM3, Canvas.KEY_NUM0 };
    cheatCodeOneIndex = 0;
    cheatCodeTwo = new int[] { Canvas.KEY_NUM7, Canvas.KEY_NUM7, Canvas.KEY_NUM6, Canvas.KEY_NUM6, Canvas.KEY_NUM4, Canvas.KEY_NUM2 };
    cheatCodeTwoIndex = 0;
    cheatCodeThree = new int[] { Canvas.KEY_NUM7, Canvas.KEY_NUM4, Canvas.KEY_NUM6, Canvas.KEY_NUM4, Canvas.KEY_NUM7, Canvas.KEY_NUM0 };
    cheatCodeThreeIndex = 0;
    cheatActivated = false;
    tickCount = 0;
    displayTicks = 0;

    hudFont = Font.getFont(0, 0, 8);
    fadeStep = 0;
    fadeBuffer = null;
    wipeAlpha = 0;
    wipeHeight = 0;
    lastTickTime = 0L;
    frameTime = 0;
    gameTitles = new String[] { "Sonic the Hedgehog 2 Dash", "Sonic the Hedgehog 2: Crash!" };

  }




  /**
   * Leaves the old screen before the new one is built, so onExit always runs before the
   * replacement's onEnter.
   */
  public static void setScreen(int screenId, Object arg) {
    if (currentScreen != null) {
      currentScreen.onExit();
      currentScreen = null;
    }
    ByteCodec.flush();
    currentScreen = ScreenFactory.create(screenId, arg);
    currentScreen.onEnter();
    ByteCodec.flush();
  }

  private static void quitGame() {
    STH2P1_2.quitApp();
  }

  private static void updateScreen() {
    currentScreen.tick();
  }

  /**
   * Game screens draw over the HUD bar, so it is painted first for them and last for every other
   * screen.
   */
  public final void paintScreen(Graphics g) {
    // The HUD is drawn under game screens and over all other screens
    if (currentScreen != null) {
      if (currentScreen instanceof GameScreen)
        drawHud(g);
      currentScreen.render(g);
      if (!(currentScreen instanceof GameScreen))
        drawHud(g);
    }
  }

  public final void refreshScreen() {
    // ********** Update the Current Screen   ****************
    currentScreen.update();
    currentScreen.update();
  }

  public final void pauseGame() {
    // ******  If current screen is not GameData -> onPause ******
    if (currentScreen != null && !(currentScreen instanceof GameData)) {
      currentScreen.onPause();
    }
    paused = true;
    dirty = true;
  }

  public final void run() {

    // Inits Screen engine & layer
    createFirstScreen();
    computeLayout();

    // ---- Reads from Option store ----
    loadOptions();
    loadRankings();
    setScreen(4, null);


    for (lastFrameTime = System.currentTimeMillis() - 1L,
                 lastTickTime = System.currentTimeMillis(); ; ) {
      // keep track of how long this frame took
      frameStartTime = System.currentTimeMillis();
      try {
        // Rounds elapsed time up to whole 19 ms ticks, e.g. 77 ms since lastFrameTime gives
        // ceil(77/19) = 5.
        ticksDue = (int) ((System.currentTimeMillis() - lastFrameTime + 16L + 3L - 1L) / (16L + 3L));
        // A negative count only moves lastFrameTime back 95 ms; the value 1 set here is then
        // cleared to 0 by the next check.
        if (ticksDue < 0L) {
          ticksDue = 1L;
          lastFrameTime = System.currentTimeMillis() - 95L;
        }
        if (ticksDue < 5L) {
          ticksDue = 0L;
        }
        // Ticks run only in batches of exactly 5. lastFrameTime is set 95 ms back here and the
        // loop adds 19 per tick, so after the batch it is back at the current time.
        if (ticksDue >= 5L) {
          ticksDue = 5L;
          lastFrameTime = System.currentTimeMillis() - (16L + 3L) * ticksDue;
        }
        // A quit request is handled before any ticks of this pass run.
        if (quitRequested) {
          quitGame();
          return;
        }
        for (int i = 0; i < ticksDue; i++) {
          frameCount++;


          lastKeysDown = keysDown;
          lastKeysPressed = keysPressed;
          keysPressed = 0;
          // The first argument (down or pressed this tick) fills the low byte of packedInput and
          // lastKeysPressed fills the high byte. keysPressed is cleared first, so a press is
          // reported for one tick only.
          updateInput(lastKeysDown | lastKeysPressed, lastKeysPressed);
          // Milliseconds since the previous tick; within one batch this is usually near zero.
          frameTime = (int) (System.currentTimeMillis() - lastTickTime);
          lastTickTime = System.currentTimeMillis();


          // Call for screen update
          updateScreen();

          displayTicks = tickCount;
          screen.update();
          lastFrameTime += 16L + 3L;
        }

        if (paused && ticksDue >= 5L) {
          drawFrame();
          tickCount++;
        }
        Thread.yield();
        Thread.sleep(10);
        System.currentTimeMillis();
      } catch (Exception ex) {}

      // Any exception in the pass is swallowed, so the timing is still recorded and the loop keeps
      // going.
      frameTimes[frameTimeIndex++] = System.currentTimeMillis() - frameStartTime;
      if (frameTimeIndex == frameTimes.length)
        frameTimeIndex = 0;
    }
  }

  private static void computeLayout() {
    baseSize = screenWidth();
    tileSize = baseSize;
    // Play area is a square as wide as the screen, centred vertically: 240x320 gives offsetY =
    // (320-240)/2 = 40, and a screen wider than it is tall clamps to 0.
    offsetY = Math.max(0, (screenHeight() - tileSize) / 2);
  }

  private static void updateInput(int pressed, int held) {
    int packedHeld = packKeyBits(held);
    int packedPressed = packKeyBits(pressed);
    packedInput = (packedHeld << 8) | packedPressed;
  }

  public static int getPackedInput() {
    return packedInput;
  }


  /**
   * A key mask of 161 means any of bits 1, 32 or 128 sets game bit 64, while bits 2, 4 and 8 pass
   * through unchanged; e.g. keys 0x23 gives 64|2 = 66.
   */
  private static int packKeyBits(int keys) {

    // Maps raw key bits to the game's button bits
    int packed = 0;
    if ((keys & 161) != 0)
      packed |= 64;
    if ((keys & 4) != 0)
      packed |= 4;
    if ((keys & 8) != 0)
      packed |= 8;
    if ((keys & 2) != 0)
      packed |= 2;
    return packed;
  }

  public static int getLastKeysDown() {
    return lastKeysDown;
  }

  public static int getLastKeysPressed() {
    return lastKeysPressed;
  }


  // Key Press Methods

  public final void keyPressed(int keyCode) {
    // Checks for Cheat Keys

    int keyPressed = keyCode;

    //***************************************************************
    //Cheat code 1
    if (keyPressed == cheatCodeOne[cheatCodeOneIndex]) {
      cheatCodeOneIndex++;
      if (cheatCodeOneIndex == cheatCodeOne.length) {
        // Deal with cheat code correct
        GameData.cheatBonus++;
        GameData.cheatLevels++;
        screen.setMode(6);
        cheatCodeOneIndex = 0;
        cheatActivated = true;

      }
    } else {
      cheatCodeOneIndex = 0;
    }


    //***************************************************************
    //Cheat code 2 sets score to 999 and stage to 7
    if (keyPressed == cheatCodeTwo[cheatCodeTwoIndex]) {
      cheatCodeTwoIndex++;
      if (cheatCodeTwoIndex == cheatCodeTwo.length) {
        // Deal with cheat code correct
        GameData.score = 999;
        GameData.stage = 7;
        cheatActivated = true;
        cheatCodeTwoIndex = 0;

      }
    } else {
      cheatCodeTwoIndex = 0;
    }

    //***************************************************************
    //Cheat code 3 Add 100 to Score
    if (keyPressed == cheatCodeThree[cheatCodeThreeIndex]) {
      cheatCodeThreeIndex++;
      if (cheatCodeThreeIndex == cheatCodeThree.length) {
        // Deal with cheat code correct
        GameData.score = GameData.score < 899 ? GameData.score + 100 : 999;
        cheatActivated = true;
        cheatCodeThreeIndex = 0;

      }
    } else {
      cheatCodeThreeIndex = 0;
    }


    // keyState comes from the superclass after it handles the key; a press sets both fields, and a
    // release updates only keysDown.
    super.keyPressed(keyCode);
    keysPressed = keyState;
    keysDown = keyState;

  }

  public final void keyReleased(int keyCode) {
    super.keyReleased(keyCode);
    keysDown = keyState;
  }

  public static void setHudMessage(int slot, String text) {
    // Set HUD Text
    if (slot == 256) {
      hudMessages[0] = text;
      return;
    }
    if (slot == 512)
      hudMessages[1] = text;
  }

  private static void drawHud(Graphics g) {
    g.setColor(1336833);
    // Fills a 24-pixel bar at the bottom; drawFadeOverlay and drawWipe stop 24 pixels short so
    // this bar can stay visible.
    g.fillRect(0, screenHeight() - 24, screenWidth(), 24);

    g.setFont(hudFont);
    int y = screenHeight();
    if (hudMessages[0] != null)
      drawOutlinedText(g, hudMessages[0], 8, y, 16777215, 0, 36);
    if (hudMessages[1] != null)
      drawOutlinedText(g, hudMessages[1], screenWidth() - 8, y, 16777215, 0, 40);
  }

  public static void drawOutlinedText(Graphics g, String text, int x, int y, int textColor, int outline, int anchorFlags) {
    // Draws an outline and then the text over it for contrast
    g.setColor(outline);
    g.drawString(text, x + 1, y - 1, anchorFlags);
    g.drawString(text, x, y, anchorFlags);
    g.drawString(text, x, y + 1, anchorFlags);
    g.drawString(text, x - 1, y - 1, anchorFlags);
    g.drawString(text, x - 1, y, anchorFlags);
    g.drawString(text, x - 1, y + 1, anchorFlags);
    g.setColor(textColor);
    g.drawString(text, x, y, anchorFlags);
  }

  /**
   * Fills one screen-width row with a single ARGB colour that drawFadeOverlay repeats down the
   * screen; it must be called before stepFade or drawFadeOverlay.
   */
  public static void startFade(int stepValue, int rgb) {
    // A negative step starts opaque and fades out, otherwise starts transparent

    int alpha = 0;
    if (stepValue < 0)
      alpha = 255;
    fadeStep = stepValue;
    fadeBuffer = new int[screenWidth()];
    for (int i = 0; i < fadeBuffer.length; i++)
      fadeBuffer[i] = alpha << 24 | rgb & 0xFFFFFF;
  }

  public static void stepFade() {
    int alpha;
    // Reads the current alpha from element 0 only, since every element shares it, and clamps the
    // stepped value to 0..255. E.g. 255 with step -32 gives 223, while 20 with step -32 gives 0.
    if ((alpha = fadeBuffer[0] >>> 24) + fadeStep < 0) {
      alpha = 0;
    } else if (alpha + fadeStep > 255) {
      alpha = 255;
    } else {
      alpha += fadeStep;
    }
    for (int i = 0; i < fadeBuffer.length; i++)
      fadeBuffer[i] = alpha << 24 | fadeBuffer[i] & 0xFFFFFF;
  }

  public static void drawFadeOverlay(Graphics screenBuffer, boolean full) {

    int fadeMax = screenHeight();
    if (!full) fadeMax -= 24;
    try {
      DirectGraphics dgCurWorld = DirectUtils.getDirectGraphics(screenBuffer);
      for (int i = 0; i < fadeMax; i++) {
        // Blits the same row once per screen line in DirectGraphics 8888 (ARGB) format with alpha
        // blending on; failures are ignored.
        dgCurWorld.drawPixels(fadeBuffer, true, 0, screenWidth(), 0, i, screenWidth(), 1, 0, 8888);
      }
    } catch (Exception exception) {
    }
  }

  public static void startWipe(int stepValue, int rgb, int y) {
    // Only the low 8 bits of stepValue are used as alpha. The row is rebuilt only when that alpha
    // changes, so a new rgb with the same alpha keeps the old colour.
    int alpha = stepValue & 0xFF;
    if (wipeAlpha != alpha) {
      wipeAlpha = alpha;
      wipeBuffer = new int[screenWidth()];
      for (int i = 0; i < wipeBuffer.length; i++)
        wipeBuffer[i] = wipeAlpha << 24 | rgb & 0xFFFFFF;
    }
    wipeHeight = y;
  }

  public static void drawWipe(Graphics g) {
    try {
      DirectGraphics dg = DirectUtils.getDirectGraphics(g);
      for (int i = 0; i < wipeHeight; i++)
        dg.drawPixels(wipeBuffer, true, 0, screenWidth(), 0, i, screenWidth(), 1, 0, 8888);
    } catch (Exception exception) {
    }
    // Each draw grows the wipe by 16 rows until it reaches the top of the HUD bar. The last step
    // can pass that line, e.g. 290 becomes 306 on a 320-high screen.
    if (wipeHeight < screenHeight() - 24)
      wipeHeight += 16;
  }



  private static void loadOptions() {
    byte[] data;
    // With no saved settings, defaults are stored at once. Slots 8 and 9 hold the first start
    // health and start time shifted left 8 bits, and the level comes from options[2].
    if ((data = readRecordStore("settings")) == null) {
      options = new int[10];
      options[0] = 0;
      options[1] = 1;
      options[2] = 3;
      options[3] = 1;
      options[8] = GameData.startHealth[0] << 8;
      options[9] = GameData.startTime[0] << 8;
      saveOptions();
      screen.setLevel(GameEngine.levels[options[2]]);
      return;
    }
    options = ByteCodec.decodeInts(data, data.length, 0);
    System.out.println(new StringBuffer().append("loading options; data.length=").append(data.length).toString());
  }

  private static void loadRankings() {
    byte[] data;
    if ((data = readRecordStore("rankings")) == null) {
      rankings = new int[5][2];
      rankings[0][0] = 10000;
      rankings[0][1] = 0;
      rankings[1][0] = 8000;
      rankings[1][1] = 1;
      rankings[2][0] = 6000;
      rankings[2][1] = 2;
      rankings[3][0] = 4000;
      rankings[3][1] = 1;
      rankings[4][0] = 2000;
      rankings[4][1] = 0;
      saveRankings();
      return;
    }
    // Each ranking is 2 ints taking 8 bytes, read at offset i*8 to match the layout saveRankings
    // writes.
    rankings = new int[5][];
    for (int i = 0; i < rankings.length; i++) {
      int[] subArray = ByteCodec.decodeInts(data, 8, i * 8);
      rankings[i] = subArray;
    }
  }

  public static void saveOptions() {
    byte[] dataAll = new byte[options.length << 2];
    ByteCodec.encodeInts(options, options.length, 0, dataAll, 0);
    writeRecordStore("settings", dataAll);
  }

  public static void saveRankings() {
    // With 5 rows of 2 ints this is (5*2)<<2 = 40 bytes. Every row is assumed to be as long as row
    // 0, so row i starts at byte 8*i.
    byte[] dataAll = new byte[rankings.length * (rankings[0]).length << 2];
    for (int i = 0; i < rankings.length; i++) {
      int destOff = rankings[0].length * i << 2;
      ByteCodec.encodeInts(rankings[i], rankings[i].length, 0, dataAll, destOff);
    }
    writeRecordStore("rankings", dataAll);
  }

  private static byte[] readRecordStore(String storeName) {
    RecordStore rs = null;
    byte[] result = null;
    STH2P1_2.getProperty("MIDlet-Name");
    // Tries the second title first, then the first, and stops at the first store that yields
    // record 1. Any failure leaves null, which makes the callers use defaults.
    for (int i = 1; i >= 0 && result == null; i--) {
      String str1 = gameTitles[i];
      try {
        result = (rs = RecordStore.openRecordStore(storeName, STH2P1_2.getProperty("MIDlet-Vendor"), str1)).getRecord(1);
      } catch (RecordStoreNotFoundException recordStoreNotFoundException) {
      } catch (Exception exception) {
      } finally {
        try {
          if (rs != null) rs.closeRecordStore();
        } catch (RecordStoreNotOpenException recordStoreNotOpenException) {

        } catch (RecordStoreException recordStoreException) {}
      }
    }
    return result;
  }

  private static void writeRecordStore(String storeName, byte[] data) {
    String curName = STH2P1_2.getProperty("MIDlet-Name");
    for (int i = 1; i >= 0; i--) {
      String str1 = gameTitles[i];
      RecordStore rs = null;
      try {
        // The suite's own store is deleted and recreated with AUTHMODE_ANY and writable, so the
        // other title can open it. The other title's store is only opened, and if it does not
        // exist the not-found exception skips it.
        if (str1.equals(curName)) {
          if (recordStoreExists(storeName))
            RecordStore.deleteRecordStore(storeName);
          rs = RecordStore.openRecordStore(storeName, true, 1, true);
        } else {
          rs = RecordStore.openRecordStore(storeName, STH2P1_2.getProperty("MIDlet-Vendor"), str1);
        }
        try {
          // Record 1 holds all the data; a new store has no record 1 yet, so it is added instead.
          rs.setRecord(1, data, 0, data.length);
        } catch (InvalidRecordIDException invalidrecordidexception) {
          rs.addRecord(data, 0, data.length);
        }
      } catch (RecordStoreNotFoundException recordStoreNotFoundException) {
      } catch (Exception exception) {
      } finally {
        try {
          if (rs != null) rs.closeRecordStore();
        } catch (RecordStoreNotOpenException recordStoreNotOpenException) {

        } catch (RecordStoreException recordStoreException) {}
      }
    }
  }

  /**
   * Any record-store error, not only a missing store, is reported as false.
   */
  private static boolean recordStoreExists(String recordName) {
    try {
      RecordStore rs;
      (rs = RecordStore.openRecordStore(recordName, false)).closeRecordStore();
      return true;
    } catch (RecordStoreNotFoundException recordStoreNotFoundException) {
      return false;
    } catch (RecordStoreFullException recordStoreFullException) {

    } catch (RecordStoreException recordStoreException) {

    } catch (IllegalArgumentException illegalArgumentException) {}
    return false;
  }

  private static void createFirstScreen() {
    screen = new GameEngine();
    screen.start(null, 13);
  }


}
