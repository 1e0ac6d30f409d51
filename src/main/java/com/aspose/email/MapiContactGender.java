/*
 * Integer constants for a contact's gender (0 unspecified, 1 female, 2 male), registered under
 * three names with the enum helper; the private constructor blocks instantiation.
 */
package com.aspose.email;

public final class MapiContactGender extends com.aspose.email.system.Enum
{
	public static final int Unspecified = 0;
	public static final int Female = 1;
	public static final int Male = 2;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiContactGender.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
		}});
	}

	private MapiContactGender() {}
}
