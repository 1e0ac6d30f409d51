package com.aspose.email;

import java.nio.charset.StandardCharsets;

/// A keyed 64-bit hash of text: SipHash-2-4 over the UTF-8 bytes, with the two 64-bit keys it is created with.
final class StringHasher
{
	private final long k0;
	private final long k1;

	private StringHasher(long k0, long k1)
	{
		this.k0 = k0;
		this.k1 = k1;
	}

	static StringHasher create(long k0, long k1)
	{
		return new StringHasher(k0, k1);
	}

	long hash(String text)
	{
		return hash(text.getBytes(StandardCharsets.UTF_8));
	}

	long hash(byte[] data)
	{
		long v0 = 0x736f6d6570736575L ^ k0;
		long v1 = 0x646f72616e646f6dL ^ k1;
		long v2 = 0x6c7967656e657261L ^ k0;
		long v3 = 0x7465646279746573L ^ k1;

		int length = data.length;
		int end = length - (length % 8);
		for (int i = 0; i < end; i += 8)
		{
			long m = readLong(data, i, 8);
			v3 ^= m;
			for (int r = 0; r < 2; r++)
			{
				v0 += v1; v1 = Long.rotateLeft(v1, 13); v1 ^= v0; v0 = Long.rotateLeft(v0, 32);
				v2 += v3; v3 = Long.rotateLeft(v3, 16); v3 ^= v2;
				v0 += v3; v3 = Long.rotateLeft(v3, 21); v3 ^= v0;
				v2 += v1; v1 = Long.rotateLeft(v1, 17); v1 ^= v2; v2 = Long.rotateLeft(v2, 32);
			}
			v0 ^= m;
		}

		long b = ((long) length) << 56 | readLong(data, end, length - end);
		v3 ^= b;
		for (int r = 0; r < 2; r++)
		{
			v0 += v1; v1 = Long.rotateLeft(v1, 13); v1 ^= v0; v0 = Long.rotateLeft(v0, 32);
			v2 += v3; v3 = Long.rotateLeft(v3, 16); v3 ^= v2;
			v0 += v3; v3 = Long.rotateLeft(v3, 21); v3 ^= v0;
			v2 += v1; v1 = Long.rotateLeft(v1, 17); v1 ^= v2; v2 = Long.rotateLeft(v2, 32);
		}
		v0 ^= b;

		v2 ^= 0xff;
		for (int r = 0; r < 4; r++)
		{
			v0 += v1; v1 = Long.rotateLeft(v1, 13); v1 ^= v0; v0 = Long.rotateLeft(v0, 32);
			v2 += v3; v3 = Long.rotateLeft(v3, 16); v3 ^= v2;
			v0 += v3; v3 = Long.rotateLeft(v3, 21); v3 ^= v0;
			v2 += v1; v1 = Long.rotateLeft(v1, 17); v1 ^= v2; v2 = Long.rotateLeft(v2, 32);
		}
		return v0 ^ v1 ^ v2 ^ v3;
	}

	// Little-endian value of count (at most 8) bytes from offset.
	private static long readLong(byte[] data, int offset, int count)
	{
		long result = 0;
		for (int i = 0; i < count; i++)
		{
			result |= (data[offset + i] & 0xFFL) << (8 * i);
		}
		return result;
	}
}
