/*
 * Parses a record whose data holds a one-byte prefix length, then the address bytes past that
 * prefix, then, only for a nonzero prefix, a compressed name kept as the suffix. The parsing
 * constructor reads through the shared pos and end cursors and restores both before it returns.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

class CustomPropertyRecord extends PropertyValueRecord
{
	private int prefixLength;

	private String address;

	private String suffix;

	public CustomPropertyRecord()
	{
	}

	public CustomPropertyRecord(byte[] data, int[] pos, int[] end)
	{
		super(data, pos, end);
		// Saved so the caller's cursors end where the base constructor left them.
		int savePos = pos[0];
		int saveEnd = end[0];
		pos[0] -= super.getDataLength();

		// Read the prefix length, then the address bytes not covered by the prefix
		prefixLength = data[pos[0]++] & 0xff;
		if (prefixLength > 128)
			throw new ArgumentException("Invalid prefix length in record data.");
		// Bytes holding the bits after the prefix, rounded up: prefix 64 gives 8, prefix 0 gives
		// 16, and prefix 100 gives ceil(28/8) = 4.
		int addrLength = Booleans.toInt32(Double.valueOf(IntMath.ceiling((128 - prefixLength) / 8.0)));
		if (addrLength > data.length - pos[0])
			throw new ArgumentException("Record data is too short for the address.");
		byte[] b = new byte[addrLength];
		ArrayCopier.copy(Array.boxing(data), pos[0], Array.boxing(b), 0, addrLength);
		pos[0] += addrLength;
		end[0] -= addrLength;

		address = DomainNameCodec.formatHexWords(b);

		if (prefixLength > 0)
			suffix = DomainNameCodec.readCompressedName(data, pos, end);
		else
			suffix = StringHelper.EMPTY;

		pos[0] = savePos;
		end[0] = saveEnd;
	}
}
