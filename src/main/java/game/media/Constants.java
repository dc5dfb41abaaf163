package game.media;

public interface Constants { 
    /**
     * The order en, fr, it, de, es matches the row order of the localized tables in DemoStrings,
     * so one language index picks the same language in both. Keep the two lists in step.
     */
    String[] langFiles = new String[]
    {      
        "lang_en.dat", "lang_fr.dat", "lang_it.dat", "lang_de.dat", "lang_es.dat",
    };
    
  /*0*/ int[] frameIndices = new int[]{-1, 2, -1, 4, -1, 6, -1};
  /*1*/ int[] colorsA = new int[]{  
        0xffeeeeee,
        0xff000000,
        0xff000000
    };
  /*2*/ int[] colorsB = new int[]{
        0xffeeeeee,
        0xff000000,
        0xffeeeeee
    };  
    
/*3*/    int[] colorsC = new int[]{
        0xff005eb5,
        0xffeeeeee,
        0xff3d3dc4
    };

/*4*/    int[] colorsD = new int[]{  
        0xff006700, 0xff2d8818
    };
    
/*5*/    int[] colorsE = new int[]{ 
        0xffffffff,
        0xffffffff,
        0xffffffff
    };
/*6*/    int[] xPositions = new int[]{  
        0x4D, 0x51, 0x55
    };
/*7*/    int[] yPositions = new int[]{
        0x4F, 0x53,  0x57 
    };
/*8*/    int[] colorsF = new int[]{  
        0xffffffff,
        0xffffffff, 
        0xffffffff
    };
     
/*9*/    int[] colorsG = new int[]{
        0xffffffff,
        0xffffffff,
        0x5f
    };
    
/*10*/    int[] widthSteps = new int[]{
        0x60,
        0x61,
        0x60
    };
     
    
}
