package com.aspose.email.internal.o;

/**
 * A 32-bit MAPI property tag: the property id in the high word, the property type in the low word.
 */
public class PropertyTag
{
	private final long value;

	public PropertyTag()
	{
		this(0L);
	}

	public PropertyTag(long value)
	{
		this.value = value & 0xFFFFFFFFL;
	}

	public long getValue()
	{
		return value;
	}

	public int getId()
	{
		// Example: value 0x0037001F gives id 0x0037 and type 0x001F; the mask keeps both within 16
		// bits.
		return (int) (value >>> 16);
	}

	public int getType()
	{
		return (int) (value & 0xFFFF);
	}
}
