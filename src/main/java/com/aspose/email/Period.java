/*
 * Registers an enum type with five constants valued 0 through 4, whose names are decoded when the
 * class loads; the private constructor keeps it from being instantiated.
 */
package com.aspose.email;

final class Period extends com.aspose.email.system.Enum
{

	static
	{
		register(new SimpleEnum(Period.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 3L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 4L);
		}});
	}

	private Period()
	{
	}
}
