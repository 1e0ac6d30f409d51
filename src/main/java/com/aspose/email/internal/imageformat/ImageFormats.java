package com.aspose.email.internal.imageformat;

import com.aspose.email.internal.j.ImageFormat;

/** The image formats by name. */
public final class ImageFormats
{
	private ImageFormats()
	{
	}

	public static ImageFormat getJpeg()
	{
		// Hands on to ImageFormat, so both give the same JPEG format.
		return ImageFormat.getJpeg();
	}
}
