/*
 * Encodes primitive values as little-endian byte arrays and decodes them back. Every getBytes
 * method passes its value to bytes, which writes the low byte first. Every to method passes
 * through value, which checks the array and index and rebuilds the number from its highest byte
 * down. Floating-point values travel as their raw IEEE bit patterns. toString renders a byte range
 * as uppercase hex pairs joined by hyphens.
 */
package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Converts values to and from little-endian bytes. Unsigned values are carried in the next wider
 * Java type (an unsigned 64-bit value in a long with the same bits).
 */
public final class BitConverter
{
	public static final boolean IsLittleEndian = true;

	private BitConverter()
	{
	}

	/**
	 * Byte i holds bits 8*i to 8*i+7, and bits above size*8 are dropped. Example: 0x1234 with size
	 * 2 gives {0x34, 0x12}, and a short of -1 gives {0xFF, 0xFF}.
	 */
	private static byte[] bytes(long value, int size)
	{
		byte[] result = new byte[size];
		for (int i = 0; i < size; i++)
			result[i] = (byte) (value >>> (8 * i));
		return result;
	}

	private static long value(byte[] value, int startIndex, int size)
	{
		if (value == null)
			throw new ArgumentNullException("value");
		// The first check rejects any start outside the array, which includes every start on an
		// empty array. The second check rejects a start that leaves fewer than size bytes.
		if (startIndex < 0 || startIndex >= value.length)
			throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
		if (startIndex > value.length - size)
			throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length.");
		long result = 0;
		// Bytes are shifted in from the last one down to startIndex, and & 0xFF stops sign
		// extension. Example: {0x34, 0x12} gives 0x1234. The long result is never sign-extended
		// from the narrower width; the callers' casts restore the sign.
		for (int i = size - 1; i >= 0; i--)
			result = (result << 8) | (value[startIndex + i] & 0xFF);
		return result;
	}

	public static byte[] getBytesBoolean(boolean value)
	{
		return new byte[] { (byte) (value ? 1 : 0) };
	}

	public static byte[] getBytesInt16(short value)
	{
		return bytes(value, 2);
	}

	public static byte[] getBytesUInt16(int value)
	{
		return bytes(value, 2);
	}

	public static byte[] getBytesInt32(int value)
	{
		return bytes(value, 4);
	}

	public static byte[] getBytesUInt32(long value)
	{
		return bytes(value, 4);
	}

	public static byte[] getBytesInt64(long value)
	{
		return bytes(value, 8);
	}

	public static byte[] getBytesUInt64(long value)
	{
		return bytes(value, 8);
	}

	public static byte[] getBytesSingle(float value)
	{
		return bytes(Float.floatToRawIntBits(value), 4);
	}

	public static byte[] getBytesDouble(double value)
	{
		return bytes(Double.doubleToRawLongBits(value), 8);
	}

	public static boolean toBoolean(byte[] value, int startIndex)
	{
		return value(value, startIndex, 1) != 0;
	}

	public static short toInt16(byte[] value, int startIndex)
	{
		// The short cast turns a 16-bit pattern with its top bit set into a negative value: 0xFFFF
		// becomes -1, while toUInt16 keeps 65535.
		return (short) value(value, startIndex, 2);
	}

	public static int toUInt16(byte[] value, int startIndex)
	{
		return (int) value(value, startIndex, 2);
	}

	public static int toInt32(byte[] value, int startIndex)
	{
		return (int) value(value, startIndex, 4);
	}

	public static long toUInt32(byte[] value, int startIndex)
	{
		// No cast here, so the 32-bit pattern stays non-negative, up to 4294967295.
		return value(value, startIndex, 4);
	}

	public static long toInt64(byte[] value, int startIndex)
	{
		return value(value, startIndex, 8);
	}

	public static long toUInt64(byte[] value, int startIndex)
	{
		// Returns the same bits as toInt64, so an unsigned value above Long.MAX_VALUE comes back
		// negative.
		return value(value, startIndex, 8);
	}

	public static float toSingle(byte[] value, int startIndex)
	{
		return Float.intBitsToFloat((int) value(value, startIndex, 4));
	}

	public static double toDouble(byte[] value, int startIndex)
	{
		return Double.longBitsToDouble(value(value, startIndex, 8));
	}

	/** The bytes as hexadecimal pairs separated by hyphens, as "0A-FF-10". */
	public static String toString(byte[] value)
	{
		if (value == null)
			throw new ArgumentNullException("value");
		return toString(value, 0, value.length);
	}

	public static String toString(byte[] value, int startIndex, int length)
	{
		if (value == null)
			throw new ArgumentNullException("value");
		// Written as a subtraction so that startIndex + length cannot overflow. A length of zero
		// at startIndex == value.length passes and yields an empty string.
		if (startIndex < 0 || length < 0 || startIndex > value.length - length)
			throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
		StringBuilder sb = new StringBuilder();
		for (int i = startIndex; i < startIndex + length; i++)
		{
			// Every pair except the first is preceded by a hyphen.
			if (sb.length() > 0)
				sb.append('-');
			// Writes the high nibble, then the low one; forDigit returns lowercase letters, so
			// each digit is uppercased.
			sb.append(Character.toUpperCase(Character.forDigit((value[i] >> 4) & 0xF, 16)));
			sb.append(Character.toUpperCase(Character.forDigit(value[i] & 0xF, 16)));
		}
		return sb.toString();
	}
}
