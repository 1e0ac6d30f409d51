package com.aspose.email;

import com.aspose.email.system.Struct;

/// A span of characters of a buffer: the buffer, where the span starts and its length.
class TextSpan extends Struct<TextSpan>
{
	private char[] buffer;
	private int offset;
	private int length;

	public TextSpan() {}

	TextSpan(char[] buffer, int offset, int length)
	{
		this.buffer = buffer;
		this.offset = offset;
		this.length = length;
	}

	final int getLength()
	{
		return length;
	}

	@Override
	public String toString()
	{
		// A zero length gives "" without touching the buffer, so a default span with no buffer
		// prints empty.
		return length == 0 ? "" : new String(buffer, offset, length);
	}

	public void copyTo(TextSpan target)
	{
		// The buffer array is shared, not copied.
		target.buffer = this.buffer;
		target.offset = this.offset;
		target.length = this.length;
	}

	public TextSpan copy()
	{
		TextSpan result = new TextSpan();
		this.copyTo(result);
		return result;
	}
}
