/*
 * Defines two message kind codes as single bits and registers them as a flagged enum, so 1 and 2
 * can be combined, for example 3 for both.
 */
package com.aspose.email;

public final class MessageKind extends com.aspose.email.system.Enum
{
	private MessageKind()
	{}

	public static final int Normal = 0x01;
	public static final int FolderAssociatedInformation = 0x02;

	static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MessageKind.class, Integer.class)
            {
                {
                    addConstant(zblb.a(new byte[]{}), 1L);
                    addConstant(zblb.a(new byte[]{}), 2L);
                }
            });
	}
}
