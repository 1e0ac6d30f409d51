/*
 * Holds a 128-bit identifier as sixteen bytes in its binary layout and converts it to and from hex
 * text and java.util.UUID. The text constructor and format swap the first three fields between
 * big-endian text order and little-endian storage, so parsing and formatting round-trip, and UUID
 * conversion passes through that text. Equality, hashing, ordering and the copy methods all work
 * on the private array, and each copy gets its own array.
 */
package com.aspose.email.internal.b;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.FormatException;
import java.security.SecureRandom;
import java.util.UUID;

/**
 * A 128-bit identifier, kept in the byte order of its binary form: the first three fields
 * little-endian, the last eight bytes as they are.
 */
public final class Guid implements Cloneable
{
	public static final Guid EMPTY = new Guid();

	private static final SecureRandom random = new SecureRandom();

	/**
	 * Always sixteen bytes; each constructor either leaves them zero or fills all of them.
	 */
	private final byte[] data = new byte[16];

	public Guid()
	{
	}

	public Guid(byte[] bytes)
	{
		if (bytes == null || bytes.length != 16)
		{
			throw new ArgumentException("Byte array for GUID must be exactly 16 bytes long.");
		}
		System.arraycopy(bytes, 0, data, 0, 16);
	}

	public Guid(String text)
	{
		if (text == null)
		{
			throw new ArgumentException("Value cannot be null.");
		}
		String s = text.trim();
		// Braces or parentheses are stripped only as a matching pair around exactly 36 characters,
		// and what remains must then pass the dashed check below.
		if (s.length() == 38 && ((s.charAt(0) == '{' && s.charAt(37) == '}') || (s.charAt(0) == '(' && s.charAt(37) == ')')))
		{
			s = s.substring(1, 37);
		}
		if (s.length() == 36)
		{
			if (s.charAt(8) != '-' || s.charAt(13) != '-' || s.charAt(18) != '-' || s.charAt(23) != '-')
			{
				throw badFormat();
			}
			s = s.substring(0, 8) + s.substring(9, 13) + s.substring(14, 18) + s.substring(19, 23) + s.substring(24);
		}
		if (s.length() != 32)
		{
			throw badFormat();
		}
		// Digits are read in text order first: "00112233-4455-6677-8899-aabbccddeeff" gives b = 00
		// 11 22 … ff, which is stored as 33 22 11 00 55 44 77 66 88 99 aa bb cc dd ee ff.
		byte[] b = new byte[16];
		for (int i = 0; i < 16; i++)
		{
			int hi = Character.digit(s.charAt(2 * i), 16);
			int lo = Character.digit(s.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0)
			{
				throw badFormat();
			}
			b[i] = (byte) ((hi << 4) | lo);
		}
		// text order is big-endian; the first three fields are stored little-endian
		data[0] = b[3]; data[1] = b[2]; data[2] = b[1]; data[3] = b[0];
		data[4] = b[5]; data[5] = b[4];
		data[6] = b[7]; data[7] = b[6];
		System.arraycopy(b, 8, data, 8, 8);
	}

	private static FormatException badFormat()
	{
		return new FormatException("Guid should contain 32 digits with 4 dashes (xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx).");
	}

	public static Guid newGuid()
	{
		byte[] b = new byte[16];
		random.nextBytes(b);
		// In storage order, byte 7 is the high byte of the third field, so this puts 4 in the
		// first hex digit of the third group, marking a version-4 random identifier. Byte 8 gets
		// its top two bits set to binary 10, the standard variant.
		b[7] = (byte) ((b[7] & 0x0F) | 0x40);
		b[8] = (byte) ((b[8] & 0x3F) | 0x80);
		return new Guid(b);
	}

	public static Guid fromUuid(UUID uuid)
	{
		// A null UUID gives a fresh instance equal to EMPTY.
		return uuid == null ? new Guid() : new Guid(uuid.toString());
	}

	public static Guid fromJava(UUID uuid)
	{
		return fromUuid(uuid);
	}

	public static UUID toUuid(Guid guid)
	{
		return guid == null ? null : UUID.fromString(guid.toString());
	}

	public static UUID toJava(Guid guid)
	{
		return toUuid(guid);
	}

	public static boolean areEqual(Guid a, Guid b)
	{
		if (a == null || b == null)
		{
			return a == b;
		}
		return java.util.Arrays.equals(a.data, b.data);
	}

	public static boolean equals(Guid a, Guid b)
	{
		return areEqual(a, b);
	}

	/** Whether the two differ, as the != of .NET's Guid. */
	public static boolean areNotEqual(Guid x, Guid y)
	{
		return !areEqual(x, y);
	}

