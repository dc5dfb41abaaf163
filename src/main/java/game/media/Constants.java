/*
 * Holds shared constant tables: language data file names, a track successor table, ARGB colours
 * and three-slot tables of resource numbers. As interface fields they are implicitly public static
 * final, so implementers read them unqualified, yet array elements stay writable because only the
 * references are final.
 */
package game.media;

public interface Constants { 
    /**
     * Same order as the language rows of DemoStrings: English, French, Italian, German, Spanish.
     */
    String[] langFiles = new String[]
    {      
        "lang_en.dat", "lang_fr.dat", "lang_it.dat", "lang_de.dat", "lang_es.dat",
    };
    
    int[] nextTracks = new int[]{-1, 2, -1, 4, -1, 6, -1};
    int[] COLORS_BRAND_BG = new int[]{  
        0xffeeeeee,
        0xff000000,
        0xff000000
    };
    int[] COLORS_BRAND_TEXT = new int[]{
        0xffeeeeee,
        0xff000000,
        0xffeeeeee
    };  
    
    int[] COLORS_BRAND_BORDER = new int[]{
        0xff005eb5,
        0xffeeeeee,
        0xff3d3dc4
    };

    int[] COLOR_STATUSBAR = new int[]{  
        0xff006700, 0xff2d8818
    };
    
    int[] TILESET_RESOURCES_FIRSTIMG = new int[]{ 
        0xffffffff,
        0xffffffff,
        0xffffffff
    };
    int[] MAP_RESOURCES = new int[]{  
        0x4D, 0x51, 0x55
    };
    int[] OBJECT_PLACEMENT_RESOURCES = new int[]{
        0x4F, 0x53,  0x57 
    };
    int[] ZONE_ENEMIES_RESOURCES_FIRSTIMG = new int[]{  
        0xffffffff,
        0xffffffff, 
        0xffffffff
    };
     
    int[] TILESET_RESOURCES_PALETTE = new int[]{
        0xffffffff,
        0xffffffff,
        0x5f
    };
    
    int[] TILESET_LOOP_OVERLAYS = new int[]{
        0x60,
        0x61,
        0x60
    };
     
    
}
