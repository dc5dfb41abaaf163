/*
 * Device layer over a MIDP GameCanvas: fixes fonts, key codes and tuning values, routes sound
 * commands to DeviceSound, and turns raw key codes into the bit flags of Constants through
 * getKeyMap. It works with Engine: it reads Engine.reverseTooltips and Engine.state when mapping
 * keys and Engine.vibrateOn before vibrating. When the canvas is hidden it sets Engine.handleEvent
 * and Engine.hideNotify. The static helpers need no instance; only the constructor, notify, key
 * and paint methods belong to the canvas object.
 */
package LORLEZA;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class Device extends GameCanvas implements DeviceConstants
{
    public static final int        DEVICE_ID                    = 1;               // Nokia S40
    public static final boolean CACHE_METATILES             = false;

    public static final boolean CACHE_RESOURCES             = false;
    public static final boolean CACHE_HUD_BACKGROUND        = false;           

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Font
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    // java default font
    public static final Font        FONT                        = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL),
                                    FONT_NB                     = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public static final int         FONT_HEIGHT                 = 8,
                                    FONT_OFFSET                 = 0,
                                    FONT_SPACING                = 12;

    public static final boolean     USE_BITMAP_FONTS            = false; ///< should we use our own fonts?
    /**
     * One value per font, FONT_COUNT (2) in all.
     */
    public static int[]         FONT_TYPE                       = { 1, 1 };

    private static final int    MIDP_FONT_FACE_SMALL            = 0,
                                MIDP_FONT_FACE_MEDIUM           = 1;
    
    /**
     * Read by position through the MIDP_FONT_FACE_* indices that MIDP_FONT_PROPS stores as every
     * fourth value; both font entries there select position 0, the bold small face.
     */
    public static final Font[]  MIDP_FONT_FACES                 = { Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL),
                                                                    Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM) };

    // four values per font, the last one selects the font face
    public static final int[]   MIDP_FONT_PROPS                 = {
                                                                9, 3, 2,  MIDP_FONT_FACE_SMALL,
                                                                12, 3, 2,  MIDP_FONT_FACE_SMALL,
                                                               };

    public static final int[]   MIDP_FONT_COMPOSITIONS          = {1, 0xFFFFFF, 1, 0xFFFFFFFF};

    private static final int    BMP_FONT_FACE_BLOCK             = 0;

    public static final int[]   BMP_FONT_FACES                  = { };

    public static final int[]   BMP_FONT_COMPOSITIONS           = { 0x000000, 0xFFFFFFFF };

    public static final int     HANDLE_EVENT_DELAY           = 0,
                                EVENT                       = 2;

    // Key Mappings
    private static final int    KEY_UP_MAPPING = 50,
                                KEY_DOWN_MAPPING = 56,
                                KEY_LEFT_MAPPING = 52,
                                KEY_RIGHT_MAPPING = 54,
                                KEY_UL_MAPPING = 49,
                                KEY_UR_MAPPING = 51,
                                KEY_DL_MAPPING = 55,
                                KEY_DR_MAPPING = 57,
                                KEY_FIRE_MAPPING = 53,
                                KEY_FIRE2_MAPPING = 48,             // or 0
                                KEY_STAR_MAPPING = 42,
                                KEY_HASH_MAPPING = 35;

    /**
     * Negative codes the device reports for its navigation and soft keys. getKeyMap treats each
     * direction and fire code like its keypad digit, whose codes above are the character values of
     * the keys, e.g. 50 is '2' and 53 is '5'.
     */
    private static final int    VENDOR_UKY = -1,
                                VENDOR_DKY = -2,
                                VENDOR_LKY = -3,
                                VENDOR_RKY = -4,
                                VENDOR_FKY = -5,
                                KEY_SOFTLEFT = -6,
                                KEY_SOFTRIGHT = -7;

    /**
     * Keypad labels in the order up, down, left, right, up-left, up-right, down-left, down-right,
     * matching the *_MAPPING codes; "2" is code 50, which getKeyMap maps to K_UP.
     */
    public static final String[] STRING_8WAY = { "2", "8", "4", "6", "1", "3", "7", "9" };

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Device Settings
    ////////////////////////////////////////////////////////////////////////////////////////////////////
        
    public static final boolean
                                USE_ALTERNATE_RMS_METHOD    = false         , ///< This avoids getNumRecords() which is slow on some devices.
                                USE_COMMANDS                = false         ,
                                SUPPORTS_SOUND              = true          ,  ///< can device play sound files?
                                SUPPORTS_VIBRATION          = true          ,  ///< can the phone vibrate?
                                AGGRESSIVE_GC               = true          ,  ///< some phones don't require aggressive gc-calling to save memory - and calling it can slow down animation
                                FAKE_SERVICE_REPAINTS       = false         ,  ///< some phones have repaints that rely on a slow timer
                                SYSTEM_GC_IN_PAINT_THREAD   = false,
                                ALWAYS_PAINT_HUD = true;

    public static final int         THREAD_PRIORITY             = Thread.NORM_PRIORITY,    ///< what priority should our game thread have? (range is 1 - 10)
                                    MINIMUM_SLEEP               = 50;           ///< should never be lower than 50

    /**
     * Picks parallax (2) out of the three Constants.BACKGROUND_* modes.
     */
    public static final int         BACKGROUND_TYPE             = Constants.BACKGROUND_PARALLAX; ///< how the background is drawn

    public static final short       REFRESH_DELAY       = 60;

    public Device()
    {
        // Passing false to GameCanvas leaves key events flowing to the canvas key callbacks
        // instead of suppressing them.
        super(false);
        setFullScreenMode(true); // use the entire screen
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Methods
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    
    public static int soundFunction(final int n)
    {
        // Shortcut for commands that need no track, sending 0 as the second value.
        return soundFunction(n, 0);
    }
    
    public static void deviceTick()
    {
    }

    /**
     * No request code has a case, so every call returns 0.
     */
    public static int deviceFunction(final int n, final String s) throws Exception {
    switch (n) {
    }
    return 0;
    }

    /**
     * SOUND_INIT and SOUND_STOP call DeviceSound directly, and SOUND_PLAY passes arg2 as the
     * track, so soundFunction(SOUND_PLAY, BGM_HILLTOP_INTRO) plays track 5. SOUND_RESUME and any
     * other value do nothing, and the result is always 0.
     */
    public static int soundFunction(int arg, final int arg2) {
    switch (arg) {
    case Constants.SOUND_INIT:
        DeviceSound.init();
        break;

    case Constants.SOUND_STOP:
        DeviceSound.stop();
        break;

    case Constants.SOUND_PLAY:
        DeviceSound.play(arg2);
        break;
    }

    return 0;
    }
    
    public static void vibrate(final int n)
    {
        // The call is skipped entirely while Engine.vibrateOn is false, so n only matters when
        // vibration is enabled.
        if (Engine.vibrateOn)
        {
            Engine.display.vibrate( n );
        }
    }
    
    public void setBackLight( boolean on )
    {
    }
    
    public void hideNotify()
    {
        // Runs when the canvas leaves the screen: sound stops first, then handleEvent and
        // hideNotify tell Engine that the game was interrupted.
        DeviceSound.stop();
        Engine.handleEvent = true;
        Engine.hideNotify  = true;
    }
    
    public void showNotify()
    {
        // Clears the hidden flag and flushes any queued repaint before yielding to other threads;
        // sound is not restarted here.
        Engine.hideNotify  = false;
        // The host calls this before the canvas is current; serviceRepaints would throw then.
        if (isShown()) serviceRepaints();
        Thread.yield();
    }
    
    public int getKeyMap(final int userKeyCode)
    {
        // Checks fire first, then the soft keys, the four directions, the diagonals and finally
        // star and hash, returning a single K_* bit. Soft left gives K_SOFT_SELECT and soft right
        // gives K_SOFT_BACK, swapped when Engine.reverseTooltips is set. A digit and its
        // negative device code give the same bit, e.g. 52 and -3 both give K_LEFT.
        if (KEY_FIRE_MAPPING != userKeyCode && userKeyCode != VENDOR_FKY)
        {
            if (userKeyCode == KEY_SOFTLEFT)
            {
                return !Engine.reverseTooltips ? Constants.K_SOFT_SELECT : Constants.K_SOFT_BACK;
            }
            if (userKeyCode == KEY_SOFTRIGHT)
            {
                return !Engine.reverseTooltips ? Constants.K_SOFT_BACK : Constants.K_SOFT_SELECT;
            }
            if (userKeyCode != KEY_UP_MAPPING && userKeyCode != VENDOR_UKY)
            {
                if (userKeyCode != KEY_DOWN_MAPPING && userKeyCode != VENDOR_DKY)
                {
                    if (userKeyCode != KEY_LEFT_MAPPING && userKeyCode != VENDOR_LKY)
                    {
                        if (userKeyCode != KEY_RIGHT_MAPPING && userKeyCode != VENDOR_RKY)
                        {
                            if (userKeyCode == KEY_UL_MAPPING)
                            {
                                return Constants.K_UL;
                            }
                            if (userKeyCode == KEY_UR_MAPPING)
                            {
                                return Constants.K_UR;
                            }
                            if (userKeyCode == KEY_DL_MAPPING)
                            {
                                return Constants.K_DL;
                            }
                            if (userKeyCode == KEY_DR_MAPPING)
                            {
                                return Constants.K_DR;
                            }
                            // Star and hash count as K_UP only while in game; in any other state
                            // they, like every unlisted code, give K_OTHER.
                            return ((Engine.state == Engine.GS_INGAME) && (userKeyCode == KEY_STAR_MAPPING)) ? Constants.K_UP : ((((Engine.state == Engine.GS_INGAME) && (userKeyCode == KEY_HASH_MAPPING)) ? Constants.K_UP : Constants.K_OTHER));
                        }
                        else
                            return Constants.K_RIGHT;
                    }
                    else
                        return Constants.K_LEFT;
                }
                else
                    return Constants.K_DOWN;
            }
            else
                return Constants.K_UP;
        }
        else
            return Constants.K_FIRE;
    }
    
    public void paint(Graphics g)
    {
    }
}
