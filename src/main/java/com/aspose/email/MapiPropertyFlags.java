/*
 * Defines three property attribute flags with distinct bit values 1, 2 and 4, and registers the
 * same values with the flagged enum registry when the class loads.
 */
package com.aspose.email;

public final class MapiPropertyFlags extends com.aspose.email.system.Enum
{
	private MapiPropertyFlags()
	{
	}
	
	static
	{
		com.aspose.email.system.Enum.register(new FlaggedEnum(MapiPropertyFlags.class, Integer.class)
		{
			
			{
				addConstant(zblb.a(new byte[]{}), 1L);
				addConstant(zblb.a(new byte[]{}), 2L);
				addConstant(zblb.a(new byte[]{}),
						4L);
			}
		});
	}
	
	/**
	 * Each constant is a single bit, so attributes combine with bitwise OR and are tested with
	 * AND.
	 */
	public static final int PROPATTR_MANDATORY = 1;
	public static final int PROPATTR_READABLE = 2;
	public static final int PROPATTR_WRITABLE = 4;
}
