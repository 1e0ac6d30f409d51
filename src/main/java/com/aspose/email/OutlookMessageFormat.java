package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 Specifies the Unicode or ASCII format for the Outlook message file.
*/
public final class OutlookMessageFormat extends Enum
{

	/**
	 Specifies the ASCII format.
	*/
	public static final int ASCII = 0;
	/**
	 Specifies the Unicode format.
	*/
	public static final int Unicode = 1;

	static
	{
		Enum.register(new SimpleEnum(OutlookMessageFormat.class, Integer.class) {{addConstant(zblb.a(new byte[]{}), 0L);addConstant(zblb.a(new byte[]{}), 1L);}});
	}
}
