/*
 * Four int constants, 0 to 3, are registered at class load with Enum as a SimpleEnum, so each
 * number is paired with a decoded name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ItemChoice extends Enum
{
	public static final int PrimarySmtpAddress = 0;
	public static final int PrincipalName = 1;
	public static final int SID = 2;
	public static final int SmtpAddress = 3;

	/**
	 * Private, so the class only holds constants.
	 */
	private ItemChoice()
	{
	};

	static
	{
		Enum.register(new SimpleEnum(ItemChoice.class, Integer.class)
		{{
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 3L);
		}});
	};
}
