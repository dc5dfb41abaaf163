/*
 * Gives every game asset a fixed int id, so other code can name a file by number instead of by
 * path. FILENAMES holds 100 paths in id order, and each constant in the //JAR block equals the
 * array position of its path, so FILENAMES[id] yields the path for that id. An id with no file has
 * null in the array and -1 as its constant. Every constant in the //PAK block is -1 too, so a
 * caller must test for -1 before indexing. The class has no methods or instance state, and the
 * array and the constants are kept in step only by hand.
 */
package LORLEZA;

/**
 * Only static final data lives here, so nothing needs constructing and no call order applies. If
 * an id changes, the matching array entry and constant must both be edited, because nothing ties
 * them together.
 */
public class Resources {
	/**
	 * Hex 0x0010 is 16 in decimal, a value with only bit 4 set.
	 */
	public static final int SHIFT = 0x0010;
	/**
	 * Equals 2, the same count as the two private constants PAK_BIN and PAK2_BIN below, whose
	 * values 1 and 2 follow JAR's 0 with no gap.
	 */
	public static final int TOTAL_PAK_FILES = 2;
	/**
	 * The lowest of the three values 0, 1 and 2 declared here; its name matches the //JAR heading
	 * over the id block whose non-negative constants select FILENAMES entries.
	 */
	public static final int JAR = 0;
	/**
	 * Private, so only this class can name it. With PAK2_BIN it supplies the values 1 and 2 that
	 * TOTAL_PAK_FILES counts.
	 */
	private static final int PAK_BIN = 1;
	private static final int PAK2_BIN = 2;
	/**
	 * An entry's position in this array is its resource id. Inserting or removing an entry shifts
	 * every later position, so every constant after it would need renumbering. There are 100
	 * entries, ids 0 to 99, and each non-null path begins with a slash. Reading a null slot
	 * returns null rather than throwing, so whoever loads by id must handle null. Declaring the
	 * array final fixes only the reference, so any class can still overwrite its elements.
	 */
	public static final String[] FILENAMES = {
		"/am_title.png",
		"/ao_backicon.png",
		"/ar_lives.png",
		"/as_rings.png",
		"/at_digits_5x7.png",
		
		"/an_ui_arrows.sprite",
		"/ao_ui_arrows.frames",
		"/ap_ui_arrows-spr.png",
		"/ba_sonic.sprite", //8
		"/bb_sonic.frames",
		
		"/ca_common_objects.sprite", //10
		"/cb_common_objects.frames",
		"/cc_common_objects-spr.png",
		"/da_enemies_common.sprite",
		"/db_enemies_common.frames",
		
		"/dc_enemies_common-spr.png",
		"/fa_z1tiles.sprite", //z1 tiles
		"/fa_z2tiles.sprite", //z2 tiles
		"/fa_z1tiles.sprite", //z3 tiles
		"/fb_z1tiles.frames", //z1 tiles

		"/fb_z2tiles.frames", //z2 tiles
		"/fb_z1tiles.frames", //z3 tiles
		"/na_enemies_z1.sprite",
		"/na_enemies_z2.sprite",
		"/na_enemies_z3.sprite",
		
		"/nb_enemies_z1.frames",
		"/nb_enemies_z2.frames",
		"/nb_enemies_z3.frames",
		"/nc_enemies_z1-spr.png",
		"/nc_enemies_z2-spr.png",

		"/nc_enemies_z3-spr.png",
		null, //qa_z1_objects.sprite doesnt exist in this rom
		"/qa_z2_objects.sprite",
		null, //qa_z3_objects.sprite doesnt exist in this rom
		null, //qb_z1_objects.frames doesnt exist in this rom
		
		"/qb_z2_objects.frames",
		null, //qb_z3_objects.frames doesnt exist in this rom
		null, //qc_z1_objects-spr.png doesnt exist in this rom
		"/qc_z2_objects-spr.png",
		null, //qc_z3_objects-spr.png doesnt exist in this rom

		"/bb_sonic-spr.png",
		"/fc_z1tiles-spr.png", 
		"/fc_z2tiles-spr.png",
		"/fc_z1tiles-spr.png",
		"/ea_gh-bridge.tly",
		
		null, //eb_gh-collapsing_left not used in this rom
		null, //ec_gh-collapsing_right not used in this rom
		"/ed_gh-moving.tly",
		null, //ee_gh-swinging not used in this rom
		null, //ef_gh-moving_deep not used in this rom
		
		"/eg_cn-moving.tly", //mz_moving
		"/ew_cn-conveyor_belt.tly", //mz_conveyor_belt (CN)
		null, //ei_mz-sliding not used in this rom
		null, //ej_mz-swinging not used in this rom
		null, //ek_gh-moving_deep_wide not used in this rom

		null, //el_mz-burning not used in this rom
		"/em_ht-bridge.tly", //ht_bridge
		null, //en_ht-collapsing_left not used in this rom
		null, //eo_ht-collapsing_right not used in this rom
		"/ep_ht-moving.tly", 
		
		null, //eq_ht-swinging not used in this rom
		"/ev_ht-lava.tly", 
		"/es_ht-tall.tly", 
		"/et_cn-lift.tly", 
		"/eu_ht-moveable_map.tly",
		"/ia_z1.md", //gh map
		
		"/ib_z2.md", //mz map
		"/ia_z1.md", //z3 map (same as gh)
		"/ja_z1b.dat", 
		"/jb_z2b.dat", 
		"/ja_z1b.dat",
		
		"/ka_z1-tile_types.dat",		
		"/kb_z2-tile_types.dat", 
		"/kc_z3-tile_types.dat", 
		"/ma_z1-tile_offsets.dat", 
		"/mb_z2-tile_offsets.dat",
		
		"/mc_z3-tile_offsets.dat", 
		"/ta_z1a0_map.dat",    
		"/ta_z1a1_map.dat", 
		"/tb_z1_a1-o.dat", 
		"/tc_z1_a2-o.dat",

		"/ua_z2a0_map.dat",
		"/ua_z2a1_map.dat",
		"/ub_z2_a1-o.dat",
		"/uc_z2_a2-o.dat",

		"/va_z3a0_map.dat",
		"/va_z3a1_map.dat",
		"/vb_z3_a1-o.dat",
		"/vc_z3_a2-o.dat",
		
		"/menu.mid",
		"/emerald_intro.mid",  //emeraldhill intro
		"/emerald_loop.mid",   //emeraldhill loop

		"/casino_loop.mid", //casinonight loop

		"/hilltop_loop.mid", //Z3_INTRO
		"/hilltop_loop.mid", //Z3_LOOP
		
		"/pa_z3_tile.bin", // 95
		
		"/loop-overlay.png",
		"/loop-overlay_cn.png",
		// parallax
		"/EH_para.png",
		"/HT_para.png"		

	};
	
