package com.aspose.email.internal.bits;

/** 32 bits read and written by sections, as .NET's BitVector32. */
public class BitVector32
{
	private int data;

	public BitVector32()
	{
	}

	public BitVector32(int data)
	{
		this.data = data;
	}

	public int getData()
	{
		return data;
	}

	/** The value of the section. */
	public int get(Section section)
	{
		// The mask keeps the result within 0 to mask, including for a section that reaches bit 31.
		return (data >>> section.offset) & section.mask;
	}

	/** Puts the value into the section; bits beyond its mask are dropped. */
	public void set(Section section, int value)
	{
		int mask = section.mask << section.offset;
		// The section's old bits are cleared first so the old value does not mix in. With mask 7,
		// a value of 9 is stored as 1.
		data = (data & ~mask) | ((value & section.mask) << section.offset);
	}

	/** A first section, wide enough for values up to maxValue. */
	public static Section createSection(short maxValue)
	{
		return new Section((short) maskFor(maxValue), (short) 0);
	}

	/** A section just after the previous one, wide enough for values up to maxValue. */
	public static Section createSection(short maxValue, Section previous)
	{
		// The new section starts where the previous one ends. For example, a mask of 7 at offset 0
		// puts the next section at offset 3.
		int offset = previous.offset + Integer.bitCount(previous.mask);
		if (offset + Integer.bitCount(maskFor(maxValue)) > 32)
		{
			throw new com.aspose.email.system.exceptions.InvalidOperationException("The sections do not fit into 32 bits.");
		}
		return new Section((short) maskFor(maxValue), (short) offset);
	}

	private static int maskFor(short maxValue)
	{
		if (maxValue < 1)
		{
			throw new com.aspose.email.system.exceptions.ArgumentException("maxValue must be at least 1.");
		}
		// The smallest all-ones mask covering maxValue. For example, 5 gives highestOneBit 4, then
		// 8 - 1 = 7, which is three bits.
		return (Integer.highestOneBit(maxValue) << 1) - 1;
	}

	/** The place of a value in the bits: its mask and how far it is shifted. */
	public static final class Section
	{
		private short mask;
		private short offset;

		public Section()
		{
		}

		Section(short mask, short offset)
		{
			this.mask = mask;
			this.offset = offset;
		}

		public Section copy()
		{
			return new Section(mask, offset);
		}

		public void copyTo(Section target)
		{
			target.mask = mask;
			target.offset = offset;
		}
	}
}
