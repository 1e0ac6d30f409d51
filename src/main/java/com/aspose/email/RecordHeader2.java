/*
 * Decodes a 10-byte header: a 32-bit length at offset 0, a 16-bit revision at 4, kind and status
 * bytes at 6 and 7, and a 16-bit checksum at 8.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class RecordHeader2
{
	public long length;
	public int revision;
	public int status;

	public byte kind;

	public int checksum;

	public RecordHeader2(byte data[])
	{
		length = BitConverter.toUInt32(data, 0);
		revision = BitConverter.toUInt16(data, 4);
		kind = data[6];
		status = data[7] & 0xff;
		checksum = BitConverter.toUInt16(data, 8);
	}
}
