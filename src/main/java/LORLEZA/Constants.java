/*
 * Shared compile-time values for the game: key bit flags, sound command and track codes, colours,
 * screen geometry, per-zone resource indices, and index constants for Sonic, object, enemy and UI
 * frames. Device reads several of these by name. Many index groups are built as previous + 1, so
 * inserting a constant renumbers everything after it in its group.
 */
package LORLEZA;

/**
 * Holds only constants; other classes refer to them by qualified name such as
 * Constants.SOUND_PLAY.
 */
public interface Constants
{
    public static final boolean LANGUAGE_SELECT = true; /** Enables the language selection menu. */
    public static final String[] language_file = { "lang_en.dat", "lang_fr.dat", "lang_it.dat", "lang_de.dat", "lang_es.dat" }; /** Language files, named lang_**.dat where ** is the ISO 639 abbreviation for that language. */
    public static final boolean ONLINE_SCORES = false; // Online high scores are disabled.
    
    /**
     * Each key is its own bit, so held keys can be ORed into one int and tested with &; K_NOKEY
     * (0) means nothing is held.
     */
    public static final int K_NOKEY     = 0,
                            K_UP        = 1,
                            K_DOWN      = 1 << 1,
                            K_LEFT      = 1 << 2,
                            K_RIGHT     = 1 << 3,
                            K_FIRE      = 1 << 4,
                            K_FIRE2     = 1 << 5,
                            K_SOFT_SELECT = 1 << 6,
                            K_SOFT_BACK = 1 << 7,
                            K_UL        = 1 << 8,
                            K_UR        = 1 << 9,
                            K_DL        = 1 << 10,
                            K_DR        = 1 << 11,
                            K_STAR      = 1 << 12,
                            K_OTHER     = 1 << 13;

    /**
     * Request codes for Device.deviceFunction, which answers 0 to every code.
     */
    public static final int DEVICE_PLATFORM_REQUEST = 0,
                            DEVICE_INIT_FONT        = 1;

    // sound constants
    public static final int SOUND_INIT        = 0,
                            SOUND_STOP        = 1,
                            SOUND_RESUME      = 2,
                            SOUND_PLAY        = 3;

    /**
     * Four levels numbered 0 to 3 in the order of their names; they share values with the SOUND_*
     * commands above, so passing SOUND_LOUD (3) to Device.soundFunction would be read as
     * SOUND_PLAY.
     */
    public static final int SOUND_OFF         = 0,
                            SOUND_SOFT        = 1,
                            SOUND_HALF        = 2,
                            SOUND_LOUD        = 3;

    // sound identifiers
    public static final int BGM_MAINTITLE           = 0,
                            BGM_EMERALDHILL_INTRO   = 1,
                            BGM_EMERALDHILL_LOOP    = 2,
                            BGM_CASINONIGHT_INTRO   = 3,
                            BGM_CASINONIGHT_LOOP    = 4,
                            BGM_HILLTOP_INTRO       = 5,
                            BGM_HILLTOP_LOOP        = 6;

    /**
     * Indexed by track id: the intro ids 1, 3 and 5 hold the id of their loop
     * (BGM_EMERALDHILL_INTRO gives 2, BGM_EMERALDHILL_LOOP), and -1 fills every other slot,
     * including the title track and the loops. Its seven entries cover ids 0 to 6, so a new track
     * needs an entry here too.
     */
    public static final int[] SOUND_LINKAGE = {  -1, 2,   // Emerald Hill (intro)
                                                 -1, 4,   // Casino Night (intro)
                                                 -1, 6,   // Hill Top (intro)
                                                 -1,
                                              };

    // background fills
    public static final int BACKGROUND_FLOODFILL_IMAGE  = 0,
                            BACKGROUND_FILLRECT         = 1,
                            BACKGROUND_PARALLAX         = 2;

    /**
     * These colours are 0xAARRGGBB with a full alpha byte of FF.
     */
    public static final int COLOR_WHITE         = 0xFFEEEEEE,
                            COLOR_BLACK         = 0xFF000000;

