/*
 * Computes a 16-byte MD4 digest. The input is padded into 64-byte blocks, and three rounds of
 * sixteen steps mix each block into four running words. Those words are then written out low byte
 * first.
 */
package com.aspose.email.internal.security;

/** The MD4 digest (RFC 1320), which NTLM hashes passwords with; the JDK offers none. */
final class Md4
{
	private Md4()
	{
	}

	static byte[] digest(byte[] input)
	{
		long bitLength = (long) input.length * 8;
		// Makes room for the input, the 0x80 byte and an 8-byte length, rounded up to whole
		// blocks: 55 input bytes give ((55+8)/64+1)*64 = 64, and 56 give 128.
		int padded = ((input.length + 8) / 64 + 1) * 64;
		byte[] msg = new byte[padded];
		System.arraycopy(input, 0, msg, 0, input.length);
		msg[input.length] = (byte) 0x80;
		for (int i = 0; i < 8; i++)
		{
			// The message length in bits fills the last 8 bytes, low byte first.
			msg[padded - 8 + i] = (byte) (bitLength >>> (8 * i));
		}
		int a = 0x67452301, b = 0xefcdab89, c = 0x98badcfe, d = 0x10325476;
		int[] x = new int[16];
		for (int block = 0; block < padded; block += 64)
		{
			for (int i = 0; i < 16; i++)
			{
				int p = block + i * 4;
				x[i] = (msg[p] & 0xFF) | (msg[p + 1] & 0xFF) << 8 | (msg[p + 2] & 0xFF) << 16 | (msg[p + 3] & 0xFF) << 24;
			}
			// Each step shifts the four words one place, so the saved copies are added back once
			// all three rounds end.
			int aa = a, bb = b, cc = c, dd = d;
			int[] s1 = {3, 7, 11, 19};
			for (int i = 0; i < 16; i++)
			{
				int t = a + ((b & c) | (~b & d)) + x[i];
				a = d; d = c; c = b; b = Integer.rotateLeft(t, s1[i % 4]);
			}
			int[] s2 = {3, 5, 9, 13};
			int[] order2 = {0, 4, 8, 12, 1, 5, 9, 13, 2, 6, 10, 14, 3, 7, 11, 15};
			for (int i = 0; i < 16; i++)
			{
				int t = a + ((b & c) | (b & d) | (c & d)) + x[order2[i]] + 0x5a827999;
				a = d; d = c; c = b; b = Integer.rotateLeft(t, s2[i % 4]);
			}
			int[] s3 = {3, 9, 11, 15};
			int[] order3 = {0, 8, 4, 12, 2, 10, 6, 14, 1, 9, 5, 13, 3, 11, 7, 15};
			for (int i = 0; i < 16; i++)
			{
				int t = a + (b ^ c ^ d) + x[order3[i]] + 0x6ed9eba1;
				a = d; d = c; c = b; b = Integer.rotateLeft(t, s3[i % 4]);
			}
			a += aa; b += bb; c += cc; d += dd;
		}
		byte[] out = new byte[16];
		int[] words = {a, b, c, d};
		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 4; j++)
			{
				out[i * 4 + j] = (byte) (words[i] >>> (8 * j));
			}
		}
		return out;
	}
}
