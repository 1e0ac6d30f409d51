/*
 * Holds a text, an index and a flag byte, and packs the flags and index into one numeric id.
 */
package com.aspose.email;

class TnefPropertyInfo
{
	public TnefPropertyInfo(String text, int index, byte flags)
	{
		this.index = index;
		this.flags = flags;
		this.text = text;
	}

	private String text;
	private final int index;
	private final byte flags;

	/**
	 * The flag byte fills bits 8 to 15 above the index; for example flags 3 and index 2 give 3<<8
	 * | 2 = 770.
	 */
	public final int getId()
	{
		return (( flags & 0xff ) << 8) | (short) index;
	}

	public final String getText()
	{
		return text;
	}
}
