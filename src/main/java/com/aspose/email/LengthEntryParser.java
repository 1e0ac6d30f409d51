/*
 * Skips a fixed 7 bytes of the buffer through advanceOrThrow, bounded by the buffer length,
 * without adding any entry to the container; getTag returns a fixed tag.
 */
package com.aspose.email;

class LengthEntryParser extends PropertyStreamParser
{
	@Override
	public void parseEntries(MapiPropertyContainer container, byte[] buffer, int[] posOffset)
	{
		advanceOrThrow(posOffset, 7, buffer.length);
	}

	@Override
	public long getTag()
	{
		return 9223372036854774804L;
	}
}
