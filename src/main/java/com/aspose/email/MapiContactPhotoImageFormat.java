package com.aspose.email;

/**
 * Describes the format of a Mapi contact photo.
 
*/
public final class MapiContactPhotoImageFormat extends com.aspose.email.system.Enum {
/**
     * Unknown photo format.
    
*/
    public static final int Undefined = -1;
    /**
     * Joint Photographic Experts Group (JPEG) format.
    
*/
    public static final int Jpeg = 0;
    /**
     * Graphics Interchange Format (GIF) format.
    
*/
    public static final int Gif = 1;
    /**
     * Windows Metafile (WMF) format.*/
    public static final int Wmf = 2;
    /**
     * Bitmap (BMP) format.
    
*/
    public static final int Bmp = 3;
    /**
     * Tagged Image File Format (TIFF) format.*/
    public static final int Tiff = 4;
    
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiContactPhotoImageFormat.class, Integer.class) {
                {
                    addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) Undefined);
                    addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) Jpeg);
                    addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) Gif);
                    addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) Wmf);
                    addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) Bmp);
                    addConstant(ResourceStringDecoder.decode(new byte[] {}), (long) Tiff);
                }
        });
    }
    
    private MapiContactPhotoImageFormat() {
        
    }
}
