package com.aspose.email;

/**
 * The known header names of a message, by code, with what the package knows of each.
 */
final class HeaderNames
{
	/** The header may stand only once in a message: a new value replaces the old one. */
	static final int SINGLE = 1;

	/**
	 * Indexed by header code. flags must keep the same length and order, since one code indexes
	 * both arrays.
	 */
	private static final String[] names = new String[] {
		ResourceStringDecoder.decode(new byte[] {}),  // 0
		ResourceStringDecoder.decode(new byte[] {}),  // 1
		ResourceStringDecoder.decode(new byte[] {}),  // 2
		ResourceStringDecoder.decode(new byte[] {}),  // 3
		ResourceStringDecoder.decode(new byte[] {}),  // 4
		ResourceStringDecoder.decode(new byte[] {}),  // 5
		ResourceStringDecoder.decode(new byte[] {}),  // 6
		ResourceStringDecoder.decode(new byte[] {}),  // 7
		ResourceStringDecoder.decode(new byte[] {}),  // 8
		ResourceStringDecoder.decode(new byte[] {}),  // 9
		ResourceStringDecoder.decode(new byte[] {}),  // 10
		ResourceStringDecoder.decode(new byte[] {}),  // 11
		ResourceStringDecoder.decode(new byte[] {}),  // 12
		ResourceStringDecoder.decode(new byte[] {}),  // 13
		ResourceStringDecoder.decode(new byte[] {}),  // 14
		ResourceStringDecoder.decode(new byte[] {}),  // 15
		ResourceStringDecoder.decode(new byte[] {}),  // 16
		ResourceStringDecoder.decode(new byte[] {}),  // 17
		ResourceStringDecoder.decode(new byte[] {}),  // 18
		ResourceStringDecoder.decode(new byte[] {}),  // 19
		ResourceStringDecoder.decode(new byte[] {}),  // 20
		ResourceStringDecoder.decode(new byte[] {}),  // 21
		ResourceStringDecoder.decode(new byte[] {}),  // 22
		ResourceStringDecoder.decode(new byte[] {}),  // 23
		ResourceStringDecoder.decode(new byte[] {}),  // 24
		ResourceStringDecoder.decode(new byte[] {}),  // 25
		ResourceStringDecoder.decode(new byte[] {}),  // 26
		ResourceStringDecoder.decode(new byte[] {}),  // 27
		ResourceStringDecoder.decode(new byte[] {}),  // 28
		ResourceStringDecoder.decode(new byte[] {}),  // 29
		ResourceStringDecoder.decode(new byte[] {}),  // 30
		ResourceStringDecoder.decode(new byte[] {}),  // 31
		ResourceStringDecoder.decode(new byte[] {}),  // 32
		ResourceStringDecoder.decode(new byte[] {}),  // 33
		ResourceStringDecoder.decode(new byte[] {}),  // 34
		ResourceStringDecoder.decode(new byte[] {}),  // 35
		ResourceStringDecoder.decode(new byte[] {}),  // 36
		ResourceStringDecoder.decode(new byte[] {}),  // 37
		ResourceStringDecoder.decode(new byte[] {}),  // 38
		ResourceStringDecoder.decode(new byte[] {}),  // 39
		ResourceStringDecoder.decode(new byte[] {}),  // 40
		ResourceStringDecoder.decode(new byte[] {}),  // 41
		ResourceStringDecoder.decode(new byte[] {}),  // 42
		ResourceStringDecoder.decode(new byte[] {}),  // 43
		ResourceStringDecoder.decode(new byte[] {}),  // 44
		ResourceStringDecoder.decode(new byte[] {}),  // 45
		ResourceStringDecoder.decode(new byte[] {}),  // 46
		ResourceStringDecoder.decode(new byte[] {}),  // 47
	};

	/**
	 * One entry per name, 48 in all: SINGLE means a new value replaces the old one, 0 lets the
	 * header repeat.
	 */
	private static final int[] flags = new int[] {
		SINGLE,
		SINGLE,
		0,
		0,
		SINGLE,
		SINGLE,
		SINGLE,
		SINGLE,
		SINGLE,
		SINGLE,
		SINGLE,
		0,
		SINGLE,
		0,
		0,
		SINGLE,
		0,
		0,
		SINGLE,
		SINGLE,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		SINGLE,
		0,
		SINGLE,
		SINGLE,
		SINGLE,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0
	};

	private HeaderNames()
	{
	}

	/** Gets the name of the header with the given code. */
	static String getName(int code)
	{
		// A code outside 0 to 47 throws ArrayIndexOutOfBoundsException.
		return names[code];
	}

	/** Gets the name of the header with the given code. */
	static String getNameByCode(int code)
	{
		return names[code];
	}

	/** Gets the name of the header with the given code. */
	static String get(int code)
	{
		return names[code];
	}

	/** Gets the code of the known header with the given name (in any case), or -1. */
	static int getCode(String name)
	{
		if (name == null)
		{
			return -1;
		}
		// Linear, case-insensitive search; if two entries matched, the lower code would win.
		for (int i = 0; i < names.length; i++)
		{
			if (names[i].equalsIgnoreCase(name))
			{
				return i;
			}
		}
		return -1;
	}

	/** Gets the name as the package writes it: a known header in its own spelling, else the name as given. */
	static String getCanonicalName(String name)
	{
		int code = getCode(name);
		// Unknown names come back as given, so the result is null only for a null name.
		return code < 0 ? name : names[code];
	}

	/** Whether the known header with the given name has any of the given flags. */
	static boolean hasAnyFlag(String name, int mask)
	{
		int code = getCode(name);
		// Unknown names have no flags, so they are never SINGLE and may repeat.
		return code >= 0 && (flags[code] & mask) != 0;
	}

	/** Whether the header may stand only once in a message. */
	static boolean isNameFlagged(String name)
	{
		return hasAnyFlag(name, SINGLE);
	}
}
