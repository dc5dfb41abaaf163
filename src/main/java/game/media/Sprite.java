package game.media;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite
    implements Constants
{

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
    public byte transformWidth;
    public byte transformHeight;
    public int transform;
    private static long crcTable[];

    public Sprite(int i, String s)
    {
        byte abyte0[] = Resources.load(i);
        loadImage(abyte0);
    }

    public Sprite(int i, int j, String s)
    {
        if(j == -1)
        {
            byte abyte0[] = Resources.load(i);
            loadImage(abyte0);
            return;
        } else
        {
            byte abyte1[] = Resources.load(i);
            byte abyte2[] = Resources.load(j);
            rebuildPng(abyte1, abyte2);
            return;
        }
    }

    public Sprite(byte abyte0[], String s)
    {
        loadImage(abyte0);
    }

    private void loadImage(byte abyte0[])
    {
        try
        {
            image = Image.createImage(abyte0, 0, abyte0.length);
            width = (short)image.getWidth();
            height = (short)image.getHeight();
        }
        catch(Exception _ex) { }
    }

    // Replaces the PNG palette (PLTE chunk) with the given one and recomputes the chunk CRC
    private void rebuildPng(byte abyte0[], byte abyte1[])
    {
        try
        {
            int i = 0;
            do
                if(abyte0[i] == 80 && abyte0[i + 1] == 76 && abyte0[i + 2] == 84 && abyte0[i + 3] == 69)
                    break;
            while(i++ < abyte0.length);
            int k = i - 4;
            int l = abyte0[k + 3] & 255;
            l += (abyte0[k + 2] & 255) << 8;
            l += (abyte0[k + 1] & 255) << 16;
            l += (abyte0[k + 0] & 255) << 24;
            // PNG palette entries are 3 bytes each, so a PLTE length of 48 gives 16 entries.
            int i1 = l / 3;
            int l1 = i + 4;
            // The first byte of the replacement palette is its entry count, followed by count * 3
            // RGB bytes copied over the existing entries.
            int i2 = abyte1[0];
            System.arraycopy(abyte1, 1, abyte0, l1, i2 * 3);
            // Moves to the end of the original PLTE data, where the chunk CRC sits, whatever the
            // replacement count was.
            l1 += i1 * 3;
            // The CRC covers the chunk type and data but not the length field, so it starts at the
            // "PLTE" bytes.
            int k1 = i;
            // Builds the standard reflected CRC-32 table (polynomial 0xEDB88320) used by PNG.
            if(crcTable == null)
            {
                crcTable = new long[256];
                for(int j2 = 0; j2 < 256; j2++)
                {
                    long l3 = j2;
                    for(int l2 = 0; l2 < 8; l2++)
                        if((l3 & 1L) == 1L)
                            l3 = 0xedb88320L ^ l3 >> 1;
                        else
                            l3 >>= 1;

                    crcTable[j2] = l3;
                }

            }
            // CRC-32 starts from all ones and is inverted after the last byte.
            long l4 = 4294967295L;
            for(int i3 = k1; i3 < l1; i3++)
            {
                long l5 = l4 >> 8;
                int j1 = (int)((l4 ^ (long)abyte0[i3]) & 255L);
                l4 = l5 ^ crcTable[j1];
            }

            // The table is dropped after each use to free memory, so every palette rebuild
            // computes it again.
            crcTable = null;
            l4 = ~l4;
            // The CRC is stored big-endian straight after the palette data, overwriting the old
            // one.
            abyte0[l1++] = (byte)(int)(l4 >> 24 & 255L);
            abyte0[l1++] = (byte)(int)(l4 >> 16 & 255L);
            abyte0[l1++] = (byte)(int)(l4 >> 8 & 255L);
            abyte0[l1++] = (byte)(int)(l4 & 255L);
            image = Image.createImage(abyte0, 0, abyte0.length);
            width = (short)image.getWidth();
            height = (short)image.getHeight();
        }
        catch(Exception _ex) { }
    }

    /**
     * Makes a sub-region view sharing the source image; offsets and transform stay zero.
     */
    public Sprite(Sprite sprite, int i, int j, int k, int l)
    {
        width = (short)k;
        height = (short)l;
        image = sprite.image;
        srcX = i;
        srcY = j;
    }

    public Sprite(Sprite sprite, int i)
    {
        width = sprite.width;
        height = sprite.height;
        offsetX = sprite.offsetX;
        offsetY = sprite.offsetY;
        srcX = sprite.srcX;
        srcY = sprite.srcY;
        transformWidth = sprite.transformWidth;
        transformHeight = sprite.transformHeight;
        // i is 1-based and selects from flipModes, so it must be in 1..6.
        transform = flipModes[i - 1];
        image = sprite.image;
    }

    public final Sprite[] split(int i)
    {
        Sprite sprite = this;
        // Cuts the strip into 11 equal columns of full height, so there is always one row; any
        // remainder of width / 11 is dropped.
        int cellWidth = width / 11;
        short word0 = height;
        int columns = width / cellWidth;
        int rows = sprite.height / word0;
        Sprite asprite[] = new Sprite[rows * columns];
        int index = 0;
        for(int j = 0; j < rows; j++)
        {
            for(int k = 0; k < columns; k++)
                asprite[index++] = new Sprite(sprite, k * cellWidth, j * word0, cellWidth, word0);

        }

        return asprite;
    }

    public final void paint(Graphics g, int i, int j)
    {
        g.drawRegion(image, srcX, srcY, width, height, transform, i + offsetX, j + offsetY, 20);
    }

    public final void paintRegion(Graphics g, int i, int j)
    {
        g.drawRegion(image, srcX, srcY, width, height, transform, i + offsetX, j + offsetY, 20);
    }

    public final void paintImage(Graphics g, int i, int j)
    {
        g.drawImage(image, (i - srcX) + offsetX, (j - srcY) + offsetY, 20);
    }

    public final void paintAtSlot(Graphics g, int i, int j, int k)
    {
        // The drawing position is fixed at 174, 202 with anchor 40; the i, j and k arguments are
        // not used.
        g.drawImage(image, (174 - srcX) + offsetX, (202 - srcY) + offsetY, 40);
    }

    /**
     * Adjusts the drawing offsets to match the current transform value.
     */
    public final void applyTransform()
    {
        final byte oldOffsetY = offsetY;
        switch(transform)
        {
        case 1:
            offsetY = (byte)-offsetY;
            break;

        case 2:
            offsetX = (byte)(transformWidth - (width + offsetX));
            break;

        case 3:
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
