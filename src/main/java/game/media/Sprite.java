/*
 * Draws a region of an MIDP Image at a position plus an offset, optionally with a drawRegion
 * transform. Constructors load a PNG from a resource or bytes, patch a PNG's palette from a second
 * resource, take a sub-rectangle of another sprite, or copy a sprite with a transform chosen from
 * flipModes; derived sprites share the source image. split cuts a strip into equal cells, and
 * applyTransform adjusts the draw offsets to match the transform.
 */
package game.media;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite
    implements Constants
{

    /**
     * Stays null when decoding fails, since loading swallows exceptions; width and height then
     * stay 0.
     */
    private Image image;
    private static final int flipModes[] = {
        2, 1, 6, 3, 5, 7
    };
    private int srcX;
    private int srcY;
    public short width;
    public short height;
    public byte offsetX;
    public byte offsetY;
    /**
     * Frame size inside which applyTransform mirrors the offsets; this class only copies it from
     * another sprite.
     */
    public byte transformWidth;
    public byte transformHeight;
    public int transform;
    private static long crcTable[];

    public Sprite(int id, String purpose)
    {
        loadImage(Resources.load(id));
    }

    public Sprite(int imageId, int paletteId, String purpose)
    {
        if(paletteId == -1)
        {
            loadImage(Resources.load(imageId));
            return;
        } else
        {
            rebuildPng(Resources.load(imageId), Resources.load(paletteId));
            return;
        }
    }

    public Sprite(byte data[], String purpose)
    {
        loadImage(data);
    }

    private void loadImage(byte data[])
    {
        try
        {
            image = Image.createImage(data, 0, data.length);
            width = (short)image.getWidth();
            height = (short)image.getHeight();
        }
        catch(Exception _ex) { }
    }

    // Replaces the PNG palette (PLTE chunk) with the given one and recomputes the chunk CRC
    private void rebuildPng(byte png[], byte palette[])
    {
        try
        {
            int tag = 0;
            // If no PLTE tag exists, the scan runs past the end and the exception is swallowed,
            // leaving image null.
            do
                if(png[tag] == 'P' && png[tag + 1] == 'L' && png[tag + 2] == 'T' && png[tag + 3] == 'E')
                    break;
            while(tag++ < png.length);
            // The four bytes before the chunk type hold its length, big-endian; for example 00 00
            // 00 30 gives 48, so 16 colours of three bytes.
            int lengthOffset = tag - 4;
            int length = png[lengthOffset + 3] & 255;
            length += (png[lengthOffset + 2] & 255) << 8;
            length += (png[lengthOffset + 1] & 255) << 16;
            length += (png[lengthOffset + 0] & 255) << 24;
            int colourCount = length / 3;
            int position = tag + 4;
            // The first palette byte is the colour count, followed by RGB triples that overwrite
            // the start of the chunk data.
            int newColourCount = palette[0];
            System.arraycopy(palette, 1, png, position, newColourCount * 3);
            // Advances by the original colour count so the chunk keeps its length and the new CRC
            // replaces the old one in place.
            position += colourCount * 3;
            if(crcTable == null)
            {
                crcTable = new long[256];
                for(int n = 0; n < 256; n++)
                {
                    long c = n;
                    for(int k = 0; k < 8; k++)
                        if((c & 1L) == 1L)
                            c = 0xedb88320L ^ c >> 1;
                        else
                            c >>= 1;

                    crcTable[n] = c;
                }

            }
            // CRC-32 starts from all ones and is inverted after the last byte. It covers the chunk
            // type and data but not the length field, so it starts at the "PLTE" bytes.
            long crc = 0xFFFFFFFFL;
            for(int i = tag; i < position; i++)
                crc = crc >> 8 ^ crcTable[(int)((crc ^ (long)png[i]) & 255L)];

            // Dropping the table means every call rebuilds it.
            crcTable = null;
            crc = ~crc;
            png[position++] = (byte)(crc >> 24 & 255L);
            png[position++] = (byte)(crc >> 16 & 255L);
            png[position++] = (byte)(crc >> 8 & 255L);
            png[position++] = (byte)(crc & 255L);
            image = Image.createImage(png, 0, png.length);
            width = (short)image.getWidth();
            height = (short)image.getHeight();
        }
        catch(Exception _ex) { }
    }

    public Sprite(Sprite sprite, int x, int y, int width, int height)
    {
        this.width = (short)width;
        this.height = (short)height;
        // Shares the parent's image; offsets and transform start at 0, so the region draws
        // untransformed.
        image = sprite.image;
        srcX = x;
        srcY = y;
    }

    public Sprite(Sprite sprite, int flip)
    {
        width = sprite.width;
        height = sprite.height;
        offsetX = sprite.offsetX;
        offsetY = sprite.offsetY;
        srcX = sprite.srcX;
        srcY = sprite.srcY;
        transformWidth = sprite.transformWidth;
        transformHeight = sprite.transformHeight;
        // flip is 1-based and selects from flipModes, so it must be in 1..6.
        transform = flipModes[flip - 1];
        image = sprite.image;
    }

    public final Sprite[] split(int columnCount)
    {
        // The strip becomes 11 equal cells in one row: width 110 gives cells 10 wide and 11
        // columns. A width under 11 makes cellWidth 0 and the division throws ArithmeticException.
        int cellWidth = width / 11;
        short cellHeight = height;
        int columns = width / cellWidth;
        int rows = height / cellHeight;
        Sprite cells[] = new Sprite[rows * columns];
        int index = 0;
        for(int row = 0; row < rows; row++)
        {
            for(int column = 0; column < columns; column++)
                cells[index++] = new Sprite(this, column * cellWidth, row * cellHeight, cellWidth, cellHeight);

        }

        return cells;
    }

    public final void paint(Graphics g, int x, int y)
    {
        g.drawRegion(image, srcX, srcY, width, height, transform, x + offsetX, y + offsetY, Graphics.TOP | Graphics.LEFT);
    }

    public final void paintRegion(Graphics g, int x, int y)
    {
        g.drawRegion(image, srcX, srcY, width, height, transform, x + offsetX, y + offsetY, Graphics.TOP | Graphics.LEFT);
    }

    public final void paintImage(Graphics g, int x, int y)
    {
        // Draws the whole image, shifted so this sprite's region starts at x + offsetX, y +
        // offsetY; transform is not applied.
        g.drawImage(image, (x - srcX) + offsetX, (y - srcY) + offsetY, Graphics.TOP | Graphics.LEFT);
    }

    public final void paintAtSlot(Graphics g, int x, int y, int anchor)
    {
        // The drawing position is fixed at 174, 202 with anchor BOTTOM | RIGHT; the x, y and anchor
        // arguments are not used.
        g.drawImage(image, (174 - srcX) + offsetX, (202 - srcY) + offsetY, Graphics.BOTTOM | Graphics.RIGHT);
    }

    public final void applyTransform()
    {
        // Cases 5 and 6 overwrite offsetY before computing offsetX from its old value.
        final byte oldOffsetY = offsetY;
        switch(transform)
        {
        case 1:
            offsetY = (byte)-offsetY;
            break;

        case 2:
            // Mirrors horizontally within transformWidth: transformWidth 40, width 16, offsetX 4
            // gives 40 - 20 = 20.
            offsetX = (byte)(transformWidth - (width + offsetX));
            break;

        case 3:
            // Reflects inside the sprite's own size: width 16, offsetX 4 gives 11.
            offsetX = (byte)((width - offsetX) - 1);
            offsetY = (byte)((height - offsetY) - 1);
            break;

        case 5:
            offsetY = (byte)((height - offsetX ) - 1);
            offsetX = (byte)((width - oldOffsetY) - 1);
            break;

        case 6:
            offsetY = offsetX;
            offsetX = oldOffsetY;
            break;

        case 7:
            offsetX = (byte)(transformWidth - (width + offsetX));
            offsetY = (byte)(transformHeight - (height + offsetY));
            break;

        case 4:
        default:
            break;
        }
    }
}
