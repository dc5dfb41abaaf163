/*
 * Keeps metrics for two font slots and draws text with them. A static initializer derives
 * character and line heights for each MIDP face from Device.MIDP_FONT_PROPS, which holds four
 * values per face. realise fills a slot's metrics. For a bitmap font it reads a properties
 * resource and cuts the font image into per-glyph views that share one image; for a MIDP font it
 * copies the precomputed heights. Width measurement and drawString go through the slot's MIDP font
 * composition whatever its type, except when the type is FONT_DISABLED.
 */
package LORLEZA;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class FontMgr implements Debug {
    public static final int FONT_DISABLED = -1;
    
    public static final int FONT_TYPE_BMP = 0;
    public static final int FONT_TYPE_MIDP = 1;

    public static final int MIDP_FONT_FACE = 0;
    public static final int MIDP_FONT_COLOR = 1;

    public static final int BMP_FONT_FACE = 0;
    public static final int BMP_FONT_PALETTE = 1;

    public static final int PROP_BASELINE = 0;
    public static final int PROP_BELOW_BASELINE = 1;
    public static final int PROP_BELOW_DESCENDER = 2;
    public static final int PROP_ASCENDER_SPACE = 3;
    
    public static final int NO_PALETTE = -1;
    public static final int NO_COLOUR = -1;

    private static int[] FONT_CHAR_HEIGHT = new int[Device.MIDP_FONT_FACES.length];
    private static int[] FONT_LINE_HEIGHT = new int[Device.MIDP_FONT_FACES.length];

    /**
     * Per-slot glyph views and their characters, written only by realise.
     */
    private static DeviceImage[][] font_img = new DeviceImage[2][];
    private static char[][] font_chars = new char[2][];
    private static int[] uniform_spacing = new int[2];

    public static int[] maxCharWidth = new int[2];
    public static int[] charHeight = new int[2];
    public static int[] lineHeight = new int[2];

    static {
        for (int f = 0 ; f < Device.MIDP_FONT_FACES.length ; f++) 
        {
        	// Each face owns four props starting at f*4, read through the PROP_ offsets.
        	final int o = f<<2;
        	final int ABOVE_ASCENDER = Device.MIDP_FONT_PROPS[o + PROP_BASELINE ];
        	final int BELOW_DESCENDER = Device.MIDP_FONT_PROPS[o + PROP_BELOW_BASELINE ] - Device.MIDP_FONT_PROPS[o + PROP_BELOW_DESCENDER];
        	final int ASCENDER = ABOVE_ASCENDER - Device.MIDP_FONT_PROPS[o + PROP_ASCENDER_SPACE];
        	final int DESCENDER = Device.MIDP_FONT_PROPS[o + PROP_BELOW_DESCENDER] ;
        	
        	// With props 12, 4, 3, 2: ascender 12-2=10, descender 3, char height 13, line height
        	// 10+4+1=15.
        	FONT_CHAR_HEIGHT[f] = ASCENDER + DESCENDER;
        	FONT_LINE_HEIGHT[f] = ASCENDER + Device.MIDP_FONT_PROPS[o + PROP_BELOW_BASELINE ] +1;
        }
    }

    public static void realise(final int f) 
    {
    	if (Device.FONT_TYPE[f] == FontMgr.FONT_TYPE_BMP) 
    	{
        	// A loaded slot is never reloaded; after a failure it stays null, so the next call
        	// retries.
        	if (font_img[f] != null) return;
    		
        	try {
        		//unpack font proprties and image
        		final int font_comp = Device.BMP_FONT_COMPOSITIONS[ (f<<1) + BMP_FONT_FACE ];
        		// The face pair's BMP_FONT_PALETTE entry is read as the properties resource, and
        		// its BMP_FONT_FACE entry holds the image.
        		final int propertiesID = Device.BMP_FONT_FACES[ (font_comp<<1) + BMP_FONT_PALETTE ];
        		final byte[] _proprs = ResourceMaster.getResourceAsBytes(propertiesID);
		        final DataInputStream in = new DataInputStream(new ByteArrayInputStream(_proprs));

        		// Properties layout: a signed spacing byte; unsigned bytes for max width, height,
        		// leading and glyph count; a readUTF string of characters; one signed width byte
        		// per glyph; then an x,y short pair per glyph.
        		uniform_spacing[f] = in.readByte();
        		maxCharWidth[f] = in.readUnsignedByte();
        		charHeight[f] = in.readUnsignedByte();
        		final int leading = in.readUnsignedByte();
        		lineHeight[f] = charHeight[f] + leading;
        		final int fontContainedChars = in.readUnsignedByte();

        		final String characters = in.readUTF();
        		
        		font_chars[f] = characters.toCharArray();

        		final byte[] widths = new byte[fontContainedChars];
        		final short[] coords = new short[fontContainedChars * 2];
        		
        		for (int i=0 ; i < widths.length ; i++)	widths[i] = in.readByte();
        		for (int i=0 ; i < coords.length ; i++)	coords[i] = in.readShort();
        		final byte[] _image = ResourceMaster.getResourceAsBytes(Device.BMP_FONT_FACES[ (font_comp<<1) + BMP_FONT_FACE ]);
        		
		        // A composition palette of -1 keeps the image's own colours.
		        final int paletteID = Device.BMP_FONT_COMPOSITIONS[ (f<<1) + BMP_FONT_PALETTE ];
        		
		        DeviceImage fontImage;
		        if (paletteID == -1) fontImage = new DeviceImage(_image, "font " + f);
		        else {
		        	final byte[] palette = ResourceMaster.getResourceAsBytes(paletteID);
		        	fontImage = new DeviceImage(Engine.insertPLTE(_image, palette),"font " + f + " plt " + paletteID);
		        }
   
		        final DeviceImage[] imageArray = new DeviceImage[widths.length];
		        
		        for (int i=0; i < imageArray.length; i++) 
		        {
		        	final byte width = widths[i];		        	
		        	final short x = coords[ i<<1 ];
		        	final short y = coords[ (i<<1) + 1 ];
		            // Each glyph is a view, its own width by the font height, at its stored
		            // coordinates, sharing fontImage's pixels.
		            imageArray[i] = new DeviceImage(fontImage, x, y, width, charHeight[f],false);
		        }
		        
		        font_img[f] = imageArray;
		        
		        in.close();
        	}
        	catch (final Exception err) 
        	{ 
        		if (LOGGING) System.out.println("Could not grab font "+err); 
        	}
        } 
    	else 
    	{
    		final int font_comp = Device.MIDP_FONT_COMPOSITIONS[ (f<<1) + MIDP_FONT_FACE ];
    		charHeight[f] = FONT_CHAR_HEIGHT[font_comp];
    		lineHeight[f] = FONT_LINE_HEIGHT[font_comp];
    		
           	// The width of 'W' is taken as the maximum character width.
           	maxCharWidth[f] = Device.MIDP_FONT_FACES[font_comp].charWidth('W');
    	}
    }

    public static void release(int f) {
    }

    private static int getCharIndex(final int font, final char c) {
	    return -1;
    }

    public static int charWidth(final int font, final char c) {
    	// Disabled fonts are measured with the platform default font.
    	if (Device.FONT_TYPE[font] == FontMgr.FONT_DISABLED)
    		return Font.getDefaultFont().charWidth(c);
    	
    	final int font_comp = Device.MIDP_FONT_COMPOSITIONS[ (font<<1) + MIDP_FONT_FACE ];
    	return Device.MIDP_FONT_FACES[font_comp].charWidth(c);
    }

    public static int stringWidth(final int font, final String s) 
    {
		if (Device.FONT_TYPE[font] == FontMgr.FONT_DISABLED)
			return Font.getDefaultFont().stringWidth(s);
			
    	final int font_comp = Device.MIDP_FONT_COMPOSITIONS[ (font<<1) + MIDP_FONT_FACE ];
    	return Device.MIDP_FONT_FACES[font_comp].stringWidth(s);
    }

    public static int substringWidth(final int font, final String s, final int start, final int end) {
            // end is exclusive, as in String.substring.
            return stringWidth(font, s.substring(start, end));
    }

    /**
     *
     *
     * @param font    index of the font to draw with
     *
     */
    public static void drawString(final int font,final Graphics g,final String s,final int x,final int y,final int justify) 
    {
    	if (Device.FONT_TYPE[font] == FONT_DISABLED) return;
		
		String str = s;
		if (str == null) str = "";
		
		int _x = x;
		int _y = y;

        // Without a composition colour, the Graphics keeps its current colour.
        if (Device.MIDP_FONT_COMPOSITIONS[ (font<<1) + MIDP_FONT_COLOR ] != NO_COLOUR) g.setColor(Device.MIDP_FONT_COMPOSITIONS[ (font<<1) + MIDP_FONT_COLOR ]);

		final int font_comp = Device.MIDP_FONT_COMPOSITIONS[ (font<<1) + MIDP_FONT_FACE ];
        final Font mf = Device.MIDP_FONT_FACES[font_comp];
		
        // HCENTER shifts left by half the width and RIGHT by width-1, so for width 40 the text
        // starts at x-20 or x-39.
        if ((justify & Graphics.HCENTER) > 0) _x -= stringWidth(font, str) >> 1;
        else if ((justify & Graphics.RIGHT) > 0) _x -= stringWidth(font, str) - 1;

        // BASELINE lifts by the full char height and BOTTOM by two more; VCENTER is tested
        // separately, so it adds half a height on top of either.
        if ((justify & Graphics.BASELINE) > 0) _y -= charHeight[font]; 
        else if ((justify & Graphics.BOTTOM) > 0) _y -= charHeight[font] + 2;
        if ((justify & Graphics.VCENTER) > 0) _y -= charHeight[font] >> 1;
		
		g.setFont(mf);
		// Drawing at TOP|LEFT raised by the ascender space puts the ascender top, not the font's
		// top edge, at _y; for y 100, BOTTOM, char height 13 and space 2, the text is drawn at 83.
		g.drawString(str, _x, _y-Device.MIDP_FONT_PROPS[ (font_comp<<2) + PROP_ASCENDER_SPACE ], Graphics.TOP | Graphics.LEFT);
    }    
}
