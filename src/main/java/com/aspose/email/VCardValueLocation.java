package com.aspose.email;

/** 
 Represents a location where value of an attachment reside.
*/
public final class VCardValueLocation extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(VCardValueLocation.class, Integer.class) {{
			addConstant(ByteStrings.decode(new byte[]{}), 0L);
			addConstant(ByteStrings.decode(new byte[]{}), 1L);
			addConstant(ByteStrings.decode(new byte[]{}), 2L);
			addConstant(ByteStrings.decode(new byte[]{}), 3L);
		}});
	}

	/** 
 The vCard value is located inline.
	*/
	public static final int INLINE = 0;
	/** 
 The vCard value is located in a URL.
	*/
	public static final int URL = 1;
	/** 
 The vCard value is located in an attached file and referenced by CID.
	*/
	public static final int CID = 2;
	/** 
 The vCard value is located in an attached file and referenced by URI.
	*/
	public static final int URI = 3;
}
