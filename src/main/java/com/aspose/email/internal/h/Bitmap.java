/*
 * Builds a new image by drawing the source picture, stretched with bilinear interpolation, onto a
 * fresh ARGB canvas of the requested size.
 */
package com.aspose.email.internal.h;

import com.aspose.email.internal.imaging.Image;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/** A picture redrawn at a new size, as .NET's new Bitmap(image, size). */
public class Bitmap extends Image
{
	public Bitmap(Image source, Size size)
	{
		// Sizes of zero or below are raised to 1, since BufferedImage rejects them; a 0 by 50 size
		// gives a 1 by 50 picture.
		super(scale(source.getPicture(), Math.max(1, size.getWidth()), Math.max(1, size.getHeight())));
	}

	private static BufferedImage scale(BufferedImage source, int width, int height)
	{
		BufferedImage target = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = target.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(source, 0, 0, width, height, null);
		g.dispose();
		return target;
	}
}
