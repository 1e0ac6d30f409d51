package com.aspose.email;

/** 
 Image type formats.
 
*/
public final class VCardPhotoType extends com.aspose.email.system.Enum
{
	/**
	 Graphics Interchange Format.
	
	*/
	public static final int GIF = 0;
	/**
	 Computer Graphics Metafile.
	
	*/
	public static final int CGM = 1;
	/**
	 Windows Metafile Format.
	
	*/
	public static final int WMF = 2;
	/**
	 Windows Bitmap.
	
	*/
	public static final int BMP = 3;
	/**
	 MET metafile format.
	
	*/
	public static final int MET = 4;
	/**
	 PMB bitmap format.
	
	*/
	public static final int PMB = 5;
	/**
	 Windows Device Independent Bitmap.
	
	*/
	public static final int DIB = 6;
	/**
	 Apple Macintosh PICTure format.
	
	*/
	public static final int PICT = 7;
	/**
	 Tagged Image File Format.
	
	*/
	public static final int TIFF = 8;
	/**
	 PostScript graphics.
	
	*/
	public static final int PS = 9;
	/**
	 Portable Document Format.
	
	*/
	public static final int PDF = 10;
	/**
	 JPEG graphics format.
	 
	*/
	public static final int JPEG = 11;
	/**
	 Motion Picture Experts Group video.
	
	*/
	public static final int MPEG = 12;
	/**
	 MPEG-2 video.
	
	*/
	public static final int MPEG2 = 13;
	/**
	 Audio Video Interleave.
	
	*/
	public static final int AVI = 14;
	/**
	 QuickTime movie.
	
	*/
	public static final int QTIME = 15;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardPhotoType.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.GIF);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.CGM);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.WMF);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.BMP);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.MET);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.PMB);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.DIB);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.PICT);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.TIFF);
				addConstant("", VCardPhotoType.PS);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.PDF);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.JPEG);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.MPEG);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.MPEG2);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.AVI);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.QTIME);
			}
		});
	}
}
