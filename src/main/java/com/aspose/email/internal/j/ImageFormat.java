package com.aspose.email.internal.j;

/** A file format images are saved in, by its image I/O name. */
public class ImageFormat
{
	/**
	 * These names are the format names javax.imageio writers take, as in ImageIO.write(image,
	 * "png", out).
	 */
	private static final ImageFormat JPEG = new ImageFormat("jpeg");
	private static final ImageFormat PNG = new ImageFormat("png");

	private final String name;

	public ImageFormat(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public static ImageFormat getJpeg()
	{
		return JPEG;
	}

	/** The format redrawn previews are saved in: PNG, which keeps them as drawn. */
	public static ImageFormat getOutputFormat()
	{
		return PNG;
	}
}
