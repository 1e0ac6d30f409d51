/*
 * Wraps a BufferedImage decoded through ImageIO from the library's Stream, and writes it back to a
 * Stream under a named ImageFormat. load adapts the Stream for reading; save first flattens
 * transparency for JPEG, then writes through the adapter from outputOf. Decode failures and
 * unrecognised data come out as ArgumentException, write failures as the library's IOException.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.j.ImageFormat;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.Stream;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

/** A decoded picture, as .NET's Image: read from a stream, saved in a format. */
public class Image implements IDisposable
{
	private BufferedImage picture;

	public Image(BufferedImage picture)
	{
		this.picture = picture;
	}

	/** Reads the picture; data that is no known picture throws ArgumentException. */
	public static Image load(Stream stream)
	{
		BufferedImage read;
		try
		{
			read = ImageIO.read(Stream.toJava(stream, false));
		}
		catch (java.io.IOException e)
		{
			throw new ArgumentException("Parameter is not valid.", e);
		}
		// ImageIO.read returns null when no registered reader recognises the data, so that case
		// throws the same exception as a read error.
		if (read == null)
		{
			throw new ArgumentException("Parameter is not valid.");
		}
		return new Image(read);
	}

	public static Image fromStream(Stream stream)
	{
		return load(stream);
	}

	public BufferedImage getPicture()
	{
		return picture;
	}

	public int getWidth()
	{
		return picture.getWidth();
	}

	public int getHeight()
	{
		return picture.getHeight();
	}

	/** Writes the picture in the format; JPEG drops transparency onto white. */
	public void save(Stream stream, ImageFormat format)
	{
		BufferedImage toWrite = picture;
		// Draws onto an opaque RGB copy with white behind transparent pixels; the held picture is
		// left unchanged.
		if ("jpeg".equals(format.getName()) && picture.getColorModel().hasAlpha())
		{
			toWrite = new BufferedImage(picture.getWidth(), picture.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = toWrite.createGraphics();
			g.drawImage(picture, 0, 0, Color.WHITE, null);
			g.dispose();
		}
		try
		{
			// ImageIO.write returns false when no writer matches the format name.
			if (!ImageIO.write(toWrite, format.getName(), outputOf(stream)))
			{
				throw new ArgumentException("No writer for the format " + format.getName() + ".");
			}
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	private static java.io.OutputStream outputOf(final Stream stream)
	{
		// Forwards each byte or slice straight to the Stream with no buffering; close and flush
		// are OutputStream's no-ops, so the Stream stays open for the caller.
		return new java.io.OutputStream()
		{
			@Override
			public void write(int b)
			{
				stream.writeByte((byte) b);
			}

			@Override
			public void write(byte[] b, int off, int len)
			{
				stream.write(b, off, len);
			}
		};
	}

	@Override
	public void dispose()
	{
		// Only flushes the picture; the field stays assigned.
		if (picture != null)
		{
			picture.flush();
		}
	}
}
