package com.aspose.email;

/**
 The kind of the item that an Exchange item mapper converts.
*/
final class ExchangeItemKind extends com.aspose.email.system.Enum
{
	/** A message item. */
	public static final int Message = 0;

	/** A post item. */
	public static final int PostItem = 1;

	/** An item that has already been converted. */
	public static final int Converted = 2;

	/**
	 * Registers the three constants with the Enum system; the values 0, 1 and 2 here must match
	 * the int constants above.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeItemKind.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
		}});
	}

	/**
	 * Private, since the class only holds constants.
	 */
	private ExchangeItemKind() { }
}
