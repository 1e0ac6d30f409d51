/*
 * Holds the vCard version codes as int constants, registered with the system enum when the class
 * loads; the private constructor prevents instances.
 */
package com.aspose.email;

/** 
 vCard versions.
*/
public final class VCardVersion extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(VCardVersion.class, Integer.class) {{
			addConstant(ByteStrings.decode(new byte[]{}), 0L);
			addConstant(ByteStrings.decode(new byte[]{}), 1L);
		}});
	}

	/** 
 vCard version 2.1
	*/
	public static final int V21 = 0;
	/** 
 vCard version 3.0
	*/
	public static final int V30 = 1;

	private VCardVersion()
	{
	}
}
