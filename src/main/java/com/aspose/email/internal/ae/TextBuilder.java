/*
 * Wraps a Java StringBuilder with .NET-style calls. Ranges are given as start and count rather
 * than an end index, null text appends nothing, and Boolean objects print as True or False. Most
 * named variants, such as appendText, add, appendWord and newLine, forward to the append or
 * appendLine overloads, so nearly all text goes through a few methods.
 */
package com.aspose.email.internal.ae;

import com.aspose.email.internal.b.PlatformInfo;
import com.aspose.email.internal.b.StringHelper;

/** A mutable text, as System.Text.StringBuilder; ranges are given as start and count. */
public class TextBuilder
{
	private final StringBuilder sb;

	public TextBuilder()
	{
		this.sb = new StringBuilder();
	}

	public TextBuilder(int capacity)
	{
		this.sb = new StringBuilder(capacity);
	}

	public TextBuilder(String value)
	{
		// A null initial text gives an empty builder instead of throwing.
		this.sb = new StringBuilder(value == null ? "" : value);
	}

	public TextBuilder append(String value)
	{
		if (value != null)
		{
			this.sb.append(value);
		}
		return this;
	}

	public TextBuilder append(String value, int start, int count)
	{
		if (value != null)
		{
			// Java's append takes an end index, so start + count converts; for example, start 2
			// and count 3 copy characters 2 through 4.
			this.sb.append(value, start, start + count);
		}
		return this;
	}

	public TextBuilder append(char value)
	{
		this.sb.append(value);
		return this;
	}

	public TextBuilder append(char[] value)
	{
		if (value != null)
		{
			this.sb.append(value);
		}
		return this;
	}

	public TextBuilder append(char[] value, int start, int count)
	{
		// Unlike the single-argument overload, this one has no null check, and Java's char[]
		// overload already takes an offset and a length, so count passes straight through.
		this.sb.append(value, start, count);
		return this;
	}

	public TextBuilder append(int value)
	{
		this.sb.append(value);
		return this;
	}

	public TextBuilder append(Object value)
	{
		// Booleans are spelled the .NET way, with capital letters, rather than Java's lowercase
		// true and false.
		if (value instanceof Boolean)
		{
			return append(((Boolean) value).booleanValue() ? "True" : "False");
		}
		if (value != null)
		{
			this.sb.append(value.toString());
		}
		return this;
	}

	public TextBuilder appendChar(char value)
	{
		return append(value);
	}

	public TextBuilder appendInt(int value)
	{
		return append(value);
	}

	public TextBuilder appendObject(Object value)
	{
		return append(value);
	}

	public TextBuilder appendValue(Object value)
	{
		return append(value);
	}

	public TextBuilder appendText(String value)
	{
		return append(value);
	}

	public TextBuilder appendSeparator(String value)
	{
		return append(value);
	}

	public TextBuilder add(String value)
	{
		return append(value);
	}

	public TextBuilder appendFormat(String format, Object... args)
	{
		return append(StringHelper.format(format, args));
	}

	public TextBuilder appendWord(String format, Object... args)
	{
		return appendFormat(format, args);
	}

	public TextBuilder appendLine()
	{
		// Uses the separator that PlatformInfo reports, not a fixed line feed.
		return append(PlatformInfo.getNewLine());
	}

	public TextBuilder appendLine(String value)
	{
		return append(value).appendLine();
	}

	public TextBuilder newLine()
	{
		return appendLine();
	}

	public TextBuilder insert(int index, String value)
	{
		// A null value inserts nothing, matching how append treats null.
		this.sb.insert(index, value == null ? "" : value);
		return this;
	}

	public TextBuilder remove(int start, int count)
	{
		// delete takes an end index; for example, remove(1, 2) on "abcd" leaves "ad".
		this.sb.delete(start, start + count);
		return this;
	}

	public TextBuilder replace(String oldValue, String newValue)
	{
		// Replaces on a copy of the whole text, then refills this same builder so the instance
		// callers hold stays current.
		String s = StringHelper.replace(this.sb.toString(), oldValue, newValue);
		this.sb.setLength(0);
		this.sb.append(s);
		return this;
	}

	public int length()
	{
		return this.sb.length();
	}

	public int getLength()
	{
		return this.sb.length();
	}

	public void setLength(int length)
	{
		this.sb.setLength(length);
	}

	public int getCapacity()
	{
		return this.sb.capacity();
	}

	public char charAt(int index)
	{
		return this.sb.charAt(index);
	}

	public void setCharAt(int index, char value)
	{
		this.sb.setCharAt(index, value);
	}

	public String substring(int start, int count)
	{
		// Converts the count to an end index; for example, substring(1, 2) on "abcd" gives "bc".
		return this.sb.substring(start, start + count);
	}

	// the text of a range, as .NET's StringBuilder.ToString(startIndex, length)
	public String toString(int start, int count)
	{
		return substring(start, count);
	}

	@Override
	public String toString()
	{
		return this.sb.toString();
	}
}
