package com.aspose.email;

/**
 Represents end type of occurence reccurence pattern.
*/
public final class EndType extends com.aspose.email.system.Enum
{
	/** <p>No ending type.</p> */
	public static final int None = 0;

	/** <p>Recurs until date.</p> */
	public static final int Until = 1;

	/** <p>Recurs count times.</p> */
	public static final int Count = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(EndType.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
		}});
	}

	private EndType() { }
}