    /**
     * Three parallel arrays read at the same position, so they must keep the same length; position
     * 1, for example, pairs a black background with black text and a white border.
     */
    public static final int[] COLORS_BRAND_BG       = { COLOR_WHITE, COLOR_BLACK, COLOR_BLACK },
                              COLORS_BRAND_TEXT     = { COLOR_WHITE, COLOR_BLACK, COLOR_WHITE },
                              COLORS_BRAND_BORDER   = { 0xFF005EB5, COLOR_WHITE, 0xFF3D3DC4 };
    /**
     * Two entries, read by index 0 or 1.
     */
    public static final int[] COLOR_STATUSBAR   = { 0xFF006700, 0xFF2D8818 };
    public static final int COLOR_BACKGROUND    = COLOR_BLACK,
                            COLOR_TITLE         = 0xFF18007A,
                            COLOR_DROP          = 0xFF155600,
                            COLOR_TEXT          = COLOR_WHITE,
                            COLOR_TEXT_BORDER   = 0xFF120154;

    /**
     * Unlike the COLOR_ values above, these are plain 0xRRGGBB with no alpha byte, so COL_WHITE
     * (0xFFFFFF) is not equal to COLOR_WHITE.
     */
    public static final int COL_WHITE = 0xFFFFFF;
    public static final int COL_BLACK = 0x0;
    public static final int COL_RED = 0xFF0000;

    /**
     * The 240x256 viewport starts 25 pixels down a 240x306 screen, leaving 25 rows above it and
     * 306 - 25 - 256 = 25 rows below.
     */
    public static final int VIEWPORT_WIDTH  = 240;
    public static final int VIEWPORT_HEIGHT = 256;
    public static final int SCREEN_WIDTH    = 240;
    public static final int SCREEN_HEIGHT   = 306;
    public static final int VIEWPORT_X      = 0;
    public static final int VIEWPORT_Y      = 25;

    /**
     * FONT_COUNT matches the two-entry font tables in Device (FONT_TYPE and the two four-value
     * groups of MIDP_FONT_PROPS); FONT_1 and FONT_2 index those tables.
     */
    public static final int     FONT_COUNT          = 2,
                                FONT_1              = 0,
                                FONT_2              = 1;

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Resources variables
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    
    public static final int[] ZONE_TILECOUNTS   = { 51, 45 }; // Number of tiles that Sonic's collisions can access
    /**
     * The first-image indices hold -1 for all three zones, as does the palette index for the first
     * two zones.
     */
    public static final int[] TILESET_RESOURCES_FIRSTIMG = { -1, -1, -1 }; // Start of tileset graphics in resources file
    public static final int[] ZONE_ENEMIES_RESOURCES_FIRSTIMG = { -1, -1, -1 }; // Start of enemy graphics in resources file
    /**
     * One entry per zone: within a zone the map and object placement indices are 2 apart, and each
     * zone's pair sits 4 after the previous one (77/79, 81/83, 85/87).
     */
    public static final int[] MAP_RESOURCES                = { 77, 81, 85 };        // Start of maps in resources file.
    public static final int[] OBJECT_PLACEMENT_RESOURCES     = { 79, 83, 87 };      // Start of object placements in resources file.
    public static final int[] TILESET_RESOURCES_PALETTE    = { -1, -1, 95 };     // Index of tileset palettes in resources file
    /**
     * The first and third zones use the same overlay index, 96.
     */
    public static final int[] TILESET_LOOP_OVERLAYS  = { 96, 97, 96 };
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Sonic frames
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    // general Sonic frames
    public static final int FRAME_LOOKING_RIGHT     = 0,
                            FRAME_CROUCHING_RIGHT   = 1,
                            FRAME_HIT_RIGHT         = 2,
                            FRAME_SPRUNG_RIGHT      = 3,
                            FRAMES_IDLE_RIGHT       = 4,
                            FRAMES_IDLING_RIGHT     = 5,
                            FRAMES_RUN_RIGHT        = 6,
                            FRAMES_RUN_FAST_RIGHT   = 7,
                            FRAMES_RUN_SUPER_RIGHT  = 8,
                            FRAMES_ROLLING_RIGHT    = 9,

                            FRAME_LOOKING_LEFT     = 10,
                            FRAME_CROUCHING_LEFT   = 11,
                            FRAME_HIT_LEFT         = 12,
                            FRAME_SPRUNG_LEFT      = 13,
                            FRAMES_IDLE_LEFT       = 14,
                            FRAMES_IDLING_LEFT     = 15,
                            FRAMES_RUN_LEFT        = 16,
                            FRAMES_RUN_FAST_LEFT   = 17,
                            FRAMES_RUN_SUPER_LEFT  = 18,
                            FRAMES_ROLLING_LEFT    = 19,

