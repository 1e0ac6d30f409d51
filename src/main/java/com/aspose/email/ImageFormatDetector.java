package com.aspose.email;

/** Tells the format of an image from its first bytes, as a MapiContactPhotoImageFormat value. */
final class ImageFormatDetector
{
	private ImageFormatDetector()
	{
	}

	/** Jpeg, Gif, Wmf, Bmp or Tiff; Undefined (-1) when the bytes are none of them. */
	static int detect(byte[] data)
	{
		// Every check below reads four bytes. Shorter data gives Undefined and never an index
		// error.
		if (data == null || data.length < 4)
		{
			return MapiContactPhotoImageFormat.Undefined;
		}
		// Java bytes are signed, so masking is needed. Without it, (byte) 0xFF is -1 and never
		// equals 0xFF.
		int b0 = data[0] & 0xFF, b1 = data[1] & 0xFF, b2 = data[2] & 0xFF, b3 = data[3] & 0xFF;
		// The JPEG start-of-image marker. Only two bytes are checked.
		if (b0 == 0xFF && b1 == 0xD8)
		{
			return MapiContactPhotoImageFormat.Jpeg;
		}
		// "GIF8" matches both GIF87a and GIF89a.
		if (b0 == 'G' && b1 == 'I' && b2 == 'F' && b3 == '8')
		{
			return MapiContactPhotoImageFormat.Gif;
		}
		// placeable metafile key, or the header of a plain memory or disk metafile
		if ((b0 == 0xD7 && b1 == 0xCD && b2 == 0xC6 && b3 == 0x9A) || ((b0 == 1 || b0 == 2) && b1 == 0 && b2 == 9 && b3 == 0))
		{
			return MapiContactPhotoImageFormat.Wmf;
		}
		// Only the two-byte "BM" mark is checked.
		if (b0 == 'B' && b1 == 'M')
		{
			return MapiContactPhotoImageFormat.Bmp;
		}
		// Little-endian "II" then 42 then 0, or big-endian "MM" then 0 then 42.
		if ((b0 == 'I' && b1 == 'I' && b2 == 42 && b3 == 0) || (b0 == 'M' && b1 == 'M' && b2 == 0 && b3 == 42))
		{
			return MapiContactPhotoImageFormat.Tiff;
		}
		return MapiContactPhotoImageFormat.Undefined;
	}
}
