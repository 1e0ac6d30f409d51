package com.aspose.email;

/**
 * The id of a record in a heap: the index of the record in its block (1-based) in bits 5 to 15,
 * the index of the block in bits 16 to 31; the lowest 5 bits (the id type) are zero.
 */
class RecordKey
{
	private final long value;

	RecordKey(long value)
	{
		// Only the low 32 bits are kept.
		this.value = value & 0xFFFFFFFFL;
	}

	RecordKey(int partIndex, int blockIndex)
	{
		// Out-of-range bits are masked off; part 1 in block 2 gives (2 << 16) | (1 << 5) =
		// 0x20020.
		this(((long)(blockIndex & 0xFFFF) << 16) | ((partIndex & 0x7FF) << 5));
	}

	long getValue()
	{
		return this.value;
	}

	int getPartIndex()
	{
		return (int)((this.value >> 5) & 0x7FF);
	}

	int getBlockIndex()
	{
		return (int)((this.value >> 16) & 0xFFFF);
	}
}
