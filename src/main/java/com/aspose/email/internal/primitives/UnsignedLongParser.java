package com.aspose.email.internal.primitives;

/** Reads an unsigned 64-bit number, as .NET's ulong.TryParse; the value comes back in its long bits. */
public final class UnsignedLongParser
{
	private UnsignedLongParser()
	{
	}

	public static boolean tryParse(String s, long[] result)
	{
		// The result is 0 whenever false is returned.
		result[0] = 0L;
		if (s == null)
		{
			return false;
		}
		String t = s.trim();
		if (t.startsWith("+"))
		{
			t = t.substring(1);
		}
		try
		{
			// Values above Long.MAX_VALUE come back negative: 18446744073709551615 gives -1.
			result[0] = Long.parseUnsignedLong(t);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}
}
