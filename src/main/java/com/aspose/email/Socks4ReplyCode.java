/*
 * Enum of byte-backed SOCKS4 reply status values, registered once when the class loads: -1 plus 90
 * through 93, the codes a SOCKS4 server returns in the second byte of its reply.
 */
package com.aspose.email;

final class Socks4ReplyCode extends com.aspose.email.system.Enum
{

	static
	{
		register(new SimpleEnum(Socks4ReplyCode.class, Byte.class)
        {
            {
                addConstant(ByteStrings.decode(new byte[]{}), -1L);
                addConstant(ByteStrings.decode(new byte[]{}), 90L);
                addConstant(ByteStrings.decode(new byte[]{}), 91L);
                addConstant(ByteStrings.decode(new byte[]{}), 92L);
                addConstant(ByteStrings.decode(new byte[]{}), 93L);
            }
        });
	}

	private Socks4ReplyCode()
	{
	}
}
