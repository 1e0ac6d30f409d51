package com.aspose.email.internal.h;

import com.aspose.email.internal.imaging.ImageSize;

/** A width and a height, as .NET's Size. */
public class Size extends ImageSize
{
	public Size(int width, int height)
	{
		// Holds no state of its own; the width and height live in ImageSize.
		super(width, height);
	}
}
