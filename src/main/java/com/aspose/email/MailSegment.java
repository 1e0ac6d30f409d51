/*
 * Describes a slice of a byte array by an offset and a packed long, whose low 28 bits hold the
 * length and bits 28-31 the flags. The class also holds shared byte constants. Segments made from
 * another segment or from a packed value share that array, and tryAppend merges a segment that
 * starts where this one ends in the same array with equal flags.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;

class MailSegment
{
	private byte[] data;
	private int offset;
	/**
	 * Low 28 bits are the length (mask 0x0FFFFFFF), bits 28-31 the flags (mask 0xF0000000).
	 */
	private long packed;

	MailSegment()
	{
	}

	MailSegment(byte[] array)
	{
		this(array, 0, array.length);
	}

	MailSegment(byte[] array, int segmentOffset, int segmentLength)
	{
		// Without explicit flags all four flag bits are set; length 5 packs to 0xF0000005.
		this(array, segmentOffset, segmentLength | 0xF0000000, true);
	}

	MailSegment(byte[] array, int segmentOffset, int segmentLength,
		long flags)
	{
		// The flags are cut to 32 bits and ORed onto the length, so both live in one packed value.
		this(array, segmentOffset, segmentLength |
			(flags & 0xFFFFFFFFL), true);
	}

	MailSegment(String str)
	{
		this(TextBytes.fromString(str), 0, str.length());
	}

	MailSegment(MailSegment other, int segmentOffset, int segmentLength,
		long flags)
	{
		// forPublic is false, so the null and size checks are skipped and the other segment's
		// array is shared.
		this(other.data, segmentOffset, segmentLength |
			(flags & 0xFFFFFFFFL), false);
	}

	MailSegment(byte[] array, int segmentOffset,
		long packed)
	{
		// Rebuilds a segment from a value such as packedValue() returns, without checks.
		this(array, segmentOffset, packed, false);
	}

	// Creates a copy of the segment.
	static MailSegment duplicate(MailSegment s)
	{
		// The copy shares the array; only offset, length and flags are taken over.
		return new MailSegment(s, s.offset, s.length(), s.flags());
	}

	private MailSegment(byte[] array, int segmentOffset,
		long packed, boolean forPublic)
	{
		// Checks run only for the constructors that pass true; 0x0FFFFFFF is the largest length
		// the 28-bit field can hold.
		if (forPublic && array == null)
		{
			throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
		}
		if (forPublic && array.length > 0x0FFFFFFF)
		{
			throw new MimeException();
		}

		this.data = array;
		this.offset = segmentOffset;
		this.packed = packed;
	}

	/// <summary>
	/// Gets the length of the MailSegment.
	/// </summary>
	/// <value>The length of the MailSegment.</value>
	final int length()
	{
		// Masks off the flag bits; packed 0xF0000005 gives 5.
		return (int) (packed & 0x0FFFFFFF);
	}

	/// <summary>
	/// Gets the offset of the MailSegment in the array.
	/// </summary>
	/// <value>The offset of the MailSegment.</value>
	final int offset()
	{
		return offset;
	}

	/// <summary>
	/// Gets the underlying array holding the MailSegment.
	/// </summary>
	/// <value>The underlying array.</value>
	final byte[] array()
	{
		return data;
	}

	/// <summary>
	/// Gets the flags associated with this MailSegment
	/// </summary>
	/// <value>The flags associated with this MailSegment.</value>
	final long flags()
	{
		// Keeps only bits 28-31; 0xF0000005 gives 0xF0000000.
		return packed & 0xFFFFFFFFL & 0xF0000000L;
	}

	final byte byteAt(int index)
	{
		// index counts from the segment start and is not checked against length().
		return data[offset + index];
	}

	final long packedValue()
	{
		return packed;
	}

	@Override
	public String toString()
	{
		// A default-constructed segment has no array and prints as an empty string.
		return data != null ? TextEncoding.getInstance().decode(data, offset, length()) : "";
	}

	static final byte EMPTY_BYTES[] = new byte[] {};

	/// <summary>
	/// Gets the array holding the contents and passes the offset and length of
	/// these contents to the result.
	/// </summary>
	final byte[] writeTo(IntPair result)
	{
		// The array is handed back as is, so writes through it change the bytes this segment
		// covers.
		result.setFirst(offset);
		result.setSecond(length());
		return data;
	}

	final boolean tryAppend(MailSegment next)
	{
		// Reference comparison: equal bytes in a different array do not merge.
		if (data != next.data)
		{
			return false;
		}

		// The next segment must start where this one ends.
		if (offset + length() != next.offset)
		{
			return false;
		}

		if (flags() != next.flags())
		{
			return false;
		}

		// Adds next's length to the whole low 32 bits, so the flag bits stay in place: 0xF0000005
		// plus a length of 3 gives 0xF0000008.
		long extendedLength = (packed & 0xFFFFFFFFL) +
			(next.length() & 0xFFFFFFFFL);
		packed = extendedLength;
		return true;
	}

	private static final MailSegment EMPTY = new MailSegment(EMPTY_BYTES);

	/// <summary>
	/// Static byte arrays holding common characters and fixed strings.
	/// </summary>
	static final byte BYTES_B[] = TextBytes.fromString(ByteStrings.decode(new byte[]{}));
	static final byte BYTES_C[] = TextBytes.fromString(ByteStrings.decode(new byte[]{}));

	static final byte BYTES_D[] = TextBytes.fromString(ByteStrings.decode(new byte[]{}));
	static final byte BOUNDARY_PREFIX[] = TextBytes.fromString("--");
	static final byte BYTES_F[] = TextBytes.fromString(ByteStrings.decode(new byte[]{}));
	static final byte BYTES_G[] = TextBytes.fromString(ByteStrings.decode(new byte[]{}));
	static final byte EMPTY_TEXT[] = TextBytes.fromString("");
	static final byte COLON[] = TextBytes.fromString(":");
	static final byte COMMA[] = TextBytes.fromString(",");
	static final byte SEMICOLON[] = TextBytes.fromString(";");
	static final byte SPACE[] = TextBytes.fromString(" ");
	static final byte LESS_THAN[] = TextBytes.fromString("<");
	static final byte GREATER_THAN[] = TextBytes.fromString(">");
	static final byte QUOTE[] = TextBytes.fromString("\"");
	static final byte TAB[] = TextBytes.fromString("\t");
	static final byte BACKSLASH[] = TextBytes.fromString("\\");
	static final byte ASTERISK[] = TextBytes.fromString("*");
	static final byte EQUALS[] = TextBytes.fromString("=");
	static final byte BYTES_T[] = TextBytes.fromString(ByteStrings.decode(new byte[]{}));
	static final byte BYTES_U[] = TextBytes.fromString(ByteStrings.decode(new byte[]{}));
	static final byte BYTES_V[] = TextBytes.fromString(ByteStrings.decode(new byte[]{}));
	static final byte BYTES_W[] = TextBytes.fromString(ByteStrings.decode(new byte[]{}));
	static final byte BYTES_X[] = TextBytes.fromString(ByteStrings.decode(new byte[]{}));
	static final byte BYTES_Y[] = TextBytes.fromString(ByteStrings.decode(new byte[]{}));
	static final byte BYTES_Z[] = TextBytes.fromString(ByteStrings.decode(new byte[]{}));
	static final byte BYTES_UA[] = TextBytes.fromString(ByteStrings.decode(new byte[]{}));
	static final byte BYTES_UB[] = TextBytes.fromString(ByteStrings.decode(new byte[]{}));
	static final byte BYTES_UC[] = TextBytes.fromString(ByteStrings.decode(new byte[]{}));
	static final byte BYTES_UD[] = TextBytes.fromString(ByteStrings.decode(new byte[]{}));
	static final byte BYTES_UE[] = TextBytes.fromString(ByteStrings.decode(new byte[]{}));
	static final byte BYTES_UF[] = TextBytes.fromString(ByteStrings.decode(new byte[]{}));
	static final byte DIGIT_ONE[] = new byte[] { 0x31 };
}