	//JAR
	public static final int AM_TITLE_PNG = 0;
	/**
	 * Ids 0 to 4 are the five plain images at the head of FILENAMES. For example,
	 * FILENAMES[AT_DIGITS_5X7_PNG] is FILENAMES[4], the 5x7 digits image.
	 */
	public static final int AO_BACKICON_PNG = 1;
	public static final int AR_LIVES_PNG = 2;
	public static final int AS_RINGS_PNG = 3;
	public static final int AT_DIGITS_5X7_PNG = 4;
	/**
	 * Ids 5 to 7 form a consecutive .sprite, .frames and -spr.png triple. The BA/BB pair at 8 and
	 * 9 has its png far off at id 40, so code that loads a sprite's three parts cannot assume
	 * their ids are adjacent.
	 */
	public static final int AN_UI_ARROWS_SPRITE = 5;
	public static final int AO_UI_ARROWS_FRAMES = 6;
	public static final int AP_UI_ARROWS_SPR_PNG = 7;
	public static final int BA_SONIC_SPRITE = 8;
	public static final int BB_SONIC_FRAMES = 9;

	/**
	 * Ids 10 to 15 hold two more consecutive sprite, frames and png triples, one with the
	 * common-objects prefix and one with the common-enemies prefix.
	 */
	public static final int CA_COMMON_OBJECTS_SPRITE = 10;
	public static final int CB_COMMON_OBJECTS_FRAMES = 11;
	public static final int CC_COMMON_OBJECTS_SPR_PNG = 12;
	public static final int DA_ENEMIES_COMMON_SPRITE = 13;
	public static final int DB_ENEMIES_COMMON_FRAMES = 14;
	public static final int DC_ENEMIES_COMMON_SPR_PNG = 15;
	/**
	 * Ids 16 to 21 are the tile sprite and frames files for each Z number. FILENAMES[18] repeats
	 * the path at 16, and 21 repeats 19, so Z3 reads the Z1 files. Pointing Z3 at its own files
	 * means editing those array entries, not these ids.
	 */
	public static final int FA_Z1TILES_SPRITE = 16;
	public static final int FA_Z2TILES_SPRITE = 17;
	public static final int FA_Z3TILES_SPRITE = 18;
	public static final int FB_Z1TILES_FRAMES = 19;

