/*
 * Registers a byte-backed enumeration of ten named constants with values -1 through 8 in the
 * shared Enum registry; the private constructor means the type is used only through these
 * registered constants.
 */
package com.aspose.email;

final class Socks5ResponseCode extends com.aspose.email.system.Enum
{
	private Socks5ResponseCode()
	{
	}

	static
	{
		register(new SimpleEnum(Socks5ResponseCode.class, Byte.class)
			{
				{
					addConstant(ByteStrings.decode(new byte[]{}), -1L);
					addConstant(ByteStrings.decode(new byte[]{}), 0L);
					addConstant(ByteStrings.decode(new byte[]{}), 1L);
					addConstant(ByteStrings.decode(new byte[]{}), 2L);
					addConstant(ByteStrings.decode(new byte[]{}), 3L);
					addConstant(ByteStrings.decode(new byte[]{}), 4L);
					addConstant(ByteStrings.decode(new byte[]{}), 5L);
					addConstant(ByteStrings.decode(new byte[]{}), 6L);
					addConstant(ByteStrings.decode(new byte[]{}), 7L);
					addConstant(ByteStrings.decode(new byte[]{}), 8L);
				}
			});
	}

}
