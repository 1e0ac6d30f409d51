package com.aspose.email;

import com.aspose.email.internal.b.NameHasher;

/**
 * The checksum of the blocks and the header of a personal storage: a CRC-32 of the reflected
 * polynomial 0xEDB88320 that starts from 0 and is not inverted at the end.
 */
final class PstChecksum
{
	private PstChecksum()
	{
	}

	/** The checksum of the bytes, as an unsigned 32-bit value. */
	static long compute(byte[] data)
	{
		// Returned as a long so the whole unsigned 32-bit range stays non-negative.
		return NameHasher.hash(data);
	}
}
