package com.aspose.email;

/** Helps put the images of a body in as linked resources. */
final class ImageContentHelper
{
	private ImageContentHelper()
	{
	}

	/** Replaces the first occurrence of searchString (ordinal comparison). */
	static String replaceFirst(String value, String searchString, String replacement)
	{
		// Only the first match is replaced, and the comparison is ordinal.
		return MailContentHelper.replaceFirst(value, searchString, replacement);
	}

	/** The format of the image the bytes hold; -1 when they hold none that is known. */
	static int getImageFormat(byte[] data)
	{
		// Gives -1 for null data or data shorter than four bytes.
		return ImageFormatDetector.detect(data);
	}
}
