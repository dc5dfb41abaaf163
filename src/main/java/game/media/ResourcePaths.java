/*
 * Maps array positions 0 to 99 to classpath resource paths in a fixed order. Related assets sit
 * together, such as matching .sprite, .frames and -spr.png names for one asset set, and many
 * per-zone files appear in runs of three consecutive slots.
 */
package game.media;

public final class ResourcePaths {
    /**
     * Several slots hold null, so reading them yields null. Some paths repeat at more than one
     * position: "/fa_z1tiles.sprite" at 16 and 18, "/ia_z1.md" at 65 and 67, and
     * "/hilltop_loop.mid" at 93 and 94. Because entries are addressed by position, inserting or
     * removing one moves every later path to a new index.
     */
    public static final String[] paths = new String[]{
        "/am_title.png",
        "/ao_backicon.png",
        "/ar_lives.png",
        "/as_rings.png",
        "/at_digits_5x7.png",

        "/an_ui_arrows.sprite",
        "/ao_ui_arrows.frames",
        "/ap_ui_arrows-spr.png",

        "/ba_sonic.sprite",
        "/bb_sonic.frames",
        
        "/ca_common_objects.sprite",
        "/cb_common_objects.frames",
        "/cc_common_objects-spr.png",
        
        "/da_enemies_common.sprite",
        "/db_enemies_common.frames",
        "/dc_enemies_common-spr.png",
        
        "/fa_z1tiles.sprite",
        "/fa_z2tiles.sprite",
        "/fa_z1tiles.sprite",
        "/fb_z1tiles.frames",
        "/fb_z2tiles.frames",
        "/fb_z1tiles.frames",
        
        "/na_enemies_z1.sprite",
        "/na_enemies_z2.sprite",
        "/na_enemies_z3.sprite",
        "/nb_enemies_z1.frames",
        "/nb_enemies_z2.frames",
        "/nb_enemies_z3.frames",
        "/nc_enemies_z1-spr.png",
        "/nc_enemies_z2-spr.png",
        "/nc_enemies_z3-spr.png",
        null,

        "/qa_z2_objects.sprite",
        null,
        null,
        "/qb_z2_objects.frames",
        null,
        null,
        "/qc_z2_objects-spr.png",
        null,
        "/bb_sonic-spr.png",
        "/fc_z1tiles-spr.png",
        "/fc_z2tiles-spr.png",
        "/fc_z1tiles-spr.png",
        
        "/ea_gh-bridge.tly",
        null,
        null,
        "/ed_gh-moving.tly",
        null,
        null,
        "/eg_cn-moving.tly", 
        "/ew_cn-conveyor_belt.tly", 
        null,
        null,
        null,
        null,
        
        "/em_ht-bridge.tly",
        null,
        null,
        "/ep_ht-moving.tly", 
        null,
        "/ev_ht-lava.tly",
        "/es_ht-tall.tly",
        "/et_cn-lift.tly",
        "/eu_ht-moveable_map.tly",

        "/ia_z1.md",
        "/ib_z2.md",
        "/ia_z1.md",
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
        "/emerald_intro.mid", 
        "/emerald_loop.mid", 
        "/casino_loop.mid", 
        "/hilltop_loop.mid", 
        "/hilltop_loop.mid", 
        
        "/pa_z3_tile.bin",
        "/loop-overlay.png", 
        "/loop-overlay_cn.png", 
        "/EH_para.png",
        "/HT_para.png"
    };
}
