/*
 * Record that reads three strings from a byte buffer with DomainNameCodec and leaves the caller's
 * position arrays as it found them.
 */
package com.aspose.email;

class ThreeStringRecord extends PropertyValueRecord
{
	public ThreeStringRecord()
	{
	}

	private String third;
	private String second;
	private String first;

	public ThreeStringRecord(byte[] data, int[] start, int[] offset)

	{
		super(data, start, offset);
		// Saves both cursors so they can be restored after the reads.
		int off = start[0];
		int offsetValue = offset[0];
		// Moves start back and offset forward by the base record's data length before reading.
		start[0] = start[0] - super.getDataLength();
		offset[0] = offset[0] + super.getDataLength();
		// The same start cursor is passed to each read, in the order first, second, third.
		first = DomainNameCodec.readString(data, start);
		second = DomainNameCodec.readString(data, start);
		third = DomainNameCodec.readString(data, start);
		// Restores both cursors, so any advance made by the reads does not reach the caller.
		start[0] = off;
		offset[0] = offsetValue;
	}
}
