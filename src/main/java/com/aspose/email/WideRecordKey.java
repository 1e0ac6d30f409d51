package com.aspose.email;

/**
 * The id of a record in a heap of a file with 4 KB pages (format 36): the blocks of such a heap
 * hold more records, so the index of the record takes bits 5 to 18 and the index of the block
 * bits 19 to 31.
 */
class WideRecordKey extends RecordKey
{
	WideRecordKey(long value)
	{
		super(value);
	}

	@Override
	int getPartIndex()
	{
		// Bits 0 to 4 are ignored. For example, 0x80020 gives part 1 and block 1.
		return (int)((getValue() >> 5) & 0x3FFF);
	}

	@Override
	int getBlockIndex()
	{
		return (int)((getValue() >> 19) & 0x1FFF);
	}
}
