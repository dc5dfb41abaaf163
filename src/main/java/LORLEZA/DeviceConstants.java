package LORLEZA;

import javax.microedition.lcdui.Graphics;

/**
 * Screen size and text anchors that Device and Engine use unqualified. LEFT and RIGHT are left
 * out: Canvas has fields of those names (the game actions), so Graphics.LEFT and Graphics.RIGHT
 * are written out where they are meant.
 */
public interface DeviceConstants
{
    public static final int DEVICE_W = Constants.SCREEN_WIDTH,
                            DEVICE_H = Constants.SCREEN_HEIGHT;

    public static final int TOP     = Graphics.TOP,
                            BOTTOM  = Graphics.BOTTOM,
                            HCENTER = Graphics.HCENTER;
}
