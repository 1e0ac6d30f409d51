package com.aspose.email;

import com.aspose.email.system.BitConverter;

/// An index entry that links an object id to the sector its data starts at.
class TnefObjectLink extends DataChunk
{
	final long objectId;
	final long sector;

	TnefObjectLink(byte[] entry, long sector)
	{
		super(entry, sector);
		// The first four bytes of entry, read as an unsigned 32-bit value.
		this.objectId = BitConverter.toUInt32(entry, 0);
		this.sector = sector;
	}
}