                            FRAMES_DEATH           = 20,
                            FRAMES_SPARKLES        = 21,
                            FRAMES_BARRIER         = 22,
                            FRAMES_DASH_LEFT       = 23,
                            FRAMES_DASH_RIGHT      = FRAMES_DASH_LEFT + 1;

    /**
     * Falling and jumping have no frames of their own and reuse the running and rolling sets;
     * since every left-facing index is its right-facing one plus 10 (FRAMES_RUN_RIGHT 6,
     * FRAMES_RUN_LEFT 16), the aliases keep that offset.
     */
    public static final int FRAMES_FALLING_RIGHT    = FRAMES_RUN_RIGHT,
                            FRAMES_JUMPING_RIGHT    = FRAMES_ROLLING_RIGHT,
                            FRAMES_FALLING_LEFT     = FRAMES_RUN_LEFT,
                            FRAMES_JUMPING_LEFT     = FRAMES_ROLLING_LEFT;

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Objects
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    // Which SPRITES[] index?
    public static final int OB_FRAME_SPIKE_UP           = 0,
                            OB_FRAMES_TV                 = OB_FRAME_SPIKE_UP + 1,
                            OB_FRAME_TV_DESTROYED       = OB_FRAMES_TV + 1,
                            OB_FRAME_TV_STATIC             = OB_FRAME_TV_DESTROYED + 1,
                            OB_FRAME_SAVE               = OB_FRAME_TV_STATIC + 1,
                            OB_FRAME_ACTIVE_SAVE        = OB_FRAME_SAVE + 1,
                            OB_FRAMES_RING                = OB_FRAME_ACTIVE_SAVE + 1,
                            OB_FRAME_EGG_GOAL           = OB_FRAMES_RING + 1,
                            OB_FRAME_SONIC_GOAL         = OB_FRAME_EGG_GOAL + 1,
                            OB_FRAME_SPIKE_RIGHT              = OB_FRAME_SONIC_GOAL + 1,
                            OB_FRAME_SPIKE_DOWN               = OB_FRAME_SPIKE_RIGHT + 1,
                            OB_FRAME_SPIKE_LEFT               = OB_FRAME_SPIKE_DOWN + 1,
                            OB_DIAGONAL_SPRING_YEL_L       = OB_FRAME_SPIKE_LEFT + 1,
                            OB_DIAGONAL_SPRING_RED_L       = OB_DIAGONAL_SPRING_YEL_L + 1,
                            OB_DIAGONAL_SPRING_YEL_R       = OB_DIAGONAL_SPRING_RED_L + 1,
                            OB_DIAGONAL_SPRING_RED_R       = OB_DIAGONAL_SPRING_YEL_R + 1,
                            OB_HORIZONTAL_SPRING_YEL_L       = OB_DIAGONAL_SPRING_RED_R + 1,
                            OB_HORIZONTAL_SPRING_RED_L       = OB_HORIZONTAL_SPRING_YEL_L + 1,
                            OB_HORIZONTAL_SPRING_YEL_R       = OB_HORIZONTAL_SPRING_RED_L + 1,
                            OB_HORIZONTAL_SPRING_RED_R       = OB_HORIZONTAL_SPRING_YEL_R + 1,
                            OB_FRAME_SPRING_YEL_U      = OB_HORIZONTAL_SPRING_RED_R + 1,
                            OB_FRAME_SPRING_RED_U      = OB_FRAME_SPRING_YEL_U + 1,
                            OB_FRAME_SPRING_YEL_D      = OB_FRAME_SPRING_RED_U + 1,
                            OB_FRAME_SPRING_RED_D      = OB_FRAME_SPRING_YEL_D + 1;

