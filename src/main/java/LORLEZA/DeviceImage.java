/*
 * Wraps an MIDP Image, or a rectangle of a shared one, with an optional Sprite transform and draw
 * offset. Images decode from resource bytes, sometimes after a replacement palette is written into
 * the PNG's PLTE chunk and the chunk CRC is recomputed. divide and the copying constructors make
 * new instances that share the same Image. Drawing passes clip_x, clip_y, width and height to
 * drawRegion, so each instance renders only its own rectangle.
 */
package LORLEZA;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DeviceImage implements Constants,Debug {
	private Image image;

	/**
	 * Constructors take a 1-based index into this table, so 1 selects TRANS_MIRROR; 0 or anything
	 * above 6 throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] MANIPULATIONS = {Sprite.TRANS_MIRROR,Sprite.TRANS_MIRROR_ROT180,Sprite.TRANS_ROT270,Sprite.TRANS_ROT180,Sprite.TRANS_ROT90,Sprite.TRANS_MIRROR_ROT90};

	private int clip_x, clip_y;

	public short width,height;

	public byte offset_x;
	public byte offset_y;

	public byte frameWidth, frameHeight;
	/**
	 * Stays 0, which is Sprite.TRANS_NONE, unless a manipulating constructor sets it.
	 */
	public int manipulation;

	public DeviceImage(final int id, final String purpose) 
	{
		createImage(ResourceMaster.getResourceAsBytes(id),purpose);
	}

	public DeviceImage(final int imageResource, final int paletteResource, final String purpose) {
		if (paletteResource == -1) {
			createImage(ResourceMaster.getResourceAsBytes(imageResource),purpose);
		} else {
			createPalettedImage(ResourceMaster.getResourceAsBytes(imageResource), ResourceMaster.getResourceAsBytes(paletteResource),purpose);
		}
	}
	
	
	public DeviceImage(final int id, final String purpose,final int manipulation) 
	{
		createImage(ResourceMaster.getResourceAsBytes(id),purpose);
		this.manipulation = MANIPULATIONS[manipulation - 1];
	}
	
	public DeviceImage(final byte[] data, final String purpose) 
	{
		createImage(data,purpose);
	}

	
	private void createImage(final byte[] data, final String purpose)
	{
		try	{
			// On any failure image stays null and width and height stay 0.
			image = Image.createImage(data, 0, data.length);
			width = (short)image.getWidth();
			height = (short)image.getHeight();
		}
		catch (final Exception e) {
			if (LOGGING) System.out.println(purpose + " not created due to error");
		}
	}

	private void createPalettedImage(final byte[] imageData, final byte[] paletteData, final String purpose)
	{
		try	{
	        // Locate the PLTE chunk tag
	        int plte = 0;
	        // A PNG without a PLTE tag runs this scan off the array end; the exception is caught
	        // below and image stays null.
	        while (imageData[plte] != 'P' || imageData[plte+1] != 'L' || imageData[plte+2] != 'T' || imageData[plte+3] != 'E') {
	            plte++;
	        }

	        // Colour count of the PLTE chunk
	        final int colourCount = toInt(imageData, plte-4) / 3;

	        //==== Replace palette with palette data	        
	    	System.arraycopy(paletteData, 1, imageData, plte+4, paletteData[0] * 3);
	        
	        // Update the CRC
	        int crc = plte + 4 + colourCount * 3;
	        // The CRC covers the chunk type and data, so it runs from plte over the original chunk
	        // length: a 48-byte chunk gives 16 colours and the CRC at plte+52.
	        long lcrc = calculateCRC(imageData, plte, crc);
	        // Only the low 32 bits of the long are written, big-endian.
	        imageData[crc++] = (byte)(lcrc >> 24);
	        imageData[crc++] = (byte)(lcrc >> 16);
	        imageData[crc++] = (byte)(lcrc >> 8);
	        imageData[crc  ] = (byte)(lcrc);
	        
	        // Create the image
			image = Image.createImage(imageData, 0, imageData.length);
			width = (short)image.getWidth();
			height = (short)image.getHeight();
		}
		catch (final Exception e) {
			if (LOGGING) System.out.println("Couldnt create PLT-PNG");
		}
		
	}


	/**
	 * Views imgSrc's image at (x, y) without copying pixels; the boolean only separates this
	 * signature.
	 */
	public DeviceImage(final DeviceImage imgSrc, final int x, final int y, final int width, final int height,final boolean ignored) 
	{
		this.width = (short)width;
		this.height = (short)height;
		image = imgSrc.image;
		clip_x = x;
		clip_y = y;
	}

	
	public DeviceImage(final DeviceImage imgsrc,final int manipulation) 
	{
		width = imgsrc.width;
		height = imgsrc.height;
		offset_x = imgsrc.offset_x;
		offset_y = imgsrc.offset_y;
		clip_x = imgsrc.clip_x;
		clip_y = imgsrc.clip_y;
		frameWidth = imgsrc.frameWidth;
		frameHeight = imgsrc.frameHeight;
		this.manipulation = MANIPULATIONS[manipulation - 1];
		image = imgsrc.image;
	}	
	

	public DeviceImage[] divide(final int tileWidth, final int tileHeight)
	{
		// Leftover pixels are dropped: a 100 by 64 image cut into 32 by 32 tiles gives 3 columns,
		// 2 rows and an unused 4-pixel strip.
		final int columnCount = width / tileWidth;
		final int rowCount = height / tileHeight;
		
		final DeviceImage[] ret = new DeviceImage[rowCount * columnCount];
		
		int index = 0;
		for (int row = 0 ; row < rowCount ; row++)
		{
			for (int column = 0 ; column < columnCount ; column++)
			{
				// Positions count from the shared image's origin, not from this instance's clip_x
				// and clip_y, and tiles inherit neither offset nor transform.
				ret[index++] = new DeviceImage(this, column * tileWidth, row * tileHeight, tileWidth, tileHeight,true); 
			}	
		}
		return ret;
	}

	public DeviceImage[] divide(final int columnCount)
	{
		// Cuts one full-height row, so width 120 with columnCount 4 gives four 30-pixel frames.
		return divide(width / columnCount , height);
	}
	
	
	public DeviceImage(final int width, final int height) 
	{
		this.width = (short)width;
		this.height = (short)height;
		// Mutable, so getGraphics works; MIDP throws IllegalStateException for images decoded from
		// bytes.
		image = Image.createImage(width, height);
	}


	public Graphics getGraphics() {
		return image.getGraphics();
	}
	
	
	public void drawImagePlainClip(final Graphics g, final int x, final int y) 
	{
		// The transform applies to the source rectangle, so 90 and 270 degree rotations draw an
		// area height wide and width tall.
		g.drawRegion(image, clip_x, clip_y, width, height, manipulation, x + offset_x, y + offset_y, Graphics.TOP | Graphics.LEFT);
	}
	
	public void drawImageClipStack(final Graphics g, final int x, final int y) 
	{
		g.drawRegion(image, clip_x, clip_y, width, height, manipulation, x + offset_x, y + offset_y, Graphics.TOP | Graphics.LEFT);
	}

	
	public void drawImageAndRestoreClip(final Graphics g, final int x, final int y) 
	{
		g.drawRegion(image, clip_x, clip_y, width, height, manipulation, x + offset_x, y + offset_y, Graphics.TOP | Graphics.LEFT);
	}
	
	public void drawImageNoClipping(final Graphics g, final int x, final int y) 
	{
		// Draws the whole image, shifted so the rectangle's corner lands at (x, y) plus the
		// offset.
		g.drawImage(image, x - clip_x + offset_x, y - clip_y + offset_y, Graphics.TOP | Graphics.LEFT);
	}	
	
	public void drawImageNoClipping(final Graphics g, final int x, final int y,final int anchor) 
	{
		g.drawImage(image, x - clip_x + offset_x, y - clip_y + offset_y, anchor);
	}
	
	public void manipulateOffsets() 
	{
	}
	
    private long calculateCRC(final byte[] data, final int start, final int end) {
        createCRCTable();
        long crc = 0xFFFFFFFFL;
        for (int i = start; i < end; i++) {
            int c = data[i];
            // Shift binds before XOR, and the 0xFF mask strips the sign extension of the byte.
            crc = crc >> 8 ^ _gCRCTable[(int)((crc ^ (long)c) & 0xFFL)];
        }
        destroyCRCTable();
        return ~(crc);
    }

    private static long[] _gCRCTable;
    /**
     * Builds PNG's CRC-32 table from the reflected polynomial 0xEDB88320; destroyCRCTable clears
     * it after each CRC, so every call rebuilds it.
     */
    private void createCRCTable() {
        if (_gCRCTable == null) {
            _gCRCTable = new long[256];
            for (int n = 0; n < 256; n++) {
                long c = n;
                for (int k = 0; k < 8; k++) {
                    if ((c & 1) == 1) {
                        c =  0xEDB88320L ^ (c >> 1);
                    } else {
                        c = c >> 1;
                    }
                }
                _gCRCTable[n] = c;
            }
        }
    }

    private void destroyCRCTable() {
        _gCRCTable = null;
    }

    private int toInt(final byte[] array, final int offset) {
        return   (array[offset+3] & 0xFF)         +
                ((array[offset+2] & 0xFF) << 8)   +
                ((array[offset+1] & 0xFF) << 16)  +
                ((array[offset]   & 0xFF) << 24);
    }


	
}
