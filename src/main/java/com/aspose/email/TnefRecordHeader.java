package com.aspose.email;

/// Where a section of the message record starts and how long it is.
class TnefRecordHeader
{
	private final int offset;
	final int size;

	/**
	 * Offset and size are stored unchecked; either may be negative.
	 */
	TnefRecordHeader(int offset, int size)
	{
		this.offset = offset;
		this.size = size;
	}

	final int getOffset()
	{
		return offset;
	}
}