    // image array index
    public static final int OB_FRAME_ROCK      = 0,
                            OB_BUMPER         = 0,
                            OB_BOX            = OB_BUMPER + 1,
                            OB_FRUITS         = OB_BOX + 1,
                            OB_FRUIT_MACHINE  = OB_FRUITS + 1,
                            OB_FLIPPER_LEFT   = OB_FRUIT_MACHINE + 1,
                            OB_FLIPPER_RIGHT    = OB_FLIPPER_LEFT + 1,
                            OB_CORNER_LEFT   = OB_FLIPPER_RIGHT + 1,
                            OB_CORNER_RIGHT    = OB_CORNER_LEFT + 1;

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Enemies
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    public static final int ENEMY_COMMON_FRAME_BULLET       = 0,
                            ENEMY_COMMON_FRAME_ANIMAL_HOPPING     = ENEMY_COMMON_FRAME_BULLET + 2,
                            ENEMY_COMMON_FRAME_ANIMAL_FREE     = ENEMY_COMMON_FRAME_ANIMAL_HOPPING - 1; // note ANIMAL_FREE is at an index BEFORE ANIMAL_HOPPING

    // Zone 1 enemies
    public static final int ENEMY_Z1_FRAME_WASP_RIGHT_FLY       = 0,
                            ENEMY_Z1_FRAME_WASP_RIGHT_SHOOT     = ENEMY_Z1_FRAME_WASP_RIGHT_FLY + 1,
                            ENEMY_Z1_FRAME_FISH                 = ENEMY_Z1_FRAME_WASP_RIGHT_SHOOT + 1,
                            ENEMY_Z1_FRAME_BULLET_RIGHT         = ENEMY_Z1_FRAME_FISH + 1,
                            ENEMY_Z1_FRAME_WASP_LEFT_FLY        = ENEMY_Z1_FRAME_BULLET_RIGHT + 1,
                            ENEMY_Z1_FRAME_WASP_LEFT_SHOOT      = ENEMY_Z1_FRAME_WASP_LEFT_FLY + 1,
                            ENEMY_Z1_FRAME_BULLET_LEFT          = ENEMY_Z1_FRAME_WASP_LEFT_SHOOT + 1;

    /**
     * Bat and crab indices both start at 0, so they point into separate arrays: bat runs 0 to 2
     * and crab 0 to 3.
     */
    public static final int ENEMY_Z2_FRAME_BAT_LEFT              = 0,
                            ENEMY_Z2_FRAME_BAT_RIGHT             = ENEMY_Z2_FRAME_BAT_LEFT + 1,
                            ENEMY_Z2_FRAME_BAT_SLEEPING          = ENEMY_Z2_FRAME_BAT_RIGHT + 1;

    /**
     * The block frames follow the walking ones, so each BLOCK index is its plain one plus 2.
     */
    public static final int ENEMY_Z2_FRAME_CRAB_LEFT            = 0,
                            ENEMY_Z2_FRAME_CRAB_RIGHT           = ENEMY_Z2_FRAME_CRAB_LEFT + 1,
                            ENEMY_Z2_FRAME_CRAB_BLOCK_LEFT      = ENEMY_Z2_FRAME_CRAB_RIGHT + 1,
                            ENEMY_Z2_FRAME_CRAB_BLOCK_RIGHT     = ENEMY_Z2_FRAME_CRAB_BLOCK_LEFT + 1;

    /**
     * Declared out of numeric order: after the back at 0, each side's body comes just before its
     * head (body left 1, head left 2, body right 3, head right 4), and the seesaw frames 5 to 8
     * follow.
     */
    public static final int ENEMY_Z3_FRAME_DINO_BACK                = 0,
                            ENEMY_Z3_FRAME_DINO_HEAD_LEFT           = 2,
                            ENEMY_Z3_FRAME_DINO_BODY_LEFT           = 1,
                            ENEMY_Z3_FRAME_DINO_HEAD_RIGHT          = 4,
                            ENEMY_Z3_FRAME_DINO_BODY_RIGHT          = 3,
                            ENEMY_Z3_FRAME_SEESAW_LEFT              = 5,
                            ENEMY_Z3_FRAME_SEESAW_LEVEL             = 6,
                            ENEMY_Z3_FRAME_SEESAW_RIGHT             = 7,
                            ENEMY_Z3_FRAME_SEESAW_MONSTER           = 8;

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // UI
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    public static final int UI_ARROW_LEFT   = 0,
                            UI_ARROW_RIGHT  = UI_ARROW_LEFT + 1,
                            UI_ARROW_DOWN   = UI_ARROW_RIGHT + 1,
                            UI_ARROW_UP     = UI_ARROW_DOWN + 1;

    // Device-specific
    public static final int RESIZE_SHIFT             = 0; // pixel shift applied to the level/worldmap at certain resolutions
}