	public static final int FB_Z2TILES_FRAMES = 20;
	public static final int FB_Z3TILES_FRAMES = 21;
	/**
	 * The enemy ids from 22 to 30 are grouped by kind and then by Z number. The sprite id is 22 +
	 * z - 1, the frames id 25 + z - 1 and the png id 28 + z - 1. For Z2 that gives the triple 23,
	 * 26, 29.
	 */
	public static final int NA_ENEMIES_Z1_SPRITE = 22;
	public static final int NA_ENEMIES_Z2_SPRITE = 23;
	public static final int NA_ENEMIES_Z3_SPRITE = 24;
	public static final int NB_ENEMIES_Z1_FRAMES = 25;
	public static final int NB_ENEMIES_Z2_FRAMES = 26;
	public static final int NB_ENEMIES_Z3_FRAMES = 27;
	public static final int NC_ENEMIES_Z1_SPR_PNG = 28;
	public static final int NC_ENEMIES_Z2_SPR_PNG = 29;

	public static final int NC_ENEMIES_Z3_SPR_PNG = 30;
	/**
	 * Of ids 31 to 39, only Z2 has object files (32, 35 and 38). The other six constants are -1,
	 * and their would-be slots 31, 33, 34, 36, 37 and 39 hold null. Code that picks one of these
	 * by zone must test for -1 first, because FILENAMES[-1] throws ArrayIndexOutOfBoundsException.
	 */
	public static final int QA_Z1_OBJECTS_SPRITE = -1;
	public static final int QA_Z2_OBJECTS_SPRITE = 32;
	public static final int QA_Z3_OBJECTS_SPRITE = -1;
	public static final int QB_Z1_OBJECTS_FRAMES = -1;
	public static final int QB_Z2_OBJECTS_FRAMES = 35;
	public static final int QB_Z3_OBJECTS_FRAMES = -1;
	public static final int QC_Z1_OBJECTS_SPR_PNG = -1;
	public static final int QC_Z2_OBJECTS_SPR_PNG = 38;
	public static final int QC_Z3_OBJECTS_SPR_PNG = -1;

	/**
	 * Id 40 is the png that goes with the BA/BB pair at 8 and 9. Ids 41 to 43 are tile images
	 * matching the tile ids at 16 to 21, and 43 again repeats the Z1 path at 41.
	 */
	public static final int BB_SONIC_SPR_PNG = 40;
	public static final int FC_Z1TILES_SPR_PNG = 41;
	public static final int FC_Z2TILES_SPR_PNG = 42;
	public static final int FC_Z3TILES_SPR_PNG = 43;
	/**
	 * The .tly ids run from 44 to 64. Each -1 in this range sits where the array holds null; for
	 * example, EB and EC take the places of the null slots 45 and 46.
	 */
	public static final int EA_GH_BRIDGE_TLY = 44;
	
	public static final int EB_GH_COLLAPSING_L_TLY = -1;
	public static final int EC_GH_COLLAPSING_R_TLY = -1;
	public static final int ED_GH_MOVING_TLY = 47;
	public static final int EE_GH_SWINGING_TLY = -1;
	public static final int EF_GH_MOVING_DEEP_TLY = -1;
	
