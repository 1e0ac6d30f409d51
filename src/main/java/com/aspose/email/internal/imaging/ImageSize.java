package com.aspose.email.internal.imaging;

/** A width and a height in pixels, held by value. */
public class ImageSize
{
	private final int width;
	private final int height;

	public ImageSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public ImageSize copy()
	{
		// A Size copies to a plain ImageSize, not to a Size.
		return new ImageSize(width, height);
	}
}
