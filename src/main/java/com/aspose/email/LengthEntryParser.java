package com.aspose.email;

class LengthEntryParser extends MapiEntryParser
{
	@Override
	public void parseEntries(MapiPropertyContainer container, byte[] buffer, int[] posOffset)
	{
		advanceOrThrow(posOffset, 7, buffer.length);
	}

	@Override
	public long getMaxLength()
	{
		return 9223372036854774804L;
	}
}