	public Guid getId()
	{
		return Clone();
	}

	/** The text form "D" (32 hex digits in groups, with hyphens), as ToString(). */
	public String toText()
	{
		return format("D");
	}

	/** The order of .NET's Guid.CompareTo: the first field, the second, the third (unsigned), then the last eight bytes. */
	public int compareTo(Guid other)
	{
		if (other == null)
		{
			return 1;
		}
		// Each field is read as an unsigned number from its little-endian bytes. A stored 01 00 00
		// 80 therefore compares as 0x80000001 and sorts after 0x7FFFFFFF, since Long.compare on
		// these non-negative longs gives unsigned order.
		int r = Long.compare(readLittleEndian(data, 0, 4), readLittleEndian(other.data, 0, 4));
		if (r == 0)
		{
			r = Long.compare(readLittleEndian(data, 4, 2), readLittleEndian(other.data, 4, 2));
		}
		if (r == 0)
		{
			r = Long.compare(readLittleEndian(data, 6, 2), readLittleEndian(other.data, 6, 2));
		}
		for (int i = 8; r == 0 && i < 16; i++)
		{
			r = Integer.compare(data[i] & 0xFF, other.data[i] & 0xFF);
		}
		return r < 0 ? -1 : r > 0 ? 1 : 0;
	}

	private static long readLittleEndian(byte[] bytes, int start, int count)
	{
		long v = 0;
		// Walking from the last byte down makes the last byte the highest: bytes 34 12 read as
		// 0x1234.
		for (int i = count - 1; i >= 0; i--)
		{
			v = (v << 8) | (bytes[start + i] & 0xFF);
		}
		return v;
	}

	public byte[] toByteArray()
	{
		return data.clone();
	}

	public byte[] toBytes()
	{
		return toByteArray();
	}

	public byte[] getData()
	{
		return toByteArray();
	}

	public Guid getValue()
	{
		return this;
	}

	public Guid getGuid()
	{
		return this;
	}

	public Guid toGuid()
	{
		return this;
	}

	public String getGuidString()
	{
		return toString();
	}

	public void copyTo(Guid target)
	{
		// Overwrites the target's bytes in place, so every holder of that target sees the new
		// value.
		System.arraycopy(data, 0, target.data, 0, 16);
	}

	public void CloneTo(Guid target)
	{
		copyTo(target);
	}

	public void cloneTo(Guid target)
	{
		copyTo(target);
	}

	public void register(Guid target)
	{
		copyTo(target);
	}

	public Guid copy()
	{
		Guid g = new Guid();
		copyTo(g);
		return g;
	}

	public Guid Clone()
	{
		return copy();
	}

	@Override
	public Guid clone()
	{
		return copy();
	}

	/**
	 * Formats as .NET does: "N" digits only, "D" (or empty) with dashes, "B" in braces, "P" in parentheses.
	 */
	public String format(String format)
	{
		StringBuilder sb = new StringBuilder(32);
		appendHex(sb, data[3]); appendHex(sb, data[2]); appendHex(sb, data[1]); appendHex(sb, data[0]);
		// Null or empty means "D"; lower-case letters are upper-cased, so "b" also wraps the text
		// in braces.
		String f = format == null || format.length() == 0 ? "D" : format.toUpperCase();
		boolean dashes = !"N".equals(f);
		if (dashes) sb.append('-');
		appendHex(sb, data[5]); appendHex(sb, data[4]);
		if (dashes) sb.append('-');
		appendHex(sb, data[7]); appendHex(sb, data[6]);
		if (dashes) sb.append('-');
		appendHex(sb, data[8]); appendHex(sb, data[9]);
		if (dashes) sb.append('-');
		for (int i = 10; i < 16; i++)
		{
			appendHex(sb, data[i]);
		}
		// The hex text is built before the letter is checked, so an unknown letter still ends in
		// the FormatException.
		switch (f)
		{
			case "N":
			case "D":
				return sb.toString();
			case "B":
				return "{" + sb + "}";
			case "P":
				return "(" + sb + ")";
			default:
				throw new FormatException("Format string can be only \"D\", \"d\", \"N\", \"n\", \"P\", \"p\", \"B\" or \"b\".");
		}
	}

	public String toString(String format)
	{
		return format(format);
	}

	private static void appendHex(StringBuilder sb, byte b)
	{
		// Masking after the shift drops the sign extension of negative bytes, so 0xAB gives "ab".
		// forDigit yields lower-case hex digits.
		sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
	}

	@Override
	public String toString()
	{
		return format("D");
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof Guid && areEqual(this, (Guid) obj);
	}

	@Override
	public int hashCode()
	{
		return java.util.Arrays.hashCode(data);
	}
}
