/*
 * Defines named int constants and nothing else: one flag with value 0, a run of ids from 1 to 37
 * grouped under the strings heading, and two ids that share the value -1. Each is a static final
 * int with a constant initializer, so Java copies its value into any class that reads it at
 * compile time; changing a value means recompiling those classes too.
 */
package LORLEZA;

public class Text
{
    /* Constants */
    public final static int USE_BITMAP_FONT         =  0;
    
    /* Strings */
    public final static int BRAND_SEGA              =  1;
    /**
     * Values climb by exactly one from BRAND_SEGA's 1, each used once, so inserting an entry
     * mid-run means renumbering every later constant.
     */
    public final static int BRAND_GLU               =  2;
    public final static int BRAND_SONICTEAM         =  3;
    public final static int BRAND_PRESENTS          =  4;
    public final static int STAGE_SELECT            =  5;
    public final static int HOW_TO_PLAY             =  6;
    public final static int SETTINGS                =  7;
    public final static int ABOUT                   =  8;
    public final static int EXIT                    =  9;
    public final static int SOUND_OFF               = 10;
    public final static int SOUND_SOFT              = 11;
    public final static int SOUND_HALF              = 12;
    public final static int SOUND_LOUD              = 13;
    public final static int VIBRATE_ON              = 14;
    public final static int VIBRATE_OFF             = 15;
    public final static int ENABLE_SOUND            = 16;
    public final static int YES                     = 17;
    public final static int NO                      = 18;            
    public final static int OK                      = 19;
    public final static int LOADING                 = 20;
    public final static int PRESS_ANY_KEY           = 21;
    public final static int BACK                    = 22;
    public final static int RESUME                  = 23;
    public final static int BACK_TO_TITLE           = 24;
    public final static int SCORE                   = 25;
    public final static int TIME_BONUS              = 26;
    public final static int RING_BONUS              = 27;
    public final static int SONIC_HAS_PASSED        = 28;
    public final static int TIME_OVER               = 29;
    public final static int GAME_OVER               = 30;
    public final static int EMERALD_HILL            = 31;
    public final static int CASINO_NIGHT            = 32;
    public final static int HILL_TOP                = 33;
    public final static int ZONE                    = 34;
    public final static int ACT                     = 35;
    public final static int INSTRUCTIONS            = 36;
    /**
     * ABOUT_TEXT, at 37, is the highest id in the run.
     */
    public final static int ABOUT_TEXT              = 37;
    
    /* Messages for SHARP TM100 */
    public final static int SHARP_TM100_MESSAGE =  -1;
    /**
     * This and SHARP_TM100_MESSAGE both hold -1, outside the 1 to 37 run above, so an equality
     * test on the value matches either name.
     */
    public final static int SHARP_TM100_MESSAGE_TITLE =  -1;
}