	public static final int EG_MZ_MOVING_TLY = 50;
	/**
	 * Takes id 51, the slot right after EG at 50, even though its file prefix ew sorts later. Ids
	 * follow array position, not the letter prefixes of the paths.
	 */
	public static final int EW_CN_CONVEYOR_BELT_TLY = 51;
	public static final int EI_MZ_SLIDING_TLY = -1;
	public static final int EJ_MZ_SWINGING_TLY = -1;
	public static final int EK_GH_MOVING_DEEP_WIDE_TLY = -1;

	public static final int EL_MZ_BURNING_WIDE_TLY = -1;
	/**
	 * Ids 56 and 59 are the only filled slots between 55 and 60. Every other constant in that
	 * stretch is -1, with null at 55, 57, 58 and 60.
	 */
	public static final int EM_HT_BRIDGE_TLY = 56;
	public static final int EN_HT_COLLAPSING_L_TLY = -1;
	public static final int EO_HT_COLLAPSING_R_TLY = -1;
	public static final int EP_HT_MOVING_TLY = 59;
	
	public static final int EQ_HT_SWINGING_TLY = -1;
	/**
	 * Ids 61 to 64 are all filled. EV comes before ES in the array, so 61 loads /ev_ht-lava.tly
	 * and 62 loads /es_ht-tall.tly, once more in array order rather than letter order.
	 */
	public static final int EV_HT_LAVA_TLY = 61;
	public static final int ES_HT_MOVING_TALL_TLY = 62;
	public static final int ET_CN_LIFT_TLY = 63;
	public static final int EU_HT_MOVEABLE_MAP_TLY = 64;
	/**
	 * Ids 65 to 76 are per-zone data, three consecutive ids per kind, one for each Z. A kind whose
	 * first id is b has its zone-z id at b + z - 1; for example, the Z2 tile types id is 71 + 1 =
	 * 72.
	 */
	public static final int IA_Z1_MD = 65;
	
	public static final int IB_Z2_MD = 66;
	/**
	 * IC_Z3_MD (67) and JC_Z3B_DAT (70) load the same paths as 65 and 68, but Z3 tile types (73)
	 * and tile offsets (76) have their own files. So Z3 shares the .md and b.dat files with Z1,
	 * but not the tile type or tile offset files.
	 */
	public static final int IC_Z3_MD = 67;
	public static final int JA_Z1B_DAT = 68;
	public static final int JB_Z2B_DAT = 69;
	public static final int JC_Z3B_DAT = 70;
	
	public static final int KA_Z1_TILE_TYPES_DAT = 71;
	public static final int KB_Z2_TILE_TYPES_DAT = 72;
	public static final int KC_Z3_TILE_TYPES_DAT = 73;
	public static final int MA_Z1_TILE_OFFSETS_DAT = 74;
	public static final int MB_Z2_TILE_OFFSETS_DAT = 75;
	
	public static final int MC_Z3_TILE_OFFSETS_DAT = 76;
	/**
	 * Ids 77 to 88 give each Z four ids in a fixed order: a0 map, a1 map, a1-o, a2-o. Z number n
	 * therefore starts at 77 + 4 * (n - 1), which puts Z2 at 81 and Z3 at 85.
	 */
	public static final int TA_Z1A0_MAP_DAT = 77;
	public static final int TA_Z1A1_MAP_DAT = 78;
	public static final int TB_Z1_A1_O_DAT = 79;
	public static final int TC_Z1_A2_O_DAT = 80;
	public static final int UA_Z2A0_MAP_DAT = 81;
	public static final int UA_Z2A1_MAP_DAT = 82;
	public static final int UB_Z2_A1_O_DAT = 83;
	public static final int UC_Z2_A2_O_DAT = 84;
	public static final int VA_Z3A0_MAP_DAT = 85;
	public static final int VA_Z3A1_MAP_DAT = 86;
	public static final int VB_Z3_A1_O_DAT = 87;
	public static final int VC_Z3_A2_O_DAT = 88;
	/**
	 * Ids 89 to 94 are the .mid entries, starting with the menu file.
	 */
	public static final int MAINTITLE_MIDI = 89;
	
	public static final int EMERALDHILL_INTRO_MIDI = 90; //90
	public static final int EMERALDHILL_LOOP_MIDI = 91;
	
	/**
	 * Only a loop id exists for this name; there is no matching intro constant, so any code that
	 * plays an intro before the loop has no id to use here.
	 */
	public static final int CASINONIGHT_LOOP_MIDI = 92;
	
