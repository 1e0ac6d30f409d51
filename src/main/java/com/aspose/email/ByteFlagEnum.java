/*
 * Registers ByteFlagEnum with the system Enum registry as a Byte-valued enum holding four
 * constants with values 3, 1, 0 and 2; the private constructor prevents instances.
 */
package com.aspose.email;

final class ByteFlagEnum extends com.aspose.email.system.Enum
{
	private ByteFlagEnum()
	{
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ByteFlagEnum.class, Byte.class)
			{
				{
					addConstant(ByteStrings.decode(new byte[]{}), 3L);
					addConstant(ByteStrings.decode(new byte[]{}), 1L);
					addConstant(ByteStrings.decode(new byte[]{}), 0L);
					addConstant(ByteStrings.decode(new byte[]{}), 2L);
				}
			});
	}
}
