/*
 * Int constants for a conversation item's flag state, from Undefined at -1 through Complete at 2,
 * registered with the shared Enum registry when the class loads; the private constructor blocks
 * instances.
 */
package com.aspose.email;

/** 
 Represents flag options for conversation item.
*/
public final class ExchangeConversationFlagStatus extends com.aspose.email.system.Enum
{
	/** 
	 No flag type is defined.
	*/
	public static final int Undefined = -1;
	/** 
	 Not flagged.
	*/
	public static final int NotFlagged = 0;
	/** 
	 Flagged.
	*/
	public static final int Flagged = 1;
	/** 
	 Completed.
	*/
	public static final int Complete = 2;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeConversationFlagStatus.class, Integer.class)
		{
			{
			// Values are passed as longs in the same order as the constants, including the
			// negative Undefined.
			addConstant(ResourceStringDecoder.decode(new byte[] {}), -1L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
			}
		});
	};
	private ExchangeConversationFlagStatus()
	{
	}
}