	/**
	 * Ids 93 and 94 both hold /hilltop_loop.mid in the array, so the intro id and the loop id load
	 * the same file.
	 */
	public static final int HILLTOP_INTRO_MIDI = 93;
	public static final int HILLTOP_LOOP_MIDI = 94;
	/**
	 * Id 95 is the only palette constant that is not -1. Z1_TILE_PALETTE_DATA and
	 * Z2_TILE_PALETTE_DATA at the end of the class are -1, so only Z3 resolves to a palette file.
	 */
	public static final int Z3_TILE_PALETTE_DATA = 95;
	/**
	 * Ids 96 and 97 are the two loop-overlay images; 97 is the one with the _cn suffix.
	 */
	public static final int AM_LOOP_PNG = 96;
	public static final int AM_LOOP_CN_PNG = 97;
	/**
	 * Ids 98 and 99 are the last entries, so FILENAMES.length is 100 and any id above 99 is out of
	 * range.
	 */
	public static final int EH_PARALLAX = 98;
	public static final int HT_PARALLAX = 99;
	
	//PAK
	public static final int MAINTITLE_SPF = -1;
	/**
	 * Every constant from here to the end of the class, except none, is -1, so none of them
	 * selects a FILENAMES entry. A loader given one of these must treat it as absent, since using
	 * it as an index throws.
	 */
	public static final int GREENHILL_INTRO_SPF = -1;
	public static final int GREENHILL_LOOP_SPF = -1;
	public static final int MARBLE_INTRO_SPF = -1;
	public static final int MARBLE_LOOP_SPF = -1;
	
	/**
	 * The MID and MMF groups each have five names matching the SPF group, and all are -1. The
	 * music ids that do resolve are the _MIDI constants, 89 to 94.
	 */
	public static final int MAINTITLE_MID = -1;
	public static final int GREENHILL_INTRO_MID = -1;
	public static final int GREENHILL_LOOP_MID = -1;
	public static final int MARBLE_INTRO_MID = -1;
	public static final int MARBLE_LOOP_MID = -1;
	
	public static final int MAINTITLE_MMF = -1;
	public static final int GREENHILL_INTRO_MMF = -1;
	public static final int GREENHILL_LOOP_MMF = -1;
	public static final int MARBLE_INTRO_MMF = -1;
	public static final int MARBLE_LOOP_MMF = -1;
	/**
	 * The BC numbered images run from 00 to 42 and all are -1. The sprite image that does resolve
	 * for the BA/BB pair is BB_SONIC_SPR_PNG at id 40.
	 */
	public static final int BC_SONIC_SPR_00_PNG= -1;

