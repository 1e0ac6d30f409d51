/*
 * Defines the two kinds of named property as int constants, Numerical 0 and String 1, and
 * registers both values with the shared Enum registry when the class loads.
 */
package com.aspose.email;

/** 
 Describes possible kinds of named properties.
*/
public final class NamedPropertyKind extends com.aspose.email.system.Enum
{
	public static final int Numerical = 0;
	
	public static final int String = 1;

	static 
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NamedPropertyKind.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}),0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}),1L);
			}
		});}
}
