package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Enumerates all possible modes of the adding original message to the body or as attachment.
 */
public final class OriginalMessageAdditionMode extends Enum
{

	
	private OriginalMessageAdditionMode()
	{
	}


	/**
	 * No original message causes no original message is added.
	*/
	public static final int None = 0;

	/**
	 * Include original message as attachment.
	*/
	public static final int Attachment = 1;

	/**
	 * Include original message as text part.
	*/
	public static final int Textpart = 2;

	static
	{
		Enum.register(new SimpleEnum(OriginalMessageAdditionMode.class, Integer.class) {{addConstant(zblb.a(new byte[]{}), 0L);addConstant(zblb.a(new byte[]{}), 1L);addConstant(zblb.a(new byte[]{}), 2L);}});
	}
}
