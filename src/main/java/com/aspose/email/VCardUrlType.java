package com.aspose.email;

/** 
 Type of URL indicates whether Personal URL or Work URL is associated with a vCard.
*/
public final class VCardUrlType extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(VCardUrlType.class, Integer.class) {{
			addConstant(ByteStrings.decode(new byte[]{}), 0L);
			addConstant(ByteStrings.decode(new byte[]{}), 1L);
			addConstant(ByteStrings.decode(new byte[]{}), 2L);
		}});
	}

	/** 
 No type is specified.
	*/
	public static final int None = 0;
	/** 
 The URL is for a generic HOME URL.
	*/
	public static final int HOME = 1;
	/** 
 The URL is for a generic WORK URL.
	*/
	public static final int WORK = 2;
}
