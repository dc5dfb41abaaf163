/*
 * Measures and draws text for two font slots, each backed by either a bitmap font loaded from
 * resources or a system Font chosen through GameScreen's tables. The static initializer derives
 * per-face heights from GameScreen.fontMetrics, and loadFont copies them, or metrics read from a
 * bitmap font stream, into the per-slot arrays. GameScreen.fontModes selects the path per slot: 0
 * is bitmap, -1 measures with the default font and draws nothing.
 */
package game.media;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class FontRenderer
{
  private static int[] faceCharHeight;
  private static int[] faceLineHeight;
  private static Sprite[][] fontGlyphs;
  private static char[][] fontChars;
  private static int[] uniformSpacing;
  private static int[] maxCharWidth;
  private static int[] charHeight;
  public static int[] lineHeight;

  /**
   * With fontModes as initialised to {1, 1}, both slots take the system-font branch. The bitmap
   * branch returns early once glyphs are cached; any exception inside it is swallowed, which can
   * leave header metrics set while fontGlyphs stays null.
   */
  public static void loadFont(int font)
  {
    if (GameScreen.fontModes[font] == 0)
    {
      if (fontGlyphs[font] != null) {
        return;
      }
      try
      {
        int entry;
        
        // bmpFontCompositions[2*font] picks an entry; bmpFontFaces holds that entry's image
        // resource at 2*entry and its metrics resource at 2*entry + 1.
        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(Resources.loadResource(GameScreen.bmpFontFaces[((entry = GameScreen.bmpFontCompositions[(font << 1)]) << 1) + 1])));

        uniformSpacing[font] = stream.readByte();
        maxCharWidth[font] = stream.readUnsignedByte();
        charHeight[font] = stream.readUnsignedByte();
        int leading = stream.readUnsignedByte();
        // Line height is the character height plus the leading, e.g. 9 + 1 = 10.
        lineHeight[font] = (charHeight[font] + leading);
        int glyphCount = stream.readUnsignedByte();
        String chars = stream.readUTF();
        fontChars[font] = chars.toCharArray();

        // The stream continues with one signed width byte per glyph, then an x,y short pair per
        // glyph giving its cell on the sheet.
        byte[] glyphWidths = new byte[glyphCount];
        short[] glyphCoords = new short[glyphCount << 1];
        
        for (int n = 0; n < glyphCount; ++n) {
          glyphWidths[n] = stream.readByte();
        }
        for (int n = 0; n < (glyphCount << 1); ++n) {
          glyphCoords[n] = stream.readShort();
        }
        Sprite sheet;
        
        byte[] imageData = Resources.loadResource(GameScreen.bmpFontFaces[(entry << 1)]);
        int paletteIndex;
        // A palette number of -1 uses the image as stored; otherwise the palette resource is
        // applied to the image bytes first, and the sprite name records the palette too.
        if ((paletteIndex = GameScreen.bmpFontCompositions[(font << 1) + 1]) == -1)
        {
          sheet = new Sprite(imageData, new StringBuffer().append("font ").append(font).toString());
        } else {
          byte[] palette = Resources.loadResource(paletteIndex);
          sheet = new Sprite(Settings.applyPalette(imageData, palette), new StringBuffer().append("font ").append(font).append(" plt ").append(paletteIndex).toString());
        } Sprite[] glyphs = new Sprite[glyphWidths.length];
        for (int idx = 0; idx < glyphs.length; ++idx)
        {
          byte b = glyphWidths[idx];
          short s1 = glyphCoords[(idx << 1)];
          short s2 = glyphCoords[((idx << 1) + 1)];

          // Each glyph is a sub-sprite of the shared sheet, with its own width but the font-wide
          // height.
          glyphs[idx] = new Sprite(sheet, s1, s2, b, charHeight[font]);
        }

        fontGlyphs[font] = glyphs;

        stream.close();
      }
      catch (Exception e) {
      }

    }
    else
    {
      // Face index from the composition pair; for both slots this is 1, so the maximum width is
      // the medium plain face's width of 'W'.
      int i = GameScreen.fontCompositions[(font << 1)];
      charHeight[font] = faceCharHeight[i];
      lineHeight[font] = faceLineHeight[i];
      maxCharWidth[font] = GameScreen.fonts[i].charWidth('W');
    }
  }

  public static int stringWidth(int font, String text)
  {
    if (GameScreen.fontModes[font] == -1)
      return Font.getDefaultFont().stringWidth(text);

    Font systemFont;
    return (systemFont = GameScreen.fonts[GameScreen.fontCompositions[(font << 1)]]).stringWidth(text);
  }

  public static void drawText(int font, Graphics g, String text, int x, int y, int anchor)
  {
    if (GameScreen.fontModes[font] == -1) {
      return;
    }
    if (text == null) {
      text = "";
    }

    // Colour half of the pair: slot 0 sets 0xFFFFFF, while slot 1 holds -1 and keeps whatever
    // colour g already has.
    int j = GameScreen.fontCompositions[(font << 1) + 1];

    if (j != -1) {
      g.setColor(j);
    }
    int i = GameScreen.fontCompositions[font << 1];
    Font systemFont = GameScreen.fonts[i];

    // text is always centred horizontally on the 176-pixel screen
    x = 88 - (stringWidth(i, text) >> 1);
    g.setFont(systemFont);

    // Anchor 20 is TOP | LEFT; y is raised by the face's fourth metric, which is 0 for both faces.
    g.drawString(text, x, y - GameScreen.fontMetrics[(i << 2) + 3], 20);
  }

  static
  {
    faceCharHeight = new int[GameScreen.fonts.length];
    faceLineHeight = new int[GameScreen.fonts.length];
    fontGlyphs = new Sprite[2][];
    fontChars = new char[2][];

    uniformSpacing = new int[2];
    maxCharWidth = new int[2];
    charHeight = new int[2];

    lineHeight = new int[2];

    for (int i = 0; i < GameScreen.fonts.length; ++i)
    {
      int j = i << 2; int m0 = GameScreen.fontMetrics[j]; int m1 = GameScreen.fontMetrics[(j + 1)]; int m3 = GameScreen.fontMetrics[(j + 3)]; int m2 = GameScreen.fontMetrics[(j + 2)];

      // Font 0 metrics {9,3,2,0} give faceCharHeight 9-0+2 = 11 and faceLineHeight 9-0+3+1 = 13.
      // Font 1 {12,3,2,0} gives 14 and 16.
      faceCharHeight[i] = (m0 - m3 + m2);
      faceLineHeight[i] = (m0 - m3 + m1 + 1);
    }
  }
}
