package LORLEZA;

/**
 * The menu's resource ids, in the order Engine.loadMenuResources hands them to loadSprite:
 * sprite file, frames file, sheet.
 */
public class R
{
    public static final int title = Resources.AM_TITLE_PNG,
                            back_icon = Resources.AO_BACKICON_PNG,
                            uiarrow_frames = Resources.AN_UI_ARROWS_SPRITE,
                            uiarrow_imgs = Resources.AO_UI_ARROWS_FRAMES,
                            unsplit_uiarrows = Resources.AP_UI_ARROWS_SPR_PNG;
}
