/*
 * Delegate option values registered at class load as a flagged Enum; the private constructor
 * leaves callers only the static constants.
 */
package com.aspose.email;

/**   
Additional delegate options. 
*/
public final class ExchangeDelegateOptions extends com.aspose.email.system.Enum
{
	/** 
	 No options.
	*/
	public static final int None = 0;
	/** 
	 Receive copies of meeting messages.
	*/
	public static final int ReceiveCopiesOfMeetingMessages = 1;
	/** 
	 View private items.
	*/
	public static final int ViewPrivateItems = 2;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ExchangeDelegateOptions.class, Integer.class)
		{
			{
			// None is 0 and each other value is a single bit, so both options ORed together give
			// 3.
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
			}
		});
	};
	private ExchangeDelegateOptions()
	{
	}
}