	public static final int GA_Z1_16X16_00_PNG= -1;
	public static final int GB_Z2_16X16_00_PNG= -1;
	/**
	 * None of the HA or HB background image ids declared here resolves; each is -1.
	 */
	public static final int HB_Z2_BG_32X24_PNG= -1;
	public static final int HA_Z1_BG_LARGE_PNG= -1;
	public static final int HA_Z1_BG_128X96_PNG= -1;
	public static final int NC_ENEMIES_Z1_SPR_00_PNG= -1;
	public static final int NC_ENEMIES_Z2_SPR_00_PNG= -1;
	public static final int CC_COMMON_OBJECTS_SPR_00_PNG=  -1;
	public static final int BC_SONIC_SPR_01_PNG=  -1;
	public static final int BC_SONIC_SPR_02_PNG=  -1;
	public static final int BC_SONIC_SPR_03_PNG=  -1;
	public static final int BC_SONIC_SPR_04_PNG=  -1;
	public static final int BC_SONIC_SPR_05_PNG=  -1;
	public static final int BC_SONIC_SPR_06_PNG=  -1;
	public static final int BC_SONIC_SPR_07_PNG=  -1;
	public static final int BC_SONIC_SPR_08_PNG=  -1;
	public static final int BC_SONIC_SPR_09_PNG=  -1;
	public static final int BC_SONIC_SPR_10_PNG=  -1;
	public static final int BC_SONIC_SPR_11_PNG=  -1;
	public static final int BC_SONIC_SPR_12_PNG=  -1;
	public static final int BC_SONIC_SPR_13_PNG=  -1;
	public static final int BC_SONIC_SPR_14_PNG=  -1;
	public static final int BC_SONIC_SPR_15_PNG=  -1;
	public static final int BC_SONIC_SPR_16_PNG=  -1;
	public static final int BC_SONIC_SPR_17_PNG=  -1;
	public static final int BC_SONIC_SPR_18_PNG=  -1;
	public static final int BC_SONIC_SPR_19_PNG=  -1;
	public static final int BC_SONIC_SPR_20_PNG=  -1;
	public static final int BC_SONIC_SPR_21_PNG=  -1;
	public static final int BC_SONIC_SPR_22_PNG=  -1;
	public static final int BC_SONIC_SPR_23_PNG=  -1;
	public static final int BC_SONIC_SPR_24_PNG=  -1;
	public static final int BC_SONIC_SPR_25_PNG=  -1;
	public static final int BC_SONIC_SPR_26_PNG=  -1;
	public static final int BC_SONIC_SPR_27_PNG=  -1;
	public static final int BC_SONIC_SPR_28_PNG=  -1;
	public static final int BC_SONIC_SPR_29_PNG=  -1;
	public static final int BC_SONIC_SPR_30_PNG=  -1;
	public static final int BC_SONIC_SPR_31_PNG=  -1;
	public static final int BC_SONIC_SPR_32_PNG=  -1;
	public static final int BC_SONIC_SPR_33_PNG=  -1;
	public static final int BC_SONIC_SPR_34_PNG=  -1;
	public static final int BC_SONIC_SPR_35_PNG=  -1;
	public static final int BC_SONIC_SPR_36_PNG=  -1;
	public static final int BC_SONIC_SPR_37_PNG=  -1;
	public static final int BC_SONIC_SPR_38_PNG=  -1;
	public static final int BC_SONIC_SPR_39_PNG=  -1;
	public static final int BC_SONIC_SPR_40_PNG=  -1;
	public static final int BC_SONIC_SPR_41_PNG=  -1;
	public static final int BC_SONIC_SPR_42_PNG=  -1;
	/**
	 * The GA numbered tile images run from 00 to 50, all -1. Z1 tile images resolve only through
	 * FC_Z1TILES_SPR_PNG at 41.
	 */
	public static final int GA_Z1_16X16_01_PNG=  -1;
	public static final int GA_Z1_16X16_02_PNG=  -1;
	public static final int GA_Z1_16X16_03_PNG=  -1;
	public static final int GA_Z1_16X16_04_PNG=  -1;
	public static final int GA_Z1_16X16_05_PNG=  -1;
	public static final int GA_Z1_16X16_06_PNG=  -1;
	public static final int GA_Z1_16X16_07_PNG=  -1;
	public static final int GA_Z1_16X16_08_PNG=  -1;
	public static final int GA_Z1_16X16_09_PNG=  -1;
	public static final int GA_Z1_16X16_10_PNG=  -1;
	public static final int GA_Z1_16X16_11_PNG=  -1;
	public static final int GA_Z1_16X16_12_PNG=  -1;
	public static final int GA_Z1_16X16_13_PNG=  -1;
	public static final int GA_Z1_16X16_14_PNG=  -1;
	public static final int GA_Z1_16X16_15_PNG=  -1;
	public static final int GA_Z1_16X16_16_PNG=  -1;
	public static final int GA_Z1_16X16_17_PNG=  -1;
	public static final int GA_Z1_16X16_18_PNG=  -1;
	public static final int GA_Z1_16X16_19_PNG=  -1;
	public static final int GA_Z1_16X16_20_PNG=  -1;
	public static final int GA_Z1_16X16_21_PNG=  -1;
	public static final int GA_Z1_16X16_22_PNG=  -1;
	public static final int GA_Z1_16X16_23_PNG=  -1;
	public static final int GA_Z1_16X16_24_PNG=  -1;
	public static final int GA_Z1_16X16_25_PNG=  -1;
	public static final int GA_Z1_16X16_26_PNG=  -1;
	public static final int GA_Z1_16X16_27_PNG=  -1;
	public static final int GA_Z1_16X16_28_PNG=  -1;
	public static final int GA_Z1_16X16_29_PNG=  -1;
	public static final int GA_Z1_16X16_30_PNG=  -1;
	public static final int GA_Z1_16X16_31_PNG=  -1;
	public static final int GA_Z1_16X16_32_PNG=  -1;
	public static final int GA_Z1_16X16_33_PNG=  -1;
	public static final int GA_Z1_16X16_34_PNG=  -1;
	public static final int GA_Z1_16X16_35_PNG=  -1;
	public static final int GA_Z1_16X16_36_PNG=  -1;
	public static final int GA_Z1_16X16_37_PNG=  -1;
	public static final int GA_Z1_16X16_38_PNG=  -1;
	public static final int GA_Z1_16X16_39_PNG=  -1;
	public static final int GA_Z1_16X16_40_PNG=  -1;
	public static final int GA_Z1_16X16_41_PNG=  -1;
	public static final int GA_Z1_16X16_42_PNG=  -1;
	public static final int GA_Z1_16X16_43_PNG=  -1;
	public static final int GA_Z1_16X16_44_PNG=  -1;
	public static final int GA_Z1_16X16_45_PNG=  -1;
	public static final int GA_Z1_16X16_46_PNG=  -1;
	public static final int GA_Z1_16X16_47_PNG=  -1;
	public static final int GA_Z1_16X16_48_PNG=  -1;
	public static final int GA_Z1_16X16_49_PNG=  -1;
	public static final int GA_Z1_16X16_50_PNG=  -1;
	/**
	 * The GB numbered tile images run from 00 to 44, all -1. Z2 tile images resolve only through
	 * FC_Z2TILES_SPR_PNG at 42.
	 */
	public static final int GB_Z2_16X16_01_PNG=  -1;
	public static final int GB_Z2_16X16_02_PNG=  -1;
	public static final int GB_Z2_16X16_03_PNG=  -1;
	public static final int GB_Z2_16X16_04_PNG=  -1;
	public static final int GB_Z2_16X16_05_PNG=  -1;
	public static final int GB_Z2_16X16_06_PNG=  -1;
	public static final int GB_Z2_16X16_07_PNG=  -1;
	public static final int GB_Z2_16X16_08_PNG=  -1;
	public static final int GB_Z2_16X16_09_PNG=  -1;
	public static final int GB_Z2_16X16_10_PNG=  -1;
	public static final int GB_Z2_16X16_11_PNG=  -1;
	public static final int GB_Z2_16X16_12_PNG=  -1;
	public static final int GB_Z2_16X16_13_PNG=  -1;
	public static final int GB_Z2_16X16_14_PNG=  -1;
	public static final int GB_Z2_16X16_15_PNG=  -1;
	public static final int GB_Z2_16X16_16_PNG=  -1;
	public static final int GB_Z2_16X16_17_PNG=  -1;
	public static final int GB_Z2_16X16_18_PNG=  -1;
	public static final int GB_Z2_16X16_19_PNG=  -1;
	public static final int GB_Z2_16X16_20_PNG=  -1;
	public static final int GB_Z2_16X16_21_PNG=  -1;
	public static final int GB_Z2_16X16_22_PNG=  -1;
	public static final int GB_Z2_16X16_23_PNG=  -1;
	public static final int GB_Z2_16X16_24_PNG=  -1;
	public static final int GB_Z2_16X16_25_PNG=  -1;
	public static final int GB_Z2_16X16_26_PNG=  -1;
	public static final int GB_Z2_16X16_27_PNG=  -1;
	public static final int GB_Z2_16X16_28_PNG=  -1;
	public static final int GB_Z2_16X16_29_PNG=  -1;
	public static final int GB_Z2_16X16_30_PNG=  -1;
	public static final int GB_Z2_16X16_31_PNG=  -1;
	public static final int GB_Z2_16X16_32_PNG=  -1;
	public static final int GB_Z2_16X16_33_PNG=  -1;
	public static final int GB_Z2_16X16_34_PNG=  -1;
	public static final int GB_Z2_16X16_35_PNG=  -1;
	public static final int GB_Z2_16X16_36_PNG=  -1;
	public static final int GB_Z2_16X16_37_PNG=  -1;
	public static final int GB_Z2_16X16_38_PNG=  -1;
	public static final int GB_Z2_16X16_39_PNG=  -1;
	public static final int GB_Z2_16X16_40_PNG=  -1;
	public static final int GB_Z2_16X16_41_PNG=  -1;
	public static final int GB_Z2_16X16_42_PNG=  -1;
	public static final int GB_Z2_16X16_43_PNG=  -1;
	public static final int GB_Z2_16X16_44_PNG=  -1;
	public static final int HB_Z2_BG_128X96_PNG=  -1;
	/**
	 * The numbered enemy images, 00 to 07 for Z1 and 00 to 06 for Z2, are all -1. The single-file
	 * forms that resolve are NC_ENEMIES_Z1_SPR_PNG (28) and NC_ENEMIES_Z2_SPR_PNG (29).
	 */
	public static final int NC_ENEMIES_Z1_SPR_01_PNG = -1;
	public static final int NC_ENEMIES_Z1_SPR_02_PNG = -1;
	public static final int NC_ENEMIES_Z1_SPR_03_PNG =-1;
	public static final int NC_ENEMIES_Z1_SPR_04_PNG=-1;
	public static final int NC_ENEMIES_Z1_SPR_05_PNG=-1;
	public static final int NC_ENEMIES_Z1_SPR_06_PNG=-1;
	public static final int NC_ENEMIES_Z1_SPR_07_PNG=-1;
	public static final int NC_ENEMIES_Z2_SPR_01_PNG= -1;
	public static final int NC_ENEMIES_Z2_SPR_02_PNG= -1;
	public static final int NC_ENEMIES_Z2_SPR_03_PNG= -1;
	public static final int NC_ENEMIES_Z2_SPR_04_PNG= -1;
	public static final int NC_ENEMIES_Z2_SPR_05_PNG= -1;
	public static final int NC_ENEMIES_Z2_SPR_06_PNG= -1;
	/**
	 * The numbered common-object images, 00 to 20, are all -1. The single common-object image
	 * resolves through CC_COMMON_OBJECTS_SPR_PNG at id 12.
	 */
	public static final int CC_COMMON_OBJECTS_SPR_01_PNG= -1;
	public static final int CC_COMMON_OBJECTS_SPR_02_PNG= -1;
	public static final int CC_COMMON_OBJECTS_SPR_03_PNG= -1;
	public static final int CC_COMMON_OBJECTS_SPR_04_PNG= -1;
	public static final int CC_COMMON_OBJECTS_SPR_05_PNG= -1;
	public static final int CC_COMMON_OBJECTS_SPR_06_PNG= -1;
	public static final int CC_COMMON_OBJECTS_SPR_07_PNG= -1;
	public static final int CC_COMMON_OBJECTS_SPR_08_PNG= -1;
	public static final int CC_COMMON_OBJECTS_SPR_09_PNG= -1;
	public static final int CC_COMMON_OBJECTS_SPR_10_PNG= -1;
	public static final int CC_COMMON_OBJECTS_SPR_11_PNG= -1;
	public static final int CC_COMMON_OBJECTS_SPR_12_PNG= -1;
	public static final int CC_COMMON_OBJECTS_SPR_13_PNG= -1;
	public static final int CC_COMMON_OBJECTS_SPR_14_PNG= -1;
	public static final int CC_COMMON_OBJECTS_SPR_15_PNG= -1;
	public static final int CC_COMMON_OBJECTS_SPR_16_PNG= -1;
	public static final int CC_COMMON_OBJECTS_SPR_17_PNG = -1;
	public static final int CC_COMMON_OBJECTS_SPR_18_PNG = -1;
	public static final int CC_COMMON_OBJECTS_SPR_19_PNG= -1;
	public static final int CC_COMMON_OBJECTS_SPR_20_PNG= -1;
	
	/**
	 * Both are -1, unlike Z3_TILE_PALETTE_DATA at 95. Code that picks a palette id by zone
	 * therefore gets -1 for Z1 and Z2 and must test for it before indexing FILENAMES.
	 */
	public static final int Z1_TILE_PALETTE_DATA = -1;
	public static final int Z2_TILE_PALETTE_DATA = -1;

}
