package com.aspose.email.internal.io;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.IDisposable;

/** A writer of text, as .NET's TextWriter: subclasses say where the text goes. */
public abstract class TextWriter implements IDisposable
{
	/**
	 * The one write a subclass must supply; the other writes end here.
	 */
	public abstract void write(String value);

	/** Writes the text of the value; null writes nothing. */
	public void write(Object value)
	{
		if (value != null)
		{
			write(value.toString());
		}
	}

	/** Writes the format with its {0}, {1}... items filled in. */
	public void write(String format, Object... args)
	{
		write(StringHelper.format(format, args));
	}

	/**
	 * Does nothing here. dispose calls it, so a subclass that buffers overrides it.
	 */
	public void flush()
	{
	}

	@Override
	public void dispose()
	{
		flush();
	}
}
