/*
 * Appends each non-null string to the TextBuilder passed in, which the caller also holds, so
 * toString and that builder show the same text.
 */
package com.aspose.email.internal.io;

import com.aspose.email.internal.ae.TextBuilder;

/** Writes text into a TextBuilder, as .NET's StringWriter. */
public class StringWriter extends TextWriter
{
	private final TextBuilder builder;

	public StringWriter(TextBuilder builder)
	{
		this.builder = builder;
	}

	@Override
	public void write(String value)
	{
		if (value != null)
		{
			builder.append(value);
		}
	}

	@Override
	public String toString()
	{
		return builder.toString();
	}
}
