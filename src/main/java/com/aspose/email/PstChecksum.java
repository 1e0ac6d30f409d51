package com.aspose.email;

/**
 * The checksum of the blocks and the header of a personal storage: a CRC-32 of the reflected
 * polynomial 0xEDB88320 that starts from 0 and is not inverted at the end.
 */
final class PstChecksum
{
	private static final long[] TABLE = new long[256];

	static
	{
		for (int i = 0; i < 256; i++)
		{
			long crc = i;
			for (int bit = 0; bit < 8; bit++)
			{
				crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xEDB88320L : crc >>> 1;
			}
			TABLE[i] = crc;
		}
	}

	private PstChecksum()
	{
	}

	/** The checksum of the bytes, as an unsigned 32-bit value. */
	static long compute(byte[] data)
	{
		long crc = 0;
		for (byte b : data)
		{
			crc = TABLE[(int)((crc ^ b) & 0xFF)] ^ (crc >>> 8);
		}
		return crc & 0xFFFFFFFFL;
	}
}
