package com.aspose.email;

/**
 * The iCalendar methods (RFC 5546) by their AppointmentMethodType codes: 1 publish, 2 request, 3 reply,
 * 4 add, 5 cancel, 6 refresh, 7 counter, 8 decline counter.
 */
final class IcsMethod
{
	/**
	 * The order matters. FALLBACK takes the first entry, so publish (code 1) must stay first.
	 */
	private static final IcsMethod[] methods = new IcsMethod[] {
		new IcsMethod(1, ResourceStringDecoder.decode(new byte[] {})),
		new IcsMethod(2, ResourceStringDecoder.decode(new byte[] {})),
		new IcsMethod(3, ResourceStringDecoder.decode(new byte[] {})),
		new IcsMethod(4, ResourceStringDecoder.decode(new byte[] {})),
		new IcsMethod(5, ResourceStringDecoder.decode(new byte[] {})),
		new IcsMethod(6, ResourceStringDecoder.decode(new byte[] {})),
		new IcsMethod(7, ResourceStringDecoder.decode(new byte[] {})),
		new IcsMethod(8, ResourceStringDecoder.decode(new byte[] {}))
	};

	/** The method written when the code names none: publish. */
	static final IcsMethod FALLBACK = methods[0];

	private final int code;
	private final String name;

	private IcsMethod(int code, String name)
	{
		this.code = code;
		this.name = name;
	}

	/** Gets the method with the given code, or null. */
	static IcsMethod fromCode(int code)
	{
		// Looks through the eight entries in turn. A code outside 1 to 8, such as 0, gives null.
		for (IcsMethod method : methods)
		{
			if (method.code == code)
			{
				return method;
			}
		}
		return null;
	}

	/** Gets the code of the method with the given name (in any case), or 0 for none. */
	static int fromCode(String name)
	{
		for (IcsMethod method : methods)
		{
			// A null name counts as empty. Surrounding whitespace and case are ignored, so "
			// Request " and "REQUEST" match the same entry.
			if (method.name.equalsIgnoreCase(name == null ? "" : name.trim()))
			{
				return method.code;
			}
		}
		// Codes start at 1, so 0 never clashes with a real method.
		return 0;
	}

	/** Gets the code of the method. */
	static int toCode(IcsMethod method)
	{
		// The method must not be null.
		return method.code;
	}

	/** Gets the name of the method as iCalendar writes it. */
	String getName()
	{
		return name;
	}
}
