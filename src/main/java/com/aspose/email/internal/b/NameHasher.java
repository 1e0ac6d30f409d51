package com.aspose.email.internal.b;

/**
 * The CRC-32 that the message file format computes over the bytes of a property name to place its entry
 * (the reflected polynomial 0xEDB88320, started at 0 and not inverted at the end).
 */
public final class NameHasher
{
	private static final int[] TABLE = new int[256];

	static
	{
		for (int n = 0; n < 256; n++)
		{
			int c = n;
			for (int k = 0; k < 8; k++)
			{
				// One table entry per byte value, built from the reflected polynomial.
				c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
			}
			TABLE[n] = c;
		}
	}

	private NameHasher()
	{
	}

	public static long hash(byte[] data)
	{
		return hash(data, 0);
	}

	/** The same CRC started at the given value instead of 0. */
	public static long hash(byte[] data, int initial)
	{
		int crc = initial;
		for (byte b : data)
		{
			// Masking with 0xFF picks the low byte, so the sign extension of b has no effect.
			crc = TABLE[(crc ^ b) & 0xFF] ^ (crc >>> 8);
		}
		// The int holds the 32 CRC bits; masking returns them as an unsigned long.
		return crc & 0xFFFFFFFFL;
	}

	public static long computeHash(byte[] data)
	{
		return hash(data);
	}
}
